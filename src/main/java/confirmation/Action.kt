/*
 * Pairs a button label with the no-argument callback to run for it.
 */
package confirmation

data class Action (
    val label: String,
    val onClick: () -> Unit,
)
