/*
 * Asks the ad SDK for a scene's ad and relays its listener to an AdCallback. On load it reports
 * success with no eCPM and then tells the worker to show; showing and failure pass straight
 * through.
 */
package com.obraren.game.commongamenew.drama.ad

import android.app.Activity
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.base.common.ad.SceneAdRequest
import com.polestar.core.ext.SimpleAdListenerExt
import com.polestar.core.ext.jueshi

/**
 * 广告加载: loads the ad of a scene and shows it once loaded.
 */
object AdLoader {
    fun load(activity: Activity, scene: String, callback: AdCallback) {
        // Declared before the worker exists, and as nullable, so that the listener passed into its
        // constructor can refer to it.
        var worker: jueshi? = null
        worker = jueshi(activity, SceneAdRequest(scene), AdWorkerParams(), object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                // The SDK gives no eCPM
                callback.onSuccess(null)
                worker?.z(activity)
            }

            override fun onAdShowed() {
                callback.onShow()
            }

            override fun onAdFailed(msg: String?) {
                callback.onFail()
            }
        })
        worker.r()
    }

    interface AdCallback {
        fun onShow()
        fun onSuccess(ecpm: Int?)
        fun onFail()
    }
}
