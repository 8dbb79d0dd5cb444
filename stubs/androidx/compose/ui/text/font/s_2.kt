// Stand-in for compose's font family resolver under the shrunk name the first commit uses; the text stand-ins
// measure with the default typeface, so it only passes on.
package androidx.compose.ui.text.font

/** Resolves font families. */
interface s_2
