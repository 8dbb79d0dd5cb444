package app.navigation

/** What the app's navigator is: the source of the screens' activity classes (ActivityClassProvider). */
interface FeatureRoute
