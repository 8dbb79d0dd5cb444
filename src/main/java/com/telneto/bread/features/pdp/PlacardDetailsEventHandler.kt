/*
 * Handles events emitted to the placard-details screen, with `caseIndex` choosing both the branch
 * and the payload type `t` is cast to. The branches fill the favourite icon, show a snackbar, show
 * a subscription-success dialog or dismiss, finish the activity with a result code, or open
 * sign-in. Every branch returns `Unit`.
 */
package com.telneto.bread.features.pdp

import android.content.Intent
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.views.SubscriptionSuccessDialog
import app.location.SnackbarStyle

/**
 * A payload of the wrong type for the chosen case makes the cast at the top of the branch throw.
 */
class PlacardDetailsEventHandler(
    val fragment: PlacardDetailsFragment,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                t as SingleLiveEvent.Signal
                        // Sets the filled favourite icon, the counterpart of the empty icon set by
                        // `PlacardDetailsCallback`'s fallback branch.
                        fragment.appBar
                            ?.endImageButton
                            ?.setImageResource(R.drawable.favorite_dark_filled)
                        fragment.appBar
                            ?.endImageButton
                            ?.contentDescription =
                            fragment.getString(R.string.placard_selected_as_favorite_description)
                        Unit
                }
            1 -> {
                // The pair holds the snackbar style first and the text resource second.
                // `requireContext()` throws if the fragment is no longer attached.
                t as Pair<SnackbarStyle, StringResource>
                        fragment.snackbarHelper.showText(
                            fragment.view,
                            fragment.resources,
                            k_2.R(t.second, fragment.requireContext()),
                            t.first
                        )
                        Unit
                }
            2 -> {
                t as Boolean
                        // When true, the dialog is created only if a context exists, and the
                        // screen is tracked by the dialog class's simple name before it is shown.
                        // When false, the fragment is dismissed instead.
                        if (t)
                            fragment.context
                                ?.let {
                                    SubscriptionSuccessDialog(
                                                    it
                                            )
                                            .apply {
                                                populateContent(fragment)
                                                sessionManager
                                                        .trackScreen(
                                                                SubscriptionSuccessDialog::class
                                                                        .java.simpleName
                                                        )
                                                show()
                                            }
                                }
                        else fragment
                                .onDismiss()
                        Unit
                }
            3 -> {
                // Only an explicit false takes the first result code; both null and true take the
                // second. Either way the activity then goes back, and nothing happens if the
                // activity is not a `PlacardDetailsActivity`.
                t as Boolean?
                        if (t == false)
                                (
                                        fragment
                                                .activity
                                                    as? PlacardDetailsActivity
                                        )
                                        ?.apply {
                                            setResult(1000002345, Intent())
                                            onBackPressedDispatcher.onBackPressed()
                                        }
                        else
                            (
                                    fragment
                                            .activity
                                            as? PlacardDetailsActivity
                                        )
                                        ?.apply {
                                            setResult(100000322, Intent())
                                            onBackPressedDispatcher.onBackPressed()
                                        }
                        Unit
                }
            else -> {
                // The sign-in drawer opens only when the host activity is a `BaseLoginActivity`.
                t as SingleLiveEvent.Signal
                        (fragment.activity as? BaseLoginActivity)?.showSignInDrawer()
                        Unit
                }
        }
    }
}
