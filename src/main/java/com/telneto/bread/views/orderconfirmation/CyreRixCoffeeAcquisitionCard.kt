/*
 * A custom card that inflates its layout into itself and keeps a reference to its one image view.
 * Setting a listener attaches a click handler to that image. Each of the three constructors does
 * the same steps in the same order: inject dependencies, inflate the layout, then look up the
 * image view.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.DispatchingClickListener
import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject

class CyreRixCoffeeAcquisitionCard : ConstraintLayout {
    var listener: OrderConfirmationItem? = null
        set(value) {
            field = value
            // The click handler is built from this card and the constant 7, not from the stored
            // value. It is reattached on every assignment, including null, and skipped while the
            // image view is null.
            coffeeAquisitionCardImageView?.setOnClickListener(DispatchingClickListener(this, 7))
        }

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Null until a constructor finds it in the inflated layout.
     */
    var coffeeAquisitionCardImageView: ImageView? = null

    constructor(context: Context) : super(context) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_cyrerix_coffee_acquisition, this)
        coffeeAquisitionCardImageView =
            findViewById(R.id.coffeeAquisitionCardImageView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_cyrerix_coffee_acquisition, this)
        coffeeAquisitionCardImageView =
            findViewById(R.id.coffeeAquisitionCardImageView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_cyrerix_coffee_acquisition, this)
        coffeeAquisitionCardImageView =
            findViewById(R.id.coffeeAquisitionCardImageView)
    }
}
