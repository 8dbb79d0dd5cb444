/*
 * A function object that calls navigateToStartOrder on the given view model.
 */
package com.telneto.bread.features.home

internal class NavigateToStartOrderRef(private val receiver: HomeViewModel) : () -> kotlin.Unit {
    override fun invoke() = receiver.navigateToStartOrder()
}
