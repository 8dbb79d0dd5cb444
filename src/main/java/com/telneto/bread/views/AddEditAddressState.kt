/*
 * Holds the editable state of an add or edit address form as one value. Entry text, checkbox and
 * suggestion flags sit in MutableState holders that the form reads and writes. The button and
 * focus actions, enabled flags, the address and the order type are plain vars, so the host sets
 * them and changing them does not go through a MutableState. The form shows typed suggestions only
 * while showsSuggestions is true.
 */
package com.telneto.bread.views

import androidx.compose.runtime.MutableState
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.OrderType
import app.orderui.ComposeUtils

/**
 * Kotlin evaluates each default per constructor call, so every instance gets its own state
 * holders. Text entries start empty. Saving to profile and showing the checkbox start true. The
 * header shadow and the suggestion list start hidden, and orderType starts null.
 */
data class AddEditAddressState(
    val phoneEntry: MutableState<String> = ComposeUtils.createState(""),
    val extensionEntry: MutableState<String> = ComposeUtils.createState(""),
    val mainAddressEntry: MutableState<String> = ComposeUtils.createState(""),
    val addressLineTwoEntry: MutableState<String> = ComposeUtils.createState(""),
    val isSavingAddressToProfile: MutableState<Boolean> = ComposeUtils.createState(true),
    val deliveryInstructions: MutableState<String> = ComposeUtils.createState(""),
    var onBackPressed: () -> Unit = {},
    var onDonePressed: () -> Unit = {},
    var doneButtonEnabled: Boolean = true,
    val phoneNumberListener: () -> Unit = {},
    val showCheckbox: MutableState<Boolean> = ComposeUtils.createState(true),
    var address: Address = Address(),
    var onFocusChange: () -> Unit = {},
    var mainAddressEntryEnabled: Boolean = true,
    var orderType: OrderType? = null,
    val isExpandedHeaderShadowViewVisible: MutableState<Boolean> = ComposeUtils.createState(false),
    var onDeletePressed: () -> Unit = {},
    /** The addresses offered for what is typed in the address line, and whether they show. */
    val addressSuggestions: MutableState<List<String>> = ComposeUtils.createState(emptyList()),
    val showsSuggestions: MutableState<Boolean> = ComposeUtils.createState(false),
)
