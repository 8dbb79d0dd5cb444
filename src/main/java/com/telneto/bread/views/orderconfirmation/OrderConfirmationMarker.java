/*
 * Declares no members, so any class can implement it without further code.
 */
package com.telneto.bread.views.orderconfirmation;

public interface OrderConfirmationMarker {
}
