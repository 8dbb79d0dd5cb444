/*
 * Draws the bottom-sheet content for choosing a later date and time before moving on to the menu.
 * TimePickerContent reads LaterTimePickerData for the loading flag, privacy text, data readiness,
 * picker values and listeners, and lays out a progress bar, a close button, an optional notice,
 * two native pickers and a confirm button. NumberPickerField hosts an android.widget.NumberPicker
 * inside Compose, pushing its MutableIntState into the view and sending user changes out only
 * through the given listener. The hasNavigated state decides whether the sheet is shown or hidden
 * before goToMenu runs.
 */
package com.telneto.bread.features.confirmcafe.composables

import android.content.Context
import android.widget.NumberPicker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.addWidthSpacer as AddWidthSpacer
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.extensions.addTestTag
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.confirmcafe.ConfirmCafeScheduleAction
import theme.AppColors
import theme.AppFonts
import theme.AppTextSizes

/**
 * Shows a rounded notice box with an icon and the given text; padding comes before background, so
 * the 20dp side inset sits outside the colored area.
 */
@Composable
fun DataPrivacyNotice(privacyNoticeText: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .background(AppColors.noticeBackground, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.data_privacy_alert_icon),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = 13.dp, vertical = 22.dp)
        )
        Text(
            text = privacyNoticeText,
            modifier = Modifier
                .padding(end = 10.dp)
                .padding(vertical = 12.dp),
            fontSize = AppTextSizes.small,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.regular,
            textAlign = TextAlign.Start,
            lineHeight = AppTextSizes.smallLineHeight
        )
    }
}

@Composable
fun NumberPickerField(
    state: MutableIntState,
    onValueChangedListener: NumberPicker.OnValueChangeListener
) {
    // Runs once, when the view is first created, to attach the listener and set the starting
    // value.
    val factoryLambda: (Context) -> NumberPicker = { context ->
        NumberPicker(context).apply {
            setOnValueChangedListener(onValueChangedListener)
            value = state.intValue
        }
    }

    // Runs after the factory and again whenever state.intValue changes, so changes made to the
    // state elsewhere reach the existing view; this composable never writes the state itself.
    val updateLambda: (NumberPicker) -> Unit = { numberPicker ->
        numberPicker.value = state.intValue
    }

    AndroidView(factory = factoryLambda, update = updateLambda)

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TimePickerContent(
    state: LaterTimePickerData,
    hasNavigated: State<Boolean>,
    sheetState: ModalBottomSheetState,
    viewActions: ConfirmCafeScheduleAction
) {
    val strTimePicker = stringResource(R.string.time_picker)
    // Each branch keys its effect on hasNavigated.value, so a flip restarts the effect; when true,
    // hide() suspends until the sheet is hidden and only then goToMenu is called.
    if (hasNavigated.value) {
        LaunchedEffect(hasNavigated.value) {
            sheetState.hide()
            state.goToMenu()
        }
    } else {
        LaunchedEffect(hasNavigated.value) {
            sheetState.show()
        }
    }

    // The semantics block labels the whole picker area with the time_picker string for
    // accessibility services.
    val modifierTimePickerArea = Modifier
        .padding(bottom = 50.dp)
        .fillMaxWidth(1f)
        .semantics { contentDescription = strTimePicker }

    // Padding comes before clickableWithInteraction, so the click target is the icon itself and
    // not its 16dp/20dp padding.
    val modCloseX = Modifier
        .addTestTag("close_button")
        .padding(top = 16.dp, end = 20.dp)
        .clickableWithInteraction { viewActions.onClose() }

    Column(modifier = modifierTimePickerArea, horizontalAlignment = Alignment.CenterHorizontally) {
        // The bar is only visible while loading; otherwise both colors are transparent
        val indicatorColor = if (state.isLoading.value) AppColors.accent else Color.Transparent
        // While loading, the track uses the accent color at 24% alpha behind the full-accent bar.
        val indicatorBackgroundColor =
            if (state.isLoading.value) indicatorColor.copy(alpha = 0.24f) else Color.Transparent
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 4.dp, bottom = 4.dp),
            color = indicatorColor,
            backgroundColor = indicatorBackgroundColor
        )
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // The weighted Spacer takes all the free width, pushing the close icon to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.close_x),
                contentDescription = null,
                modifier = modCloseX
            )
        }
        // The notice is composed only when the text is non-empty; an empty string leaves no gap.
        if (state.privacyNotice.value.isNotEmpty()) {
            DataPrivacyNotice(state.privacyNotice.value)
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 44.dp)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Until hasData is true this row stays empty and no native pickers are created.
            if (state.hasData.value) {
                NumberPickerField(
                    state.datePickerValue,
                    state.dateOnValueChangeListener
                )
                // Puts a 20dp gap between the date picker and the time picker.
                AddWidthSpacer(size = 20.dp)
                NumberPickerField(
                    state.timePickerValue,
                    state.timeOnValueChangeListener
                )
            }

        }
        Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Center) {

            // size(200.dp) sets both width and height to 200dp; the click calls goToMenu directly,
            // not through the sheet-hiding effect.
            ButtonWithStyle(
                modifier = Modifier
                    .size(200.dp)
                    .addTestTag("later_time_picker_confirm_button"),
                text = stringResource(R.string.go_to_menu),
                onClick = { state.goToMenu() }
            )
        }
    }
}
