/*
 * A function object that calls navigateToMenu on the given view model.
 */
package com.telneto.bread.features.home

internal class NavigateToMenuRef(private val receiver: HomeViewModel) : () -> kotlin.Unit {
    override fun invoke() = receiver.navigateToMenu()
}
