// Stand-in for Google's SmsRetriever: the client and the broadcast's names (the published values).
package com.google.android.gms.auth.api.phone;

import android.content.Context;

/** SMS retrieval. */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private static final SmsRetrieverClient CLIENT = new SmsRetrieverClient();

    private SmsRetriever() {}

    public static SmsRetrieverClient getClient(Context context) {
        return CLIENT;
    }
}
