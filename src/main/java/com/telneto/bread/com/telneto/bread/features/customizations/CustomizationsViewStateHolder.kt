/*
 * Holds the customizations screen's state in a box from ComposeUtils.createState, starting with a
 * default CustomizationsViewState.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.n2_2
import app.orderui.ComposeUtils

internal class CustomizationsViewStateHolder {

    private val viewStateBox: n2_2<CustomizationsViewState> =
        ComposeUtils.createState(value = CustomizationsViewState())

    var viewState: CustomizationsViewState
        get() = viewStateBox.value as CustomizationsViewState
        set(value) {
            // The whole state object is swapped at once, so callers pass a full new value, such as
            // a copy.
            viewStateBox.value = value
        }

}
