// Stands in for a shrunk class of the app's own checkout code that the compiled files name
// androidx.compose.foundation.text.o1_2: the tip selection kept on the checkout session.
package androidx.compose.foundation.text

import java.math.BigDecimal

/** The tip chosen at checkout: its amount [b] and the index [a] of the option picked (null for none). */
class o1_2 @JvmOverloads constructor(@JvmField var b: BigDecimal? = null, @JvmField var a: Int? = null)
