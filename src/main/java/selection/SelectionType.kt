// Stand-in: the leading control kind of RecoveryUiKt's PaymentMethodRow.
package selection

enum class SelectionType { CHECKBOX, RADIO }
