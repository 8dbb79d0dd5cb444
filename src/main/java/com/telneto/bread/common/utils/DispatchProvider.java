/*
 * Produces one of 25 kinds of object, chosen by the index i that is fixed at construction, and
 * uses module as the source that index needs. The module is stored untyped and cast inside each
 * case, so an index paired with a module of the wrong type makes get throw ClassCastException.
 * Cases 6 to 9 and the default return values from module or StripeCoreModule, each passed through
 * Preconditions.checkNotNullFromProvides first. The other cases build a new object on every call.
 */
package com.telneto.bread.common.utils;

import app.di.DaoProviderFactory;

import app.data.dao.DaoProvider;
import app.di.DebugNetworkModule;
import app.di.SwitchServiceProvider;
import app.di.TimeAndAkamaiProvider;

import app.messages.ApiErrorMapper;
import app.messages.ErrorMessageIds;

import app.payments.di.PaymentSdkModule;

import app.factory.AllergenPersister;
import app.factory.CategoryPlacardPersister;
import app.factory.DayOffsetPersister;
import app.factory.EntreeToComboPersister;
import app.factory.MinLeadTimePersister;
import app.factory.NutrientPersister;
import app.factory.PlacardTagsPersister;
import app.factory.ReplacementRecommendationsPersister;
import app.factory.SelectableAllergenPersister;
import app.factory.SelfServiceSwapDestinationPersister;
import app.factory.SessionHolder;
import app.factory.SubCategoryPersister;
import app.factory.VariantPersister;

import analytics2.ServiceProviderFactory;

import app.payments.scan.ScanConfigProvider;
import app.payments.scan.StripeCoreModule;

import logging.Logger;

import com.telneto.bread.features.cart.CartRepository;
import com.telneto.bread.features.cart.CartScreenProvider;
import com.telneto.bread.features.profile.respositories.RepositoryProvider;
import com.telneto.bread.network.repositories.BasicRepository;
import com.telneto.bread.order.model.CartEnrichmentProvider;
import com.telneto.bread.order.model.CartItemEnricher;
import com.telneto.bread.repositories.ComboItemsRepository;

import okhttp3.Interceptor;

import uj.e_2;
import dagger.internal.Preconditions;

import java.util.Map;

public final class DispatchProvider implements e_2 {
	/**
	 * Picks the branch in get: values 0 to 23 each have a case, and every other value falls to the
	 * default.
	 */
	public final int i;

	/**
	 * Typed only as Object, because its required type depends on i; cases 0, 2 and 10 ignore it.
	 */
	public final Object module;

	public DispatchProvider(Object module, int i) {
		this.i = i;
		this.module = module;
	}

	@Override
	public final Object get() {
		switch (i) {
            case 0:
                return new EmailValidator(new PlaceholderHelper());
            case 1:
                // Needs a TimeAndAkamaiProvider and reads the time provider from that object's own
                // module field.
                return new DateHelper(TimeAndAkamaiProvider.getTimeProvider(((TimeAndAkamaiProvider) module).module));
            case 2:
                return new RsaEncryptor(new PublicKeyLoader());
            case 3:
                // Case 3, cases 11 to 18 and case 22 expect a DaoProviderFactory whose get result
                // is cast to DaoProvider, and each call fetches it again.
                return new BasicRepository((DaoProvider) ((DaoProviderFactory) module).get());
            case 4:
                return new CartEnrichmentProvider((CartItemEnricher) ((ServiceProviderFactory) module).get());
            case 5:
                return new ComboItemsRepository((CartRepository) ((CartScreenProvider) module).get());
            case 6:
                // Expects the com.stripe.android.networking.d_2 type and returns what its a()
                // yields, after a null check.
                com.stripe.android.networking.e_2 stripeService = ((com.stripe.android.networking.d_2) module).a();
                Preconditions.checkNotNullFromProvides(stripeService);
                return stripeService;
            case 7:
                Interceptor interceptor = ((DebugNetworkModule) module).provideDebugUrlInterceptor();
                Preconditions.checkNotNullFromProvides(interceptor);
                return interceptor;
            case 8:
                // Unboxes the Boolean from ScanConfigProvider, so a null from get throws
                // NullPointerException here, before any logger is built.
                boolean scanEnabled = (Boolean) ((ScanConfigProvider) module).get();
                Logger scanner = StripeCoreModule.INSTANCE.provideLogger(scanEnabled);
                Preconditions.checkNotNullFromProvides(scanner);
                return scanner;
            case 9:
                // Takes the request object from a RepositoryProvider and turns it into the
                // executor through StripeCoreModule.
                com.stripe.android.core.networking.p_2 stripeRequest = (com.stripe.android.core.networking.p_2) ((RepositoryProvider) module).get();
                com.stripe.android.core.networking.d_2 stripeApi = StripeCoreModule.INSTANCE.provideNetworkExecutor(stripeRequest);
                Preconditions.checkNotNullFromProvides(stripeApi);
                return stripeApi;
            case 10:
                return new ApiErrorMapper(new ErrorMessageIds());
            case 11:
                return new AllergenPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 12:
                return new MinLeadTimePersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 13:
                return new CategoryPlacardPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 14:
                return new DayOffsetPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 15:
                return new EntreeToComboPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 16:
                return new NutrientPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 17:
                return new PlacardTagsPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 18:
                return new SessionHolder((DaoProvider) ((DaoProviderFactory) module).get());
            case 19:
                // Cases 19 to 21 and case 23 take their DaoProvider from a SwitchServiceProvider
                // instead of a DaoProviderFactory.
                return new ReplacementRecommendationsPersister((DaoProvider) ((SwitchServiceProvider) module).get());
            case 20:
                return new SelectableAllergenPersister((DaoProvider) ((SwitchServiceProvider) module).get());
            case 21:
                return new SelfServiceSwapDestinationPersister((DaoProvider) ((SwitchServiceProvider) module).get());
            case 22:
                return new SubCategoryPersister((DaoProvider) ((DaoProviderFactory) module).get());
            case 23:
                return new VariantPersister((DaoProvider) ((SwitchServiceProvider) module).get());
            // Reached for 24 and for any index outside 0 to 23, and then module must be a
            // PaymentSdkModule; the map is returned through a raw Map cast.
            default:
                Map<String, String> returnUrlMap = ((PaymentSdkModule) module).provideThreeDsReturnUrlMap();
                Preconditions.checkNotNullFromProvides(returnUrlMap);
                return (Map) returnUrlMap;
		}
	}
}
