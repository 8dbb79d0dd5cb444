package com.telneto.bread.callbacks

/** Told when the menu's banner message has been closed. */
interface BannerCloseListener {
    fun onBannerClosed()
}
