/*
 * Launch page that requests the splash ad for scene 20001 into the ad_container view. It ends the
 * page when the ad closes, is skipped, finishes its video, or fails to load or show. onCreate
 * calls initView, which binds the container before showSplash runs, so closeSplash can clear it. A
 * main-thread coroutine waits the stored time out and then closes the page, unless onAdShowed
 * cancels it first; onDestroy also cancels it. Request, fill and display are reported through
 * SensorTrack.
 */
package com.obraren.game.commongamenew.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.core.bean.huren
import com.polestar.core.base.common.ad.SceneAdRequest
import com.polestar.core.ext.SimpleAdListenerExt
import com.polestar.core.ext.jueshi
import com.branevan.game.business.sensor.SensorTrack
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.data.LocalDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//启动页
class SplashActivity : AppCompatActivity(R.layout.activity_splash) {
    private lateinit var mSplashContainer: ViewGroup
    private var mJobCountDown: Job? = null
    /**
     * Main dispatcher, so the timed closeSplash touches views on the UI thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    private fun initView() {
        mSplashContainer = findViewById(R.id.ad_container)
        showSplash()
    }

    private var mAdWorker: jueshi? = null
    private fun showSplash() {
        // Passed to delay below, so it is read as milliseconds.
        val splashTimeOut = LocalDataManager.getSplashTimeOut()
        val params =AdWorkerParams()
        // The worker gets the container through its params, and closeSplash empties it.
        params.bannerContainer =mSplashContainer
        mAdWorker= jueshi(this, SceneAdRequest("20001"),
          params,
            object : SimpleAdListenerExt() {
                override fun onAdLoaded() {
                    mAdWorker?.z(this@SplashActivity)
                    SensorTrack.sensorNeedTimeCy("开屏广告20001填充")

                }

                // Closing, skipping, a finished video and both failure callbacks all route to
                // closeSplash.
                override fun onAdClosed() {
                    closeSplash()
                }

                override fun onSkippedVideo() {
                    closeSplash()
                }

                override fun onAdClicked() {}
                override fun onAdShowFailed() {
                    closeSplash()
                }

                override fun onVideoFinish() {
                    closeSplash()
                }

                override fun onAdShowed() {
                    // The ad on screen ends the page through its own callbacks, so the time out stops here
                    mJobCountDown?.cancel()
                    SensorTrack.sensorNeedTimeCy("开屏广告20001展示")
                }

                override fun onAdFailed(msg : String?) {

                    closeSplash()
                }

                override fun onAdExtraReward(info: huren?) {}

                override fun onRewardFinish() {}

                override fun onStimulateFail(errorInfo: ErrorInfo?) {}

                override fun onStimulateSuccess() {}
            })
        mAdWorker?.r()

        // 超时后关闭开屏 (while no ad has shown)
        mJobCountDown = appScope.launch {
            delay(splashTimeOut)
            closeSplash()
        }
        SensorTrack.sensorNeedTimeCy("开屏广告20001请求")
    }


    internal fun closeSplash() {
        mSplashContainer.removeAllViews()
        mAdWorker?.kaituozhe()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending time out so closeSplash does not run after the activity is gone.
        mJobCountDown?.cancel()
    }
}
