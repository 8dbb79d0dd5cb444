/*
 * Supplies one of two objects from a single Provider2 class, chosen by the variant each
 * constructor fixes. The constructor taking an AppModule sets 0, and get() builds a
 * PaymentMethodsManager. The one taking a DaoProviderFactory sets 1, and get() builds
 * ViewModelDependencies from the menu persisters. The eleven provider fields are shared by both
 * variants, so each holds a different provider depending on which constructor ran, and get() casts
 * it back to the type that constructor accepted. Nothing is cached: each get() asks the dependency
 * providers again and builds its result anew.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import analytics2.MultiProviderFactory;
import analytics2.OnboardingAnalytics;
import analytics2.ServiceProviderFactory;

import app.account.DependencyProvider;
import app.auth2.AuthManager;
import app.cart.chase.ChaseEnabledChecker;
import app.data.dao.DaoProvider;
import app.di.DaoProviderFactory;
import app.di.TimeAndAkamaiProvider;
import app.factory.AllergenPersister;
import app.factory.CategoryPersister;
import app.factory.CategoryPlacardPersister;
import app.factory.ComboPersister;
import app.factory.ComboV2Persister;
import app.factory.OptSetPersister;
import app.factory.PlacardPersister;
import app.factory.PlacardTagsPersister;
import app.factory.QuantityRuleSetPersister;
import app.factory.SelectableAllergenPersister;
import app.factory.ViewModelDependencies;

import com.telneto.bread.common.utils.DispatchProvider;
import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.common.utils.SharedPreferencesHelper;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.services.CreditCardsService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.network.utils.TimeProvider;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.payments.PaymentMethodsManager;

import inject.Provider2;
import inject.InstanceProvider;
import dagger.internal.Preconditions;

/**
 * Shared factory: variant 0 provides the payment methods manager,
 * variant 1 builds the menu persistence dependencies.
 */
public final class ProviderFactory implements Provider2 {
  /**
   * Only 0 and 1 are assigned; get() treats 0 as the payment branch and any other value as the
   * menu branch.
   */
  public final int variant;

  /**
   * Either an AppModule, whose providePaymentModel builds the variant 0 result, or a
   * DaoProviderFactory, whose get() yields the DaoProvider for variant 1; typed Object so both
   * fit.
   */
  public final Object module;

  /**
   * In variant 0 this holds a CommonProvider whose component is read directly, in variant 1 the
   * allergen persister provider. The other fields change role the same way; in variant 0,
   * settingsProvider yields OnboardingAnalytics and timeSource an RsaEncryptor, so read each
   * field's meaning from get(), not from its name.
   */
  public final Provider2 contextProvider;

  public final Provider2 configProvider;

  public final Provider2 sessionProvider;

  public final Provider2 preferencesProvider;

  public final Provider2 userProvider;

  public final Provider2 settingsProvider;

  public final Provider2 authProvider;

  public final Provider2 orderProvider;

  public final Provider2 cardsServiceProvider;

  public final Provider2 timeSource;

  public final Provider2 checkoutProvider;

  public ProviderFactory(DaoProviderFactory daoProviderFactory,
      DependencyProvider allergenPersisterProvider,
      MultiProviderFactory categoryPersisterProvider,
      DependencyProvider categoryPlacardPersisterProvider,
      DependencyProvider comboPersisterProvider, DispatchProvider comboV2PersisterProvider,
      MultiProviderFactory optSetPersisterProvider, DispatchProvider placardPersisterProvider,
      DependencyProvider placardTagsPersisterProvider,
      DispatchProvider quantityRuleSetPersisterProvider,
      DispatchProvider selectableAllergenPersisterProvider,
      TimeAndAkamaiProvider timeProviderModule) {
    // Parameters go to fields out of parameter order (combo to orderProvider, placard to
    // preferencesProvider, optSet to checkoutProvider); the default branch of get() reads each
    // field back as that same persister, so both places must change together.
    this.variant = 1;
    this.module = daoProviderFactory;
    this.contextProvider = allergenPersisterProvider;
    this.configProvider = categoryPersisterProvider;
    this.sessionProvider = categoryPlacardPersisterProvider;
    this.orderProvider = comboPersisterProvider;
    this.cardsServiceProvider = comboV2PersisterProvider;
    this.checkoutProvider = optSetPersisterProvider;
    this.preferencesProvider = placardPersisterProvider;
    this.userProvider = placardTagsPersisterProvider;
    this.settingsProvider = quantityRuleSetPersisterProvider;
    this.authProvider = selectableAllergenPersisterProvider;
    this.timeSource = timeProviderModule;
  }

