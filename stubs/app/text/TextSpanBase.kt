// Stands in for Compose's AnnotatedString.Annotation under the shrunk name app.text.TextSpanBase: the stand-in
// AnnotatedString keeps its ranges' items (styles, links, strings) as Any.
package app.text

/** A range item of an annotated string. */
typealias TextSpanBase = Any
