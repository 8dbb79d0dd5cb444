/*
 * Holds a UserDetailsService and an AuthManager. The constructor fills both from the
 * DaggerAppComponent's providers. RepositoryProvider's case 1 then replaces both fields with
 * values from its own two providers, so the object ends up with what those providers return.
 */
package com.telneto.bread.features.profile.respositories;

import app.auth2.AuthManager;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.network.services.UserDetailsService;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

public final class PreferencesRepository {

    @Inject
    public UserDetailsService userDetailsService;

    @Inject
    public AuthManager preferencesSource;

    /**
     * Throws ClassCastException unless TelnetoApp.getAppComponent() returns a DaggerAppComponent.
     */
    @Inject
    public PreferencesRepository() {
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        this.userDetailsService = (UserDetailsService) appComponent.getUserDetailsServiceProvider().get();
        this.preferencesSource = (AuthManager) appComponent.getAuthManagerProvider().get();
    }

}
