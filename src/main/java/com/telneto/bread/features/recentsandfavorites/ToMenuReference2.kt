/*
 * Wraps a navigation step as a no-argument function: invoking it casts the current navigator to
 * ActivityClassProvider and navigates to its menuCategoryActivity class.
 */
package com.telneto.bread.features.recentsandfavorites

import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.composables.managers.NavigationManager

class ToMenuReference2(private val receiver: NavigationManager) : Function0<Unit> {
    override fun invoke(): Unit {
      return receiver.navigateToClass((NavigatorHolder.getNavigator() as ActivityClassProvider).menuCategoryActivity)
    }
}
