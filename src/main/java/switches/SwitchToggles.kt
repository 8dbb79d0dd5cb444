package switches

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The app's on/off toggle: a switch showing [selected]'s value; a tap hands the new value to [onChange].
 */
@Composable
fun PaneraSwitchToggle(modifier: Modifier, selected: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    Switch(checked = selected.value, onCheckedChange = onChange, modifier = modifier)
}
