// Stand-in for Google's SmsRetrieverClient: consent is asked for, but no SMS arrives here.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

/** Asks to read one incoming SMS. */
public class SmsRetrieverClient {
    /** The sender given to the last consent request. */
    public String lastSender;
    public boolean consentStarted;

    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        lastSender = senderPhoneNumber;
        consentStarted = true;
        return Task.forResult(null);
    }
}
