/*
 * Gson request body that sends one new password under the JSON key newPassword.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class NewPasswordRequest {

    public NewPasswordRequest(final String newPassword) {
        this.newPassword = newPassword;
    }

    @SerializedName("newPassword")
    String newPassword;
}
