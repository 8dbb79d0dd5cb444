package addressedit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.common.composables.layout.ContentContainer
import com.telneto.bread.views.ActionLambda
import com.telneto.bread.views.AddEditAddressState
import theme.appFontFamily
import theme.bodyFontSize
import theme.colorPanBlack
import theme.colorPanGrayLight

@Composable
fun AddressScreen(addressState: AddEditAddressState) {
    val isSavingToProfile = addressState.isSavingAddressToProfile
    // The phone number's error stays hidden until Done is first pressed (DoneClick).
    val phoneErrorHidden = remember { mutableStateOf(true) }
    ContentContainer(content = {
        SaveAddressCheckbox(isSavingToProfile)
        // The address form (its kind of ScreenContentLambda): phone, address lines, the instructions field, Done.
        ScreenContentLambda(23, addressState, phoneErrorHidden).invoke(ColumnScope, currentComposer, 0)
    })
}

@Composable
fun DeliveryInstructionsField(addressState: AddEditAddressState) {
    // The value is seeded once from the address state; later changes to the address state are not
    // picked up. Typing goes through the instructions field's change handler (ActionLambda kind 25, as
    // the compiled field's AddEditAddressContent hands it), which keeps the text in the state for Done.
    val deliveryInstructions = remember { mutableStateOf(TextFieldValue(addressState.deliveryInstructions.value)) }

    Card(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(148.dp),
        border = BorderStroke(2.dp, colorPanGrayLight)
    ) {
        // Input is capped at 150 characters, and the counter below must use the same limit.
        StyledTextField(
            textFieldValue = deliveryInstructions.value,
            onTextChange = ActionLambda(25, addressState, deliveryInstructions),
            placeholderText = stringResource(R.string.delivery_instructions_hint),
            maxLength = 150,
            focusRequester = FocusRequester()
        )
    }

    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = stringResource(R.string.delivery_instructions_hint),
            color = colorPanBlack,
            fontSize = bodyFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily)

        // Shows the current length against the same limit, for example "42/150".
        Text(text = "" + deliveryInstructions.value.text.length + "/150",
            color = colorPanBlack,
            fontSize = bodyFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily)

    }
}


/**
 * The checked state belongs to the caller. Toggling writes straight into it, so the caller sees
 * the choice.
 */
@Composable
fun SaveAddressCheckbox(isSavingAddressToProfile: MutableState<Boolean>) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = isSavingAddressToProfile.value,
            onCheckedChange = { isSavingAddressToProfile.value = it },
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.some_green_shade)
            )
        )
        Text(
            text = stringResource(R.string.save_this_address),
            color = colorPanBlack,
            fontSize = bodyFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

/**
 * The addresses offered for what is typed in the address line; a tap puts one in the address line
 * and hides the list.
 */
@Composable
fun AddressSuggestions(addressState: AddEditAddressState) {
    addressState.addressSuggestions.value.forEach { suggestion ->
        Text(
            text = suggestion,
            modifier = Modifier.fillMaxWidth().clickable {
                addressState.mainAddressEntry.value = suggestion
                addressState.showsSuggestions.value = false
            },
            color = colorPanBlack,
            fontSize = bodyFontSize,
            fontFamily = appFontFamily
        )
    }
}
