package app.di2

/**
 * The app component: what the application provides and the classes it injects.
 * [DaggerAppComponent] is the one implementation.
 */
interface AppComponent {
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
