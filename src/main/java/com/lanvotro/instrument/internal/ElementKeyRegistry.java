/*
 * Builds TrackedEntry objects and turns keys ending in '#' into numbered keys, keeping one counter
 * per raw key so that elements sharing a pattern get distinct keys. createEntry advances the
 * counter, currentKey reads it without advancing, and clear restarts all numbering.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.compose.ui.node.LayoutNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates tracked entries and numbers the keys that end with '#'.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class ElementKeyRegistry {
    private final Map<String, Integer> counters = new HashMap<>();

    public ElementKeyRegistry() {}

    public final TrackedEntry createEntry(Object node, String rawKey, double threshold) {
        ViewRef viewRef = new ViewRef(node);
        boolean positional = rawKey.endsWith("#");
        String resolved = rawKey;
        if (positional) {
            // The counter starts at 1. For example, the first "item#" yields "item1" and the next
            // yields "item2".
            int idx = counters.containsKey(rawKey) ? (counters.get(rawKey) + 1) : 1;
            counters.put(rawKey, idx);
            resolved = rawKey.substring(0, rawKey.length() - 1) + idx;
        }
        return new TrackedEntry(viewRef, resolved, threshold, positional);
    }

    /**
     * Any exception, or a node that is neither a View nor a LayoutNode, gives "", which
     * ImpressionTracker treats as a path not yet known.
     */
    public static String describeElement(Object node) {
        try {
            if (node instanceof View) {
                return EffectFactory.pathOf((View) node);
            } else if (node instanceof LayoutNode) {
                return EffectFactory.pathOf((LayoutNode) node);
            } else {
                return "";
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public final String currentKey(String rawKey) {
        Integer idx = counters.get(rawKey);
        // Gives "" if this key has not been numbered since the last clear.
        return (idx == null) ? "" : rawKey.substring(0, rawKey.length() - 1) + idx;
    }

    public final void clear() { counters.clear(); }
}
