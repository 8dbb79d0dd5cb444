/*
 * Acts as one provider that can build four different kinds of object, picked by the constructor
 * that created it: a DynamicPricing filled through eight injected fields, a SubscriptionManager,
 * an h_2 instance or an n_2 instance. Each constructor stores its eight arguments in the same
 * eight shared fields and records a caseId. get() switches on that caseId and casts each field
 * back to the type that constructor accepted. Every get() call builds a new object and pulls fresh
 * values from the stored providers, so this class caches nothing it builds.
 */
package com.telneto.bread.order;

import android.content.Context;

import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.DateFormatter_Factory;
import com.telneto.bread.common.utils.DateHelper;
import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.ItemHelper;
import com.telneto.bread.common.utils.PriceFormatterProvider;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.model.CartOfferPricing;
import com.telneto.bread.payments.PaymentMethodsManager;
import com.telneto.bread.subscriptions.SubscriptionManager;
import com.telneto.bread.subscriptions.SubscriptionRepository2;
import com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.Set;

import app.auth2.AuthManager;
import app.injection.SwitchingProvider;
import di.DependencyProvider;
import inject.InstanceProvider;
import inject.LazyProvider;
import inject.Provider2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentDependency;

/**
 * Builds one of several objects, chosen by the constructor that was used.
 */
public final class OrderServiceFactory implements Provider2 {
  /**
   * Set only by the constructors, to a value from 0 to 3, and read only by get(); any value other
   * than 0, 1 or 2 falls to the default branch, which expects the objects the fourth constructor
   * stores.
   */
  public final int caseId;

  /**
   * The eight provider fields carry different objects for each constructor, and the ordinal in
   * each name does not match the argument position; for example, the first constructor stores its
   * fourth argument in sixthProvider. Because the subclasses passed in are assigned to these
   * LazyProvider and Provider2 fields, they must be subtypes of them.
   */
  public final LazyProvider thirdProvider;

  public final LazyProvider fourthProvider;

  public final LazyProvider fifthProvider;

  public final LazyProvider firstProvider;

  public final Provider2 sixthProvider;

  public final Provider2 seventhProvider;

  public final Provider2 eighthProvider;

  public final LazyProvider secondProvider;

  /**
   * Sets caseId 0 so get() builds a DynamicPricing; sixthProvider, seventhProvider and
   * eighthProvider must stay a DispatchProvider, a DependencyProvider and an OrderViewModelFactory
   * for the casts in get().
   */
  public OrderServiceFactory(LazyProvider firstProvider, LazyProvider secondProvider,
                             LazyProvider thirdProvider, DispatchProvider sixthProvider, LazyProvider fourthProvider, DependencyProvider seventhProvider, OrderViewModelFactory eighthProvider, LazyProvider fifthProvider) {
    this.caseId = 0;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.sixthProvider = sixthProvider;
    this.fourthProvider = fourthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.fifthProvider = fifthProvider;
  }

