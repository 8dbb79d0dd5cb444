package routing

/** The app's provider of its screens, as the home view model checks it is set up. */
class AppActivityProvider
