/*
 * Builds the screen where the user picks an e-gift card design. It first fills its base-class
 * services and the injected fields from the app component, then fills every view from the gift
 * card catalog held by giftCardModel. The catalog supplies the banner key, the active promotion
 * text and the card list, which GiftCardSelectionAdapter shows in a two-column grid. A
 * CHANGING_DESIGN intent extra puts the screen into a reduced mode. That mode hides the
 * physical-cards link, the promotion, the FAQ and the terms, and shows a close icon in place of
 * the back arrow. All the work happens once in onCreate, after setContentView, so the view lookups
 * resolve.
 */
package com.telneto.bread.views

import app.adapters.GiftCardSelectionAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.SingleClickListener
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.common.views.cartButton.TelnetoCartButton
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import com.telneto.bread.network.utils.getUrlRedirects
import app.di2.DaggerAppComponent
import javax.inject.Inject
import logging.Logger

class EGiftCardSelectionActivity : BaseOmniActivity() {

    @Inject
    lateinit var giftCardModel: GiftCardPurchase

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The adapter is built when the activity is constructed, with the activity itself as its
     * argument, and it has no items until onCreate assigns the catalog list.
     */
    private val giftCardAdapter = GiftCardSelectionAdapter(this)
    private var cartButton: TelnetoCartButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_gift_card)

        // field injection from the app component
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        // giftCardModel and imageLoader are lateinit, so reading them before these assignments
        // throws. The steps below also read globalConfigModel and cartModel, which are set here.
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = MainLoopHandler()
        networkErrorHelper = DaggerAppComponent.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        scanningFeatureGate = appComponent.scanningFeatureGate()
        sharedPreferences = appComponent.sharedPreferences()
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        stringUtils = StringUtils2()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        giftCardModel = appComponent.giftCardPurchaseProvider.get()
        imageLoader = appComponent.imageLoaderProvider.get()

        Logger.tag("EGiftCardSelectionActivity")
        val headerImage = findViewById<ImageView>(R.id.headerImage)
        val giftCardUrlKey = giftCardModel.catalog?.bannerImageKey
        val giftCardRecyclerView = findViewById<RecyclerView>(R.id.giftCardImages)
        cartButton = findViewById(R.id.telnetoCartButton)
        // when changing the design of a gift card the user will be coming here only to select a new card
        val isChangingDesign = intent.getBooleanExtra("CHANGING_DESIGN", false)

        // With a banner key, the image loader is given the e-gift banner base URI, the key and a
        // ".png" suffix. With no catalog or no key, the header is removed from the layout.
        if (giftCardUrlKey != null) {
            imageLoader.loadImageWithDefaults(
                headerImage,
                imageLoader.egiftCardBannerImageUri,
                giftCardUrlKey,
                ".png"
            )
        } else {
            headerImage?.visibility = View.GONE
        }

        //calculate span size for edge cases
        val gridLayoutManager = GridLayoutManager(this, 2)
        // With spanCount 2, this decides how many columns each card takes.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 4 always fills the whole row.
                if (position == 4) return 2
                // With spanCount 2, both branches give 1. Positions 0 to 3 pair up in two rows,
                // position 4 sits alone, and positions 5 and 6 share the next row.
                return if (position % 2 == 0) 1 else gridLayoutManager.spanCount -1
            }
        }

        giftCardRecyclerView?.layoutManager = gridLayoutManager
        giftCardRecyclerView?.adapter = giftCardAdapter
        giftCardRecyclerView?.isNestedScrollingEnabled = false

        val appBar = findViewById<OmniAppBar>(R.id.appbar)
        appBar?.showCenterText(getString(R.string.e_gift_cards))
        g_2.Y(appBar?.backArrow)
        // SingleClickListener routes the tap to onSingleClick, which hands it to the back-press
        // dispatcher, so registered back callbacks run as they would for a system back.
        appBar?.backArrow?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // In design-change mode the same button shows a close icon but still performs a back
        // press.
        if (isChangingDesign) appBar?.backArrow?.setImageResource(R.drawable.close_dark)

        val physicalCardsLinkText = findViewById<TelnetoTextView>(R.id.eGiftPhysicalCardsLink)
        physicalCardsLinkText?.visibility = when (isChangingDesign) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        val firstPromo = giftCardModel.catalog?.activePromotion?.description
        //place first description into active promotion view
        val activePromoDescription = findViewById<MarkDownTextView>(R.id.activePromoDescription)
        //set the visibility of the description
        activePromoDescription?.visibility = when {
            // The promotion stays hidden in design-change mode, or when the catalog, the promotion
            // or its description is missing or blank. The markdown is still applied below even
            // when the view is hidden.
            isChangingDesign -> View.GONE
            firstPromo.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
        //set description text here
        activePromoDescription?.setMarkdownText(firstPromo)

        //set list of gift cards for user to select from
        giftCardModel.catalog?.giftCardItems?.also {
            // This runs only when both the catalog and its item list are non-null; otherwise the
            // adapter keeps whatever items it had. notifyDataSetChanged makes the grid rebind
            // every cell.
            giftCardAdapter.items = it
            giftCardAdapter.notifyDataSetChanged()
        }

        val faqLink = getString(R.string.e_gift_card_faq_link_text)
        val faq = findViewById<TelnetoTextView>(R.id.eGiftCardFAQText)
        // The whole localized link text becomes one URLSpan that points at the FAQ redirect from
        // the global config.
        val spannableResult = SpannableString(faqLink)
        val url = globalConfigModel.getUrlRedirects()?.egiftFAQ ?: ""
        spannableResult.setSpan(
            URLSpan(url),
            0,
            spannableResult.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        faq?.text = spannableResult
        val terms = findViewById<TelnetoTextView>(R.id.eGiftTermsText)
        if (isChangingDesign) {
            faq?.visibility = View.GONE
            terms?.visibility = View.GONE
        } else {
            // LinkMovementMethod lets link spans in these views respond to taps. In design-change
            // mode these views are hidden and never get it.
            faq?.movementMethod = LinkMovementMethod.getInstance()
            terms?.movementMethod = LinkMovementMethod.getInstance()
            // This finds the same view that physicalCardsLinkText already refers to.
            findViewById<TextView>(R.id.eGiftPhysicalCardsLink)?.also {
                it?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // The button is shown only when the cart model reports an existing cart; otherwise it
        // keeps the visibility set by the layout.
        if(cartModel.hasCart) {
            cartButton?.visibility = View.VISIBLE
        }

        // The !! throws if the layout has no contentLayout view.
        h_2.L(findViewById<View>(R.id.contentLayout)!!)
    }

    companion object
}
