// Stand-in for Google Play services' ApiException: a call failed with a Status.
package com.google.android.gms.common.api;

/** A failed Play services call. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.mStatus = status;
    }

}
