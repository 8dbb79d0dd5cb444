/*
 * Wraps an OrderConfirmationViewModel as an OrderConfirmationItem; the model is fixed at
 * construction and exposed as the item field.
 */
package com.telneto.bread.views.orderconfirmation;

public final class OrderConfirmationItemImpl implements OrderConfirmationItem {
    public final OrderConfirmationViewModel item;

    public OrderConfirmationItemImpl(OrderConfirmationViewModel orderConfirmationViewModel) {
        this.item = orderConfirmationViewModel;
    }
}
