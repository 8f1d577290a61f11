/*
 * Ad callback for DramaDetailActivity: a show records the time and count plus one, and a success
 * resets the page's mPageShowCount to 0.
 */
package com.obraren.game.commongamenew.drama.activity

import com.obraren.game.commongamenew.data.LocalDataManager
import com.obraren.game.commongamenew.drama.ad.AdLoader

/**
 * 互动广告回调
 */
class InteractionAdCallback(
    private val interactionShowCount: Int,
    private val activity: DramaDetailActivity
) : AdLoader.AdCallback {
    override fun onShow() {
        // 更新互动广告展示时间和次数
        val now = System.currentTimeMillis()
        LocalDataManager.setDramaInteractionShowTime(now)
        // Example: constructed with 2, the stored count becomes 3.
        LocalDataManager.setDramaInteractionShowCountToday(interactionShowCount + 1)
    }

    override fun onSuccess(ecpm: Int?) {
        activity.mPageShowCount = 0
    }

    override fun onFail() {}
}
