/*
 * Stateless LandingOption singleton; callers share INSTANCE because the constructor is private.
 */
package com.telneto.bread.feature__subscriptions.screens.landing;

/** Option 1. */
public final class LandingFirstOption implements LandingOption {
  public static final LandingFirstOption INSTANCE = new LandingFirstOption();

  private LandingFirstOption() {}
}
