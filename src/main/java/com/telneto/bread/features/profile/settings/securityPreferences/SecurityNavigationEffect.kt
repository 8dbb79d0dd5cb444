/*
 * Serves as one of two callbacks for the security preferences screen, chosen by the type passed at
 * construction. With type 0 it turns screen actions into intents for the two-step and OTP
 * activities and starts them through the shared launcher. With any other type it starts SMS user
 * consent, registers a receiver for retrieved-SMS broadcasts, and returns a disposal result that
 * unregisters it.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.m_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.telneto.bread.account.otp.OTPConfirmationActivity
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity
import app.model.PhoneCollection
import com.telneto.bread.common.models.Phone
import app.model.TwoFactorAuthRoutes
import app.sms.SmsConsentReceiver

    /**
     * The (Any) -> Any signature lets one class back both uses; the input must match the type,
     * because invoke casts it unchecked and a mismatch throws ClassCastException.
     */
    class SecurityNavigationEffect (
        private val context: Context,
        private val launcher: m_2,
        private val type: Int
    ) : (Any) -> Any {

        // Type 0 navigates on screen events; any other type registers the SMS consent receiver
        override fun invoke(input: Any): Any {
            return when (type) {
                0 -> handleEvent(input as SecurityPreferencesAction)
                else -> handleSmsLauncher(input as DisposableEffectScope)
            }
        }

        private fun handleEvent(event: SecurityPreferencesAction) {
            // Every action subtype has a branch here; an action of no other kind opens nothing.
            val intent: Intent = when (event) {
                is NavigateToTwoFactorAuthAction -> {
                    // Only Phone elements are kept, so other entries in event.data are dropped
                    // before the list is wrapped in a PhoneCollection extra.
                    val phones = event.data.filterIsInstance<Phone>()
                    Intent(context, TwoFactorAuthActivity::class.java).apply {
                        putExtra("phoneCollection", PhoneCollection(phones))
                    }
                }
                is NavigateToCodeEntryAction -> {
                    val data = event.data
                    // Opens the same activity as the enable path, but with the disableFlow extra
                    // and an initial route that goes straight to code entry.
                    Intent(context, TwoFactorAuthActivity::class.java).apply {
                        putExtra("disableFlow", data)
                        putExtra("initialRoute", TwoFactorAuthRoutes.CodeEntry.route)
                    }
                }
                is ShowLearnMoreModalAction -> {
                    val phones = event.data.filterIsInstance<Phone>()
                    Intent(context, TwoFactorAuthLearnMoreActivity::class.java).apply {
                        putExtra("phoneCollection", PhoneCollection(phones))
                    }
                }
                is HideOTPLearnMore -> {
                    Intent(context, OTPConfirmationActivity::class.java).apply {
                        putExtra("ENABLE_OTP", true)
                    }
                }
                is ShowOTPLearnMore -> {
                    Intent(context, OTPLearnMoreActivity::class.java).apply {
                        putExtra("is2SVEnabled", event.is2SVEnabled)
                    }
                }
                else -> return
            }
            launcher.launch(intent)
        }

        private fun handleSmsLauncher(scope: DisposableEffectScope): DisposableEffectResult {
            // Passing null means consent is not limited to messages from one sender.
            SmsRetriever.getClient(context).startSmsUserConsent(null)
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            val receiver = SmsConsentReceiver(launcher)
            // Registered as exported but restricted to senders that hold
            // SmsRetriever.SEND_PERMISSION, the permission Play services uses to deliver the
            // broadcast.
            context.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)

            // Compose runs this when the effect leaves composition or its keys change, so each
            // registration is paired with one unregister.
            return scope.onDispose {
                context.unregisterReceiver(receiver)
            }
        }
    }
