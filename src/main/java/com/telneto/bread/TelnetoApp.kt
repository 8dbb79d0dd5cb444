package com.telneto.bread

import android.app.Application
import android.content.res.Resources
import app.di2.AppComponent
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder

/**
 * The application: builds the app component once and hands it, and the app's resources, to the
 * classes that cannot be injected.
 */
class TelnetoApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        component = DaggerAppComponent(this)
        ComponentHolder.component = component
    }

    companion object {
        private lateinit var instance: TelnetoApp
        private lateinit var component: AppComponent

        @JvmStatic
        fun getAppComponent(): AppComponent = component

        val appComponent: AppComponent
            @JvmName("appComponent") get() = component

        @JvmStatic
        fun getRes(): Resources = instance.resources

        val res: Resources
            @JvmName("res") get() = instance.resources
    }
}
