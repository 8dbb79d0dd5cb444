/*
 * Routes one click handler to one of six actions chosen by the integer kind, reading the objects
 * it works on from three untyped slots fixed at construction. Each branch casts target, payload
 * and extra to the types it expects, so a caller must pair a kind with matching objects or the
 * unchecked casts throw ClassCastException. Kind 0 toggles an allergen row for AllergenAdapter,
 * and the other kinds close a dialog and then open customizations, record a seen cafe notice, open
 * a URL, forward a combo conversion, or finish the gift card screen with a result.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics2.AnalyticsTracker
import app.availability.AllergenConflictConfig
import app.availability.AllergenConflictDialog
import app.cafe.modal.CafeMessageModalChecker
import app.cafe.order.OrderNavigationAction
import app.click.SingleClickListener
import app.pricing.ComboConversionCta
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.RedirectionDialog
import com.telneto.bread.features.pdp.PlacardDetailsFragment
import com.telneto.bread.views.GiftCardActivity
import org.joda.time.DateTime

// Shared click listener; `kind` selects which action runs on the given objects.
class ActionClickListener2(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        when (kind) {
            0 -> {
                val self = target as AllergenAdapter
                self.changed = true
                val allergen = payload as SelectableAllergen
                // Flips the selection in place and restyles the same holder directly, so the row
                // changes without a rebind.
                allergen.isSelected = !allergen.isSelected
                self.styleAllergen(
                    extra as AllergenViewHolder,
                    allergen
                )
            }

            3 -> {
                val dialog = target as AllergenConflictDialog
                dialog.dismiss()
                val cfg = payload as AllergenConflictConfig
                val fragment = extra as PlacardDetailsFragment
                // Three outcomes: dismissible opens customizations with a null argument, otherwise
                // showsCancel opens the sides drawer, otherwise any pending retry action goes to
                // cancelEvents and is then cleared so it is not handed over a second time.
                if (cfg.dismissible) {
                    fragment.placardDetailsViewModel.openCustomizations(null)
                } else {
                    if (cfg.showsCancel) {
                        fragment.showSidesDrawer()
                    } else {
                        val viewModel = fragment.placardDetailsViewModel
                        viewModel.pendingRetryAction?.let {
                            viewModel.cancelEvents.k(it)
                            viewModel.pendingRetryAction = null
                        }
                    }
                }
            }

            4 -> {
                val holder = target as CafeMessageModalChecker
                val sp = holder.sharedPreferencesUtil
                // Stores the current time in milliseconds under CAFE_MESSAGE_MODAL_SEEN; apply
                // writes the change asynchronously.
                sp.sharedPreferences.edit()
                    .putLong("CAFE_MESSAGE_MODAL_SEEN", DateTime.now().millis)
                    .apply()
                AnalyticsTracker.sendEventWithoutData(holder.analyticsTracker, "Limited Access Cafe Continue Button Tap")
                (payload as ConfirmationDialog).dismiss()
                (extra as OrderNavigationAction).invoke()
            }

            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target as String?))
                // NEW_TASK lets the activity start even when payload is not an Activity context,
                // which Android otherwise rejects.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (payload as Context).startActivity(intent)
                (extra as RedirectionDialog).dismiss()
            }

            2 -> {
                val self = target as PlacardDetailsFragment
                // The pending conversion is cleared before the CTA handler runs, so the model no
                // longer holds it during that call.
                self.placardDetailsViewModel.getPlacardDetailsModel().pendingConversion = null
                (payload as ConfirmationDialog).dismiss()
                self.placardDetailsViewModel
                    .onConversionCtaClicked(extra as ComboConversionCta)
            }

            else -> {
                val dialog = target as ConfirmationDialog
                dialog.dismiss()
                val activity = payload as GiftCardActivity
                activity.setResult(1232131, extra as Intent)
                activity.finish()
            }
        }
    }
}
