/*
 * Base activity for account screens. onCreate fills the dependency fields from
 * AppGlobals.component and sets a white status bar with dark icons. onResume hides a stale
 * spinner, reports the screen to analytics, configures MobileCore, and registers a fresh
 * network-error listener on the EnforcerProvider bus. onPause unregisters that same listener, so
 * the two calls must stay paired. The exit animations either finish the activity or hand work to
 * the fragment manager once the view has slid away.
 */
package com.telneto.bread.account.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l1_2;

import analytics2.AnalyticsTracker;
import analytics2.ScreenSource;
import analytics2.ScreenTrackingOverrides;

import app.auth2.AuthManager;
import eventbus.Subscribe;
import app.compat.ResourceColors;
import app.webview.compat.ActivityCallback;
import app.events2.NetworkUnavailableEvent;
import app.injection.AppGlobals;
import logging.Logger2;
import app.analytics7.OptStatusAnalytics;

import com.adobe.marketing.mobile.MobileCore;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;
import com.telneto.bread.common.utils.SnackbarHelper;
import com.telneto.bread.network.utils.ErrorResponseUtil;
import com.telneto.bread.network.utils.GenericErrorHandler;
import com.telneto.bread.network.utils.MainLoopHandler;
import com.telneto.bread.network.utils.NetworkErrorHelper;
import com.telneto.bread.network.utils.OmniProgressSpinner;
import com.telneto.bread.network.utils.RunningTaskCounter;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public class BaseAccountActivity extends ActivityCallback {
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public FragmentNavigator configProvider;
    @Inject
    public GenericErrorHandler errorHandler;
    @Inject
    public OptStatusAnalytics mobileConfig;
    @Inject
    public MainLoopHandler mainLoopHandler;
    @Inject
    public NetworkErrorHelper networkErrorHelper;
    @Inject
    public OmniProgressSpinner progressSpinner;
    @Inject
    public RunningTaskCounter taskCounter;
    @Inject
    public AuthManager session;
    @Inject
    public ErrorResponseUtil errorResponseUtil;
    @Inject
    public SnackbarHelper eventTracker;

    /**
     * Passed as-is to trackScreen in onResume; this class never assigns it.
     */
    public ScreenTrackingOverrides screenState;

    /**
     * True from the end of onResume until onPause; the network-error listener shows its dialog
     * only while it is set.
     */
    public boolean resumed;

    /**
     * Replaced with a new listener on each onResume; onPause unregisters whichever instance the
     * last resume registered.
     */
    public Object busSubscriber;

    /**
     * Set in onCreate; the exit animation listeners read it, so they rely on onCreate having run.
     */
    public FragmentManager fragmentManager;

    public void animateViewEnterBottom(View view) {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        view.startAnimation(slideUp);
    }

    public void animateViewEnterRight(View view) {
        Animation slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        view.startAnimation(slideRight);
    }

    /**
     * After the slide-out ends, the activity finishes with no transition if fragmentManager.G()
     * returns 0. Otherwise a new l1_2 built from the manager, -1 and 0 is passed to
     * fragmentManager.x.
     */
    public void animateViewExitDown(View view) {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
                if (fragmentManager.G() == 0) {
                    finish();
                    // The view has already slid out, so the window transition is suppressed to
                    // avoid a second animation.
                    BaseAccountActivity.this.overridePendingTransition(0, 0);
                    return;
                }
                FragmentManager fragmentManager = BaseAccountActivity.this.fragmentManager;
                fragmentManager.x(new l1_2(fragmentManager, -1, 0), false);
            }

            @Override
            public void onAnimationRepeat(Animation a) {

            }

            @Override
            public void onAnimationStart(Animation a) {

            }
        });
        // Fill-after keeps the view at its slid-out position once the animation ends, instead of
        // snapping back while the finish or fragment change happens.
        slideDown.setFillAfter(true);
        view.startAnimation(slideDown);
    }

    /**
     * Same end-of-animation handling as animateViewExitDown, but the view slides out to the right.
     */
    public void animateViewExitRight(View view) {
        Animation slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        slideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
                if (fragmentManager.G() == 0) {
                    finish();
                    BaseAccountActivity.this.overridePendingTransition(0, 0);
                    return;
                }
                FragmentManager fragmentManager = BaseAccountActivity.this.fragmentManager;
                fragmentManager.x(new l1_2(fragmentManager, -1, 0), false);
            }

            @Override
            public void onAnimationRepeat(Animation a) {

            }

            @Override
            public void onAnimationStart(Animation a) {

            }
        });
        slideRight.setFillAfter(true);
        view.startAnimation(slideRight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so it is ready for the animation listeners.
        this.fragmentManager = getSupportFragmentManager();
        DaggerAppComponent component = AppGlobals.component;
        analytics = (AnalyticsTracker) component.getAnalyticsTrackerProvider().get();
        configProvider = new FragmentNavigator();
        errorHandler = new GenericErrorHandler();
        mobileConfig = component.optStatusAnalytics();
        mainLoopHandler = new MainLoopHandler();
        networkErrorHelper = DaggerAppComponent.networkErrorHelper();
        progressSpinner = new OmniProgressSpinner();
        taskCounter = new RunningTaskCounter();
        session = (AuthManager) component.getAuthManagerProvider().get();
        errorResponseUtil = component.errorResponseUtil();
        eventTracker = new SnackbarHelper();
        Logger2.instance.log("BaseAccountActivity");
        changeStatusBarColor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the object registered in the last onResume, which stops network-error events
        // while paused.
        EnforcerProvider.getInstance().unregister(busSubscriber);
        MobileCore.d();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is hidden only when no task is running, so a spinner for work still in
        // progress stays visible after returning to the screen.
        if (!this.taskCounter.areAnyRunning()) {
            updateSpinnerVisibility(false);
        }

        AnalyticsTracker tracker = this.analytics;
        String tag = getClass().getSimpleName();
        // Using the runtime simple class name makes each subclass report its own screen name.
        tracker.trackScreen(tag, screenState, new ScreenSource.Undefined());

        // A new listener is created before registering; onPause unregisters this exact instance.
        busSubscriber = new OnNetworkErrorListener();
        MobileCore.setApplication(getApplication());
        MobileCore.e(mobileConfig.buildAnalyticsAttributes());
        EnforcerProvider.getInstance().register(busSubscriber);
        this.resumed = true;
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        Context context = getApplicationContext();
        int color = ResourceColors.getColor(context, R.color.white);
        window.setStatusBarColor(color);
        // light status bar: dark icons on the white background
        int flags = window.getDecorView().getSystemUiVisibility();
        flags |= 0x2000;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Posts the show or hide to the UI thread, so this can be called from any thread.
     */
    public final void updateSpinnerVisibility(final boolean show) {
        this.runOnUiThread(() -> {
            if (show) {
                progressSpinner.show(BaseAccountActivity.this);
            } else {
                progressSpinner.hide(BaseAccountActivity.this);
            }
        });
    }

    class OnNetworkErrorListener {
        @Subscribe
        public void onNetworkError(NetworkUnavailableEvent event) {
            // When the flag is set, the dialog is anchored on the activity's content view.
            if (resumed) {
                networkErrorHelper.displayNetworkErrorDialog(findViewById(android.R.id.content), BaseAccountActivity.this);
            }
        }
    }
}
