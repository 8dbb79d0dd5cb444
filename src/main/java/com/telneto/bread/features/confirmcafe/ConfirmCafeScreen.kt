package com.telneto.bread.features.confirmcafe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ConfirmationDialog
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod

/**
 * The confirm-café screen: the café chosen, a link back to café search, the dates and times the
 * café can fulfil the order (from [slotViewModel], listed once Later is chosen; tapping one selects it)
 * and the continue button, enabled once the order can go on; the sheet view model's dialog shows over it.
 */
@Composable
fun ConfirmCafeScreen(
    viewModel: ConfirmCafeViewModel,
    sheetViewModel: ConfirmCafeViewModel2,
    slotViewModel: CafeSlotViewModel
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(viewModel.cafe?.name.orEmpty())
        Text(stringResource(R.string.change_cafe), Modifier.clickable(onClick = sheetViewModel.onChangeCafe))
        // The ways of picking the order up that the café offers, then when: tapping one chooses it.
        listOfNotNull(
            PickupMethod.IN_CAFE.takeIf { sheetViewModel.isInCafeAvailable() },
            sheetViewModel.buildCurbsidePickupMethod().takeIf { sheetViewModel.isCurbsideAvailable() },
            sheetViewModel.getDriveThruPickupMethod().takeIf { sheetViewModel.isDriveThruAvailable() },
        ).takeUnless { sheetViewModel.isDeliveryOrder() || sheetViewModel.isDineInContactless() }?.forEach { method ->
            Text(text(method.titleData), Modifier.clickable { sheetViewModel.onPickupMethodChanged(method) })
        }
        listOfNotNull(FulfillmentTimeType.ASAP.takeIf { sheetViewModel.asapAvailable.value }, FulfillmentTimeType.LATER).forEach { mode ->
            Text(text(mode.titleData), Modifier.clickable {
                sheetViewModel.onTimeModeChanged(mode)
                // Later lists the café's dates, and the first date's times, from its hours' slots.
                if (mode == FulfillmentTimeType.LATER) SwitchedFunction1(slotViewModel, 29)({ })
            })
        }
        slotViewModel.dateLabels.value.forEachIndexed { index, label ->
            Text(label, Modifier.clickable {
                slotViewModel.selectedDateIndex.value = index
                slotViewModel.dateCallback(index)
            })
        }
        slotViewModel.timeLabels.value.forEachIndexed { index, label ->
            Text(label, Modifier.clickable {
                slotViewModel.selectedTimeIndex.value = index
                slotViewModel.announceSelectedSlot()
            })
        }
        // Later with times listed goes on at the date and time chosen (the first of each unless tapped).
        val onContinue = {
            if (sheetViewModel.fulfillmentTimeMode == FulfillmentTimeType.LATER && slotViewModel.timeLabels.value.any { it.isNotEmpty() }) {
                ConfirmCafeScheduleAction(slotViewModel, 1)()
            } else {
                sheetViewModel.onContinue()
            }
        }
        Button(onClick = onContinue, enabled = sheetViewModel.showContinueEnabled.value) {
            Text(stringResource(R.string.sign_in_continue))
        }
    }
    // The sheet view model's dialog (closed café, delivery not available, …) while it is shown.
    ConfirmationDialog(sheetViewModel.dialogFunctionController.dialogState.value)
}

/** The text of [text]: its resource with its arguments, or its plain string. */
@Composable
private fun text(text: StringResource): String =
    if (text.resId != text.noResourceId) stringResource(text.resId, *text.args) else text.string
