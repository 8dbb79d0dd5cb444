/*
 * A callable that, when invoked, sends the wrapped NavigationManager to the menu category activity
 * supplied by the global navigator's ActivityClassProvider.
 */
package com.telneto.bread.features.recentsandfavorites

import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.composables.managers.NavigationManager

internal class ToMenuReference(
    private val receiver: NavigationManager
): () -> Unit {

    override fun invoke() {
        receiver.navigateToClass((NavigatorHolder.getNavigator() as ActivityClassProvider).menuCategoryActivity)
    }
}
