/*
 * Fills five dependencies of an already constructed AddGiftCardTask: the request model, two gift
 * card services, an error mapper and the subscriptions model. Each dependency comes from its own
 * provider held in a final field. injectMembers asks each provider once and routes the value
 * through a matching static setter. The static setters can be called on their own, which lets a
 * component set one field without building this injector.
 */
package com.telneto.bread.network.fetchtasks;

import app.messages.ApiErrorMapper;

import com.telneto.bread.network.models.GiftCardRequestModel;
import com.telneto.bread.network.services.AddGiftCardService;
import com.telneto.bread.network.services.GiftCardService;
import com.telneto.bread.subscriptions.SubscriptionsModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class AddGiftCardTask_MembersInjector implements  MembersInjector<AddGiftCardTask> {
  private final LazyProvider<GiftCardRequestModel> giftCardRequestModelProvider;

  private final LazyProvider<GiftCardService> giftCardServiceProvider;

  /**
   * The name stays telnetoExceptionBuilder because it must match the task's field, but it supplies
   * an ApiErrorMapper.
   */
  private final LazyProvider<ApiErrorMapper> telnetoExceptionBuilderProvider;

  private final LazyProvider<AddGiftCardService> addGiftCardServiceProvider;

  private final LazyProvider<SubscriptionsModel> subscriptionsModelProvider;

  /**
   * The parameter order matches create and the field order. Each provider has a different type
   * parameter, so passing two arguments in the wrong positions fails to compile rather than wiring
   * the wrong service.
   */
  public AddGiftCardTask_MembersInjector(
      LazyProvider<GiftCardRequestModel> giftCardRequestModelProvider,
      LazyProvider<GiftCardService> giftCardServiceProvider,
      LazyProvider<ApiErrorMapper> telnetoExceptionBuilderProvider,
      LazyProvider<AddGiftCardService> addGiftCardServiceProvider,
      LazyProvider<SubscriptionsModel> subscriptionsModelProvider) {
    this.giftCardRequestModelProvider = giftCardRequestModelProvider;
    this.giftCardServiceProvider = giftCardServiceProvider;
    this.telnetoExceptionBuilderProvider = telnetoExceptionBuilderProvider;
    this.addGiftCardServiceProvider = addGiftCardServiceProvider;
    this.subscriptionsModelProvider = subscriptionsModelProvider;
  }

  /**
   * Each call builds a fresh injector; nothing is cached here.
   */
  public static MembersInjector<AddGiftCardTask> create(
      LazyProvider<GiftCardRequestModel> giftCardRequestModelProvider,
      LazyProvider<GiftCardService> giftCardServiceProvider,
      LazyProvider<ApiErrorMapper> telnetoExceptionBuilderProvider,
      LazyProvider<AddGiftCardService> addGiftCardServiceProvider,
      LazyProvider<SubscriptionsModel> subscriptionsModelProvider) {
    return new AddGiftCardTask_MembersInjector(giftCardRequestModelProvider, giftCardServiceProvider, telnetoExceptionBuilderProvider, addGiftCardServiceProvider, subscriptionsModelProvider);
  }

  @Override
  public void injectMembers(AddGiftCardTask instance) {
    // Fields are set in the order written here. If one provider's get() throws, the fields before
    // it are already set and the ones after it keep their old values.
    injectGiftCardRequestModel(instance, giftCardRequestModelProvider.get());
    injectGiftCardService(instance, giftCardServiceProvider.get());
    injectTelnetoExceptionBuilder(instance, telnetoExceptionBuilderProvider.get());
    injectAddGiftCardService(instance, addGiftCardServiceProvider.get());
    injectSubscriptionsModel(instance, subscriptionsModelProvider.get());
  }

  public static void injectGiftCardRequestModel(AddGiftCardTask instance,
      GiftCardRequestModel giftCardRequestModel) {
    instance.giftCardRequestModel = giftCardRequestModel;
  }

  public static void injectGiftCardService(AddGiftCardTask instance,
      GiftCardService giftCardService) {
    instance.giftCardService = giftCardService;
  }

  /**
   * Keeps the field name telnetoExceptionBuilder even though the type is ApiErrorMapper. Renaming
   * the task's field means renaming this method too.
   */
  public static void injectTelnetoExceptionBuilder(AddGiftCardTask instance,
      ApiErrorMapper telnetoExceptionBuilder) {
    instance.telnetoExceptionBuilder = telnetoExceptionBuilder;
  }

  public static void injectAddGiftCardService(AddGiftCardTask instance,
      AddGiftCardService addGiftCardService) {
    instance.addGiftCardService = addGiftCardService;
  }

  public static void injectSubscriptionsModel(AddGiftCardTask instance,
      SubscriptionsModel subscriptionsModel) {
    // Each setter writes its field without checks, so a null value from a provider ends up in the
    // task as null.
    instance.subscriptionsModel = subscriptionsModel;
  }
}
