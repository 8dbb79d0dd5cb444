// Stand-in for Google's Smart Lock Credential: a saved id, password and account type.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/** A saved sign-in credential. */
public class Credential implements Parcelable {
    /** The Intent extra that carries a credential. */
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    private final String id;
    private final String password;
    private final String accountType;

    public Credential(String id, String password, String accountType) {
        this.id = id;
        this.password = password;
        this.accountType = accountType;
    }

    public String getId() { return id; }
    public String getPassword() { return password; }
    public String getAccountType() { return accountType; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(password);
        out.writeString(accountType);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override public Credential createFromParcel(Parcel in) { return new Credential(in.readString(), in.readString(), in.readString()); }
        @Override public Credential[] newArray(int size) { return new Credential[size]; }
    };
}
