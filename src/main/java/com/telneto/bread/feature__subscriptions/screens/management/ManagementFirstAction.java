/*
 * Stateless ManagementAction singleton; the private constructor leaves INSTANCE as the way to
 * obtain it.
 */
package com.telneto.bread.feature__subscriptions.screens.management;

/** Option 1. */
public final class ManagementFirstAction implements ManagementAction {
  public static final ManagementFirstAction INSTANCE = new ManagementFirstAction();

  private ManagementFirstAction() {}
}
