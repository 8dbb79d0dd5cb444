/*
 * Creates one object per get() call from a single lazy provider; switchIndex chooses both the type
 * the provider's value is cast to and the class that receives it. Most cases pass the value to a
 * constructor, but case 6 sets it on a field and case 12 hands over a Lazy wrapper instead of the
 * value. Indexes 0 through 12 are explicit, and any other value builds TargetFeatureFlags.
 */
package analytics2;

import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutAmountHolder;
import com.telneto.bread.common.utils.SelfServiceSwapper;
import com.telneto.bread.features.cart.timedoffer.TimedOfferRepository;
import com.telneto.bread.features.home.HomeScreenState;
import com.telneto.bread.network.services.UserService;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.model.CartItemEnricher;

import app.auth2.AuthManager;
import app.availability.CartItemResolver;
import app.analytics5.RadarLocationManager;
import app.cart.upsell.TargetContentLoader;
import app.cart.upsell.TargetFeatureFlags;

import dagger.Lazy;

import kotlin.jvm.functions.Function1;

import providers.LazyFactory;
import inject.LazyProvider;
import inject.Provider2;

public final class ServiceProviderFactory implements Provider2 {

    /**
     * Fixed at construction, so every call on one instance builds the same kind of object and
     * needs the same kind of dependency.
     */
    public final int switchIndex;
    public final LazyProvider dependency;

    public ServiceProviderFactory(LazyProvider provider, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dependency = provider;
    }

    @Override
    public final Object get() {
        switch (switchIndex) {
            // Cases 0 to 3 all expect an AnalyticsTracker and differ only in the analytics class
            // built around it.
            case 0: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependency.get();
                return new CartAnalytics(analyticsTracker);
            }
            case 1: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependency.get();
                return new CheckoutAnalytics(analyticsTracker);
            }
            case 2: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependency.get();
                return new OnboardingAnalytics(analyticsTracker);
            }
            case 3: {
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependency.get();
                return new RewardsAnalytics(analyticsTracker);
            }
            case 4: {
                OrderCartManager orderCartManager = (OrderCartManager) dependency.get();
                return new CheckoutAmountHolder(orderCartManager);
            }
            // Cases 5, 8 and 11 share an OrderMenuRepository input but each builds a different
            // class.
            case 5: {
                OrderMenuRepository orderMenuRepository = (OrderMenuRepository) dependency.get();
                return new SelfServiceSwapper(orderMenuRepository);
            }
            case 6: {
                // TimedOfferRepository is created with no arguments and gets its UserService
                // through the public field afterward, so the field is set before the object is
                // returned.
                TimedOfferRepository timedOfferRepository = new TimedOfferRepository();
                timedOfferRepository.userService = (UserService) dependency.get();
                return timedOfferRepository;
            }
            case 7: {
                AuthManager authManager = (AuthManager) dependency.get();
                return new HomeScreenState(authManager);
            }
            case 8: {
                OrderMenuRepository orderMenuRepository = (OrderMenuRepository) dependency.get();
                return new CartItemEnricher(orderMenuRepository);
            }
            case 9: {
                // Cases 9 and 10 expect the provider to yield a Kotlin Function1 and pass it to a
                // type from the Stripe authentication package.
                Function1 function1 = (Function1) dependency.get();
                return new com.stripe.android.payments.core.authentication.b_2(function1);
            }
            case 10: {
                Function1 function1 = (Function1) dependency.get();
                return new com.stripe.android.payments.core.authentication.o_2(function1);
            }
            case 11: {
                OrderMenuRepository orderMenuRepository = (OrderMenuRepository) dependency.get();
                return new CartItemResolver(orderMenuRepository);
            }
            case 12: {
                // dependency.get() is not called here; RadarLocationManager receives a dagger Lazy
                // built from the provider instead.
                Lazy lazy = LazyFactory.create(dependency);
                return new RadarLocationManager(lazy);
            }
            default: {
                TargetContentLoader targetContentLoader = (TargetContentLoader) dependency.get();
                return new TargetFeatureFlags(targetContentLoader);
            }
        }
    }
}
