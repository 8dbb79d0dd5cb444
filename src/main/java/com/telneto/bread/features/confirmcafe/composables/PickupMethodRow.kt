/*
 * Draws one selectable pickup-method row, meant to fill a caller's RowScope: a left column with
 * icon, title, subtext and optional notices, and a narrow right column with a radio button. Two
 * PickupMethod values take separate roles: pickupOption supplies every visual (icon, title data,
 * colours, notice texts), while option drives the radio's selected flag, its accessibility label
 * and the value passed to onSelect. A tap first sets the shared selectedState to true, then hands
 * option to onSelect.
 */
package com.telneto.bread.features.confirmcafe.composables

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telneto.bread.common.extensions.withTestTag as addAutomationIDToFairfaxComponent
import com.telneto.bread.views.orderconfirmation.recovery.getImageResource

import radio.SelectableRadioButton
import theme.Colors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles

/**
 * Built once with its data and then called like a function through invoke, so a row container can
 * pass its own RowScope in.
 */
class PickupMethodRow(private val option: PickupMethod,
    private val pickupMethodKey: String,
    private val titleKey: String,
    private val subTextResId: Int,
    private val pickupOption: PickupMethod,
    private val context: Context,
    private val selectedState: MutableState<Boolean>,
    private val onSelect: (PickupMethod) -> Unit) {

    // Content of the SelectableRow: icon, texts and the radio button
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Entering the caller's RowScope is what makes the weight modifiers below available.
        with(rowScope) {
            // The weights 0.85 and 0.15 split the row's width between text and radio column; they
            // add up to 1.
            Column(
                modifier = Modifier
                    .padding(start = Dimens.contentPadding, top = Dimens.contentPadding, bottom = Dimens.contentPadding)
                    .weight(.85f)) {
                Row {
                    Image(
                        painter = getImageResource(pickupOption.selectedIcon),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(20.dp))
                    // The test tag is built from pickupOption.titleData and the context, so each
                    // row's title carries its own tag, while the subtext and notice tags below are
                    // the same in every row.
                    Text(
                        modifier = Modifier
                            .addAutomationIDToFairfaxComponent("pickup_method_${coil.util.k_2.R(pickupOption.titleData, context)}")
                            .padding(Dimens.textPadding)
                            .align(Alignment.CenterVertically),
                        text = stringResource(id = pickupOption.titleData.resId),
                        style = TextStyles.titleTextStyle.copy(color = pickupOption.titleTextColorId))
                }
                Text(
                    modifier = Modifier.addAutomationIDToFairfaxComponent("pickup_method_subtext"),
                    text = stringResource(id = subTextResId),
                    style = TextStyles.subTextStyle.copy(color = pickupOption.subTextColorId))
                // An empty unavailableSubText adds no Text at all, so the column gets shorter
                // instead of keeping a blank line.
                if (pickupOption.unavailableSubText.isNotEmpty()) {
                    Text(
                        modifier = Modifier.addAutomationIDToFairfaxComponent("pickup_method_unavailableText"),
                        text = pickupOption.unavailableSubText,
                        color = Colors.unavailableTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.n,
                        fontFamily = Fonts.bodyFontFamily)
                }
                // The same empty check applies to curbsideMinText; this notice uses 11sp, smaller
                // than the 14sp unavailable notice.
                if (pickupOption.curbsideMinText.isNotEmpty()) {
                    Text(
                        modifier = Modifier.addAutomationIDToFairfaxComponent("pickup_method_curbsideMinText"),
                        text = pickupOption.curbsideMinText,
                        color = Colors.curbsideMinTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.n,
                        fontFamily = Fonts.bodyFontFamily)
                }
            }
            Column(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .weight(.15f)
                    .semantics(mergeDescendants = false) {
                        // The label joins three parts with single spaces, for example
                        // pickupMethodKey, then option.name, then titleKey.
                        contentDescription = "$pickupMethodKey ${option.name} $titleKey"
                    }) {
                // isSelected reads option.selected, not selectedState. The click sets
                // selectedState before calling onSelect, so the callback already sees the flag set
                // to true.
                SelectableRadioButton(
                    modifier = Modifier.addAutomationIDToFairfaxComponent("pickup_method_radio_button"),
                    isSelected = option.selected,
                    onClick = {
                        selectedState.value = true
                        onSelect(option)
                    }
                )
            }
        }
    }
}
