/*
 * Renders one page of a carousel from a CarouselItem and routes taps on it. onCreateView inflates
 * the item's own layout or a default one, fills the headline, eyebrow, description, link and
 * subtext views, hides blank ones and installs a click handler; onViewCreated then recolours the
 * text. The three fields should be set before the view is created, and the click handler looks up
 * the item at carouselIndex in carouselData rather than using the displayed carouselItem.
 */
package com.telneto.bread.views

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.views.TelnetoTextView
import app.client.core.ui.CarouselManager
import app.client.core.model.CarouselItem
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.StringUtils
import lib.shared.util.color.parseColorOrNull

/**
 * Generic class to display a carousel page
 */
class CarouselPageFragment : BaseOmniFragment() {
    /**
     * Carousel that handles the selection of this page
     */
    var carouselData: CarouselManager? = null

    /**
     * Item being displayed
     */
    var carouselItem: CarouselItem? = null

    /**
     * Index of this page in the carousel
     */
    var carouselIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Copied into a local so the null check below can smart-cast the mutable property.
        val carouselItem = carouselItem
        val resId = carouselItem?.layoutResId() ?: R.layout.carousel_item_view
        val view = inflater.inflate(resId, container, false)
        // Layouts without a header view skip this; otherwise the header draws above its siblings.
        view.findViewById<View>(R.id.header)?.bringToFront()

        if (carouselItem != null) {
            // Falls back to the headline only when description is null, not when it is blank.
            view.contentDescription = carouselItem.description ?: carouselItem.headline
            view.setOnClickListener(object : ClickListener(){
                override fun onClicked(v: View) {
                    carouselData?.let { carousel ->
                        val index = carouselIndex
                        // getOrNull makes an out-of-range carouselIndex skip tracking and routing
                        // instead of throwing.
                        carousel.items().getOrNull(index)?.trackSelection()
                        val dataItem = carousel.carouselItems().getOrNull(index)
                        // carousel types are matched by their position in the enum
                        when (dataItem?.carouselType?.ordinal) {
                            // Ordinal 0 hands off to the carousel's activity and returns, so no
                            // placard screen opens.
                            0 -> {
                                carousel.activity.showCarouselDestination()
                                return
                            }
                            // Ordinal 1 opens textLink as a deep link with no transition
                            // animation; it returns even when textLink is null, so this type never
                            // reaches the placard path.
                            1 -> {
                                dataItem?.textLink?.let {
                                    carousel.context.run {
                                        val intent = Intent(this, ParseDeepLinkActivity::class.java)
                                        intent.data = Uri.parse(it)
                                        carousel.activity.startActivity(intent)
                                        carousel.activity.overridePendingTransition(0, 0)
                                    }
                                }
                                return
                            }
                            else -> {
                            }
                        }
                        // Any other ordinal, or a null item or type, falls through here; without a
                        // placard the tap does nothing beyond tracking.
                        dataItem?.placard?.let {
                            val placardBundle = Bundle()   // bundle provides the data for the placard
                            with(placardBundle) {
                                putLong("PLACARD_ID", it.placardId)
                                putString("PLACARD_NAME", it.name)
                                // The category name is always the seasonal favorites string,
                                // whatever the item.
                                putString("CATEGORY_NAME", carousel.context.getString(R.string.seasonal_favorites))
                                putSerializable("PLACARD_SOURCE", PlacardSource.MENU)
                            }

                            // open the placard details screen
                            val intent: Intent = Intent(carousel.context, PlacardDetailsActivity::class.java)
                            with(intent) {
                                // The placard data travels as a nested bundle under
                                // PLACARD_BUNDLE, not as separate extras.
                                putExtra("PLACARD_BUNDLE", placardBundle)
                                carousel.activity.startActivity(intent)
                                carousel.activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }
            })
            carouselItem.bindImage(view.findViewById<SimpleDraweeView>(R.id.imageView))
            val headline = view.findViewById<TelnetoTextView>(R.id.headline)
            val eyebrow = view.findViewById<TelnetoTextView>(R.id.eyebrow)
            val description = view.findViewById<TelnetoTextView>(R.id.description)
            val textLink = view.findViewById<TelnetoTextView>(R.id.textLink)
            val subText = view.findViewById<TelnetoTextView>(R.id.subText)
            val stringUtils = StringUtils()
            // Each optional field uses this check, so a field with blank text has its view set to
            // GONE.
            val isBlank: (String?) -> Boolean = { stringUtils.isBlank(it) }
            val hasHeadline = !isBlank(carouselItem.headline)
            val hasDescription = !isBlank(carouselItem.description)
            val hasTextLink = !isBlank(carouselItem.textLink)
            val hasSubText = !isBlank(carouselItem.subText)
            headline?.text = carouselItem.headline
            headline?.visibility = if (hasHeadline) View.VISIBLE else View.GONE
            // Unlike the other fields, the eyebrow is never hidden; blank text just leaves an
            // empty view.
            eyebrow?.text = carouselItem.eyebrow
            eyebrow?.setAllCaps(true)
            description?.text = carouselItem.description
            description?.visibility = if (hasDescription) View.VISIBLE else View.GONE
            textLink?.text = carouselItem.textLink
            if (textLink != null) {
                // The bitwise or keeps any existing paint flags and adds only the underline.
                textLink.paintFlags = textLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            textLink?.visibility = if (hasTextLink) View.VISIBLE else View.GONE
            subText?.text = carouselItem.subText
            subText?.visibility = if (hasSubText) View.VISIBLE else View.GONE
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carouselItem?.textColor?.let { textColorString ->
            val textColor = parseColorOrNull(textColorString) ?: Color.parseColor("#FFFFFF")
            this.view?.findViewById<TelnetoTextView>(R.id.headline)?.setTextColor(textColor)
            this.view?.findViewById<TelnetoTextView>(R.id.description)?.setTextColor(textColor)
            this.view?.findViewById<TelnetoTextView>(R.id.textLink)?.setTextColor(textColor)
            this.view?.findViewById<TelnetoTextView>(R.id.subText)?.setTextColor(textColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
