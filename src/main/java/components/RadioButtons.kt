package components

import androidx.compose.material.RadioButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The app's radio button in the compiled call form: checked while [selected] holds true; a tap
 * runs [onClick]. [colors] and [flags] keep the call's places and change nothing here.
 */
object RadioButtons {
    @JvmStatic
    fun radioButton(
        modifier: Modifier,
        selected: MutableState<Boolean>,
        colors: Any?,
        flags: Int,
        onClick: () -> Unit,
        composer: Composer?,
        changed: Int,
        mask: Int,
    ) {
        RadioButton(selected = selected.value, onClick = onClick, modifier = modifier)
    }
}
