/*
 * Builds the subscription-tier benefits card and the list adapter that fills its rows. Each
 * constructor inflates card_tiers_benefits into this view and passes the result to
 * ListFormatter.setupView. BenefitsViewHolder wraps one card for ContentAdapter. BenefitsAdapter
 * binds each Benefit to an item_tiers_benefit row, using a DataRepository taken from the app
 * component to load the row image.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.views.TelnetoTextView
import base.app.core.util.DataRepository
import base.app.core.util.ListAdapter
import base.app.core.views.tiers.content.ContentAdapter
import app.di2.DaggerAppComponent as AppComponent2
import common.ui.view.helper.ListFormatter
import javax.inject.Inject

class BenefitsCard : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With a non-null root, inflate attaches the layout and returns that root, so setupView
        // receives this card itself.
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_benefits, this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_benefits, this))
    }

    constructor(context: Context) : super(context) {
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_benefits, this))
    }

    companion object

    class BenefitsViewHolder(val view: BenefitsCard) : ContentAdapter.ViewHolderBase<SubscriptionTiersContent.LandingContent.Benefits>(view)

    class BenefitsAdapter(private val data: List<SubscriptionTiersContent.LandingContent.Benefit>) : ListAdapter<SubscriptionTiersContent.LandingContent.Benefit>(data) {
        @Inject
        lateinit var imageLoader: DataRepository

        /**
         * The repository is assigned by hand from the app-wide component when the adapter is
         * built. If getAppComponent returns anything other than the imported component type, the
         * cast throws ClassCastException during construction.
         */
        init {
            imageLoader = (TelnetoApp.getAppComponent() as AppComponent2).dataRepository()
        }

        override fun layoutResId(): Int = R.layout.item_tiers_benefit

        /**
         * Called for each row: the title goes both into the title view and into the image's
         * content description, so screen readers announce the same text. imageKey is passed
         * unchanged to loadImage with a null third argument.
         */
        override fun bindView(view: View, data: SubscriptionTiersContent.LandingContent.Benefit) {
            view.findViewById<TelnetoTextView>(R.id.title)?.apply {
                text = data.title
            }

            view.findViewById<TelnetoTextView>(R.id.description)?.apply {
                text = data.body
            }

            view.findViewById<SimpleDraweeView>(R.id.benefitImage)?.apply {
                imageLoader.loadImage(this, data.imageKey, null)
                contentDescription = data.title
            }
        }
    }
}
