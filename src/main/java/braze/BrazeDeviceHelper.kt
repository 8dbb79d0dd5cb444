package braze

import javax.inject.Inject

/** The Braze device helper the home view model is given (it calls nothing on it). */
class BrazeDeviceHelper @Inject constructor()
