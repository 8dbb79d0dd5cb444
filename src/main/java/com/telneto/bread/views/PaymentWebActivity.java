/*
 * Hosts a payment web page that slides its content in on open and out on exit, and removes all
 * cookies when destroyed. createWebViewClient chooses the PaymentWebViewClient mode from the
 * inherited forCampusCard flag. onCreate takes the opt-status analytics and cookie manager from
 * the app component and reads the save-card flag from the intent extras. goBackOrExit runs the
 * exit animation, and its listener finishes the activity when the animation ends.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.R;
import com.telneto.bread.common.utils.PaymentWebViewClient;
import com.telneto.bread.common.views.WebActivity;

import dagger.internal.Preconditions;
import app.di2.DaggerAppComponent;
import logging.Logger2;

import javax.inject.Inject;

public class PaymentWebActivity extends WebActivity {

    @Inject
    public CookieManager cookieManager;
    /**
     * Stays null when the intent carries no extras; when extras exist but lack the key it defaults
     * to true.
     */
    public Boolean shouldSaveCard;

    /**
     * Attached to the exit animation in goBackOrExit, so finish waits until the content has slid
     * out.
     */
    public final Animation.AnimationListener slideInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Finish without a transition animation
            finish();
            // Zero for both resources suppresses the window transition, since the view animation
            // already supplied the motion.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation) {}
    };

    @Override
    public final WebViewClient createWebViewClient() {
        // Mode 0 is used for campus cards and mode 1 for everything else.
        return forCampusCard ? new PaymentWebViewClient(this, 0)
                : new PaymentWebViewClient(this, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        optStatusAnalytics = appComponent.getOptStatusAnalytics();
        CookieManager manager = appComponent.cookieModule.provideCookieManager();
        // Throws before assignment if the cookie module returns null.
        Preconditions.checkNotNull(manager);
        cookieManager = manager;

        Logger2.INSTANCE.tag("PaymentWebActivity");

        // Slide the content in from the right
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        // Animates the android.R.id.content view, so the app's content slides while the window
        // decor stays in place.
        getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(enterAnimation);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shouldSaveCard = extras.getBoolean("SHOULD_SAVE_CARD", true);
        }
    }

    @Override
    public final void goBackOrExit() {
        // Animate the content, then finish once the animation ends
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        exitAnimation.setAnimationListener(slideInListener);
        // Fill-after holds the content at its off-screen end position until finish runs, so it
        // does not snap back.
        exitAnimation.setFillAfter(true);
        getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(exitAnimation);
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy; removeAllCookies works asynchronously and its callback only
        // logs the result.
        clearCookies();
        super.onDestroy();
    }

    public final void clearCookies() {
        cookieManager.removeAllCookies(new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                Logger2.INSTANCE.debug("removeAllCookies success = %s", value);
            }
        });
    }
}
