package com.telneto.bread.features.home

/**
 * The home banner's state, bound to the home view model that holds it (its banner and whether it
 * shows live in the view model's state); the home screen and its top bar are handed it.
 */
class HomeBannerState(val viewModel: HomeViewModel)
