// Stand-in for the ad SDK's listener: every callback does nothing until overridden.
package com.polestar.core.ext

import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.core.bean.huren

open class SimpleAdListenerExt {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onSkippedVideo() {}
    open fun onAdClicked() {}
    open fun onAdShowFailed() {}
    open fun onVideoFinish() {}
    open fun onAdShowed() {}
    open fun onAdFailed(msg: String?) {}
    open fun onAdExtraReward(info: huren?) {}
    open fun onRewardFinish() {}
    open fun onStimulateFail(errorInfo: ErrorInfo?) {}
    open fun onStimulateSuccess() {}
}
