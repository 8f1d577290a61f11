package com.branevan.game.utils.util

import android.content.Context

object DisplayUtil {
    // dp to pixels at the display's density, rounded
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
