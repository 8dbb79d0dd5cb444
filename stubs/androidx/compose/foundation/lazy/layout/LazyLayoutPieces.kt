// Stand-in for Compose lazy-layout pieces under shrunk names that a holder (q2_2) is made with: the item
// content owner (w0_2) and the prefetch target (t2_2). Nothing is measured or composed.
package androidx.compose.foundation.lazy.layout

/** The lazy layout's item content owner. */
open class w0_2

/** The lazy layout's prefetch target. */
open class t2_2
