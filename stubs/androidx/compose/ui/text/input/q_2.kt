// Stands in for Compose UI's ImeAction under its shrunk name (androidx.compose.ui.text.input.q_2).
package androidx.compose.ui.text.input

/** The keyboard's action button, as the compiled forms name it (`q_2(value)`, `q_2.j`). */
typealias q_2 = ImeAction
