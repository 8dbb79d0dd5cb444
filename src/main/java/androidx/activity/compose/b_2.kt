/*
 * Routes activity results from many unrelated screens through one ActivityResultCallback, picking
 * a branch by the integer kind fixed at construction and casting the stored target and the
 * incoming value to the types that branch expects. Kind 0 is the generic Compose path: d_2
 * registers it with the Compose State holding the caller's result callback, and the result is
 * handed to whatever function that state holds. The other kinds handle location permission results
 * for cafe search, deep link routing, phone and two-factor flows on profile screens, order
 * confirmation result codes, Google Pay task results for two launcher activities, and 3DS2
 * challenge and transaction results. Every kind outside 0 through 10 goes to the final branch,
 * which treats the target as a bank account handler and the value as a BankAccountResult. Each
 * creator must pair a kind with a target and value of the matching types, or the cast in that
 * branch throws ClassCastException when the result arrives.
 */
package androidx.activity.compose

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.material.j0_2
import androidx.compose.runtime.State
import androidx.lifecycle.z1_2
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.LoginFlowData
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewModel
import com.telneto.bread.features.deeplink.DeepLinkRoutes
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.profile.views.MyInformationEditFragment
import com.telneto.bread.features.profile.views.ProfileActivity
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.googlepaylauncher.o0_2
import com.stripe.android.googlepaylauncher.q_2
import com.stripe.android.googlepaylauncher.s0_2
import com.stripe.android.googlepaylauncher.s_2
import com.stripe.android.googlepaylauncher.w0_2
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import app.bankaccount.BankAccountResult
import app.payments.GooglePayParams
import app.reporting.ExpectedFailure
import app.reporting.UnexpectedFailure
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The target is held as Any and reinterpreted per branch; since kind never changes after
 * construction, each instance runs the same branch for every result it receives.
 */
