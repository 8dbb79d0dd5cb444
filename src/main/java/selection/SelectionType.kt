// Stand-in (recovery2, s5): the leading control kind of RecoveryUiKt's PaymentMethodRow.
package selection

enum class SelectionType { CHECKBOX, RADIO }
