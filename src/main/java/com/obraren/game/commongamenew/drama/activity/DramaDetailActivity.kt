/*
 * On every resume, counts the showing in mPageShowCount and asks AdLoader for the scene 20002 ad,
 * passing today's stored show count to its callback.
 */
package com.obraren.game.commongamenew.drama.activity

import androidx.appcompat.app.AppCompatActivity
import com.obraren.game.commongamenew.data.LocalDataManager
import com.obraren.game.commongamenew.drama.ad.AdLoader

/**
 * 短剧详情页: asks for an interaction ad each time it shows.
 */
class DramaDetailActivity : AppCompatActivity() {
    var mPageShowCount = 0

    override fun onResume() {
        super.onResume()
        mPageShowCount++
        AdLoader.load(this, "20002",
            InteractionAdCallback(LocalDataManager.getDramaInteractionShowCountToday(), this))
    }
}
