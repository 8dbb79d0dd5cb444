/*
 * Orders PaymentCards with gift cards first by passing b's isGiftCard() before a's to
 * compareValues, which reverses Boolean's false-before-true order.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables;

import com.telneto.bread.common.models.PaymentCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentCardGiftComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Example: with a a gift card and b not, compareValues(false, true) is negative, so a sorts
      // first; equal flags give 0.
      return ComparisonsKt.compareValues(((PaymentCard)b).isGiftCard(), ((PaymentCard)a).isGiftCard());
   }
}
