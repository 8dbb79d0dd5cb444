package messaging

/**
 * How the home screen lays out a Braze in-app message, read from the message's extras (sizes in dp).
 */
data class InAppMessageStyling(
    val messageID: String?,
    val messageType: String?,
    val imageADA: String?,
    val edgeSpacing: Int?,
    val buttonContainerPaddingBottom: Int?,
    val buttonContainerPaddingTop: Int?,
    val buttonPaddingVertical: Int?,
    val modalCornerRadius: Int?,
    val buttonPaddingHorizontal: Int?,
)
