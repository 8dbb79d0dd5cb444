/*
 * Android Service that hands the system the IBinder of an AppAccountAuthenticator taken from the
 * app-wide component in AppGlobals.
 */
package com.telneto.bread.network.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.account2.AppAccountAuthenticator;
import app.injection.AppGlobals;

import javax.inject.Inject;

import dagger.internal.Preconditions;

public class TelnetoAuthenticatorService extends Service {

    @Inject
    public AppAccountAuthenticator accountAuthenticatorService;


    @Inject
    public TelnetoAuthenticatorService() {
        // AppGlobals must already hold appComponent when Android instantiates the service. If the
        // authenticator is null, checkNotNull throws NullPointerException here.
        AppAccountAuthenticator accountAuthenticator = AppGlobals.INSTANCE.appComponent.accountAuthenticator();
        Preconditions.checkNotNull(accountAuthenticator);
        TelnetoAuthenticatorService_MembersInjector.injectAccountAuthenticatorService(this, accountAuthenticator);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return accountAuthenticatorService.getIBinder();
    }
}
