/*
 * Declares no members; the animation listeners cast an instance of it to com.google.firebase.c_2.
 */
package com.telneto.bread.common;

public interface SignOutCallback {
}
