/*
 * Fills the three public fields of a CartSummaryFetchTask: its CartService, CartModel and
 * MenuModel. injectMembers draws one object from each stored provider and passes it to the
 * matching static setter. Each setter can also be called on its own to set a single field.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.CartModel;
import com.telneto.bread.order.MenuModel;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class CartSummaryFetchTask_MembersInjector implements MembersInjector<CartSummaryFetchTask> {
  /**
   * The providers are untyped; each get() result is cast to the field's type during injection.
   */
  private final ObjectProvider cartServiceProvider;

  private final ObjectProvider cartModelProvider;

  private final ObjectProvider menuModelProvider;

  public CartSummaryFetchTask_MembersInjector(ObjectProvider cartServiceProvider,
      ObjectProvider cartModelProvider, ObjectProvider menuModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<CartSummaryFetchTask> create(
      ObjectProvider cartServiceProvider, ObjectProvider cartModelProvider,
      ObjectProvider menuModelProvider) {
    return new CartSummaryFetchTask_MembersInjector(cartServiceProvider, cartModelProvider, menuModelProvider);
  }

  /**
   * Fields are set in the order service, cart model, menu model. If a provider throws, the fields
   * set before it keep their new values and the later ones are not touched.
   */
  @Override
  public void injectMembers(CartSummaryFetchTask instance) {
    injectCartService(instance, (CartService) cartServiceProvider.get());
    injectCartModel(instance, (CartModel) cartModelProvider.get());
    injectMenuModel(instance, (MenuModel) menuModelProvider.get());
  }

  /**
   * The three static setters only assign a field and check nothing, so null is stored as given.
   */
  public static void injectCartService(CartSummaryFetchTask instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(CartSummaryFetchTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }

  public static void injectMenuModel(CartSummaryFetchTask instance, MenuModel menuModel) {
    instance.menuModel = menuModel;
  }
}
