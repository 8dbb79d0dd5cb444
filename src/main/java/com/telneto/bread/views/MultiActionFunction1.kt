/*
 * Single-argument callback whose kind picks how a value is applied to target. It handles
 * navigation events for an AddEditAddressFragment, the outcome of removing a campus card in
 * DeleteCampusCardActivity, or error text for a TextEntryBox. The value and the target must match
 * the casts of the chosen branch.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.views.TextEntryBox
import app.location.SnackbarStyle

/**
 * Shared callback; [kind] selects which action runs on [target].
 */
class MultiActionFunction1(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as NavigationEvent
                val fragment: Fragment = target as AddEditAddressFragment
                // Back events replay a system back press. NavigateToState events start the intent
                // built from their navigation data and are dropped while the fragment has no
                // context. Other event types do nothing.
                if (event is NavigationEvent.Back) {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                } else if (event is NavigateToState) {
                    val context = fragment.context
                    if (context != null) {
                        fragment.startActivity(event.navigationData.getIntent(context))
                    }
                }
            }
            1 -> {
                val success = value as Boolean
                val activity = target as DeleteCampusCardActivity
                // The spinner is hidden before either outcome is handled.
                activity.updateSpinnerVisibility(false)
                if (success) {
                    // On success, the result carries a message under SNACKBAR_SUCCESS for the
                    // calling screen, and the back press then closes this one.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "SNACKBAR_SUCCESS",
                            activity.getString(R.string.snackbar_success_remove_campus_card)
                        )
                    )
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    // On failure, the screen stays open and a dark retry snackbar is shown over
                    // the content view.
                    activity.helper.showResource(
                        activity.findViewById<View>(android.R.id.content),
                        activity.resources,
                        R.string.generic_error_with_retry,
                        SnackbarStyle.DARK
                    )
                }
            }
            else -> {
                // A null string clears the layout's error, and a null target is ignored.
                val error = value as String?
                (target as TextEntryBox?)?.textInputLayout?.error = error
            }
        }
    }
}