class b_2(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = (target as State<*>).value as Function1<Any?, *>
                // State.value is read when the result arrives, not at registration, so the result
                // goes to the latest callback stored in the state even if it changed after
                // registration.
                function1.invoke(value)
            }
            1 -> {
                val activity = target as CafeSearchActivity
                @Suppress("UNCHECKED_CAST")
                val permissions = value as Map<String, Boolean>
                // The value is the map from a multiple-permission request; a permission absent
                // from the map counts as not granted.
                val granted = permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)
                if (granted) {
                    // User allowed precise location
                    activity.viewModel.showAddressSearch()
                } else {
                    // Coarse location is checked only when fine location was absent or denied;
                    // either grant opens address search.
                    val coarseGranted = permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false)
                    if (coarseGranted) {
                        // User allowed approximate location
                        activity.viewModel.showAddressSearch()
                    } else {
                        // Permissions denied
                        val shouldShowRational = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                        var shouldShowRationalCoarseLocation = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")
                        // Both rationale checks return false after a permanent denial and also
                        // before the user has ever denied, so the stored denial flag below is what
                        // tells those two cases apart.
                        if (!shouldShowRational && !shouldShowRationalCoarseLocation) {
                            // User has denied permission and selected Don't ask again, show dialog only if previously denied
                            val userDenied = activity.sharedPreferencesUtil.preferences.getBoolean("LOCATION_PERMISSION_USER_DENIED", false)
                            // The settings modal needs both the stored denial flag and
                            // awaitingLocationPermission; clearing the latter first keeps a
                            // repeated denied result from showing the dialog twice.
                            if (userDenied && activity.awaitingLocationPermission) {
                                activity.awaitingLocationPermission = false
                                val viewModel: CafeSearchViewModel = activity.viewModel
                                val packageName = activity.packageName
                                // The accept button carries the view model and package name into
                                // ActionCallback kind 24, while the cancel button is given no
                                // action.
                                val modalData = ModalData(
                                    title = StringResource(R.string.denied_location_permission_header),
                                    description = MarkdownText2(StringResource(R.string.denied_location_permission_explanation)),
                                    acceptButton = Action(
                                        StringResource(R.string.take_me_to_settings),
                                        action = ActionCallback(24, viewModel, packageName)
                                    ),
                                    cancelButton = Action(StringResource(R.string.no_thanks))
                                )
                                ModalController.show(modalData)
                            }
                        } else {
                            // User has denied permission but not selected Don't ask again, record the fact that user has denied permission
                            j0_2.A(activity.sharedPreferencesUtil.preferences, "LOCATION_PERMISSION_USER_DENIED", true)
                        }
                    }
                }
            }
            2 -> {
                val activityResult = value as ActivityResult
                val isLoggedIn = (target as ParseDeepLinkActivity).authManager.isLoggedIn()
                DeepLinkRoutes.handleActivityResult(activityResult, target, isLoggedIn)
                // ParseDeepLinkActivity finishes after every result, whatever its code, whereas
                // kind 3 routes the same way but leaves HomeActivity open; both pass the login
                // state read at delivery time.
                target.finish()
            }
            3 -> {
                val activityResult = value as ActivityResult
                val isLoggedIn = (target as HomeActivity).telnetoAccountManager.isLoggedIn()
                DeepLinkRoutes.handleActivityResult(activityResult, target, isLoggedIn)
            }
            4 -> {
                val activityResult = value as ActivityResult
                val fragment = target as MyInformationEditFragment
                val resultCode = activityResult.resultCode
                // Each result code picks a flow type, for example RESULT_OK becomes UPDATE_PHONE;
                // codes 2001 and 12321211 show an error snackbar instead, and any other code, such
                // as RESULT_CANCELED, returns without any effect.
                val type = when (resultCode) {
                    2003 -> MyInformationFlowType.ENABLE_OTP
                    Activity.RESULT_OK -> MyInformationFlowType.UPDATE_PHONE
                    12344321 -> MyInformationFlowType.UPDATE_MFA_PHONE
                    2001 -> {
                        fragment.showErrorSnackbar(R.string.phone_update_error)
                        val string = fragment.getString(R.string.phone_update_error)
                        fragment.eventTracker.trackPhoneNumberError(string)
                        // This return leaves onActivityResult entirely, so the back-press step and
                        // the hostListener notification below are skipped for error codes.
                        return
                    }
                    12321211 -> {
                        // Special case where user does not have mfa phone enabled
                        fragment.showErrorSnackbar(R.string.two_step_verification_not_enabled_on_this_number)
                        return
                    }
                    else -> return
                }
                // When the fragment is detached, activity is null and this step is skipped, but
                // hostListener is still told the flow type; a null hostListener means nothing is
                // notified.
                val activity = fragment.activity
                if (activity != null) {
                    activity.onBackPressedDispatcher.d()
                }
                // notify the host activity
                fragment.hostListener?.handleFlowSaved(type)
            }
            5 -> {
                // The result is treated as nullable here; a null result matches neither of the
                // first two codes and reaches the last check, where content is shown only if the
                // user is logged out.
                val activityResult = value as ActivityResult?
                val activity = target as ProfileActivity
                if (activityResult?.resultCode == 1243987) {
                    // Missing extras or missing intent data become empty strings, so the
                    // two-factor activity is launched even with an empty token or type.
                    val challengeToken = activityResult?.data?.getStringExtra("token") ?: ""
                    val type = activityResult?.data?.getStringExtra("type") ?: ""
                    val loginData = LoginFlowData(token = challengeToken, type = type)
                    val intent = TwoFactorAuthActivity.IntentFactory.createIntent(activity, loginData)
                    activity.activityResultLauncher.launch(intent)
                } else if (activityResult?.resultCode == Activity.RESULT_OK || activityResult?.resultCode == 12344321) {
                    if (activity.viewModel.telnetoAccountManager.isLoggedIn() && activity.viewModel.targetClass != null) {
                        val intent = Intent(
                            activity,
                            activity.viewModel.targetClass!!
                        )
                        activity.startActivity(intent)
                    }
                } else if (activityResult?.resultCode == 12321211 || !activity.viewModel.telnetoAccountManager.isLoggedIn()) {
                    activity.showComposeContent()
                }
                return
            }
            6 -> {
                val activityResult = value as ActivityResult
                val viewModel = target as OrderConfirmationViewModel
                // Codes 200 and 2356 set the feedback and survey visibility to 8, and 1000000012
                // asks for the order to be refreshed; any other code changes nothing.
                when (activityResult.resultCode) {
                    200 -> viewModel.feedbackButtonVisibility.k(8)
                    2356 -> viewModel.surveyButtonVisibility.k(8)
                    1000000012 -> viewModel.shouldRefreshOrder.k(true)
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val taskResult = value as ApiTaskResult<PaymentData>
                val activity = target as GooglePayLauncherActivity
                val statusCode = taskResult.status.statusCode
                // A status of 0 takes the success path, 16 reports the object from q_2 with
                // nothing logged, and any other status is logged with its message and code, then
                // reported as a RuntimeException; for example status 8 with a null message yields
                // "Google Pay failed with error 8: ".
                if (statusCode != 0) {
                    if (statusCode != 16) {
                        val status = taskResult.status
                        val errorMessage = status.statusMessage ?: ""
                        val errorCode = status.statusCode.toString()

                        com.stripe.android.camera.framework.util.g_2.L(
                            activity.c.value,
                            ExpectedFailure.GOOGLE_PAY_FAILED,
                            null,
                            mapOf(
                                "status_message" to errorMessage,
                                "status_code" to errorCode
                            ),
                            2
                        )

                        activity.n().T(s_2(RuntimeException(
                            "Google Pay failed with error " +
                            status.statusCode + ": " +
                            (status.statusMessage ?: "")
                        )))
                    } else {
                        activity.n().T(q_2.a_2.a)
                    }
                } else {
                    // A success status whose result is null is logged as an unexpected failure and
                    // reported as an error rather than ignored.
                    val paymentData = taskResult.result as PaymentData?
                    if (paymentData != null) {
                        // Convert to JSONObject and create the payment params
                        val jsonObject = JSONObject(paymentData.toJson())
                        val paymentParams = GooglePayParams.fromGooglePayJson(jsonObject)

                        // The window's status bar color is read only on SDK 34 and lower; on newer
                        // versions null is passed to the host.
                        val statusBarColor = if (Build.VERSION.SDK_INT <= 34) activity.window?.statusBarColor else null
                        val host = com.stripe.android.view.a_2(activity, statusBarColor)
                        val viewModel = activity.n()
                        // The payment params built from the Google Pay JSON are processed in a
                        // coroutine launched with viewModel.k as its context, so this callback
                        // returns before that work finishes.
                        z1_2.a(viewModel).launch(
                            viewModel.k,
                            block = com.stripe.android.googlepaylauncher.e0_2(viewModel, paymentParams, host, null)
                        )
                    } else {
                        // Success status without result data
                        com.stripe.android.camera.framework.util.g_2.L(
                            activity.c.value,
                            UnexpectedFailure.GOOGLE_PAY_MISSING_INTENT_DATA,
                            null,
                            null,
                            6
                        )
                        val launcherViewModel = activity.n()
                        launcherViewModel.T(s_2(RuntimeException(
                            "Google Pay missing result data."
                        )))
                    }
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val taskResult = value as ApiTaskResult<PaymentData>
                val activity = target as GooglePayPaymentMethodLauncherActivity
                val statusCode = taskResult.status.statusCode
                if (statusCode != 0) {
                    if (statusCode != 16) {
                        val status = taskResult.status
                        val errorMessage = status.statusMessage ?: ""
                        val errorCode = status.statusCode.toString()

                        com.stripe.android.camera.framework.util.g_2.L(
                            activity.c.value,
                            ExpectedFailure.GOOGLE_PAY_FAILED,
                            null,
                            mapOf(
                                "status_message" to errorMessage,
                                "status_code" to errorCode
                            ),
                            2
                        )

                        val gPayError = RuntimeException(
                            "Google Pay failed with error " +
                            status.statusCode + ": " +
                            (status.statusMessage ?: "")
                        )
                        // The Google Pay status becomes the error code sent with the failure:
                        // status 7 gives 3, status 10 gives 2, and any other failing status, for
                        // example 8, gives 1.
                        val errorCodeVal = when (status.statusCode) {
                            7 -> 3
                            10 -> 2
                            else -> 1
                        }

                        activity.o().i.j(s0_2(errorCodeVal, gPayError))
                    } else {
                        val launcherViewModel = activity.o()
                        launcherViewModel.i.j(o0_2.a_2.a)
                    }
                } else {
                    val paymentData = taskResult.result as PaymentData?
                    if (paymentData != null) {
                        // Create the payment method result from the payment data
                        activity.lifecycleScope.launch(
                            block = w0_2(activity, paymentData, null)
                        )
                    } else {
                        // Success status without result data
                        com.stripe.android.camera.framework.util.g_2.L(
                            activity.c.value,
                            UnexpectedFailure.GOOGLE_PAY_MISSING_INTENT_DATA,
                            null,
                            null,
                            6
                        )
                        val gPayError = RuntimeException(
                            "Google Pay failed with missing data."
                        )
                        // A missing result on a success status is reported with error code 1, the
                        // same code an unmapped failing status gets above.
                        activity.o().i.j(s0_2(1, gPayError))
                    }
                }
            }
            9 -> {
                // The value is cast to the challenge result type before the target is touched, so
                // a wrong value type fails before the lambda runs.
                val challengeResult = value as com.stripe.android.stripe3ds2.transaction.g0_2
                @Suppress("UNCHECKED_CAST")
                val actionLambda = target as (Any?) -> Any?
                actionLambda.invoke(challengeResult)
            }
            10 -> {
                val stripeResult = value as com.stripe.android.payments.d_2
                val activity = target as Stripe3ds2TransactionActivity
                activity.n(stripeResult)
            }
            else -> {
                (target as com.stripe.android.payments.bankaccount.domain.d_2).a.invoke(value as BankAccountResult)
            }
        }
    }
}
