package util

import javax.inject.Inject

/** The payments helper the recents and favourites screen is given (it calls nothing on it). */
class PaymentsHelper @Inject constructor()
