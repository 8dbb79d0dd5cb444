// Stand-in: a checkbox or radio mark, selected or not.
package selection

import androidx.compose.runtime.Composable

@Composable
fun SelectionControl(selected: Boolean, type: SelectionType) {
    androidx.compose.material.Text(text = if (selected) "[x]" else "[ ]")
}
