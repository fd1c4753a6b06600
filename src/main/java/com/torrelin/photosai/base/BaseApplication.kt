/*
 * An Application base that stores its application context in a companion field during onCreate;
 * the field is null before then.
 */
package com.torrelin.photosai.base

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {

    companion object {
        var appContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}
