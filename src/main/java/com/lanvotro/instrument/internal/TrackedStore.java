/*
 * Indexes TrackedEntry objects by element and by key. The element map holds its keys weakly, so
 * collected elements drop out of it. The key map keeps entries until they are removed or cleared,
 * and entries() and isEmpty() read from it. markDetached drops only the element link, and rekey
 * moves an existing entry onto a new element.
 */
package com.lanvotro.instrument.internal;

import java.util.Collection;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TrackedStore {
    private final WeakHashMap<Object, TrackedEntry> viewEntries = new WeakHashMap<>();
    private final ConcurrentHashMap<String, TrackedEntry> keyEntries = new ConcurrentHashMap<>();

    public final TrackedEntry findByView(Object view) { return viewEntries.get(view); }

    public final TrackedEntry findByKey(String key) { return keyEntries.get(key); }

    public final void add(TrackedEntry entry) {
        Object view = entry.getViewRef().getRef();
        // An entry whose element has already been collected is not stored at all.
        if (view == null) return;
        viewEntries.put(view, entry);
        keyEntries.put(entry.getKey(), entry);
    }

    public final void remove(TrackedEntry entry) {
        Object view = entry.getViewRef().getRef();
        String key = entry.getKey();
        viewEntries.remove(view);
        keyEntries.remove(key);
    }

    public final void markDetached(TrackedEntry entry) {
        Object oldView = entry.getViewRef().getRef();
        String key = entry.getViewRef().getKey();
        viewEntries.remove(oldView);
        // The replacement ViewRef holds no element but keeps the stored path, which touch matching
        // in ImpressionTracker still uses.
        ViewRef ref = new ViewRef(key);
        entry.setViewRef(ref);
    }

    public final void rekey(String keyToReplace, ViewRef newRef) {
        TrackedEntry target = keyEntries.get(keyToReplace);
        if (target != null) {
            Object oldView = target.getViewRef().getRef();
            target.setViewRef(newRef);
            viewEntries.remove(oldView);
            viewEntries.put(newRef.getRef(), target);
        }
    }

    public final Collection<TrackedEntry> entries() { return keyEntries.values(); }

    public final boolean isEmpty() { return keyEntries.isEmpty(); }

    public final void clear() {
        viewEntries.clear();
        keyEntries.clear();
    }

}
