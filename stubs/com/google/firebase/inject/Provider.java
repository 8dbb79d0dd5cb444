// Stand-in for Firebase's Provider: gives an instance.
package com.google.firebase.inject;

/** Gives a T. */
public interface Provider<T> {
    T get();
}