  /**
   * Sets caseId 1 so get() builds a SubscriptionManager; fifthProvider holds a
   * PriceFormatterProvider that get() only dereferences and never asks for a value.
   */
  public OrderServiceFactory(LazyProvider firstProvider, LazyProvider secondProvider, PriceFormatterProvider fifthProvider, DateFormatter_Factory sixthProvider, OrderViewModelFactory seventhProvider, OrderViewModelFactory eighthProvider, LazyProvider thirdProvider, LazyProvider fourthProvider) {
    this.caseId = 1;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Sets caseId 2; thirdProvider, fourthProvider and sixthProvider are InstanceProviders whose
   * stored instance field is read directly instead of through get().
   */
  public OrderServiceFactory(InstanceProvider thirdProvider, InstanceProvider fourthProvider, DispatchProvider fifthProvider, LazyProvider firstProvider, InstanceProvider sixthProvider, SwitchingProvider seventhProvider, RepositoryProvider eighthProvider, LazyProvider secondProvider) {
    this.caseId = 2;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.firstProvider = firstProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Sets caseId 3, which the default branch handles; all five InstanceProvider arguments are read
   * through their instance fields, and two of them as Boolean flags.
   */
  public OrderServiceFactory(LazyProvider firstProvider, LazyProvider secondProvider, RepositoryProvider thirdProvider, InstanceProvider fourthProvider, InstanceProvider fifthProvider, InstanceProvider sixthProvider, InstanceProvider seventhProvider, InstanceProvider eighthProvider) {
    this.caseId = 3;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  @Override
  public final Object get() {

    // A cast that does not match what the active constructor stored throws ClassCastException, so
    // any new use of a field must agree with every constructor that fills that field.
    switch (this.caseId) {

      case 0: {
        // The object is created empty and its fields are assigned afterwards, so each provider is
        // asked once per call, in the order listed.
        DynamicPricing dynamicPricing = new DynamicPricing();
        dynamicPricing.menuService = (MenuService)this.firstProvider.get();
        dynamicPricing.currentCafeModel = (CafeSelectionManager)this.secondProvider.get();
        dynamicPricing.globalConfigModel = (GlobalConfigModel)this.thirdProvider.get();
        dynamicPricing.localTimeHelper = (DateHelper)((DispatchProvider)this.sixthProvider).get();
        dynamicPricing.telnetoAccountManager = (AuthManager)this.fourthProvider.get();
        dynamicPricing.subscriptionsModel = (SubscriptionManager)((DependencyProvider)this.seventhProvider).get();
        dynamicPricing.orderModel = (CartOfferPricing)((OrderViewModelFactory)this.eighthProvider).get();
        dynamicPricing.cartModel = (OrderCartManager)this.fifthProvider.get();
        return dynamicPricing;
      }
      case 1: {
        AuthManager authManager = (AuthManager)this.firstProvider.get();
        GlobalConfigModel globalConfigModel = (GlobalConfigModel)this.secondProvider.get();
        ((PriceFormatterProvider)this.fifthProvider).getClass();
        // The getClass call just above only dereferences fifthProvider and discards the result, so
        // a null one throws NullPointerException before anything is built; ItemHelper is
        // constructed fresh on each call rather than injected.
        return (new SubscriptionManager(authManager, globalConfigModel, new ItemHelper(), (DateFormatter)this.sixthProvider.get(), (SubscriptionCafeResolver)this.seventhProvider.get(), (SubscriptionRepository2)this.eighthProvider.get(), (OrderCartManager)this.thirdProvider.get(), (PaymentMethodsManager)this.fourthProvider.get()));
      }
      case 2: {
        // The Context, the Function0 and the Set come from stored instances, while the other five
        // values are fetched through get() on their providers.
        Context context = (Context)((InstanceProvider)this.thirdProvider).instance;
        Function0 function0 = (Function0)((InstanceProvider)this.fourthProvider).instance;
        com.stripe.android.networking.e_2 networkingComponent = (com.stripe.android.networking.e_2)((DispatchProvider)this.fifthProvider).get();
        CoroutineContext coroutineContext = (CoroutineContext)this.firstProvider.get();
        Set set = (Set)((InstanceProvider)this.sixthProvider).instance;
        PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory = (PaymentAnalyticsRequestFactory)((SwitchingProvider)this.seventhProvider).get();
        com.stripe.android.core.networking.d_2 coreNetworkingComponent = (com.stripe.android.core.networking.d_2)((RepositoryProvider)this.eighthProvider).get();
        PaymentDependency paymentDependency = (PaymentDependency)this.secondProvider.get();
        return new com.stripe.android.networking.h_2(context, function0, networkingComponent, coroutineContext, set, paymentAnalyticsRequestFactory, coreNetworkingComponent, paymentDependency);
      }
      default: {
        Function1 function1 = (Function1)this.firstProvider.get();
        Function1 function11 = (Function1)this.secondProvider.get();
        com.stripe.android.core.networking.d_2 coreNetworkingComponent = (com.stripe.android.core.networking.d_2)((RepositoryProvider)this.thirdProvider).get();
        PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory = (PaymentAnalyticsRequestFactory)((InstanceProvider)this.fourthProvider).instance;
        // Both flags are unboxed from Boolean, so a null instance throws NullPointerException
        // instead of reading as false.
        boolean bool = ((Boolean)((InstanceProvider)this.fifthProvider).instance).booleanValue();
        CoroutineContext coroutineContext = (CoroutineContext)((InstanceProvider)this.sixthProvider).instance;
        Function0 function0 = (Function0)((InstanceProvider)this.seventhProvider).instance;
        boolean bool1 = ((Boolean)((InstanceProvider)this.eighthProvider).instance).booleanValue();
        return new com.stripe.android.payments.core.authentication.n_2(function1, function11, coreNetworkingComponent, paymentAnalyticsRequestFactory, bool, coroutineContext, function0, bool1);
      }
    }
  }
}
