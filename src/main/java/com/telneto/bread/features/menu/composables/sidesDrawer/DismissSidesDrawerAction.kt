/*
 * Whatever mode it is given, this action sends the same event, carrying true, to the drawer
 * model's event listener.
 */
package com.telneto.bread.features.menu.composables.sidesDrawer

class DismissSidesDrawerAction(private val viewModel: SidesDrawerModel, private val mode: Int) : () -> Unit {
    override operator fun invoke() {
        when (mode) {
            0 -> viewModel.eventListener.onEvent(AddAllergensButtonContent(true))
            else -> viewModel.eventListener.onEvent(AddAllergensButtonContent(true))
        }
    }
}
