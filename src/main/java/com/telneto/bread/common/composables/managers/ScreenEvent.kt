package com.telneto.bread.common.composables.managers

/**
 * An event a screen handles itself: it goes through the screen's [NavigationManager] to the
 * handler the screen registers, and the activity's navigation passes it by.
 */
open class ScreenEvent : NavigationState()
