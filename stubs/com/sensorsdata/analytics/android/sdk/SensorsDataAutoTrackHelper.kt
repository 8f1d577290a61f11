// Stand-in for the analytics SDK's click tracking (no analytics server here): logs the click.
package com.sensorsdata.analytics.android.sdk

import android.util.Log
import android.view.View

object SensorsDataAutoTrackHelper {
    @JvmStatic
    fun trackViewOnClick(view: View?) {
        Log.i("SensorsData", "click $view")
    }
}
