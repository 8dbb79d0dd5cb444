/*
 * Shows a curbside pickup card from CurbsideCardData using the card_curbside_pickup layout.
 * Nothing here performs the @Inject injection, so each constructor takes its ImageLoader from the
 * app component's provider before inflating. setData sets the header, headline, bottom image,
 * arrival button listener, information bar and tip text. It then hands the e-gift card data to
 * setupEGiftCard.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton
import javax.inject.Inject

class ImHereCard : WhatsNextCard {
    @Inject lateinit var imageLoader: ImageLoader

    constructor(context: Context) : super(context) {
        // Taken straight from the app component's provider
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_curbside_pickup, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_curbside_pickup, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_curbside_pickup, this)
    }

    /**
     * Data of any other type is ignored. setOnClickListener replaces any listener already on the
     * arrival button, so rebinding the card with new data swaps the button's action.
     */
    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is CurbsideCardData) {
            findViewById<MarkDownTextView?>(R.id.cardTopText)?.setMarkdownText(data.topHeader)
            findViewById<MarkDownTextView?>(R.id.title)?.setMarkdownText(data.content?.headlineText)
            findViewById<ImageView?>(R.id.bottomImage)?.let {
                imageLoader.loadOrderStatusImage(it, data.content?.imageKey)
            }
            findViewById<TelnetoButton?>(R.id.arrivalButton)?.setOnClickListener(data.clickListener)
            findViewById<InformationBar?>(R.id.informationBar)?.setData(data.informationBarData)
            findViewById<MarkDownTextView?>(R.id.proTip)?.setMarkdownText(data.content?.text)
            setupEGiftCard(this, data.eGiftCardData)
        }
    }
}
