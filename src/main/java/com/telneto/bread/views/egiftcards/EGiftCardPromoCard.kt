/*
 * A promo card view that inflates the eGift card promo layout into itself, whichever of the three
 * view constructors Android calls, and hands the inflated view to g_2.X. Its image loader comes
 * from the app component's provider.
 */
package com.telneto.bread.views.egiftcards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import javax.inject.Inject
import app.di2.DaggerAppComponent

class EGiftCardPromoCard : ConstraintLayout {
    /**
     * Each constructor inflates the same layout with this card as parent, so the layout's views
     * attach directly under this ConstraintLayout.
     */
    constructor(context: Context) : super(context) {
        val view = View.inflate(context, R.layout.card_egiftcard_promo, this)
        g_2.X(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = View.inflate(context, R.layout.card_egiftcard_promo, this)
        g_2.X(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val view = View.inflate(context, R.layout.card_egiftcard_promo, this)
        g_2.X(view)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * With no primary constructor, this init block runs right after each constructor's super call
     * and before its body, so imageLoader is set before the layout is inflated.
     */
    init {
        imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get()
    }
}
