/*
 * Supplies the Activity classes that navigation targets resolve to, through the FeatureRoute
 * interface. Fixed destinations are stored as final Class fields assigned once in the constructor.
 * The three subscription destinations are chosen on each call by a flag. Home, sign-in and phone
 * confirmation come from getters that return class constants. Only Class objects are handed out,
 * and nothing here starts a screen.
 */
package app.availability;

import com.telneto.bread.common.views.login.AuthDrawerFragment;
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity;
import com.telneto.bread.feature__subscriptions.screens.confirmation.SubscriptionsConfirmationActivity;
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity;
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity;
import com.telneto.bread.feature__subscriptions.screens.registration.views.SubscriptionsRegistrationActivity;
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity;
import com.telneto.bread.features.menu.combo.ComboActivity;
import com.telneto.bread.features.payment.PaymentMethodsActivity;
import com.telneto.bread.features.pdp.PlacardDetailsActivity;
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity;
import com.telneto.bread.features.profile.communicationpreferences.CommunicationPreferencesActivity;
import com.telneto.bread.views.AddFavoritesActivity;
import com.telneto.bread.views.menu.views.MenuCategoryActivity;

import app.navigation.FeatureRoute;
import com.telneto.bread.account.features.signin.SignInActivity;
import com.telneto.bread.account.otp.OTPConfirmationActivity;
import com.telneto.bread.features.home.HomeActivity;

public final class ActivityClassProvider implements FeatureRoute {
    /**
     * Fields use the raw Class type, so a caller needing a specific Class<? extends T> has to
     * cast.
     */
    public final Class communicationPreferencesActivity;
    public final Class paymentMethodsActivity;
    public final Class customizationsActivity;
    public final Class comboActivity;
    public final Class menuCategoryActivity;
    public final Class addFavoritesActivity;
    public final Class retiredPlacardActivity;
    public final Class confirmationActivity;
    public final Class placardDetailsActivity;

    public ActivityClassProvider() {
        new AuthDrawerFragment();
        // Each field is assigned exactly once and none reads another, so the order of these
        // assignments carries no meaning.
        this.confirmationActivity = SubscriptionsConfirmationActivity.class;
        this.menuCategoryActivity = MenuCategoryActivity.class;
        this.communicationPreferencesActivity = CommunicationPreferencesActivity.class;
        this.paymentMethodsActivity = PaymentMethodsActivity.class;
        this.placardDetailsActivity = PlacardDetailsActivity.class;
        this.comboActivity = ComboActivity.class;
        this.addFavoritesActivity = AddFavoritesActivity.class;
        this.retiredPlacardActivity = RetiredPlacardActivity.class;
        this.customizationsActivity = CustomizationsActivity.class;
    }

    /**
     * Example: useWeb true gives the web activity, and false gives the native landing screen. All
     * three subscription getters return the same web class when true, so that class alone does not
     * say which destination was asked for.
     */
    public final Class getSubscriptionLandingActivity(boolean useWeb) {
        return useWeb ? SubscriptionsWebActivity.class : SubscriptionsLandingActivity.class;
    }

    /**
     * Same flag rule as the landing getter, with the management screen as the native choice.
     */
    public final Class getSubscriptionManagementActivity(boolean useWeb) {
        return useWeb ? SubscriptionsWebActivity.class : SubscriptionsManagementActivity.class;
    }

    /**
     * Same flag rule again, with the registration screen as the native choice.
     */
    public final Class getSubscriptionRegistrationActivity(boolean useWeb) {
        return useWeb ? SubscriptionsWebActivity.class : SubscriptionsRegistrationActivity.class;
    }

    public final Class<?> getHomeActivityClass() {
        return HomeActivity.class;
    }

    public final Class<?> getSignInActivityClass() {
        return SignInActivity.class;
    }

    public final Class<?> getPhoneConfirmationActivityClass() {
        return OTPConfirmationActivity.class;
    }
}
