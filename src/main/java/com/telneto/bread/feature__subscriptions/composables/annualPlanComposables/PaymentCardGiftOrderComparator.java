/*
 * Sorts PaymentCards so gift cards precede the rest, by swapping the operands given to
 * compareValues on isGiftCard().
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables;

import com.telneto.bread.common.models.PaymentCard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentCardGiftOrderComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Example: with b a gift card and a not, compareValues(true, false) is positive, so b comes
      // first; equal flags give 0.
      return ComparisonsKt.compareValues(((PaymentCard)b).isGiftCard(), ((PaymentCard)a).isGiftCard());
   }
}
