/*
 * Gives an OrderPaymentTask its OrderService. injectMembers takes one from the stored raw
 * Provider, casts it and passes it to the static injectOrderService, which assigns the task's
 * field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.OrderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPaymentTask_MembersInjector implements MembersInjector<OrderPaymentTask> {
  private final Provider orderServiceProvider;

  public OrderPaymentTask_MembersInjector(Provider orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  public static MembersInjector<OrderPaymentTask> create(Provider orderServiceProvider) {
    return new OrderPaymentTask_MembersInjector(orderServiceProvider);
  }

  @Override
  public void injectMembers(OrderPaymentTask instance) {
    // A wrong type from the provider fails with ClassCastException and leaves the field untouched.
    injectOrderService(instance, (OrderService) orderServiceProvider.get());
  }

  public static void injectOrderService(OrderPaymentTask instance, OrderService orderService) {
    instance.orderService = orderService;
  }
}
