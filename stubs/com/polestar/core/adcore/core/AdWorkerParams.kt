// Stand-in for the ad SDK's ad parameters: only the container the ad shows in.
package com.polestar.core.adcore.core

import android.view.ViewGroup

class AdWorkerParams {
    var bannerContainer: ViewGroup? = null
}
