// Stands in for a Compose text-style option boxed under the shrunk name app.text.style.TextStyleOption, as a
// compiled saver restores it from its Int value (app.payments.config.RestoreDispatcher's last kind).
package app.text.style

/** A text-style option by its Int value. */
data class TextStyleOption(val value: Int)
