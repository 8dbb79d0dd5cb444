package com.telneto.bread.features.menu.combo

/**
 * Marks a failed add to the order on the combo screen: [ComboViewState.isAddItemFailed] holds one
 * while the failure is shown and null otherwise.
 */
class AddItemFailedViewData
