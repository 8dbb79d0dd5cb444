// Stands in (recovery2, s5) for Compose's paragraph intrinsics: holds what a paragraph is laid out from;
// fontFamilyResolver is the shrunk FontFamily.Resolver (u_2). Nothing is measured.
package androidx.compose.ui.text.platform

class AndroidParagraphIntrinsics(
    val text: String,
    val style: androidx.compose.ui.text.TextStyle,
    val spanStyles: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.SpanStyle>>,
    val placeholders: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.Placeholder>>,
    val fontFamilyResolver: androidx.compose.ui.text.font.u_2,
    val density: androidx.compose.ui.unit.Density,
)
