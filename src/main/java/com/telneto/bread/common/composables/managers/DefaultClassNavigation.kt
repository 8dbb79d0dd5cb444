package com.telneto.bread.common.composables.managers

import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder

/**
 * Throws ClassCastException unless the holder's navigator implements ActivityClassProvider.
 */
fun NavigationManager.navigateToDefaultClass() {
    navigateToClass((NavigatorHolder.navigator as ActivityClassProvider).menuCategoryActivity)
}
