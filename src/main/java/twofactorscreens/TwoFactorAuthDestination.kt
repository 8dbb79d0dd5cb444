package twofactorscreens

/** A two-factor screen to open, by its number (HomeViewModel opens 12 when a login asks for a second factor). */
data class TwoFactorAuthDestination(val screen: Int)
