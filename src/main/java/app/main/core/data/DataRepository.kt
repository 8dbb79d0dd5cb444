package app.main.core.data

import com.facebook.drawee.view.SimpleDraweeView

/**
 * The image loader the day-part menu and the modal messaging dialog are handed: it puts an image,
 * given by its full address, into a drawee view.
 */
class DataRepository {
    /** Shows [url] in [view]; nothing happens without a view or an address. [fadeIn] is the caller's display choice. */
    fun loadImage(view: SimpleDraweeView?, url: String?, fadeIn: Boolean) {
        if (view == null || url.isNullOrEmpty()) return
        view.setImageURI(url)
    }
}
