package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * The cafe search screen's back action: its nav bar's back arrow calls it to leave the screen.
 */
interface CafeSearchCallback : () -> Unit
