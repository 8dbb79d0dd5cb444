/*
 * A function object that calls onStartOrderClicked on the given view model.
 */
package com.telneto.bread.features.home

internal class StartOrderNavigationRef(private val receiver: HomeViewModel) : () -> kotlin.Unit {
    override fun invoke() = receiver.onStartOrderClicked()
}
