/*
 * Dispatches one value to ProfileActivity according to a mode fixed at construction: mode 0 opens
 * the value as a URI, mode 1 expects a Boolean, and any other mode treats it as a SnackbarResult.
 * Each branch casts the value without checking, so a value whose type does not match the mode
 * throws ClassCastException. A navigation result either starts its destination at once or, for a
 * signed-in user whose authentication is not recent, first leaves for reauthentication through the
 * activity's activityResultLauncher.
 */
package com.telneto.bread.features.profile.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.availability.ReauthLauncher
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateUriState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.startActivity

/**
 * Callback for ProfileActivity
 */
class ProfileActivityCallback (private val activity: ProfileActivity, private val mode: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, p1 as Uri)
                activity.startActivity(intent)
            }
            1 -> {
                // The view model takes no action on this flag
                activity.viewModel
                p1 as Boolean
            }
            else -> {
                when (val result = p1 as SnackbarResult) {
                    is NavigateToState -> {
                        // Reauthentication is needed only when the user is signed in and not
                        // recently authenticated. A signed-out user or a recent sign-in falls to
                        // the else branch and starts the destination straight away.
                        if (activity.viewModel.telnetoAccountManager.isSignedIn() &&
                            !activity.viewModel.telnetoAccountManager
                                .isRecentlyAuthenticated()) {
                            // The destination is kept on the view model before leaving, because
                            // the sign-in or reauth screen reports back through
                            // activityResultLauncher and not to this branch.
                            activity.viewModel.targetClass =
                                result.data.destination
                            val intent: Intent
                            // Passwordless accounts, and auth tokens that are null or empty, get
                            // the full sign-in screen flagged FROM_REAUTH. Every other account
                            // goes through ReauthLauncher with a null third argument.
                            if (activity.viewModel.isPasswordless ||
                                activity.telnetoAccountManager.getAuthToken().isNullOrEmpty()
                            ) {
                                intent = Intent(
                                    activity,
                                    SignInActivityK::class.java
                                ).putExtra("FROM_REAUTH", true)
                                activity.activityResultLauncher.launch(intent)
                            } else {
                                ReauthLauncher.launchReauth(
                                    activity,
                                    activity.activityResultLauncher,
                                    null
                                )
                            }
                        }
                        else {
                            // The outgoing navigation is tagged with ProfileActivity's simple name
                            // under the ACTIVITY extra before it is started.
                            result.data?.addExtra(
                                "com.telneto.bread.extra.ACTIVITY",
                                ProfileActivity::class.java.simpleName
                            )
                            result.data.startActivity(activity)
                        }
                    }
                    is NavigateUriState -> {
                        val intent = Intent(Intent.ACTION_VIEW, result.destinationUri)
                        // A non-null destinationString pins the intent to that package. A null one
                        // lets the system pick any app that handles the URI.
                        if (result.destinationString != null) {
                            intent.setPackage(result.destinationString)
                        }
                        // If no app can handle the intent, or the pinned package is not installed,
                        // ActivityNotFoundException is swallowed and nothing happens.
                        try {
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    // A result saying the snackbar was shown leaves the screen through the back
                    // dispatcher, so any enabled back callbacks receive it first.
                    SnackbarResult.ShownResult.INSTANCE -> {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
