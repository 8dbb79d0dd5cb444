// Stands in for Compose's AnimatedContentScope under its shrunk name n_2 (androidx.compose.animation), as
// compiled navigation destinations receive it.
package androidx.compose.animation

/** The scope a navigation destination's content runs in. */
typealias n_2 = AnimatedContentScope
