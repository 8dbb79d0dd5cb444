package app.di2

import com.telneto.bread.TelnetoApp

/**
 * The app component, written by hand in Dagger's generated form: it holds the application's
 * single instances and injects the classes that ask for them.
 */
class DaggerAppComponent(val application: TelnetoApp) : AppComponent {
    // part: compose
    // end: compose
    // part: androidx
    // end: androidx
    // part: outside
    // end: outside
    // part: common
    /** The font helper the app's text views and buttons set their typefaces with. */
    @JvmField val fontManagerProvider: javax.inject.Provider<com.telneto.bread.common.utils.FontManager> =
        javax.inject.Provider { com.telneto.bread.common.utils.FontManager() }
    // end: common
    // part: network
    init {
        // The static holders the network code and its tasks read the application and the
        // component from.
        app.injection.AppGlobals.app = application
        app.injection.AppGlobals.appComponent = this
        app.injection.AppGlobals.component = this
    }
    // end: network
    // part: app
    /** The signed-in account's session (the system account store), one for the app. */
    @JvmField val accountSessionProvider: javax.inject.Provider<app.account2.AccountSession> = appSingle {
        app.account2.AccountSession(com.telneto.bread.network.utils.CrashlyticsHelper(), com.telneto.bread.common.utils.StringUtils2())
    }

    /** The analytics tracker, one for the app (it reads the data-sharing choice from the default preferences). */
    @JvmField val analyticsProvider: javax.inject.Provider<analytics2.AnalyticsTracker> = appSingle {
        analytics2.AnalyticsTracker(
            accountSessionProvider.get(),
            android.preference.PreferenceManager.getDefaultSharedPreferences(application)
        )
    }

    private fun <T> appSingle(create: () -> T): javax.inject.Provider<T> = object : javax.inject.Provider<T> {
        private val instance by lazy(create)
        override fun get(): T = instance
    }
    // end: app
    // part: home
    // end: home
    // part: menu
    // end: menu
    // part: account
    // end: account
    // part: cafes
    // end: cafes
    // part: whole
    // end: whole

    companion object {
        // part: compose
        // end: compose
        // part: androidx
        // end: androidx
        // part: outside
        // end: outside
        // part: common
        // end: common
        // part: network
        // end: network
        // part: app
        // end: app
        // part: home
        // end: home
        // part: menu
        // end: menu
        // part: account
        // end: account
        // part: cafes
        // end: cafes
        // part: whole
        // end: whole
    }
}
