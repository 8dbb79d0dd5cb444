/*
 * CalraNex is a card view for one subscription tier. It shows the tier name, an optional banner, a
 * monthly price, a markdown description, a call-to-action link and a vertical list of benefit
 * strings. Each constructor inflates card_tier, applies the locale and adds spacing to the
 * features list once. bind then fills every view from a TierData and may be called again when the
 * card is recycled as a list row. Taps on the card or the link go to the listener with the tier
 * id, and card taps also record an analytics event.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telneto.bread.services.analytics.SubscriptionsAnalytics
import app.di2.DaggerAppComponent as AppComponent2
import com.telneto.bread.common.models.MarkdownText
import base.app.core.ui.ListAdapter
import base.app.core.ui.SpaceItemDecoration
import base.app.core.views.content.adapters.ContentAdapter
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionProgramDetail
import common.extensions.views.util.applyLocale
import common.extensions.views.util.formatMarkdown
import common.extensions.views.util.visibilityOf
import kotlinx.android.synthetic.main.card_tier.view.*
import kotlinx.android.synthetic.main.item_card_tier_feature.view.*
import java.math.BigDecimal
import javax.inject.Inject

class CalraNex : ConstraintLayout {
    /**
     * Despite the annotation, the value comes from the init block below. Init blocks run before
     * any secondary constructor body, so the field is set before bind can read it.
     */
    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionsAnalytics

    /**
     * When this is null, taps on the card and the link do nothing. TierListingAdapter sets it
     * once, when it creates each card.
     */
    var listener: CalraNexListener? = null

    init {
        // Analytics is taken straight from the app component
        subscriptionsAnalytics = (TelnetoApp.getAppComponent() as AppComponent2).subscriptionsAnalytics()
    }

    /**
     * The three constructors repeat the same setup, so a change to one must be copied to the other
     * two. Spacing is added here rather than in bind so that repeated binds do not stack
     * decorations.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        inflate(context, R.layout.card_tier, this)
        applyLocale(this)

        featuresList?.apply {
            val dimension = context.resources.getDimensionPixelSize(R.dimen.quarter_bottom_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(context, R.layout.card_tier, this)
        applyLocale(this)

        featuresList?.apply {
            val dimension = context.resources.getDimensionPixelSize(R.dimen.quarter_bottom_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }
    constructor(context: Context) : super(context){
        inflate(context, R.layout.card_tier, this)
        applyLocale(this)

        featuresList?.apply {
            val dimension = context.resources.getDimensionPixelSize(R.dimen.quarter_bottom_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }

    /**
     * Every view and click handler is set again on each call, so a recycled card keeps nothing
     * from the tier it showed before. Null strings become empty text.
     */
    fun bind(data: TierData){
        card?.apply {
            setOnClickListener {
                listener?.onTierSelected(data.id)
                // The event name comes from the tier name, so a tier named "Gold" logs "Gold Card
                // Tap".
                subscriptionsAnalytics.analytics.trackEvent("${data.name} Card Tap")
            }

            // Selection shows only as the stroke colour: dark green when selected, white
            // otherwise.
            strokeColor = context.getColor(if(data.selected) R.color.dark_green else R.color.white)
        }

        title?.apply { text = data.name.orEmpty() }

        banner?.apply {
            text = data.bannerText.orEmpty()
            contentDescription = data.bannerText.orEmpty()
            visibility = visibilityOf(data.bannerText)
        }

        // BigDecimal.toString keeps the scale, so 9.99 renders as "$9.99/month" and 10.00 as
        // "$10.00/month". A null price leaves the text empty.
        price?.apply { text = data.price?.let { "\$$it/month" }.orEmpty() }

        priceDescription?.apply {
            text = formatMarkdown(data.description, context)
            contentDescription = formatMarkdown(data.description, context)
            visibility = visibilityOf(data.description)
        }

        actionLink?.apply {
            text = data.callToActionText.orEmpty()
            contentDescription = data.callToActionText.orEmpty()
            enableMarkdown()
            setOnClickListener {
                listener?.onActionLinkClicked(data.id)
            }
        }

        featuresList?.apply {
            // Each bind builds a new adapter from this tier's benefits instead of updating the old
            // one.
            adapter = TierFeatureAdapter(data.benefits)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * selected is the only mutable field. bind reads it only when called, so after changing it the
     * card must be bound again to update the border.
     */
    class TierData(val id: Int?,
                   val name: String?,
                   val bannerText: String?,
                   val price: BigDecimal?,
                   val description: MarkdownText?,
                   val benefits: List<String>,
                   val callToActionText: String?,
                   var selected: Boolean){
        companion object TierDataFactory{
            /**
             * The id, name, price and benefits come from the program option. The description,
             * banner, call-to-action text and selection come from the caller.
             */
            fun create(data: SubscriptionProgramDetail.ProgramOption,
                       descriptionText: MarkdownText?,
                       bannerText: String?,
                       callToActionText: String?,
                       isSelected: Boolean) = TierData(data.programOptionId,
                data.name,
                bannerText,
                data.subscriptionPrice,
                descriptionText,
                data.benefits,
                callToActionText,
                isSelected)
        }
    }

    class TierFeatureAdapter(private val features: List<String>) : ListAdapter<String>(features){
        override fun layoutRes(): Int = R.layout.item_card_tier_feature

        /**
         * Each row shows one benefit string in its feature text view.
         */
        override fun bindView(view: View, data: String) {
            view.feature.apply { text = data }
        }
    }

    /**
     * card is typed as CalraNex so the adapter can call bind without casting itemView.
     */
    class CalraNexHolder(view: CalraNex) : ContentAdapter.ViewHolderBase<TierData>(view) {
        val card: CalraNex = view
    }

    /**
     * tierId is TierData.id passed through unchanged, so it can be null.
     */
    interface CalraNexListener{
        fun onTierSelected(tierId: Int?)
        fun onActionLinkClicked(tierId: Int?)
    }
}
