/*
 * Builds the gifting checkout screen by filling the header, detail, disclaimer and option texts
 * from the presenter's checkout model, and by listing the giftable items through a
 * GiftSelectionAdapter that shares that presenter. Each ZIP edit is written to the model. The
 * checkout button checks its conditions in a fixed order and either shows an error, starts a cafe
 * search by ZIP, flags the ZIP field, or opens checkout. The three public refresh methods run once
 * after the views are bound, and Google Pay activity results are passed to the presenter's payment
 * handler.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import checkout.CheckoutHost
import coil.size.Scale
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.network.utils.MainLoopHandler
import app.di2.AppComponent
import gifting.GiftingCheckoutPresenter
import gifting.ZipCafeSearchCallback
import giftlist.GiftSelectionAdapter
import d.a.a.r.i.ClickListener
import app.location.SnackbarStyle
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Acts as the CheckoutHost handed to its own presenter, so the presenter is created with this
 * instance before any view exists.
 */
class GiftingCheckoutFragment : BaseFragment(), CheckoutHost {
    @Inject
    lateinit var imageLoader: ImageLoader
    /**
     * The adapter below takes this same presenter, so gift selections and this screen read one
     * checkout model.
     */
    val presenter = GiftingCheckoutPresenter(this)
    private val adapter = GiftSelectionAdapter(presenter)
    private val bottomSheet: CheckoutBottomSheetFragment = CheckoutBottomSheetFragment()

    /**
     * Runs after the field initializers above, so presenter, adapter and bottomSheet are already
     * built when these dependencies are assigned from the app component.
     */
    init {
        with (getAppComponent() as AppComponent) {
            analytics = analyticsProvider.get()
            globalConfigModel = globalConfigModelProvider.get()
            telnetoAccountManager = telnetoAccountManagerProvider.get()
            handler = MainLoopHandler()
            sharedPreferences = provideSharedPreferences()
            snackbarHelper = SnackbarHelper()
            cafeSearchAndHoursRepository = cafeSearchAndHoursRepositoryProvider.get()
            imageLoader = imageLoaderProvider.get()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is non-null here because onCreateView has already returned the inflated
        // layout; missing checkout data gives an empty title.
        val appBar = this.view?.findViewById<OmniAppBar>(R.id.appBar)
        appBar?.backArrow?.visibility = View.VISIBLE
        appBar?.setTitleText(presenter.checkoutModel().giftingCheckout()?.navBarText ?: "")
        appBar?.backArrow?.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                // Goes through the activity's back dispatcher so any registered back callbacks run
                // as they would for the system back key.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        })

        // Bind views
        this.view?.run {
            val zipEditText = findViewById<PBEditText>(R.id.zipCodeEditText)
            val headerText = findViewById<MarkDownTextView>(R.id.headerText)
            val detailLayout = findViewById<SubscriptionDetailLayout>(R.id.detailLayout)
            val disclaimerText = findViewById<MarkDownTextView>(R.id.disclaimer)
            val optionsHeader = findViewById<MarkDownTextView>(R.id.optionsHeader)
            val optionsDescription = findViewById<MarkDownTextView>(R.id.optionsDescription)
            val checkoutButton = findViewById<TelnetoButton>(R.id.checkoutButton)
            val recyclerView = findViewById<RecyclerView>(R.id.giftsList)
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Stores every edit as it is, including partial or cleared text; the length is checked
            // only when the checkout button is pressed.
            zipEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    presenter.checkoutModel().validZip = s?.toString()
                }
            })

            // Bind checkout content
            headerText?.setMarkdownText(presenter.checkoutModel().giftingCheckout()?.order?.header ?: "")
            detailLayout?.setDescriptionText(presenter.checkoutModel().giftingCheckout()?.order?.detail ?: "")
            detailLayout?.let { detailLayout ->
                val loader = imageLoader
                val iconKey = presenter.checkoutModel().giftingCheckout()?.order?.iconKey ?: ""
                val iconView = detailLayout.findViewById<ImageView>(R.id.iconImageView)
                // This key means the bundled coffee icon is shown instead of a remote image
                if (iconKey == "USE_HARDCODED_ASSET") {
                    iconView?.setImageDrawable(ContextCompat.getDrawable(detailLayout.context, R.drawable.ico_cyrerix_plus_coffee))
                } else {
                    // Passes the base image URL, the key and the .png extension to the loader,
                    // with the bundled coffee icon as its drawable argument and Scale.FIT.
                    loader.loadImage(
                        iconView,
                        loader.baseImageUrl(),
                        iconKey,
                        ".png",
                        R.drawable.ico_cyrerix_plus_coffee,
                        Scale.FIT
                    )
                }
            }
            disclaimerText?.setMarkdownText(presenter.checkoutModel().giftingCheckout()?.disclaimer ?: "")
            optionsHeader?.setMarkdownText(presenter.checkoutModel().giftingCheckout()?.gifts?.header ?: "")
            optionsDescription?.setMarkdownText(presenter.checkoutModel().giftingCheckout()?.gifts?.description ?: "")

