package styleables

import com.telneto.bread.R

/** The attribute sets the app's custom views read from their layouts. */
object ViewStyleables {
    /** FulfillmentTypeView's icon, sub text and title, in that index order. */
    @JvmField
    val fulfillmentTypeView: IntArray = R.styleable.FulfillmentTypeView
}
