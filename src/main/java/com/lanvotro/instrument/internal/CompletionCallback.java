/*
 * Generic single-method callback that receives one value of type V.
 */
package com.lanvotro.instrument.internal;

public interface CompletionCallback<V> {

    void onComplete(V value);
}
