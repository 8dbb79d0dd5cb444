/*
 * Listens for the SMS Retriever broadcast while this composable is in composition. When a
 * broadcast carries a consent intent, it launches that intent as an activity so the user can
 * approve sharing the message. The consent screen's result code and data then go to onSmsReceived.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

private const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"

@Composable
fun listenForSms(
    onSmsReceived: (Int, Intent?) -> Unit
) {
    val context = LocalContext.current

    // Hands the result of the SMS consent screen back to the caller
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSmsReceived(result.resultCode, result.data)
    }

    DisposableEffect(context, SMS_RETRIEVED_ACTION) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts without the consent intent extra are ignored.
                val consentIntent = intent?.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                if (consentIntent != null) {
                    launcher.launch(consentIntent)
                }
            }
        }
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver to this receiver, and it
        // is exported so a sender outside the app can reach it.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Runs when the composable leaves composition or the context key changes, so each
        // registration is paired with one removal.
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}
