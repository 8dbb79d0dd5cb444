/*
 * Routes clicks from many screens through one listener. The kind value picks the branch, and
 * target is cast to the type that branch expects, so a kind paired with the wrong target throws
 * ClassCastException on click. Kinds 0 to 10 each have their own branch, and any other value is
 * treated as a survey fragment. Most branches dismiss a dialog, go back or pass the click on. The
 * picker, rating, card and drawer branches read state from target and hand the result to an
 * activity, listener or callback.
 */
package com.telneto.bread.common.utils

import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsTracker
import app.shared.core.ui.listeners.ActionDrawerListener
import app.availability.AllergenConflictDialog
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.R
import com.telneto.bread.activities.SurveyActivity
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.VisibleItems
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.common.views.survey.StarSystem
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.CreditCardActivity
import com.telneto.bread.views.PlacardActionDrawer
import com.telneto.bread.views.orderconfirmation.NavigationCallback
import com.telneto.bread.views.orderconfirmation.OrderConfirmationItemImpl
import com.telneto.bread.views.orderconfirmation.CyreRixCoffeeAcquisitionCard
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.telneto.bread.common.views.DismissListener
import app.click.RecyclerClickSupport
import app.click.SingleClickListener
import survey.ui.SurveyFragment

/**
 * Click listener that runs the click action for [target], chosen by [kind].
 */
class DispatchingClickListener(
    private val target: Any,
    private val kind: Int,
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 builds the card expiry text: the month index comes from monthPicker and
                // the year index from dayPicker, and each is looked up in its label array.
                val picker = target as ExpirationDatePickerFragment
                val month = picker.monthPicker.value
                val year = picker.dayPicker.value
                val date = picker.monthNames[month] + "/" + picker.yearLabels[year]
                val activity = picker.dialogHelper.value as CreditCardActivity
                activity.expirationDateText.setText(date)
                // The stored month is one-based, so index 0 becomes "1". The year is the text
                // after the first three characters, e.g. "04/27" gives "27", which holds only when
                // the month label is two characters.
                activity.expirationMonth = (month + 1).toString()
                activity.expirationYear = activity.expirationDateText.text.toString().substring(3)
                activity.validateFields()
                picker.dismiss()
            }
            1 -> {
                val dialog = target as PasswordExpiredSmartLock
                // The host is told only if it implements DismissListener, and only after the
                // dialog is dismissed.
                dialog.dismiss()
                (dialog.host as? DismissListener)?.onDismiss()
            }
            2 -> {
                val radioButton = target as RadioButton
                // Toggles rather than sets, so clicking a checked button unchecks it.
                radioButton.isChecked = !radioButton.isChecked
            }
            3 -> (target as WebActivity).onBackPressedDispatcher.onBackPressed()
            4 -> {
                // The rating comes from the clicked view's tag, and a missing or non-Int tag
                // counts as 5. The listener is called before numberSelected changes, so during the
                // callback numberSelected still holds the previous rating.
                val number = (v.tag as? Int) ?: 5
                val starSystem = target as StarSystem
                starSystem.listener?.onItemSelected(number)
                starSystem.numberSelected = number
            }
            5 -> (target as DialogContent).buttonClickListener.telnetoSingleClickListener.onSingleClick(v)
            6 -> (target as StartOrderActivity).onBackPressedDispatcher.onBackPressed()
            7 -> {
                val listener = (target as CyreRixCoffeeAcquisitionCard).listener
                // Nothing happens when the card has no listener; otherwise the listener is cast to
                // OrderConfirmationItemImpl to reach its fragment.
                if (listener != null) {
                    val fragment = (listener as OrderConfirmationItemImpl).item
                    AnalyticsTracker.trackAction(
                        fragment.analyticsTracker,
                        "Confirmation Screen Card Tap"
                    )
                    val viewModel = fragment.subscriptionsModel
                    // Caches the upsell card's program option id, or null when there is no card,
                    // before the registration page opens.
                    viewModel.cachedProgramOptionId = fragment.subscriptionsModel.cartUpsellCard()?.programOptionId
                    // The visitor info is appended asynchronously, and navigation to the resulting
                    // URL runs inside the callback.
                    Identity.appendVisitorInfoForURL(SubscriptionsWebActivity.buildDefaultRegistrationUrl(false)) { url ->
                        NavigationCallback(fragment, 0).call(url)
                    }
                }
            }
            8 -> (target as OrderStatusActivity).onBackPressedDispatcher.onBackPressed()
            9 -> (target as AllergenConflictDialog).dismiss()
            10 -> {
                val clickSupport = target as RecyclerClickSupport
                val itemClickListener = clickSupport.clickHandler
                if (itemClickListener != null) {
                    // The clicked row's layout position indexes drawer.upsellItems; the !! throws
                    // if no view holder is returned.
                    val childViewHolder = clickSupport.recyclerView.getChildViewHolder(v)
                    val position = childViewHolder!!.layoutPosition
                    val drawer = itemClickListener.value as PlacardActionDrawer
                    // Stocked-out option sets are ignored, and so are side items that are not
                    // AVAILABLE. Modifier items always pass, together with the drawer's mode. Each
                    // callback is posted with runOnUiThread, and activity!! throws if the drawer
                    // has none.
                    when (val item = drawer.upsellItems[position] as VisibleItems) {
                        is OptSet -> if (item.productAvailability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET) {
                            drawer.activity!!.runOnUiThread { (drawer.dialogListener as ActionDrawerListener).onOptSetSelected(item) }
                        }
                        is SideItem -> if (item.availability == ProductAvailability.AVAILABLE) {
                            drawer.activity!!.runOnUiThread { (drawer.dialogListener as ActionDrawerListener).onSideItemSelected(item) }
                        }
                        is ModifierItem -> drawer.activity!!.runOnUiThread {
                            (drawer.dialogListener as ActionDrawerListener).onModifierItemSelected(item, drawer.mode)
                        }
                    }
                }
            }
            else -> {
                val surveyFragment = target as SurveyFragment
                val x = surveyFragment.activity
                // Only a SurveyActivity host animates the survey container out; any other host, or
                // a missing view, leaves the click with no effect.
                val activity = if (x is SurveyActivity) x else null
                activity?.findViewById<ConstraintLayout>(R.id.surveyFragment)?.let {
                    activity.animateViewExitDown(it)
                }
            }
        }
    }
}
