/*
 * Second stateless ManagementAction singleton, obtained through INSTANCE because the constructor
 * is private.
 */
package com.telneto.bread.feature__subscriptions.screens.management;

/** Option 2. */
public final class ManagementSecondAction implements ManagementAction {
  public static final ManagementSecondAction INSTANCE = new ManagementSecondAction();

  private ManagementSecondAction() {}
}
