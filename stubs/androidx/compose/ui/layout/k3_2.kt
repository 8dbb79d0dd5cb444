// Stand-in for Compose's subcompose layout scope under a shrunk name (a lazy layout's measure scope).
package androidx.compose.ui.layout

/** The scope a lazy layout subcomposes its items in. */
open class k3_2
