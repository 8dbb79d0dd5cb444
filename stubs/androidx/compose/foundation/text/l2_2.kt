// Stands in for Compose foundation's shrunk l2_2 as the first commit's compiled content reads it: a text given as the
// app's string resource, resolved to its string inside the composition (against the composition's context); the same
// shrunk name also carries the text context menu's standard items (Cut, Copy, Paste, SelectAll, Autofill: a key,
// the platform's label string and no icon).
package androidx.compose.foundation.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.common.extensions.StringResource

/** A text resource that the composition resolves; for a menu item, its [key], label and icon ids. */
class l2_2(@JvmField val text: StringResource?) {
    @JvmField var key: Any? = null
    private var stringId: Int = 0
    private var drawableId: Int = 0

    /** A text context menu item: its [key], label string id and icon drawable id (0 for none). */
    constructor(key: Any, stringId: Int, drawableId: Int) : this(null) {
        this.key = key
        this.stringId = stringId
        this.drawableId = drawableId
    }

    fun resolvedString(composer: Composer?, changed: Int): String = coil.util.k_2.R(text, LocalContext.current)

    /** The item's label string id and icon drawable id (compiled names). */
    fun getStringId_9Hzcbyc(): Int = stringId
    fun getDrawableId_3I4p1mQ(): Int = drawableId

    companion object {
        @JvmField val Cut = l2_2("Cut", android.R.string.cut, 0)
        @JvmField val Copy = l2_2("Copy", android.R.string.copy, 0)
        @JvmField val Paste = l2_2("Paste", android.R.string.paste, 0)
        @JvmField val SelectAll = l2_2("SelectAll", android.R.string.selectAll, 0)
        @JvmField val Autofill = l2_2("Autofill", android.R.string.autofill, 0)
    }
}
