/*
 * Handles a tap on a cafe detail action, choosing the behaviour from the integer actionType fixed
 * at construction: 0 goes back, 1 starts an order, 2 opens the dialer, 3 opens navigation, and any
 * other value toggles the favorite. Every branch reads its state from the shared
 * CafeDetailFragment at click time. The order branch either shows an e-gift warning dialog or a
 * cafe message modal, or launches ConfirmCafe or StartOrderActivity with the cafe and cart-summary
 * extras. Favorite changes run a network task whose callback receives the fragment.
 */
package app.cafe.order

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics2.ScreenTrackingOverrides
import app.adapters.ActionClickListener
import app.adapters.ActionClickListener2
import app.cafe.modal.CafeMessageModalChecker
import app.cart.source.CartRecentsResolver
import app.cart.utils.CartHelper
import app.click.SingleClickListener
import app.combo.ActionLambda
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.common.models.getMilitaryBaseModalTimeToLive
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.network.fetchtasks.AddFavoriteCafeFetchTask
import com.telneto.bread.network.fetchtasks.RemoveFavoriteCafeTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.order.TaskCallback2

/**
 * Handles clicks on the actions of the cafe details page.
 */
class CafeActionListener(
    val fragment: CafeDetailFragment,
    val actionType: Int
) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        // Values outside 0..3 fall to the else branch, so both 4 and -1 toggle the favorite.
        when (actionType) {
            // Go back
            0 -> fragment.activity?.onBackPressedDispatcher?.d()

            // Order from this cafe
            1 -> {
                val cartModel = fragment.cartModelDependencies.cartModel
                val cafe = fragment.cafe
                val orderType = fragment.orderType
                // The context is nullable; the e-gift branch forces it with !!, while the modal
                // branch checks it first.
                val context = fragment.fragmentContext

                // This is checked before the message modal, so it takes precedence. For example, a
                // cart holding an e-gift card with a cafe that has no e-gift sale shows only this
                // dialog and navigates nowhere.
                if (cartModel != null && cartModel.hasCart && CartHelper.hasEGiftOrBonusCards(cartModel) && !cafe.hasEGiftCardSale()) {
                    val onButtonClick = ActionLambda(this, 18)

                    // This throws if the fragment has no context.
                    ConfirmationDialog(context!!).apply {
                        setActionListener(ActionClickListener(7, this, onButtonClick, false))
                        bindModel(
                            DialogContent(
                                headerText = StringResource(R.string.opted_out_egiftcard_cafe_modal_header),
                                subText = StringResource(R.string.opted_out_egiftcard_cafe_modal_cafeselector_body),
                                buttonText = StringResource(R.string.okay)
                            ))
                    }
                } else if (orderType != null && context != null && fragment.cafeMessageModalChecker.shouldShowCafeMessageModal(
                        cafe, fragment.cafeHoursResponse.getMilitaryBaseModalTimeToLive(), orderType.isDelivery)) {
                    // This branch is reached only with a known order type and a context, and only
                    // when the checker decides to show the modal for this cafe, the time-to-live
                    // from cafeHoursResponse and the delivery flag.
                    val checker = fragment.cafeMessageModalChecker
                    val cafeSearchContent = cafe.cafeSearchContent
                    // Continue and find-another map to two navigation actions, 0 and 1, on the
                    // same fragment.
                    val onContinue = OrderNavigationAction(fragment, 0)
                    val onFindAnother = OrderNavigationAction(fragment, 1)

                    // The screen is tracked before the dialog is built and is named "<title>
                    // Modal". A null title gives the literal "null Modal".
                    checker.analyticsTracker.trackScreen(
                        CafeMessageModalChecker::class.simpleName,
                        ScreenTrackingOverrides("${cafeSearchContent?.title} Modal", screenSection = "Order_Setup")
                    )

                    ConfirmationDialog(context).apply {
                        // The main button routes through the checker; the link takes the
                        // find-another path.
                        setActionListener(ActionClickListener2(checker, 4, this, onContinue))
                        setLinkListener(ActionClickListener(14, this, onFindAnother, false))
                        bindModel(
                            DialogContent(
                                StringResource(cafeSearchContent?.title),
                                StringResource(cafeSearchContent?.message),
                                StringResource(R.string.continue_ordering),
                                StringResource(R.string.find_another_cafe),
                                false
                            ))
                    }
                } else {
                    // The intent target depends on the order type; the shared extras are added
                    // afterwards.
                    val intent: Intent?

                    if (orderType != null) {
                        // With a known order type, ConfirmCafe receives the type and the combo
                        // bundle.
                        intent = Intent(fragment.activity, ConfirmCafe::class.java)
                        intent.putExtra("com.telneto.bread.order.extra.type", orderType)
                        intent.putExtra("COMBO_BUNDLE", fragment.comboBundle)
                    } else {
                        // Without an order type, the user starts order setup, tagged with the
                        // caller name "CafeDetailFragment".
                        intent = Intent(fragment.activity, StartOrderActivity::class.java)
                        intent.putExtra("StartOrderActivity",
                            CafeDetailFragment::class.java.simpleName)
                    }

                    // These extras go on whichever intent was chosen.
                    intent.apply {
                        putExtra("com.telneto.bread.extra.CAFE", fragment.cafe)
                        putExtra("FROM_CART_SUMMARY", fragment.fromCartSummary)
                        putExtra("CONFIRM_CAFE_PREVIOUS_LOCATION",
                            CartRecentsResolver.resolve(fragment.fromCartSummary, false))
                    }

                    fragment.startActivity(intent)
                }
            }

            // Call the cafe
            2 -> {
                // A phone of 5551234567 gives "tel:5551234567". ACTION_DIAL only opens the dialer;
                // it does not place the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.cafe.phoneNumber))
                // When no app handles the intent, the click does nothing. The !! throws if the
                // fragment is detached.
                if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                    fragment.startActivity(intent)
                }
            }

            // Directions in Google Maps
            3 ->  {
                val cafe = fragment.cafe
                // Latitude 38.6 and longitude -90.2 give "google.navigation:q=38.6,-90.2".
                val uri = Uri.parse("google.navigation:q="
                                    + cafe.latitude.toString() + ',' + cafe.longitude)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Limited to the Maps package, so if Maps is absent, resolveActivity returns null
                // and nothing opens.
                intent.setPackage("com.google.android.apps.maps")

                if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                    fragment.startActivity(intent)
                }
            }

            // Add or remove the cafe as a favorite
            else -> {
                val cafe = fragment.cafe
                // A non-null favoriteCafe means the cafe is already a favorite, so this tap
                // removes it; otherwise it adds it.
                if (null != fragment.favoriteCafe) {
                    val billingId = fragment.billingId
                    val cafeId =  cafe.cafeId
                    val removeFavoriteCafeTask = RemoveFavoriteCafeTask(billingId, cafeId)

                    // The callback gets the billing and cafe IDs so it can act on this removal.
                    removeFavoriteCafeTask.setCallback(
                        FavoriteCafeRemovedCallback(fragment, billingId, cafeId)
                    )

                    if (!removeFavoriteCafeTask.isRunning()) {
                        removeFavoriteCafeTask.call()
                    }
                } else {
                    // The add request carries only the cafe's ID and name.
                    val favoriteCafeContract = FavoriteCafeContract(cafe.cafeId, cafe.name)
                    val billing = fragment.billingId
                    val addFavoriteCafeTask = AddFavoriteCafeFetchTask(favoriteCafeContract, billing)

                    addFavoriteCafeTask.setCallback(TaskCallback2(fragment, 1, favoriteCafeContract, billing) as RetrofitTaskCallback<Void>)

                    if (!addFavoriteCafeTask.isRunning()) {
                        addFavoriteCafeTask.call()
                    }
                }
            }
        }
    }
}
