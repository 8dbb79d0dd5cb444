package com.telneto.bread.common.models;

/**
 * The card details CreditCardModel turns into JSON and RSA-encrypts for the payment vault: holder
 * name, number, CVV, expiry and billing postal code.
 */
public class CreditCardEncBlock {
    private String cardHolderName;
    private String creditCardNumber;
    private String cvvCode;
    private String expiryDate;
    private String postalCode;

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
