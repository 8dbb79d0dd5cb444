/*
 * Holds a mutable list of cart items that starts empty; hasItems reports whether it has any
 * entries.
 */
package com.telneto.bread.common.utils;

import com.telneto.bread.common.models.CartItem;

import java.util.ArrayList;

import javax.inject.Inject;

public class ItemQueue {
  public final ArrayList<CartItem> items;

  @Inject
  public ItemQueue() {
    this.items = new ArrayList<>();
  }

  public final boolean hasItems() {
      return !items.isEmpty();
  }
}
