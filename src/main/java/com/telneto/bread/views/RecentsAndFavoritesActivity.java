/*
 * Hosts the recents-and-favorites screen. On first creation it adds two view-less fragments by
 * tag, plus the RecentsAndFavoritesFragment that draws the content. On recreation it picks the
 * restored content fragment back up instead. While resumed it listens on the shared event bus and
 * reloads recents for the signed-in customer and current cafe. It reacts to sign-out by clearing
 * the service and switching the fragment to its guest layout. The fragment reads
 * enterAnimationPending and cartButton from this activity, so those fields are shared state
 * between the two.
 */
package com.telneto.bread.views;

import app.auth2.AuthManager;

import android.content.Intent;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eventbus.Subscribe;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.views.BaseActivity;
import com.telneto.bread.common.views.cartButton.TelnetoCartButton;

import app.di2.DaggerAppComponent;

import app.events2.ItemCount;
import events.SignOutEvent;

import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.RunningTaskCounter;

import javax.inject.Inject;

import com.telneto.bread.order.CartModel;
import com.telneto.bread.order.CafeSelectionManager;

import recents.RecentsFavoritesService;

import sodium.SodiumWarningFragment;

import com.telneto.bread.common.utils.BusProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import util.PaymentsHelper;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.common.utils.StringUtils2;

public class RecentsAndFavoritesActivity extends BaseActivity {

