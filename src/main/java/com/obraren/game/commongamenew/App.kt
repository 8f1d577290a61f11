/*
 * Opens LocalDataManager's preferences at process start, before any activity reads them.
 */
package com.obraren.game.commongamenew

import android.app.Application
import com.obraren.game.commongamenew.data.LocalDataManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        LocalDataManager.init(this)
    }
}
