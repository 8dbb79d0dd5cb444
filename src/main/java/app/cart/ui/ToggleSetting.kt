package app.cart.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import app.orderui.ComposeUtils
import com.telneto.bread.common.extensions.StringResource

/**
 * toggleState starts from isToggled but is not tied to it afterwards. Only toggleState drives
 * disclaimerSuffix, giving "_on" or "_off". Equality also compares the onToggle lambda.
 */
data class Toggle(
    @DrawableRes val drawable: Int? = null,
    val title: StringResource,
    val description: StringResource? = null,
    val descriptionToggled: StringResource? = null,
    val descriptionUnToggled: StringResource? = null,
    var disclaimer: StringResource? = null,
    val descriptionTitleToggled: StringResource? = null,
    val descriptionTitleUnToggled: StringResource? = null,
    val isToggled: Boolean,
    var onToggle: (isToggled: Boolean) -> Unit,
    val isDisclaimerAlwaysVisible: Boolean = false,
    val id: String,
    val toggleState: MutableState<Boolean> = ComposeUtils.mutableStateOf(isToggled),
) : CartRow {

    // Suffix reflecting the current toggle state
    val disclaimerSuffix: String
        get() = if (toggleState.value) "_on" else "_off"

}

/** The toggle row under the name the cart screen and its points box use. */
typealias ToggleSetting = Toggle
