package app.di2

import com.telneto.bread.TelnetoApp

/**
 * The app component, written by hand in Dagger's generated form: it holds the application's
 * single instances and injects the classes that ask for them.
 */
class DaggerAppComponent(val application: TelnetoApp) : AppComponent
