// Stand-in: what RecoveryUiKt's MessageCard shows (its text form).
package message

data class MessageCardData(val title: String = "", val message: String = "")
