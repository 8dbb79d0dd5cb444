/*
 * Reads the SmsRetriever status from a broadcast's extras and, only for CommonStatusCodes.SUCCESS
 * with a consent Intent present, passes that Intent to consentListener.launch through
 * consentUserDialog. A null intent, missing extras or status, a non-Status value or any other
 * status code returns with no effect.
 */
package app.sms;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.m_2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SMS User Consent broadcasts and, on success, hands the consent
 * {@link Intent} to the given launcher.
 */
public final class SmsConsentReceiver extends BroadcastReceiver {

    public final m_2 consentListener;

    public SmsConsentReceiver(final m_2 consentListener) {
        super();
        this.consentListener = consentListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Each lookup falls back to null, so a null intent or bundle reaches the single null check
        // below instead of throwing.
        Bundle extras = intent != null ? intent.getExtras() : null;
        Object raw = (extras != null) ? extras.get(SmsRetriever.EXTRA_STATUS) : null;
        Status smsRetrieverStatus = (raw instanceof Status) ? (Status) raw : null;

        if (smsRetrieverStatus == null) return;

        if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent consentIntent = extras != null
                    ? (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    : null;
            // Success without an EXTRA_CONSENT_INTENT value returns silently.
            if (consentIntent == null) return;
            try {
                consentUserDialog(consentIntent);
            } catch (ActivityNotFoundException ex) {
                // An ActivityNotFoundException from launch is passed with a message to gm.a_2.a.b
                // and not rethrown.
                gm.a_2.a.b(ex, "Activity Not found for SMS consent API");
            }
        }
    }

    private void consentUserDialog(final Intent intent) {
        this.consentListener.launch(intent);
    }

}
