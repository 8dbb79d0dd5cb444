/*
 * Handles results returned to a login activity, with kind choosing the set of result codes. Kind 0
 * maps each code to one owner action: dismissing the drawer, launching two-factor auth, finishing
 * login, refreshing subscriptions, fetching subscriptions before finishing login, or showing the
 * sign-up drawer. Any other kind either shows an unable-to-sign-in dialog, refreshes subscriptions
 * or logs a cancelled sign-in.
 */
package com.telneto.bread.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.common.utils.ConfirmationDialog
import logging.Logger

class TwoFactorAuthResultCallback(
    private val owner: BaseLoginActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // In kind 0, result codes not listed here are ignored with no log.
                when (result.resultCode) {
                    2001 -> {
                        owner.onDrawerDismissed()
                    }

                    1243987 -> {
                        val intent = result.data
                        val extras = intent?.extras
                        // If the data, its extras or either key is missing, an empty string is
                        // used, so launchTwoFactorAuth always gets non-null token and type.
                        val subToken = extras?.getString("token", "") ?: ""
                        val twoFactorType = extras?.getString("type", "") ?: ""
                        owner.launchTwoFactorAuth(subToken, twoFactorType)
                    }

                    200 -> {
                        owner.finishLoginFlow()
                    }

                    201 -> owner.refreshSubscriptions()

                    300 -> {
                        // The subscription fetch is started, and finishLoginFlow is then called
                        // straight away without waiting for the fetch to return.
                        owner.subscriptionsModel.fetchSubscriptions(true, ActionCallback(12, owner, ComposableSwitchLambda(0)))
                        owner.finishLoginFlow()
                    }

                    2002 -> {
                        owner.showSignUpDrawer()
                    }
                }
            }

            else -> {
                when (result.resultCode) {
                    12312236 -> {
                        ConfirmationDialog(owner).showMessage(
                            true,
                            owner.getString(R.string.error_message),
                            owner.getString(R.string.unable_to_sign_in),
                            owner.getString(R.string.okay),
                            null
                        )
                    }

                    12344321 -> {
                        owner.refreshSubscriptions()
                    }

                    else -> {
                        Logger.e("2FA | canceled sign in")
                    }
                }
            }
        }
    }
}
