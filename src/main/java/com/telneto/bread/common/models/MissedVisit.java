/*
 * Wraps one immutable visit code, which Gson serializes under the visitCode key.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class MissedVisit {

    @SerializedName("visitCode")
    private final String visitCode;

    public MissedVisit(String visitCode) {
        this.visitCode = visitCode;
    }
}
