/*
 * Card that offers gifting on the subscription tiers screen. When an instance is built, the init
 * block first fills imageLoader from the app component. The constructor body then inflates
 * card_tiers_gifting and runs ListFormatter.setupView on it. GiftingViewHolder wraps one card so
 * ContentAdapter can display it.
 */
package com.telneto.bread.views.subscriptiontiers.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.SubscriptionTiersContent
import base.app.core.util.DataRepository
import base.app.core.views.tiers.content.ContentAdapter
import app.di2.DaggerAppComponent as AppComponent2
import common.ui.view.helper.ListFormatter
import javax.inject.Inject

class GiftingCard : ConstraintLayout {

    var listener: GiftingListener? = null

    @Inject
    lateinit var imageLoader: DataRepository

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_gifting, this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_gifting, this))
    }

    constructor(context: Context) : super(context) {
        ListFormatter.setupView(inflate(context, R.layout.card_tiers_gifting, this))
    }

    /**
     * This class has no primary constructor, so Kotlin runs this block inside each secondary
     * constructor, after the super call and before the constructor body.
     */
    init {
        imageLoader = (TelnetoApp.getAppComponent() as AppComponent2).dataRepository()
    }

    interface GiftingListener {
        fun onGiftingAction()
    }

    companion object {

    }

    /**
     * Keeps a typed reference to the card for code that binds Gifting content to it.
     */
    class GiftingViewHolder(val view: GiftingCard) : ContentAdapter.ViewHolderBase<SubscriptionTiersContent.LandingContent.Gifting>(view)
}
