package app.model

/**
 * The routes of the two-factor screen's navigation graph; [route] is where it starts by default.
 */
object TwoFactorAuthRoutes {
    const val route: String = "confirmPhoneNumber"

    /** Confirming the phone number that receives the codes. */
    object verifyPhone {
        const val route: String = "confirmPhoneNumber"
    }

    /** Entering a code that was sent. */
    object CodeEntry {
        const val route: String = "codeEntry"

        /** The route's arguments: it takes none. */
        val arguments: List<androidx.navigation.NamedNavArgument> = emptyList()
    }
}
