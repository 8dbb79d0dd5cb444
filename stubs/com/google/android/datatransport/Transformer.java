// Stand-in for the transport library's Transformer: turns an event into its payload (apply, under the name the
// first commit gives it, apply_2).
package com.google.android.datatransport;

/** Turns a T into a U. */
public interface Transformer<T, U> {
    U apply_2(T value);
}
