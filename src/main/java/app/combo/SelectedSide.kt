package app.combo

/**
 * Side-choice row state; all defaults give an empty, no-op row.
 */
data class SelectedSide(
    val description: String = "",
    val isFree: Boolean = false,
    val onClick: () -> Unit = {},
    val allergenConflicts: String = "",
)
