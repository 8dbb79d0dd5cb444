// Stands in for Compose UI's semantics property receiver under its shrunk name i0_2.
package androidx.compose.ui.semantics

typealias i0_2 = SemanticsPropertyReceiver
