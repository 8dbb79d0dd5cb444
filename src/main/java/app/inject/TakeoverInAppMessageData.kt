/*
 * Serializable holder for a takeover message's ID, type, imageADA text and nullable spacing,
 * padding and corner-radius values.
 */
package app.inject

import java.io.Serializable

data class TakeoverInAppMessageData(
    val messageID: String?,
    val messageType: String?,
    val imageADA: String?,
    val edgeSpacing: Int?,
    val buttonContainerPaddingBottom: Int?,
    val buttonContainerPaddingTop: Int?,
    val buttonPaddingVertical: Int?,
    val modalCornerRadius: Int?,
    val buttonPaddingHorizontal: Int?,
) : Serializable
