// Stands in for the shrunk details screen model (details.DetailsScreenState): a titled screen with a back
// action, a list of sections and an optional banner under them.
package details

/** What a details screen shows. */
data class DetailsScreenState(
    val title: String,
    val onBack: () -> Unit,
    val sections: List<String> = emptyList(),
    val banner: String? = null
)
