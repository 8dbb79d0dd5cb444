package helpers

/** The home screen's helper that HomeViewModel holds (it calls nothing on it). */
class HomeHelper
