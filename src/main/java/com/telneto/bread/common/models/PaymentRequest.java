package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an order's payment: the cards paying it, the customer, and whether (and in how many
 * minutes) the guest is at the café.
 */
public class PaymentRequest {
    @SerializedName("payment")
    private Payment payment;
    @SerializedName("customer")
    private Customer customer;
    @SerializedName("guestOnsite")
    private Boolean guestOnsite;
    @SerializedName("guestETA")
    private String guestETA;

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Boolean getGuestOnsite() {
        return guestOnsite;
    }

    public void setGuestOnsite(Boolean guestOnsite) {
        this.guestOnsite = guestOnsite;
    }

    public String getGuestETA() {
        return guestETA;
    }

    public void setGuestETA(String guestETA) {
        this.guestETA = guestETA;
    }
}
