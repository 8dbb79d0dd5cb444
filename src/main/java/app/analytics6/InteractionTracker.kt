package app.analytics6

import com.lanvotro.instrument.LanvoTro

/**
 * Tells the session analytics whether the user is signed in: a successful sign-in records a
 * signed-in session, a failed one clears the state.
 */
object InteractionTracker {
    /** The login state last reported. */
    @JvmStatic
    var isLoggedIn: Boolean = false
        private set

    @JvmStatic
    fun setLoginState(loggedIn: Boolean) {
        isLoggedIn = loggedIn
        LanvoTro.sendOutOfBandData("login", if (loggedIn) 1 else 0)
    }

    /** Records the start of a session with its login state. */
    object EventHelper {
        @JvmStatic
        fun recordSession(loggedIn: Boolean) = setLoginState(loggedIn)
    }
}
