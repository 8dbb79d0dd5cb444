package radio

import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** A radio button checked while [isSelected] holds true; a tap runs [onClick]. */
@Composable
fun SelectableRadioButton(modifier: Modifier = Modifier, isSelected: MutableState<Boolean>, onClick: () -> Unit) =
    RadioButton(selected = isSelected.value, onClick = onClick, modifier = modifier)
