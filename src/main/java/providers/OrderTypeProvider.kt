package providers

import javax.inject.Inject

/** Stands for the order type of the current cart wherever a screen is handed one. */
class OrderTypeProvider @Inject constructor()
