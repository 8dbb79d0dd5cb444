/*
 * Request body for adding a credit card: Gson serializes the card string and an optional default
 * flag under the annotated JSON names.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class AddCreditCardRequest {
    @SerializedName("creditCard")
    private final String creditCard;
    @SerializedName("isDefault")
    private Boolean isDefault;

    public AddCreditCardRequest(String creditCard, Boolean isDefault) {
        this.creditCard = creditCard;
        this.isDefault = isDefault;
    }
}
