/*
 * Builds a read-only map from five order types to their Android channel code strings once, when
 * the class loads; order types not listed map to null.
 */
package com.telneto.bread.common.utils;

import com.telneto.bread.common.models.OrderType;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OrderTypeChannelMap {

  public static final Map<OrderType, String> channelCodes;

  static {
    Map.Entry[] entries = {
        new AbstractMap.SimpleEntry<>(OrderType.CURBSIDE, "ANDROID_ECOM_CURBSIDE"),
        new AbstractMap.SimpleEntry<>(OrderType.DRIVE_THRU, "ANDROID_ECOM_DRIVETHRU"),
        new AbstractMap.SimpleEntry<>(OrderType.RPU, "ANDROID_ECOM_RPU"),
        new AbstractMap.SimpleEntry<>(OrderType.DINEIN, "ANDROID_ECOM_TABLE"),
        new AbstractMap.SimpleEntry<>(OrderType.DELIVERY, "ANDROID_ECOM_RETAILDELIVERY")};
    HashMap<OrderType, String> map = new HashMap<>(5);
    // The bound 5 must match the entries array: extra entries are ignored, and fewer entries throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 5; i++) {
      Map.Entry<OrderType, String> entry = entries[i];
      OrderType key = entry.getKey();
      Objects.requireNonNull(key);
      String value = entry.getValue();
      Objects.requireNonNull(value);
      // A null key or value, or a repeated order type, makes class initialization fail.
      if (map.put(key, value) != null) {
        throw new IllegalArgumentException("duplicate key: " + key);
      }
    }
    // Callers that try to change the map get UnsupportedOperationException.
    channelCodes = Collections.unmodifiableMap(map);
  }

}
