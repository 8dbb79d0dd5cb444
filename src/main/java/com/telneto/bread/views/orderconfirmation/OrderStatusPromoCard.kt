/*
 * Shows a promotional card on the order status screen. Each constructor injects dependencies
 * through the app component, inflates the promo layout and sizes the card to its parent's width.
 * setData then accepts only PromotionalCardData: it loads the content image with an accessibility
 * description and sets or clears a click listener depending on the content's action URL.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.y0_2
import analytics2.AnalyticsTracker
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent
import javax.inject.Inject

/**
 * Promo card on the Order Status screen
 * Loads in the card image and handles click through link for those that have them
 * */
class OrderStatusPromoCard : WhatsNextCard {

    /**
     * Set through the injectOrderStatusCard(this) call in each constructor; as lateinit
     * properties, reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    /**
     * Listener for routing of click through events for the whole card*/
    var actionListener: OrderConfirmationMarker? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectOrderStatusCard(this)
        // Injection runs before inflation, so the injected fields are ready before any setData
        // call.
        inflate(getContext(), R.layout.order_status_promo_card, this)
        // The card is not attached yet, so rootView is the card itself; this gives it MATCH_PARENT
        // width and WRAP_CONTENT height.
        rootView.layoutParams = y0_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Same three steps as the three-argument constructor; keep all three constructors in step when
     * changing injection or layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectOrderStatusCard(this)
        inflate(getContext(), R.layout.order_status_promo_card, this)
        rootView.layoutParams = y0_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context) : super(context) {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).injectOrderStatusCard(this)
        inflate(getContext(), R.layout.order_status_promo_card, this)
        rootView.layoutParams = y0_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any other WhatsNextCardData subtype, or data whose content is null, leaves the card
     * untouched, including its earlier image and click listener.
     */
    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is PromotionalCardData) {
            data.content?.let { contentItem ->
                findViewById<ImageView>(R.id.image)?.also {
                    // The also/let chain skips both the description and the image load when the
                    // layout has no R.id.image view.
                    it.contentDescription = contentItem.adaMessage
                }?.let {
                    // The image is requested from orderStatusImageUri with the content's image key
                    // and a .png file type, scaled with Scale.FIT; a null image key is passed
                    // through as is.
                    imageLoader.loadImageWithDefaults(
                        vw = it,
                        resource = imageLoader.orderStatusImageUri,
                        itemId = contentItem.image?.key,
                        fileType = ".png",
                        defaultImageId = null,
                        scale = Scale.FIT,
                    )
                }
                // Only content with an action URL gets a click through; without one any earlier
                // listener is cleared.
                contentItem.actionUrl?.let {
                    // A new listener is built on every setData call that has an action URL,
                    // replacing the one from any earlier binding.
                    setOnClickListener(
                        PromotionalCardClickListener(
                            content = contentItem,
                            promotionalCardData = data,
                            card = this,
                            url = it
                        )
                    )
                } ?: setOnClickListener(null)
            }
        }
    }
}
