package billing

/**
 * A subscription's billing history as its table shows it: the [title], one row per charge (its
 * date and amount, as shown) and the [total] line.
 */
data class BillingHistory(val title: String, val rows: List<Row>, val total: Total) {
    /** One charge: when and how much. */
    data class Row(val date: String, val amount: String)

    /** The closing line: its label and the summed amount. */
    data class Total(val label: String, val amount: String)
}
