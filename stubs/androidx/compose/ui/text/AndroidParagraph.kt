// Stands in (recovery2, s5) for Compose's Android paragraph: the intrinsics laid out within constraints; no
// layout happens.
package androidx.compose.ui.text

class AndroidParagraph(
    val paragraphIntrinsics: androidx.compose.ui.text.platform.AndroidParagraphIntrinsics,
    val maxLines: Int,
    val overflow: androidx.compose.ui.text.style.TextOverflow,
    val constraints: androidx.compose.ui.unit.Constraints,
)
