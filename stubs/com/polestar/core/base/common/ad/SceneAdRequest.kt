// Stand-in for the ad SDK's request: the scene an ad is asked for.
package com.polestar.core.base.common.ad

class SceneAdRequest(val scene: String)
