package app.di2

/**
 * The app component: what the application provides and the classes it injects.
 * [DaggerAppComponent] is the one implementation.
 */
interface AppComponent