  /**
   * get() later casts contextProvider to CommonProvider, preferencesProvider and userProvider to
   * DependencyProvider, settingsProvider to ServiceProviderFactory, authProvider to
   * RepositoryProvider and timeSource to DispatchProvider, so those narrower parameter types have
   * to stay.
   */
  public ProviderFactory(AppModule module, CommonProvider contextProvider,
      InstanceProvider configProvider, InstanceProvider sessionProvider,
      DependencyProvider preferencesProvider, DependencyProvider userProvider,
      ServiceProviderFactory settingsProvider, RepositoryProvider authProvider,
      InstanceProvider orderProvider, InstanceProvider cardsServiceProvider,
      DispatchProvider timeSource, InstanceProvider checkoutProvider) {
    this.variant = 0;
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.authProvider = authProvider;
    this.orderProvider = orderProvider;
    this.cardsServiceProvider = cardsServiceProvider;
    this.timeSource = timeSource;
    this.checkoutProvider = checkoutProvider;
  }

  @Override
  public final Object get() {
    switch (variant) {
      case 0:
        {
          // The context comes from the CommonProvider's module through the static provideContext,
          // not from contextProvider.get().
          Context context = CommonProvider.provideContext(((CommonProvider) contextProvider).component);
          GlobalConfigModel config = (GlobalConfigModel) configProvider.get();
          AuthManager session = (AuthManager) sessionProvider.get();
          SharedPreferences preferences = (SharedPreferences) ((DependencyProvider) preferencesProvider).get();
          SharedPreferencesHelper user = (SharedPreferencesHelper) ((DependencyProvider) userProvider).get();
          OnboardingAnalytics settings = (OnboardingAnalytics) ((ServiceProviderFactory) settingsProvider).get();
          ChaseEnabledChecker auth = (ChaseEnabledChecker) ((RepositoryProvider) authProvider).get();
          CafeSelectionManager order = (CafeSelectionManager) orderProvider.get();
          CreditCardsService service = (CreditCardsService) cardsServiceProvider.get();
          RsaEncryptor rsaEncryptor = (RsaEncryptor) ((DispatchProvider) timeSource).get();
          OrderCartManager checkout = (OrderCartManager) checkoutProvider.get();
          // The values go to providePaymentModel positionally in the same order as this variant's
          // constructor parameters; if any provider above throws, this call is never reached.
          PaymentMethodsManager paymentMethodsManager = ((AppModule) module)
              .providePaymentModel(context, config, session, preferences, user, settings, auth, order, service, rsaEncryptor, checkout);
          // Dagger's checkNotNullFromProvides throws a NullPointerException when
          // providePaymentModel returns null, so callers never receive null from this branch.
          Preconditions.checkNotNullFromProvides(paymentMethodsManager);
          return paymentMethodsManager;
        }
      default:
        {
          // Each cast repeats the type the first constructor accepted for that field; a mismatch
          // would surface only here as a ClassCastException, not at construction.
          DaoProvider daoProvider = (DaoProvider) ((DaoProviderFactory) module).get();
          AllergenPersister allergenPersister = (AllergenPersister) ((DependencyProvider) contextProvider).get();
          CategoryPersister categoryPersister = (CategoryPersister) ((MultiProviderFactory) configProvider).get();
          CategoryPlacardPersister categoryPlacardPersister = (CategoryPlacardPersister) ((DependencyProvider) sessionProvider).get();
          ComboPersister comboPersister = (ComboPersister) ((DependencyProvider) orderProvider).get();
          ComboV2Persister comboV2Persister = (ComboV2Persister) ((DispatchProvider) cardsServiceProvider).get();
          OptSetPersister optSetPersister = (OptSetPersister) ((MultiProviderFactory) checkoutProvider).get();
          PlacardPersister placardPersister = (PlacardPersister) ((DispatchProvider) preferencesProvider).get();
          PlacardTagsPersister placardTagsPersister = (PlacardTagsPersister) ((DependencyProvider) userProvider).get();
          QuantityRuleSetPersister quantityRuleSetPersister = (QuantityRuleSetPersister) ((DispatchProvider) settingsProvider).get();
          SelectableAllergenPersister selectableAllergenPersister = (SelectableAllergenPersister) ((DispatchProvider) authProvider).get();
          // Unlike the other dependencies, the time provider is not fetched through
          // timeSource.get() but from the static getTimeProvider applied to the
          // TimeAndAkamaiProvider's module field.
          TimeProvider timeProvider = TimeAndAkamaiProvider.getTimeProvider(((TimeAndAkamaiProvider) timeSource).module);
          // ViewModelDependencies takes its arguments in an order of its own (DAO, category,
          // combo, comboV2, placard, categoryPlacard, optSet, allergen, quantity rule set,
          // selectable allergen, placard tags, time), so keep this positional order when adding or
          // moving a persister.
          return new ViewModelDependencies(daoProvider, categoryPersister, comboPersister, comboV2Persister,
              placardPersister, categoryPlacardPersister, optSetPersister, allergenPersister,
              quantityRuleSetPersister, selectableAllergenPersister, placardTagsPersister, timeProvider);
        }
    }
  }
}
