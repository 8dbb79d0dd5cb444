// Stands in for Compose UI's key input (androidx.compose.ui.input.key): handlers are recorded; no key
// events arrive under the host.
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement

@JvmInline
value class Key(val keyCode: Long) {
    companion object {
        val Enter = Key(android.view.KeyEvent.KEYCODE_ENTER.toLong())
        val Back = Key(android.view.KeyEvent.KEYCODE_BACK.toLong())
        val Tab = Key(android.view.KeyEvent.KEYCODE_TAB.toLong())
    }
}

@JvmInline
value class KeyEvent(val nativeKeyEvent: android.view.KeyEvent)

val KeyEvent.key: Key get() = Key(nativeKeyEvent.keyCode.toLong())

fun Modifier.onKeyEvent(onKeyEvent: (KeyEvent) -> Boolean): Modifier = then(PlainElement("onKeyEvent", listOf(onKeyEvent)))
