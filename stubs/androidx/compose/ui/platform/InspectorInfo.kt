// Stands in for Compose UI's inspector hooks (androidx.compose.ui.platform): nothing is inspected.
package androidx.compose.ui.platform

/** The inspector information of a modifier that gives none. */
val NoInspectorInfo: (Any?) -> Unit = {}
