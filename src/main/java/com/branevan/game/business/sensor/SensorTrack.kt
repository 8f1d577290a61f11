package com.branevan.game.business.sensor

import android.util.Log

/**
 * 埋点: records each event with the time it happened (no analytics server here, so to the log).
 */
object SensorTrack {
    fun sensorNeedTimeCy(event: String) {
        Log.i("SensorTrack", "$event time=${System.currentTimeMillis()}")
    }
}
