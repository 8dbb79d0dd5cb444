// Stand-in for Braze's IValueCallback: receives a value or hears it failed.
package com.braze.events;

/** Receives a value, or is told there is none. */
public interface IValueCallback<T> {
    void onSuccess(T value);

    default void onError() {}
}
