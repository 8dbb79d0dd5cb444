// Stand-in for emoji2's MetadataRepo under its shrunk name (f6.h_2): the typeface and the metadata list (source).
package f6

import android.graphics.Typeface

/** Emoji metadata: the font's [typeface] and its metadata list [source]. */
class h_2(@JvmField val typeface: Typeface, @JvmField val source: m4.b_2)
