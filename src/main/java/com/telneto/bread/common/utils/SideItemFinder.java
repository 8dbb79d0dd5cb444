/*
 * Finds the side item that matches one of a cart item's children by item id.
 */
package com.telneto.bread.common.utils;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.SideItem;

import java.util.List;

import javax.inject.Inject;

public final class SideItemFinder {

  @Inject
  public SideItemFinder() {
  }

  /**
   * Returns the first side item in list order whose id equals any child's id, or null if there is
   * none. With side ids [3, 7] and child ids [7, 3], it returns the side with id 3.
   */
  public static SideItem findMatchingSideItem(CartItem orderItem, List sideItems) {
    SideItem matchingSideItem = null;
    for (SideItem sideItem : (List<SideItem>) sideItems) {
      for (CartItem childItem: orderItem.getChildItems()) {
        if (sideItem.getItemId() == childItem.getItemId()) {
          matchingSideItem = sideItem;
          break;
        }
      }
      if (matchingSideItem != null) {
        break;
      }
    }
    return matchingSideItem;
  }
}
