package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;
import com.telneto.bread.network.models.DisplayInfo;

/**
 * What the payment service answers when an order is paid: the placed order's id, its dates and
 * message, the payment it took and how the order is to be shown.
 */
public class PaymentSummary {
    @SerializedName("orderId")
    private Long orderId;
    @SerializedName("dates")
    private PastOrderDate dates;
    @SerializedName("orderMessage")
    private String orderMessage;
    @SerializedName("payment")
    private Payment payment;
    @SerializedName("displayInfo")
    private DisplayInfo displayInfo;

    public Long getOrderId() {
        return orderId;
    }

    public PastOrderDate getDates() {
        return dates;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public Payment getPayment() {
        return payment;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }
}
