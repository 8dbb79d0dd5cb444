package imaging

import android.widget.ImageView

/**
 * Where an image request's result goes: the image view [view] (the loader sets its drawable).
 */
class ImageViewDisplay(val view: ImageView)
