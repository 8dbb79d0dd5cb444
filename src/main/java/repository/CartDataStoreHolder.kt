package repository

import javax.inject.Inject

/** Holds the cart's stored data for the screens that take it by injection; they read nothing from it. */
class CartDataStoreHolder @Inject constructor()
