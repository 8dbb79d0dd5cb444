/*
 * Handles list item taps for four kinds of target, chosen by mode: the address suggestions of a
 * TypeAheadManager, the radio list of a DidYouMeanDialogFragment, the brand list of a
 * CardBrandView and, for any other mode, a CountryTextInputLayout. target must be of the type its
 * mode casts to, or the cast throws ClassCastException.
 */
package com.telneto.bread.common.utils

import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import com.telneto.bread.R
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.views.DidYouMeanDialogFragment
import com.stripe.android.view.CardBrandView
import com.stripe.android.view.CountryTextInputLayout
import kotlinx.coroutines.flow.update
import app.click.AddressFormCallback

class ItemClickHandler(
    private val target: Any,
    private val mode: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val typeAheadManager = target as TypeAheadManager
                typeAheadManager.editText.clearFocus()
                // position indexes suggestions directly, and the entry there must be an Address.
                val address = typeAheadManager.suggestions[position] as Address

                // A null state becomes an empty string before validation.
                val newAddress = address.state?.trim().orEmpty()
                address.state = newAddress


                val isValid = address.isValid(false)
                val listener = typeAheadManager.listener
                if (isValid) {
                    (listener as AddressFormCallback).showError(address.displayAddress)
                } else {
                    (listener as AddressFormCallback).onAddressSelected(address)
                }
                // Suggestions are cleared whichever callback ran.
                typeAheadManager.clearSuggestions()
            }
            1 -> {
                val dialogFragment = target as DidYouMeanDialogFragment
                var i = 0
                val count = dialogFragment.addressList.adapter.count
                // Visits every adapter position, so only the tapped row's radio button ends up
                // checked and all others are unchecked, while selectedIndex changes only for the
                // tapped row.
                while (i < count) {
                    val isSelectedIndex = i == position
                    if (isSelectedIndex) {
                        dialogFragment.addressAdapter.selectedIndex = i
                    }
                    val rb = dialogFragment.getItemView(i).findViewById<RadioButton>(R.id.radio_button)
                    rb.isChecked = isSelectedIndex
                    i++
                }
            }
            2 -> {
                val cardBrandView = target as CardBrandView
                // Brands are read at position - 1, so position 0, or a position past the end of
                // the list, gives null and applies no brand, while the dismiss call below still
                // runs.
                cardBrandView.possibleBrands.getOrNull(position - 1)?.let { updateViewModel ->
                    cardBrandView.d.update { state ->
                        state.b(cardBrandChoice = updateViewModel)
                    }
                    cardBrandView.c()
                }
                cardBrandView.c.dismiss()
            }
            else -> {
                val country =
                    (target as CountryTextInputLayout).f.c(position).a
                target.f(country)
            }
        }
    }
}
