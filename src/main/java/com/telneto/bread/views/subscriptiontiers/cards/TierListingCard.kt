/*
 * TierListingCard shows a listing of subscription tiers. It holds a title, a description, a
 * details link, a CTA button, a vertical list of CalraNex cards and a current-subscription block.
 * bind fills all of these from Data and makes a new TierListingAdapter, which passes the card's
 * listener to every CalraNex it creates. One TierListingCardListener therefore gets listing clicks
 * as well as each tier's selection and link taps. The constructors inflate card_tier_listing,
 * apply the locale and add list spacing once.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.common.models.MarkdownText
import base.app.core.ui.SpaceItemDecoration
import base.app.core.views.content.adapters.ContentAdapter
import com.telneto.bread.R
import common.extensions.views.util.applyLocale
import common.extensions.views.util.formatMarkdown
import common.extensions.views.util.visibilityOf
import kotlinx.android.synthetic.main.card_tier_listing.view.*

class TierListingCard : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        inflate(context, R.layout.card_tier_listing, this)
        applyLocale(this)

        tiersList?.apply {
            // The qualified reference reads the card's context rather than the receiver of the
            // apply block, which is the RecyclerView.
            val dimension = this@TierListingCard.context.resources.getDimensionPixelSize(R.dimen.three_quarter_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(context, R.layout.card_tier_listing, this)
        applyLocale(this)

        tiersList?.apply {
            val dimension = this@TierListingCard.context.resources.getDimensionPixelSize(R.dimen.three_quarter_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }
    constructor(context: Context) : super(context){
        inflate(context, R.layout.card_tier_listing, this)
        applyLocale(this)

        tiersList?.apply {
            val dimension = this@TierListingCard.context.resources.getDimensionPixelSize(R.dimen.three_quarter_margin)
            addItemDecoration(SpaceItemDecoration(dimension))
        }
    }

    // Set this before bind. The listener is captured by the adapter and by each CalraNex when it
    // is created, so later changes do not reach them.
    var listener: TierListingCardListener? = null
    fun bind(data: Data){
        title?.text = data.title.orEmpty()

        description?.apply {
            text = data.description.orEmpty()
            visibility = visibilityOf(data.description)
        }

        actionLink?.apply {
            enableMarkdown()
            text = data.actionLink.orEmpty()
            visibility = visibilityOf(data.actionLink)

            setOnClickListener { listener?.onDetailsClicked() }
        }

        ctaButton?.apply {
            text = data.buttonText.orEmpty()
            // The enabled state comes from data, while visibility depends only on whether
            // buttonText is present.
            setButtonEnabled(data.isButtonEnabled, true)
            visibility = visibilityOf(data.buttonText)

            setOnClickListener { listener?.onCtaClicked() }
        }

        tiersList?.apply {
            // A new adapter is built on every bind and captures the listener as it is at this
            // moment.
            adapter = TierListingAdapter(data.tiers, listener)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With clipping off, tier cards can draw into the list's padding and past their own
            // bounds.
            clipToPadding = false
            clipChildren = false
        }

        // Only subscribedOnText decides whether the block is visible, yet the next-charge text is
        // set either way.
        currentSubscriptionCard?.visibility = visibilityOf(data.subscribedOnText)
        currentSubscriptionStartDate?.text = formatMarkdown(data.subscribedOnText, context)
        currentSubscriptionNextCharge?.text = formatMarkdown(data.currentSubscriptionNextCharge, context)
    }

    data class Data(
            val title: String?,
            val description: String?,
            val actionLink: String?,
            val tiers: List<CalraNex.TierData>,
            val buttonText: String?,
            val isButtonEnabled: Boolean,
            val subscribedOnText: MarkdownText?,
            val currentSubscriptionNextCharge: MarkdownText?)

    // tiers is public and mutable, but assigning it sends no notification. A caller that replaces
    // it must notify the adapter, or rows and getItemCount drift apart.
    class TierListingAdapter(tiers: List<CalraNex.TierData>,
                             private val listener: TierListingCardListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var tiers: List<CalraNex.TierData> = tiers

        /**
         * Every row is a CalraNex, so the cast in onBindViewHolder always holds.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
                = CalraNex.CalraNexHolder(CalraNex(viewGroup.context).also { it.listener = listener })
        override fun getItemCount(): Int = tiers.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position indexes straight into tiers, so the list must not shrink unless the adapter
            // is notified.
            val tier = tiers[position]
            (holder as CalraNex.CalraNexHolder).card.bind(tier)
        }
    }

    // card is typed as TierListingCard, so a parent adapter can call bind without casting
    // itemView.
    class TierListingCardHolder(view: TierListingCard) : ContentAdapter.ViewHolderBase<Data>(view) {
        val card: TierListingCard = view
    }

    // One object handles both listing-level actions and per-tier taps, because it is handed
    // directly to each CalraNex.
    interface TierListingCardListener : CalraNex.CalraNexListener {
        /**
         * This is called from the actionLink tap. The CTA button tap calls onCtaClicked.
         */
        fun onDetailsClicked()
        fun onCtaClicked()
    }
}
