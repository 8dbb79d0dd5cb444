// Stands in for Compose's text-input service under its shrunk names: o0_2 = the text input service (a = the
// platform's service, b = the session now open), s_2 = the keyboard's options, z0_2 = one input session. The
// platform service keeps what it was asked to show; no keyboard opens.
package androidx.compose.ui.text.input

import java.util.concurrent.atomic.AtomicReference

/** The platform's keyboard service: d starts input for a value, h hands it a changed value. */
open class PlatformTextInputService {
    @JvmField var value: TextFieldValue? = null
    @JvmField var onEditCommand: ((Any?) -> Any?)? = null

    open fun d(value: TextFieldValue, options: s_2, onEditCommand: (Any?) -> Any?, onImeAction: Any?) {
        this.value = value
        this.onEditCommand = onEditCommand
    }

    open fun h(oldValue: TextFieldValue?, newValue: TextFieldValue) { value = newValue }
}

/** The keyboard's options for a field. */
open class s_2(@JvmField val singleLine: Boolean = false)

/** The text input service: the platform's service [a] and the session open now ([b]). */
open class o0_2(@JvmField val a: PlatformTextInputService = PlatformTextInputService()) {
    @JvmField val b: AtomicReference<z0_2?> = AtomicReference(null)
}

/** An input session of [a], on the platform service [b]. */
open class z0_2(@JvmField val a: o0_2, @JvmField val b: PlatformTextInputService)
