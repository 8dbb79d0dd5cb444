/*
 * Renders an in-café pickup card from WhatsNextCardData; setData ignores any other data type. It
 * fills the header and title text, picks the bottom image, passes the information bar its data and
 * fills two icon rows through bindRowContent. The injected ImageLoader supplies both the images
 * and the base URIs they load from, so each constructor injects before any setData call can use
 * it.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import coil.size.Scale
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.getComponentToShow
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.MarkDownTextView
import javax.inject.Inject

class InCafePickupCard : WhatsNextCard {
    @Inject
    lateinit var imageLoader: ImageLoader

    constructor(context: Context) : super(context) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_in_cafe_pickup, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_in_cafe_pickup, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        TelnetoApp.appComponent.inject(this)
        inflate(context, R.layout.card_in_cafe_pickup, this)
    }

    data class InCafePickupContent(
        val imageKey: String? = null,
        val text: String? = null
    )

    override fun setData(data: WhatsNextCardData) {
        if (data is InCafeCardData) {
            findViewById<MarkDownTextView>(R.id.cardTopText)?.setMarkdownText(data.topHeader)

            findViewById<MarkDownTextView>(R.id.title)?.setMarkdownText(data.content?.headlineText)

            // With uniqueContent present, its image loads from the in-café pickup base URI as a
            // .jpg and its text becomes the content description. Otherwise the order-status image
            // for content.imageKey loads and the description is left unchanged.
            findViewById<ImageView>(R.id.bottomImage)?.let { imageView ->
                data.uniqueContent?.let { content ->
                    imageLoader.loadImage(
                        imageView,
                        imageLoader.pickUpInCafeImageUri,
                        content.imageKey,
                        ".jpg"
                    )
                    imageView.contentDescription = content.text
                } ?: run {
                    imageLoader.loadOrderStatusImage(imageView, data.content?.imageKey)
                }
            }

            // The bar binds whatever informationBarData holds; it is skipped only if the layout
            // lacks the view.
            findViewById<InformationBar>(R.id.informationBar)?.setData(data.informationBarData)

            // The second row shows the self-serve component chosen from the self-serve and food
            // item counts. With no components this is null, so bindRowContent hides the row.
            val componentToShow = data.content?.selfServeComponents?.let {
                it.getComponentToShow(
                    data.selfServeItemCount,
                    data.foodItemCount
                )
            }

            // Order-flow content wins field by field. For example, an orderflowContent with text
            // but a null imageKey pairs its own text with content.leftImageKey.
            bindRowContent(
                findViewById(R.id.rowOneText),
                findViewById(R.id.rowOneIcon),
                data.orderflowContent?.imageKey ?: data.content?.leftImageKey,
                data.orderflowContent?.text ?: data.content?.leftText,
            )

            bindRowContent(
                findViewById(R.id.rowTwoText),
                findViewById(R.id.rowTwoIcon),
                componentToShow?.imageKey,
                componentToShow?.text
            )

            setupEGiftCard(this, data.eGiftCardData)
        }
    }

    fun bindRowContent(
        textView: MarkDownTextView?,
        iconView: ImageView?,
        imageKey: String?,
        text: String?
    ) {
        // A row is shown only when both text and imageKey are present. Otherwise both views are
        // hidden. Both views are set VISIBLE again when both values are present.
        if (text != null && imageKey != null) {
            textView?.visibility = View.VISIBLE
            iconView?.visibility = View.VISIBLE
            textView?.setMarkdownText(text)
            iconView?.let {
                // Icons load from the order-status icon base URI as .png, scaled to fit, with the
                // pickup drawable passed as the default image.
                imageLoader.loadImage(
                    it,
                    imageLoader.orderStatusIconUri,
                    imageKey,
                    ".png",
                    R.drawable.ic_order_confirmation_rpu,
                    Scale.FIT
                )
            }
        } else {
            textView?.visibility = View.GONE
            iconView?.visibility = View.GONE
        }
    }
}
