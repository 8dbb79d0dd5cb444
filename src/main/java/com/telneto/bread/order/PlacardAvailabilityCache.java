/*
 * Holds CafeListing entries keyed by cafe id, kept in insertion order.
 */
package com.telneto.bread.order;

import java.util.LinkedHashMap;

public final class PlacardAvailabilityCache {
    public final LinkedHashMap<Long, CafeListing> entries = new LinkedHashMap<>();
}
