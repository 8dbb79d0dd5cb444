package wrappers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Wraps content given in compiled form: runs it with the caller's composer. */
object ContentWrapperViews {
    @Composable
    @JvmStatic
    fun ContentWrapper(number: Int, content: r1.o_2, composer: Composer?, changed: Int) {
        content.invoke()
    }
}
