/*
 * Shows the gift confirmation screen: it fills the app bar title, header, description, invoice
 * line and confirm button from the view model's confirmation texts, and wires the close and
 * confirm clicks. onCreateView inflates the layout and, under GiftingConfirmationActivity, starts
 * a bottom-entry animation; onViewCreated then looks up and fills the children of that inflated
 * view. Every text falls back to an empty string when the confirmation or one of its fields is
 * null. The plural suffix is worked out again from itemCount() in each section.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.home.rewards.orZero
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import gifting.GiftingConfirmationViewModel
import d.a.a.r.i.ClickListener

class GiftingConfirmationFragment : BaseFragment() {

    /**
     * Built when the fragment object is created, with the fragment passed in, so it already exists
     * when the view callbacks run.
     */
    private val viewModel = GiftingConfirmationViewModel(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_gift_confirmation, container, false)
        // Only this host gets the entry animation; under any other activity the view appears
        // without it.
        if (activity is GiftingConfirmationActivity) {
            (activity as GiftingConfirmationActivity).animateViewEnterBottom(view)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = view.findViewById<OmniAppBar?>(R.id.appBar)
        val confButton = view.findViewById<TelnetoButton?>(R.id.button)
        appBar?.setTitleText(viewModel.confirmation()?.navBarText ?: "")
        appBar?.let {
            it.closeDarkButton?.setOnClickListener(object : ClickListener() {
                override fun handleClick(v: View) {
                    // Closing goes through the activity's back dispatcher, so any registered back
                    // handling decides the outcome; nothing happens once the fragment is detached.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            })
        }

        view.findViewById<MarkDownTextView?>(R.id.headerTextView)?.let {
            val headerFormat = viewModel.confirmation()?.header
            var headerText = ""
            // The recipient name is the account's first name, then the model's firstName, then an
            // empty string.
            headerFormat?.let { hText ->

                val messageTo = viewModel.telnetoAccountManager.account.firstName() ?: viewModel.model.firstName ?: ""

                // The suffix is "s" only above one item, so 0 and 1 both give "" and 3 gives "s".
                val countChar =
                    if (viewModel.itemCount() > 1)
                       "s"
                    else ""
                // Arguments go in as (name, suffix), so the header format string must take its
                // placeholders in that order.
                headerText =
                    hText.format(
                        messageTo, countChar
                    )
            }
            it.setMarkdownText(headerText)
        }
        view.findViewById<MarkDownTextView?>(R.id.descriptionTextView)?.let {
            var descriptionText = ""
            val description = viewModel.confirmation()?.description
            description?.let { desc ->
                val countChar = if (viewModel.itemCount() > 1) "s" else ""
                // The description format gets the plural suffix as its only argument.
                descriptionText =
                    desc.format(
                        countChar
                    )
            }
            it.setMarkdownText(descriptionText)
        }
        view.findViewById<MarkDownTextView?>(R.id.itemsTextView)?.let {
            val invoice = viewModel.confirmation()?.invoice
            var invoiceText = ""
            invoice?.let { inv ->
                val itemCount = viewModel.itemCount()
                val countChar =
                    if (viewModel.itemCount() > 1)
                        "s"
                    else ""
                // Any link in the checkout summary chain can be null; orZero is applied before the
                // money formatter receives the value.
                val totalPrice = viewModel.model.giftCheckoutResponse?.summary?.totalPrice.orZero()
                // For 2 items this calls format(2, "s", formattedTotal): the count, then the
                // suffix, then the price.
                invoiceText =
                    inv.format(
                        itemCount,
                        countChar,
                        viewModel.moneyFormatter.format(totalPrice),
                    )
            }
            it.setMarkdownText(invoiceText)
        }
        confButton?.let {
            val buttonText = viewModel.confirmation()?.let { confirmation ->
                if (viewModel.cartModel.hasItems()) {
                    confirmation.altButtonText
                } else {
                    confirmation.buttonText
                }
            } ?: ""
            it.setMarkdownText(buttonText)
        }

        confButton?.setOnClickListener(object : ClickListener() {
            override fun handleClick(v: View) {
                // The cart test mirrors the button label: 9873 with items, 9872 without.
                val selectedPosition = if (viewModel.cartModel.hasItems()) 9873 else 9872
                val baseActivity = activity as? BaseActivity
                baseActivity?.let {
                    // The position is selected first and the root content view animates out
                    // afterwards; both are skipped if the host is not a BaseActivity.
                    baseActivity.headerHelper?.select(selectedPosition)
                    baseActivity.animateViewExitDown(baseActivity.findViewById(android.R.id.content))
                }
            }
        })
    }
}
