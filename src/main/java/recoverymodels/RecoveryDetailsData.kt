package recoverymodels

/** The details of an order recovery: a title and its lines. */
data class RecoveryDetailsData(val title: String, val lines: List<String>)
