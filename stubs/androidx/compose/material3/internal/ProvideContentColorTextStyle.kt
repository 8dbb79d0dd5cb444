// Stands in for material3's ProvideContentColorTextStyle in compiled form (k_2.a, a0_2.b): the content
// runs with LocalContentColor and LocalTextStyle set to the given colour and style.
package androidx.compose.material3.internal

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** ProvideContentColorTextStyle(contentColor, textStyle, content) in compiled form. */
object k_2 {
    @JvmStatic fun a(color: Long, style: TextStyle, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), LocalTextStyle provides style) {
            content(composer, 0)
        }
}

/** The same, as a second compiled copy. */
object a0_2 {
    @JvmStatic fun b(color: Long, style: TextStyle, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
        k_2.a(color, style, content, composer, changed)
}
