// Stand-in for Coil's ImageViewTarget under another name (imaging.ImageViewDisplay): the view a request draws into.
package imaging

import android.widget.ImageView

/** A request's target: the image view that shows the result. */
class ImageViewDisplay(@JvmField val view: ImageView)
