/*
 * Shows a drive-thru pickup card from DriveThruConfirmationData and inflates card_drive_thru in
 * every constructor. Nothing in this class performs the @Inject injection, so each constructor
 * first pulls an ImageLoader from the app component's provider. setData asks the order content for
 * drive-thru data that matches the pickup type, the PREPARING state and the large-order flag. It
 * uses that data for the headline and bottom image, falling back to the content's own values.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.OrderConfirmationContent
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.MarkDownTextView
import javax.inject.Inject

class DriveThruPickupCard : WhatsNextCard {
    /**
     * Assigned in every constructor, so it is set before setData can read it; a lateinit read
     * before assignment would throw.
     */
    @Inject lateinit var imageLoader: ImageLoader

    constructor(context: Context) : super(context) {
        // Taken straight from the app component's provider
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_drive_thru, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_drive_thru, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        imageLoader = (TelnetoApp.getAppComponent() as AppComponentImpl).imageLoaderProvider.get() as ImageLoader
        inflate(context, R.layout.card_drive_thru, this)
    }

    override fun setData(data: WhatsNextCard.WhatsNextCardData) {
        if (data is DriveThruConfirmationData) {
            findViewById<MarkDownTextView?>(R.id.cardTopText)?.setMarkdownText(data.topHeader)
            // The state is fixed at PREPARING. For example, if this call returns null, the title
            // uses content.headlineText and the image uses content.imageKey. A field that is null
            // in the returned data falls back the same way.
            val driveThruPickupData = data.content?.getDriveThruTypeData(
                data.driveThruPickupType,
                OrderConfirmationContent.DriveThru.State.PREPARING,
                data.isLargeOrder
            )
            findViewById<MarkDownTextView?>(R.id.title)?.setMarkdownText(driveThruPickupData?.headlineText ?: data.content?.headlineText)
            findViewById<ImageView?>(R.id.bottomImage)?.let {
                imageLoader.loadOrderStatusImage(it, driveThruPickupData?.imageKey ?: data.content?.imageKey)
            }
            findViewById<InformationBar?>(R.id.informationBar)?.setData(data.informationBarData)
            setupEGiftCard(this, data.eGiftCardData)
        }
    }
}
