// Stand-in for Coil's request Options under its shrunk name (l_2): `a` is the context an image is loaded for.
package coil.request

import android.content.Context

/** The options of an image load. */
class l_2(@JvmField val a: Context)
