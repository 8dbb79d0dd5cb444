/*
 * Sets an OnPremiseService and an AuthManager on an OrderNotificationTask, both from LazyProviders
 * captured in the constructor. injectMembers resolves the on-premise service first and the
 * AuthManager second, each through its own static setter. Either field can also be set directly
 * without a provider.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.OnPremiseService;

import dagger.MembersInjector;

import app.auth2.AuthManager;

import inject.LazyProvider;

/**
 * Fills two fields on an OrderNotificationTask. The AuthManager lands in a field named
 * telnetoAccountManager, so renaming that field in the task means changing the write here too.
 */
public final class OrderNotificationTask_MembersInjector implements MembersInjector<OrderNotificationTask> {
  private final LazyProvider<OnPremiseService> onPremiseServiceProvider;

  /**
   * Holds the AuthManager supplier; its name follows the task's field name, not the AuthManager
   * type.
   */
  private final LazyProvider<AuthManager> telnetoAccountManagerProvider;

  public OrderNotificationTask_MembersInjector(
      LazyProvider<OnPremiseService> onPremiseServiceProvider,
      LazyProvider<AuthManager> telnetoAccountManagerProvider) {
    this.onPremiseServiceProvider = onPremiseServiceProvider;
    this.telnetoAccountManagerProvider = telnetoAccountManagerProvider;
  }

  public static MembersInjector<OrderNotificationTask> create(
      LazyProvider<OnPremiseService> onPremiseServiceProvider,
      LazyProvider<AuthManager> telnetoAccountManagerProvider) {
    return new OrderNotificationTask_MembersInjector(onPremiseServiceProvider, telnetoAccountManagerProvider);
  }

  @Override
  public void injectMembers(OrderNotificationTask instance) {
    // The order is fixed. If the on-premise get() fails, the AuthManager is never fetched, and the
    // task's telnetoAccountManager field keeps its earlier value.
    injectOnPremiseService(instance, onPremiseServiceProvider.get());
    injectTelnetoAccountManager(instance, telnetoAccountManagerProvider.get());
  }

  public static void injectOnPremiseService(OrderNotificationTask instance,
      OnPremiseService onPremiseService) {
    instance.onPremiseService = onPremiseService;
  }

  public static void injectTelnetoAccountManager(OrderNotificationTask instance,
      AuthManager telnetoAccountManager) {
    instance.telnetoAccountManager = telnetoAccountManager;
  }
}
