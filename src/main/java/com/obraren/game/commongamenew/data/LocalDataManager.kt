/*
 * Keeps the splash timeout and the drama page's daily ad count in a private preferences file. init
 * must run first, because reading the lateinit prefs before it throws. The daily count is stored
 * beside the time of the last show, and it counts only on that show's calendar day.
 */
package com.obraren.game.commongamenew.data

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 本地数据, kept in SharedPreferences; App initialises it.
 */
object LocalDataManager {
    private const val KEY_SPLASH_TIME_OUT = "splash_time_out"
    private const val KEY_DRAMA_INTERACTION_SHOW_TIME = "drama_interaction_show_time"
    private const val KEY_DRAMA_INTERACTION_SHOW_COUNT_TODAY = "drama_interaction_show_count_today"

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE)
    }

    // 开屏超时, in milliseconds
    fun getSplashTimeOut(): Long = prefs.getLong(KEY_SPLASH_TIME_OUT, 5000L)

    fun setDramaInteractionShowTime(time: Long) {
        prefs.edit().putLong(KEY_DRAMA_INTERACTION_SHOW_TIME, time).apply()
    }

    fun setDramaInteractionShowCountToday(count: Int) {
        prefs.edit().putInt(KEY_DRAMA_INTERACTION_SHOW_COUNT_TODAY, count).apply()
    }

    // The stored count holds only for the day of the last show
    fun getDramaInteractionShowCountToday(): Int {
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Days compare in the default time zone: a show at 23:59 that is read at 00:01 gives 0,
        // and with no stored time, epoch 0 never matches today.
        if (day.format(Date(prefs.getLong(KEY_DRAMA_INTERACTION_SHOW_TIME, 0L))) != day.format(Date())) return 0
        return prefs.getInt(KEY_DRAMA_INTERACTION_SHOW_COUNT_TODAY, 0)
    }
}
