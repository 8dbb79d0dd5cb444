// Stands in for the shrunk notice text that compiled plan cards call as textblocks.NoticeTextKt.noticeText: the
// notice's text resource resolved against the composition's context, as one text line.
package textblocks

import androidx.compose.runtime.Composer
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.common.extensions.StringResource

/** The notice line of a card. */
object NoticeTextKt {
    @JvmStatic
    fun noticeText(text: StringResource?, style: Int, composer: Composer?, changed: Int, defaults: Int) =
        Text(coil.util.k_2.R(text, LocalContext.current))
}
