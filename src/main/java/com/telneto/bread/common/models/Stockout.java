/*
 * Holds two maps keyed by long id, read from the JSON keys "item" and "placard", one to
 * StockoutItem values and one to PlacardMapItem values. Both start empty, the getters return the
 * live maps, and the setters replace them outright, so a setter given null makes the matching
 * getter return null.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Stockout {

  @SerializedName("item")
  private Map<Long, StockoutItem> items = new HashMap<Long, StockoutItem>();
  @SerializedName("placard")
  private Map<Long, PlacardMapItem> placards = new HashMap<Long, PlacardMapItem>();

  public Map<Long, StockoutItem> getItems() {
    return items;
  }

  public Map<Long, PlacardMapItem> getPlacards() {
    return placards;
  }

  public void setItems(Map<Long, StockoutItem> items) {
    this.items = items;
  }

  public void setPlacards(Map<Long, PlacardMapItem> placards) {
    this.placards = placards;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("Stockout{");
    sb.append("items=").append(items);
    sb.append(", placards=").append(placards);
    sb.append('}');
    return sb.toString();
  }
}
