/*
 * Drives the app from its launcher intent to the tab screen. It also holds the Robolectric helpers
 * that the other test classes in this package share: starting activities, running the main looper,
 * reading visible text and saving a screenshot.
 */
package com.obraren.game.commongamenew

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The app as a user starts it: the launcher, the splash over it, the tabs once it closes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {

    @Test
    fun startShowsTabOneAfterSplash() {
        val main = launch().get()
        val splash = open(main).get()
        val ad = splash.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0) as TextView
        // The ad is expected as a TextView whose text starts with 广告, and tapping it should close
        // the splash.
        assertTrue(ad.text.startsWith("广告"))
        ad.performClick()
        idle()
        assertTrue(splash.isFinishing)
        val shown = texts(main)
        println("On screen: $shown")
        assertTrue("早起" in shown)
        // Native graphics mode makes draw produce real pixels for the saved picture.
        screenshot(main, "start")
    }
}

fun launch(): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Throws if the package has no launcher activity.
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

// Starts the activity that an intent names, as Android would
fun start(intent: Intent): ActivityController<Activity> {
    // setup() runs create through resume and makes the activity visible; idle then runs what those
    // steps posted.
    val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    idle()
    return controller
}

// Starts the next activity that this one started
fun open(from: Activity) = start(shadowOf(from).nextStartedActivity)

/**
 * Runs every task already due on the main looper without moving its clock; pass below moves the
 * clock as well.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

// Runs the main looper on as that much time passes
fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun texts(activity: Activity): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

fun screenshot(activity: Activity, name: String) {
    val root = activity.window.decorView
    // Needs a laid-out view, since a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The path is relative to the working directory, and the target folder must already exist.
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
