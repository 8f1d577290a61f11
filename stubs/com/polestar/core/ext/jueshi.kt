// Stand-in for the ad SDK's ad worker (no ad service here): r() loads, z() shows a plain placeholder
// marked as an ad in the container, a tap on it closes the ad, kaituozhe() lets go. It never closes by itself.
package com.polestar.core.ext

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.base.common.ad.SceneAdRequest

class jueshi(
    activity: Activity,
    private val request: SceneAdRequest,
    private val params: AdWorkerParams,
    private val listener: SimpleAdListenerExt
) {
    private val handler = Handler(Looper.getMainLooper())

    fun r() {
        handler.post { listener.onAdLoaded() }
    }

    fun z(activity: Activity) {
        params.bannerContainer?.addView(TextView(activity).apply {
            text = "广告 ${request.scene}"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F))
            setOnClickListener { listener.onAdClosed() }
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener.onAdShowed()
    }

    fun kaituozhe() {
        handler.removeCallbacksAndMessages(null)
    }
}
