// Stands in for a styled range of an annotated string as shrunk library code names it (text.Range): it is Compose
// UI's AnnotatedString.Range (a the item, b the start, c the end).
package text

/** A range of an annotated string with its item. */
typealias Range = androidx.compose.ui.text.AnnotatedString.Range<Any?>
