/*
 * Third ManagementAction singleton with no state, exposed as INSTANCE behind a private
 * constructor.
 */
package com.telneto.bread.feature__subscriptions.screens.management;

public final class ManagementThirdAction implements ManagementAction {
  public static final ManagementThirdAction INSTANCE = new ManagementThirdAction();

  private ManagementThirdAction() {}
}
