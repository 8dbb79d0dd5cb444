package com.telneto.bread.common.utils

import javax.inject.Inject

/** Kept by the checkout sheet for syncing the cart; the sheet calls nothing on it. */
class CartSyncHelper @Inject constructor()
