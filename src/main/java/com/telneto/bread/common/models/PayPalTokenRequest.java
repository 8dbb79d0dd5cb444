/*
 * Builds the request body for a PayPal token call. It carries the amount, an optional billing
 * agreement flag and fixed return and cancel URLs that Gson serializes under their SerializedName
 * keys.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class PayPalTokenRequest {
   @SerializedName("returnUrl")
   private final String returnUrl;
   @SerializedName("cancelUrl")
   private final String cancelUrl;
   @SerializedName("amount")
   private final String amount;
   @SerializedName("showBillingAgreement")
   private Boolean showBillingAgreement;

   /**
    * Both URLs join the same scheme, host and path and differ only in the final segment:
    * accept_paypal or cancel_paypal. The amount string is stored unchanged, and showAgreement may
    * be null.
    */
   public PayPalTokenRequest(String amount, Boolean showAgreement) {
      final String HTTPS_SCHEME = "https://";
      final String PATH_AUTHORITY = "cafe.example";
      final String PATH = "/android/";
      final String ACCEPT = "accept_paypal";
      final String CANCEL = "cancel_paypal";
      returnUrl = HTTPS_SCHEME + PATH_AUTHORITY + PATH + ACCEPT;
      cancelUrl = HTTPS_SCHEME + PATH_AUTHORITY + PATH + CANCEL;
      this.amount = amount;
      showBillingAgreement = showAgreement;
   }

   public String getAmount() {
      return amount;
   }
}
