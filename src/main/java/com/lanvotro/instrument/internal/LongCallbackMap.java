/*
 * Concurrent map from Integer keys to copy-on-write lists of callbacks that take Long values.
 */
package com.lanvotro.instrument.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LongCallbackMap extends ConcurrentHashMap<Integer, CopyOnWriteArrayList<EventCallback<Long>>> {
    public LongCallbackMap() {}
}
