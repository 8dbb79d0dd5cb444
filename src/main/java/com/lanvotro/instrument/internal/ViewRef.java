/*
 * Holds an element weakly together with a path key. The element constructor starts with an empty
 * key that is filled in later, while the key constructor holds no element, so getRef returns null.
 */
package com.lanvotro.instrument.internal;

import java.lang.ref.WeakReference;

public final class ViewRef {
    private String key;
    private final WeakReference<Object> ref;

    public ViewRef(Object instance) {
        this.ref = new WeakReference<Object>(instance);
        this.key = "";
    }

    public ViewRef(String key) {
        this.ref = new WeakReference<>(null);
        this.key = key;
    }

    public final void setKey(String key) { this.key = key; }

    public final String getKey() { return key; }

    /** May be null after the target view is garbage-collected. */
    public final Object getRef() { return ref.get(); }

}
