/*
 * Collects the account manager, cart manager and rewards analytics that an order flow needs. The
 * constructor fills the @Inject fields itself from the application component, so a plain new gives
 * a usable instance.
 */
package app.availability;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.order.OrderCartManager;

import app.auth2.AuthManager;
import app.di2.DaggerAppComponent;
import analytics2.RewardsAnalytics;

import javax.inject.Inject;

import kotlin.Pair;

import org.joda.time.LocalTime;

public final class OrderDependencies {

    /**
     * Static, so one value is shared by all instances.
     */
    public static Pair<String, LocalTime> cachedPair;

    @Inject
    public AuthManager authController;

    @Inject
    public OrderCartManager orderManager;
    @Inject
    public RewardsAnalytics cartStore;

    static {
        new ConstructorMarker(0);
    }

    public OrderDependencies() {
        // The cast throws ClassCastException if the app component is not the generated Dagger
        // implementation.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        this.authController = (AuthManager) appComponent.getTelnetoAccountManager().get();
        this.orderManager = (OrderCartManager) appComponent.getCartModel().get();
        this.cartStore = appComponent.createRewardsAnalytics();
    }

    public static final class ConstructorMarker {

        public ConstructorMarker(int i) {
            this();
        }

        private ConstructorMarker() {
        }
    }
}
