/*
 * Second stateless LandingOption singleton, reachable through INSTANCE because the constructor is
 * private.
 */
package com.telneto.bread.feature__subscriptions.screens.landing;

/** Option 2. */
public final class LandingSecondOption implements LandingOption {
  public static final LandingSecondOption INSTANCE = new LandingSecondOption();

  private LandingSecondOption() {}
}
