package com.telneto.bread.features.profile.respositories;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Phone;
import app.account2.AccountSession;
import com.telneto.bread.common.composables.managers.NetworkManager;
import com.telneto.bread.network.services.ChangePasswordService;
import com.telneto.bread.network.services.PhoneNumberService;
import com.telneto.bread.network.services.UserDetailsService;
import com.telneto.bread.network.services.UserService;

import app.di2.DaggerAppComponent;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

public final class ProfileRepository {

    /**
     * Built on Dispatchers.IO, so work started through it runs on the IO dispatcher.
     */
    public final NetworkManager scope;
    @Inject
    public PhoneNumberService phoneNumberService;
    @Inject
    public UserService userService;
    @Inject
    public ChangePasswordService changePasswordService;
    @Inject
    public UserDetailsService userDetailsService;

    /** The account store; keeps the verification token of a phone number being confirmed. */
    public AccountSession accountStore;

    /** The phone number last sent for verification (the code-entry step confirms it). */
    public Phone updatedPhone;


    /**
     * TelnetoApp.getAppComponent() must return a DaggerAppComponent. Any other type throws
     * ClassCastException here.
     */
    @Inject
    public ProfileRepository() {
        var defaultDispatcher = Dispatchers.getDefault();
        var ioDispatcher = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.scope = new NetworkManager(ioDispatcher);

        // All four services are filled from the app component, so a directly constructed instance
        // is usable. ProfileRepositoryProvider then replaces them with its own providers' values.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        this.userDetailsService = (UserDetailsService) appComponent.getUserDetailsServiceProvider().get();
        this.phoneNumberService = (PhoneNumberService) appComponent.getPhoneNumberServiceProvider().get();
        this.userService = (UserService) appComponent.getUserServiceProvider().get();
        this.changePasswordService = (ChangePasswordService) appComponent.getChangePasswordServiceProvider().get();
        this.accountStore = appComponent.accountSessionProvider.get();
    }
}
