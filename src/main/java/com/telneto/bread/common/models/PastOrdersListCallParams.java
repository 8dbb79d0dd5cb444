/*
 * Carries the four values needed to request a customer's past orders: cafe, billing id, order
 * count and fulfillment time. The values are set through the constructor and can be changed
 * through setters. Two instances with the same values compare equal and hash alike.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

public class PastOrdersListCallParams {
   private long cafeId;
   private String customerBillingId;
   /**
    * The order count is kept as a String and passed on as given, so it is never parsed or
    * range-checked here.
    */
   private String numOrders;
   private String fulfillmentTime;

   public PastOrdersListCallParams(final long cafeId, final String customerBillingId, final String numOrders, final String fulfillmentTime){
      this.cafeId = cafeId;
      this.customerBillingId = customerBillingId;
      this.numOrders = numOrders;
      this.fulfillmentTime = fulfillmentTime;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      final PastOrdersListCallParams that = (PastOrdersListCallParams) o;
      // All four fields take part, and null strings compare equal to each other through
      // Objects.equal.
      return cafeId == that.cafeId &&
          Objects.equal(customerBillingId, that.customerBillingId) &&
          Objects.equal(numOrders, that.numOrders) &&
          Objects.equal(fulfillmentTime, that.fulfillmentTime);
   }

   public long getCafeId() {
      return cafeId;
   }

   public String getCustomerBillingId(){
      return customerBillingId;
   }

   public String getFulfillmentTime(){
      return fulfillmentTime;
   }

   public String getNumOrders(){
      return numOrders;
   }

   /**
    * The hash is built from mutable fields, so a setter call after the object is placed in a
    * hash-based collection changes its hash and can make it unfindable there.
    */
   @Override
   public int hashCode() {
      return Objects.hashCode(cafeId, customerBillingId, numOrders, fulfillmentTime);
   }

   public void setCafeId(final long cafeId) {
      this.cafeId = cafeId;
   }

   public void setCustomerBillingId(final String customerBillingId) {
      this.customerBillingId = customerBillingId;
   }

   public void setFulfillmentTime(final String fulfillmentTime) {
      this.fulfillmentTime = fulfillmentTime;
   }

   public void setNumOrders(final String numOrders) {
      this.numOrders = numOrders;
   }
}
