/*
 * Interface with no members; OrderConfirmationItemImpl implements it.
 */
package com.telneto.bread.views.orderconfirmation;

public interface OrderConfirmationItem {
}
