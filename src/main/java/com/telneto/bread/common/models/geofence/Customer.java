/*
 * Holds a customer id and loyalty number as strings under JSON keys, and compares customers by
 * value over both fields, with a null field equal only to null.
 */
package com.telneto.bread.common.models.geofence;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class Customer {

  @SerializedName("customerId")
  private final String customerId;
  @SerializedName("loyaltyNum")
  private final String loyaltyNum;

  public Customer(String customerId, String loyaltyNum) {
    this.customerId = customerId;
    this.loyaltyNum = loyaltyNum;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Customer customer = (Customer) o;
    return Objects.equal(customerId, customer.customerId) &&
        Objects.equal(loyaltyNum, customer.loyaltyNum);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal customers always give equal
    // hashes.
    return Objects.hashCode(customerId, loyaltyNum);
  }

  @Override
  public String toString() {
    return "Customer{" +
        "customerId='" + customerId + '\'' +
        ", loyaltyNum='" + loyaltyNum + '\'' +
        '}';
  }
}
