// Stand-in for compose's OffsetMapping under its shrunk name: b maps an original offset to the transformed text,
// e maps a transformed offset back.
package androidx.compose.ui.text.input

/** Maps offsets between a text and its visual transformation. */
interface d0_2 {
    fun b(offset: Int): Int

    fun e(offset: Int): Int
}
