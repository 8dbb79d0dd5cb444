/*
 * Marker interface for sign-in effects; declares no methods.
 */
package com.telneto.bread.account.features.signin;

public interface SignInEffect {
}
