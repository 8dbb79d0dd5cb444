/*
 * Shows recents and favorites as two tabs in a ViewPager for signed-in customers, and a guest
 * prompt with join-now and sign-in actions otherwise. onCreate pulls dependencies from the app
 * component and registers on the bus. onCreateView binds the views and plays the host activity's
 * one-time enter animation; onViewCreated then runs updateContentVisibility and hooks page
 * changes. A single lazily built pager adapter is shared by the tabs, the page-change listener and
 * ScheduleLoadedCallback, which pushes the loaded schedule into both list fragments. Event
 * handlers and the error snackbar act only while the fragment is resumed.
 */
package com.telneto.bread.views;

import app.auth2.AuthManager;

import adapters.RecentsFavoritesPagerAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bus.OnEvent;

import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.R;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.common.views.OmniAppBar;
import com.telneto.bread.common.views.TelnetoButton;
import com.telneto.bread.common.views.TelnetoTextView;
import com.telneto.bread.common.views.SlidingTabLayout;
import com.telneto.bread.common.views.cartButton.TelnetoCartButton;

import app.di2.DaggerAppComponent;

import app.events2.ErrorResult;
import events.CartUpdatedEvent;

import com.telneto.bread.network.utils.MainLoopHandler;

import javax.inject.Inject;

import listeners.SafeClickListener;

import com.telneto.bread.order.CartModel;
import models.ScheduleAndStockoutRepository;
import com.telneto.bread.order.CafeSelectionManager;

import recents.RecentsFavoritesService;

import app.location.SnackbarStyle;

import sodium.SodiumWarningFragment;

import com.telneto.bread.common.utils.BusProvider;
import com.telneto.bread.common.utils.SnackbarHelper;

public class RecentsAndFavoritesFragment extends BaseOmniFragment {

    public static final int defaultPageIndex = 0;

    public RelativeLayout guestLayout;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public RecentsFavoritesPagerAdapter pagerAdapter;
    public TelnetoTextView guestSignInText;
    public OmniAppBar appBar;
    public TelnetoButton joinNowButton;
    public ImageButton backArrow;
    /**
     * Last schedule delivered by ScheduleLoadedCallback; null until one arrives while the fragment
     * is resumed.
     */
    public ScheduleAndStockout scheduleAndStockout;
    /**
     * Captured once in onCreate and reused for building the adapter and for the tab indicator
     * colors.
     */
    public Context context;
    public TelnetoCartButton cartButton;
    /**
     * Set to the manager this fragment was added to, which is expected to be where the activity
     * registered SodiumWarningFragment by tag; the pager adapter is built on it too.
     */
    public FragmentManager fragmentManager;

    @Inject
    public RecentsFavoritesService recentsFavoritesService;

    @Inject
    public CartModel cartModel;

    @Inject
    public CafeSelectionManager sessionStore;

    @Inject
    public AuthManager accountManager;

    @Inject
    public SnackbarHelper errorSnackbarHelper;

