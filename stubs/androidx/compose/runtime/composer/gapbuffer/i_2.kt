// Stands in for the Compose runtime's gap-buffer slot table under the shrunk name i_2: a the slots it holds.
package androidx.compose.runtime.composer.gapbuffer

/** A slot table: the values a composition remembers, in order. */
class i_2 {
}
