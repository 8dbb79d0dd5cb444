/*
 * Stateless RegistrationStep singleton; its private constructor makes INSTANCE the way to obtain
 * it.
 */
package com.telneto.bread.feature__subscriptions.screens.registration;

/** Option 1. */
public final class RegistrationFirstStep implements RegistrationStep {
  public static final RegistrationFirstStep INSTANCE = new RegistrationFirstStep();

  private RegistrationFirstStep() {}
}