            // Handle checkout button interaction
            checkoutButton?.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    // Gates run in order: any gift chosen (the sum of all quantities, e.g. {A:2,
                    // B:0} gives 2), then a selected cafe, then a ZIP of exactly 5 characters.
                    if (presenter.checkoutModel().giftQuantities.values.sum() > 0) {
                        if (presenter.checkoutModel().selectedCafe == null) {
                            val zip = presenter.checkoutModel().validZip
                            // Only the length is tested, so any 5 characters pass; the ZIP is
                            // saved under CREDIT_CARD_ZIP before the search, and the callback
                            // carries the presenter.
                            if (zip != null && zip.length == 5) {
                                val model = presenter.checkoutModel()
                                val callback = ZipCafeSearchCallback(presenter)
                                model.preferenceStore.sharedPreferences.edit().putString("CREDIT_CARD_ZIP", model.validZip).apply()
                                model.searchCafes(CafeSearchParameters(model.validZip), callback)
                                return
                            }
                            // A null, shorter or longer ZIP ends here, and the ZIP field shows an
                            // error instead of a search starting.
                            val fragment = presenter.fragment
                            val zipLayout = fragment.view?.findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout)
                            zipLayout?.error = fragment.getString(R.string.invalid_zip_code_gifting)
                            zipLayout?.isErrorEnabled = true
                            return
                        }
                        // Reached only when gifts are chosen and a cafe is already set.
                        presenter.showCheckout()
                        return
                    }
                    presenter.showError(R.string.no_gift_selected)
                }
            })
        }

        // Called after binding so that the lookups inside these methods find the inflated views.
        updateZipCodeDisplay()
        createSelectionList()
        updateSubtotalAndCheckoutButton()
    }

    /**
     * Shows the ZIP input only in pickup mode; returns without effect once the view is gone.
     */
    fun updateZipCodeDisplay() {
        val v = view ?: return
        val tilZip = v.findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout)
        tilZip?.visibility = if (presenter.pickup) View.VISIBLE else View.GONE
    }

    /**
     * The list is the key set of giftQuantities in the map's iteration order, and it is replaced
     * as a whole, so the entire list is redrawn.
     */
    fun createSelectionList() {
            adapter.gifts = presenter.checkoutModel().giftQuantities.keys.toList()
            adapter.notifyDataSetChanged()
    }

    /**
     * A zero subtotal leaves the button with only its configured text; otherwise the formatted
     * subtotal is appended after one space, and a null format result adds nothing.
     */
    fun updateSubtotalAndCheckoutButton() {
        view?.apply {
            findViewById<PricingSummaryLineItem>(R.id.subtotalLineItem)?.let { lineItem ->
                val setup = presenter.setup
                val formatter = presenter.moneyFormatter
                lineItem.set(setup, formatter.format(presenter.checkoutModel().subtotal()) ?: "")
            }
            findViewById<TelnetoButton>(R.id.checkoutButton)?.let { button  ->
                button.text = if (presenter.checkoutModel().subtotal() == BigDecimal.ZERO) {
                    presenter.checkoutModel().giftingCheckout()?.buttonText.toString()
                } else {
                    "${presenter.checkoutModel().giftingCheckout()?.buttonText} ${presenter.moneyFormatter.format(presenter.checkoutModel().subtotal()) ?: ""}"
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container, and runs the enter-from-right animation only
     * when the host is a GiftingCheckoutActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_gifting_checkout, container, false)
        (activity as? GiftingCheckoutActivity)?.animateViewEnterRight(view)
        return view
    }

    override fun onDestroy() {
        // Clears the model's listener so that the model keeps none after this fragment is
        // destroyed.
        presenter.checkoutModel().setListener(null)
        super.onDestroy()
    }

    /**
     * Only the Google Pay request code is handled; other result codes, or data that cannot be
     * parsed into PaymentData, change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google Pay payment request
        if (requestCode == 1012) {
            val googlePay = presenter.googlePay
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val paymentData = PaymentData.getFromIntent(data)
                    if (paymentData != null) {
                        // Forwards the payment together with the total price text from the
                        // presenter's payment details.
                        googlePay.onPaymentData(paymentData, presenter.paymentDetails().totalPriceText())
                    }
                }
            } else if (resultCode == 1) {
                // Google Pay reported an error
                val checkoutView = googlePay.checkoutView()
                if (checkoutView != null) {
                    // The checkout view is cast to the bottom sheet, and the snackbar appears only
                    // while that sheet is visible, anchored to its snackbarAnchor.
                    val sheet = checkoutView as CheckoutBottomSheetFragment
                    if (sheet.isVisible) {
                        sheet.snackbarHelper.showSnackbar(sheet.view, sheet.snackbarAnchor, R.string.google_pay_error, SnackbarStyle.DARK)
                    }
                }
            }
        }
    }
}