    @Inject
    public ScheduleAndStockoutRepository scheduleAndStockoutRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies are assigned by hand from the app component rather than injected, and must
        // exist before onCreateView and onViewCreated use them.
        DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
        analytics = appComponent.analyticsProvider.get();
        globalConfigModel = appComponent.getGlobalConfigModelProvider().get();
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get();
        handler = new MainLoopHandler();
        sharedPreferences = appComponent.sharedPreferences();
        snackbarHelper = new SnackbarHelper();
        cafeSearchAndHoursRepository = appComponent.cafeSearchAndHoursRepositoryProvider.get();
        cartModel = appComponent.getCartModelProvider().get();
        sessionStore = appComponent.cafeSelectionManagerProvider.get();
        recentsFavoritesService = appComponent.recentsFavoritesService();
        accountManager = appComponent.telnetoAccountManagerProvider.get();
        errorSnackbarHelper = new SnackbarHelper();
        scheduleAndStockoutRepository = appComponent.scheduleAndStockoutRepositoryProvider.get();
        // Registered here and unregistered in onDestroy, so the fragment gets bus events across
        // its whole life; the handlers therefore check isResumed themselves.
        BusProvider.getInstance().register(this);
        context = getContext();
        fragmentManager = getParentFragmentManager();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recents_favorites, container, false);

        appBar = (OmniAppBar) view.findViewById(R.id.recent_favorites_appbar);
        // BackArrowClickListener forwards clicks to the host activity's onBackPressed, so the
        // arrow gets the same exit animation and deep-link handling as the back key.
        backArrow = appBar.getBackArrow();
        backArrow.setOnClickListener(new BackArrowClickListener(this));
        backArrow.setVisibility(View.VISIBLE);
        appBar.setTitleText(getString(R.string.recents_and_favorites));
        appBar.getBottomShadow().setVisibility(View.VISIBLE);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.recent_favorites_sliding_tab_layout);
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.medium_green));
        tabLayout.setDistributeEvenly(true);
        viewPager = (ViewPager) view.findViewById(R.id.recent_favorites_view_pager);

        guestLayout = (RelativeLayout) view.findViewById(R.id.guest_recent_favorites_layout);
        guestSignInText = (TelnetoTextView) view.findViewById(R.id.guestSignInText);
        joinNowButton = (TelnetoButton) view.findViewById(R.id.join_now_telneto_button);
        guestSignInText.underline();
        viewPager = (ViewPager) view.findViewById(R.id.recent_favorites_view_pager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.recent_favorites_sliding_tab_layout);
        // The activity's flag is consumed here, so only the first view creation after the
        // activity's onCreate animates in and later rebuilds of this view appear without it; the
        // casts assume the host is RecentsAndFavoritesActivity.
        if (((RecentsAndFavoritesActivity) getActivity()).enterAnimationPending) {
            ((RecentsAndFavoritesActivity) getActivity()).enterAnimationPending = false;
            ((RecentsAndFavoritesActivity) getActivity()).animateViewEnterRight(view);
        }

        // Shared reference to the activity's cart button; it may be null, which
        // updateContentVisibility checks before setting accessibility order.
        cartButton = ((RecentsAndFavoritesActivity) getActivity()).cartButton;
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Built on first use and then reused, so the tabs, the page listener and
     * ScheduleLoadedCallback all work on the same adapter and its list fragments.
     */
    public final RecentsFavoritesPagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new RecentsFavoritesPagerAdapter(context, fragmentManager);
        }
        return pagerAdapter;
    }

    public final void refreshPagerAdapter() {
        // Hand the helper kept by the headless fragment to the adapter, then notify the adapter's observers
        getPagerAdapter().sodiumWarningHelper = (((SodiumWarningFragment) fragmentManager.findFragmentByTag(SodiumWarningFragment.class.getSimpleName())).sodiumWarningHelper);
        PagerAdapter adapter = getPagerAdapter();
        // These steps match PagerAdapter.notifyDataSetChanged: under the adapter's lock the
        // ViewPager's observer is told first so it re-checks item positions, then every other
        // registered observer is notified.
        synchronized (adapter) {
            DataSetObserver observer = adapter.mViewPagerObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }
        adapter.mObservable.notifyChanged();
    }

    @OnEvent
    public void onCartUpdatedEvent(CartUpdatedEvent event) {
        // Only foreground errors are shown: a silent update or one without an error shows nothing,
        // and events arriving while the fragment is not resumed are dropped.
        if (isResumed()) {
            if (!event.silent && event.error != null) {
                showGenericError();
            }
        }
    }

    @OnEvent
    public void onAddItemsEvent(ErrorResult event) {
        // Same rule as cart updates but with no silent flag, so any error received while resumed
        // shows the snackbar.
        if (isResumed()) {
            if (event.error != null) {
                showGenericError();
            }
        }
    }

    public final void showGenericError() {
        // Checked again because the method is public and the snackbar is attached to the
        // fragment's current view.
        if (isResumed()) {
            errorSnackbarHelper.showText(getView(), getResources(), getString(R.string.generic_error_with_retry), SnackbarStyle.DARK);
        }
    }

    public final void updateContentVisibility() {

        // The branch depends only on the current sign-in state, so calling this after sign-in or
        // sign-out flips the screen between the tabbed pager and the guest layout.
        if (accountManager.isSignedIn()) {

            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            guestLayout.setVisibility(View.GONE);

            if (cartButton != null) {
                // Accessibility traversal visits the cart button before the tab strip, or before
                // the guest layout in the other branch, so the order follows whichever content is
                // visible.
                cartButton.setAccessibilityTraversalBefore(R.id.recent_favorites_sliding_tab_layout);
            }

            tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.medium_green));
            // Each call reattaches the same lazily built adapter, and setViewPager then rebinds
            // the tab strip to the pager.
            viewPager.setAdapter(getPagerAdapter());
            tabLayout.setViewPager(viewPager, true);

            // The schedule for the current cafe and order type loads asynchronously;
            // ScheduleLoadedCallback applies it only if this fragment is still resumed when it
            // arrives.
            scheduleAndStockoutRepository.loadSchedule(sessionStore.getCurrentCafeId(), cartModel.getOrderType(), false, new ScheduleLoadedCallback(this));

        } else {

            // The guest listeners are installed again on each guest-branch call; both launch the
            // auth flow and differ only in the boolean passed to launchAuth.
            joinNowButton.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick(View v) {
                    BaseActivity.launchAuth(getActivity(), false);
                }
            });
            guestSignInText.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick(View v) {
                    BaseActivity.launchAuth(getActivity(), true);
                }
            });

            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            guestLayout.setVisibility(View.VISIBLE);
            if (cartButton != null) {
                cartButton.setAccessibilityTraversalBefore(R.id.guest_recent_favorites_layout);
            }
        }

    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound every view the method touches, and before the page
        // listener is attached.
        updateContentVisibility();

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {
                // Page 0 is treated as recents and every other page as favorites; in both cases
                // the adapter's fragment for that position is fetched and, if present, the adapter
                // is refreshed so the newly shown page picks up the current sodium-warning helper.
                if (position == 0) {
                    if (((RecentsListFragment) getPagerAdapter().instantiateItem(viewPager, position)) != null) {
                        refreshPagerAdapter();
                    }
                } else {
                    if (((FavoritesListFragment) getPagerAdapter().instantiateItem(viewPager, position)) != null) {
                        refreshPagerAdapter();
                    }
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });

    }
}