    @Inject
    public RecentsFavoritesService recentsFavoritesService;
    @Inject
    public CafeSelectionManager sessionStore;
    @Inject
    public AuthManager accountManager;
    @Inject
    public PaymentsHelper paymentsHelper;
    @Inject
    public SnackbarHelper recentsSnackbarHelper;
    @Inject
    public CartModel recentsCartModel;
    /**
     * Set true on every onCreate and cleared by the fragment's first onCreateView, so the
     * enter-right animation plays once per activity creation rather than on every rebuild of the
     * fragment's view.
     */
    public boolean enterAnimationPending;
    /**
     * Content fragment; it stays null when a restored state holds no RecentsAndFavoritesFragment,
     * and both onSignOutEvent and refreshRecents call into it.
     */
    public RecentsAndFavoritesFragment fragment;
    public TelnetoCartButton cartButton;
    /**
     * True only when the launching intent carried FROM_MENU set to true, since getBoolean returns
     * false for a missing key; it stays false on recreation because it is read only in the
     * first-creation branch.
     */
    public boolean fromMenu;
    public com.telneto.bread.network.utils.ServiceFactory noChallengeRetrofitServiceFactory;
    public app.cart.upsell.TargetFeatureFlags cafeSearchAndHoursRepository;
    public com.telneto.bread.subscriptions.SubscriptionManager subscriptionRepository;
    public com.telneto.bread.network.utils.GlobalConfigModel globalConfig;
    public models.ScheduleAndStockoutRepository scheduleRepository;

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_activity_generic);
        // Dependencies, including the @Inject fields, are assigned by hand from the app component
        // here; onResume and the bus handlers read accountManager, sessionStore and
        // recentsFavoritesService, so these assignments must be done before the activity resumes.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        accountAnalytics = appComponent.accountAnalytics();
        analytics = appComponent.analyticsProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        fragmentTransactionHelper = new FragmentNavigator();
        lifecycleAnalytics = appComponent.lifecycleAnalytics();
        handler = new MainLoopHandler();
        networkErrorHelper = appComponent.networkErrorHelper();
        omniProgressSpinner = new OmniProgressSpinner();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        paymentsModel = appComponent.getPaymentsModelProvider().get();
        runningTaskCounter = new RunningTaskCounter();
        sharedPreferences = appComponent.sharedPreferences();
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil();
        stringUtils = new StringUtils2();
        targetServiceModel = appComponent.targetServiceModelProvider.get();
        radarManager = appComponent.getRadarManagerProvider().get();
        subscriptionsModel = appComponent.getSubscriptionsModelProvider().get();
        noChallengeRetrofitServiceFactory = appComponent.noChallengeRetrofitServiceFactory();
        cafeSearchAndHoursRepository = appComponent.targetServiceModelProvider.get();
        subscriptionRepository = appComponent.getSubscriptionsModelProvider().get();
        globalConfig = appComponent.getGlobalConfigModelProvider().get();
        scheduleRepository = appComponent.scheduleRepositoryProvider.get();
        recentsFavoritesService = appComponent.recentsFavoritesService();
        sessionStore = appComponent.cafeSelectionManagerProvider.get();
        accountManager = appComponent.telnetoAccountManagerProvider.get();
        paymentsHelper = appComponent.paymentsHelper();
        recentsSnackbarHelper = new SnackbarHelper();
        recentsCartModel = appComponent.getCartModelProvider().get();
        // Reset on each creation, including recreation from saved state, so a rebuilt activity
        // animates its content in again.
        enterAnimationPending = true;
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them and adding them again would duplicate them. The fragment field is assigned
        // in this branch, and taken from the restored fragments otherwise.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                fromMenu = getIntent().getExtras().getBoolean("FROM_MENU");
            }
            fragment = new RecentsAndFavoritesFragment();
            FragmentManager fragManager = mFragmentManager;
            // Container id 0 adds SodiumWarningFragment and RemoveFavoriteFragment without a view,
            // keyed by their simple class names; the fragment's refreshPagerAdapter looks the
            // sodium one up by that same tag.
            BackStackRecord trans = new BackStackRecord(fragManager);
            trans.doAddOp(0, new SodiumWarningFragment(), SodiumWarningFragment.class.getSimpleName(), 1);
            trans.doAddOp(0, new fragments.RemoveFavoriteFragment(), fragments.RemoveFavoriteFragment.class.getSimpleName(), 1);
            trans.l();
            fragmentTransactionHelper.addFragment(mFragmentManager, fragment, getIntent().getExtras());
        } else {
            // If several restored fragments match, the last one in the manager's list is kept.
            for (Fragment restored : mFragmentManager.getFragments()) {
                if (restored instanceof RecentsAndFavoritesFragment) {
                    fragment = (RecentsAndFavoritesFragment) restored;
                }
            }
        }

        // The fragment copies this reference in onCreateView and null-checks it before setting
        // accessibility order.
        cartButton = (TelnetoCartButton) findViewById(R.id.telnetoCartButton);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so bus events reach this activity only
        // between resume and pause.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        // A spinner event that arrives while the activity is not in the foreground leaves the
        // spinner unchanged.
        if (isInForeground()) {
            updateSpinnerVisibility(event.isShowing());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        // Guests load nothing; for a signed-in customer the recents are reloaded on every resume,
        // keyed by customer id and the currently selected cafe id.
        if (accountManager.isSignedIn()) {
            recentsFavoritesService.load(accountManager.getAccountStore().customerId(), sessionStore.getCurrentCafeId());
        }
    }

    @Subscribe
    public void onSignOutEvent(SignOutEvent event) {
        // The cached recents are cleared first and the fragment's visibility check runs last,
        // after signOut, so it reads the account state after sign-out and shows the guest layout
        // when the account manager no longer reports a sign-in.
        recentsFavoritesService.clear();
        signOut(false);
        fragment.updateContentVisibility();
    }

    /**
     * Routes through onBackPressed so callers get the same exit animation and deep-link handling
     * as the system back key.
     */
    public final void navigateBack() {
        onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Re-runs the fragment's sign-in check, which reattaches the pager adapter and reloads the
     * schedule when signed in.
     */
    public final void refreshRecents() {
        fragment.updateContentVisibility();
    }

    @Override
    public final void onBackPressed() {
        // The slide-out animation on the content layout starts first, whatever way the screen was
        // launched.
        animateViewExitRight(findViewById(R.id.layout_recents_favorites));
        // Only for a deep-link launch, HomeActivity is started with NEW_TASK and CLEAR_TOP, so an
        // existing home instance in the task is brought forward with the activities above it
        // cleared.
        if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }
}
