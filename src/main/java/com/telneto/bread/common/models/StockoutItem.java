/*
 * Holds a single long expiresAt value, with a getter and setter.
 */
package com.telneto.bread.common.models;

public class StockoutItem {

  private long expiresAt;

  public long getExpiresAt() {
    return expiresAt;
  }

  public void setExpiresAt(long expiresAt) {
    this.expiresAt = expiresAt;
  }
}
