/*
 * Marker interface with no members, implemented by ManagementFirstAction, ManagementSecondAction
 * and ManagementThirdAction.
 */
package com.telneto.bread.feature__subscriptions.screens.management;

public interface ManagementAction {}
