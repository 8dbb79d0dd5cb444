package app.extensions

/**
 * programOptions is typed Any, so callers must check each element's type.
 */
data class PickYourPlanData(
    val title: String,
    val subCopy: String,
    val programOptions: List<Any>
)
