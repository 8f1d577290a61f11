/*
 * Runs the splash ad and the drama page's interaction ad under Robolectric, checking what shows,
 * what is logged, when the splash closes and the stored daily count.
 */
package com.obraren.game.commongamenew

import android.content.Intent
import android.text.format.DateUtils
import android.view.ViewGroup
import com.obraren.game.commongamenew.activity.SplashActivity
import com.obraren.game.commongamenew.data.LocalDataManager
import com.obraren.game.commongamenew.drama.activity.DramaDetailActivity
import com.polestar.core.ext.jueshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The splash ad over the launcher, and the drama page's interaction ad. */
@RunWith(RobolectricTestRunner::class)
class AdTest {

    /**
     * JUnit makes a new instance per test, so every test, the drama ones included, begins with the
     * launcher started and its splash opened and idled.
     */
    private val splashPage = open(launch().get())
    private val container get() = splashPage.get().findViewById<ViewGroup>(R.id.ad_container)

    @Test
    fun splashShowsAdReportsItAndClosesOnTap() {
        assertEquals(1, container.childCount)
        // Drops the time suffix that SensorTrack adds, so only event names are compared, in any
        // order.
        val events = ShadowLog.getLogsForTag("SensorTrack").map { it.msg.substringBefore(" time=") }
        assertEquals(setOf("请求", "填充", "展示").map { "开屏广告20001$it" }.toSet(), events.toSet())
        container.getChildAt(0).performClick()
        assertTrue(splashPage.get().isFinishing)
        assertEquals(0, container.childCount)
    }

    // A splash page whose ad never loads: the stand-in lets go of its pending load, as when the ad service does not answer
    private fun silentSplash() = Robolectric.buildActivity(SplashActivity::class.java).create().also {
        // Reads SplashActivity's mAdWorker by reflection, so renaming that field breaks this
        // helper; only create() has run on this page.
        val worker = SplashActivity::class.java.getDeclaredField("mAdWorker").apply { isAccessible = true }
        (worker.get(it.get()) as jueshi).kaituozhe()
    }

    @Test
    fun splashClosesWhenItsTimeOutRunsOutBeforeTheAdShows() {
        val page = silentSplash()
        // With the default 5000 ms, the page is still open at 4900 ms and finishing at 5000 ms.
        pass(LocalDataManager.getSplashTimeOut() - 100)
        assertFalse(page.get().isFinishing)
        pass(100)
        assertTrue(page.get().isFinishing)
    }

    @Test
    fun timeOutClosesNeitherAShowingAdNorAPageThatIsGone() {
        // The field's splash has already shown its ad, so its timeout leaves it open with the ad
        // in place.
        pass(LocalDataManager.getSplashTimeOut())
        assertFalse(splashPage.get().isFinishing)
        assertEquals(1, container.childCount)

        // A page destroyed before its timeout must not be finished by that timeout.
        val gone = silentSplash().destroy()
        pass(LocalDataManager.getSplashTimeOut())
        assertFalse(gone.get().isFinishing)
    }

    @Test
    fun dramaPageShowsInteractionAdAndCountsIt() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DramaDetailActivity::class.java, Intent(app, DramaDetailActivity::class.java))
            .create().start().resume()
        assertEquals(1, page.get().mPageShowCount)
        // Resume has counted 1. Running the looper lets the ad load and show, after which the page
        // count is back to 0 and today's stored count is 1.
        idle()
        assertEquals(0, page.get().mPageShowCount)
        assertEquals(1, LocalDataManager.getDramaInteractionShowCountToday())
        page.pause().resume()
        idle()
        // A fresh init must still read the stored count, which is now 2 after the second resume's
        // ad.
        LocalDataManager.init(app)
        assertEquals(2, LocalDataManager.getDramaInteractionShowCountToday())
    }

    @Test
    fun todaysCountIsZeroOnceTheShowTimeIsNotToday() {
        LocalDataManager.setDramaInteractionShowCountToday(3)
        LocalDataManager.setDramaInteractionShowTime(System.currentTimeMillis())
        assertEquals(3, LocalDataManager.getDramaInteractionShowCountToday())
        // Two days back gives another yyyyMMdd in any time zone, so the stored 3 no longer counts.
        LocalDataManager.setDramaInteractionShowTime(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS)
        assertEquals(0, LocalDataManager.getDramaInteractionShowCountToday())
    }
}
