/*
 * Backs the loyalty points screen. It pulls the Braze manager and analytics tracker straight from
 * the app's Dagger component and creates a navigation manager bound to this view model's coroutine
 * scope. It also sets the screen-tracking overrides used for page analytics.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics2.AnalyticsTracker;
import analytics2.ScreenTrackingOverrides;

import app.analytics5.BrazeManager;
import app.di2.DaggerAppComponent;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.composables.managers.NavigationManager;
import com.telneto.bread.common.views.OnboardingOverlay;

import javax.inject.Inject;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CyreRixPointsViewModel extends ViewModel {

    @Inject public BrazeManager pointsRepository;
    @Inject public AnalyticsTracker analytics;

    /**
     * Runs on viewModelScope, so its coroutines are cancelled when this view model is cleared.
     */
    public final NavigationManager composeManager;

    /**
     * Not set by the constructor; it stays null until something outside assigns it.
     */
    public OnboardingOverlay navigator;

    public final ScreenTrackingOverrides pageTracker;


    /**
     * Dependencies come straight from the app component, so TelnetoApp.getAppComponent() must
     * return a DaggerAppComponent or the cast throws.
     */
    public CyreRixPointsViewModel() {
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        // The @Inject fields are assigned by hand here from the component's providers, not by an
        // injector call in this class.
        pointsRepository = (BrazeManager) appComponent.getBrazeManagerProvider().get();
        analytics = (AnalyticsTracker) appComponent.getAnalyticsTrackerProvider().get();
        composeManager = new NavigationManager(ViewModelKt.getViewModelScope(this));
        // Both the screen name and the third argument are "Loyalty Overview", with one map entry
        // tagging the page type as onboarding; the last argument is null.
        pageTracker = new ScreenTrackingOverrides("Loyalty Overview", MapsKt.mapOf(TuplesKt.to("cd.appPageType", "onboarding")), "Loyalty Overview", null);
    }
}
