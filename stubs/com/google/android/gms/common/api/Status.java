// Stand-in for Google Play services' Status: a status code and message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a Play services call. */
public class Status implements Parcelable {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() { return statusCode; }
    public String getStatusMessage() { return statusMessage; }

    /** Starts the status's resolution for a result; a stand-in status carries none, so there is nothing to start. */
    public void startResolutionForResult(android.app.Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeString(statusMessage);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override public Status createFromParcel(Parcel in) { return new Status(in.readInt(), in.readString()); }
        @Override public Status[] newArray(int size) { return new Status[size]; }
    };
}
