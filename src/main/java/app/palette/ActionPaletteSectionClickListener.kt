package app.palette

import android.view.View
import com.telneto.bread.features.pdp.PlacardDetailsCallback
import com.telneto.bread.features.pdp.PlacardDetailsFragment
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView

/**
 * A tap on one section of an [ActionPaletteView] (0 the size, 1 the sides, 2 the quantity), handed
 * to the product page that listens to the palette: the size opens the size drawer, the sides the
 * sides drawer; the quantity section has its own controls.
 */
class ActionPaletteSectionClickListener(private val paletteView: ActionPaletteView, private val section: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val page = paletteView.clickListener as? PlacardDetailsFragment ?: return
        when (section) {
            0 -> PlacardDetailsCallback(page, 8)()
            1 -> page.showSidesDrawer()
        }
    }
}
