/*
 * Reports geofence visits to the PEG service. The constructor takes the account manager and PEG
 * service from the global app component and builds a push token registrar. notifyPeg reads the
 * sign-in state, combines the visit, the customer's ids and the device token into a GeofenceEvent,
 * and sends it from a new background thread.
 */
package com.telneto.bread.common.managers.radar;

import app.auth2.AuthManager;
import com.telneto.bread.common.models.OnPremiseEvent;
import com.telneto.bread.common.models.geofence.Customer;
import com.telneto.bread.common.models.geofence.Device;
import com.telneto.bread.common.models.geofence.GeofenceEvent;
import com.telneto.bread.common.models.geofence.TelnetoVisit;
import com.telneto.bread.network.services.PegService;
import com.telneto.bread.network.utils.RequestTagKeys;
import app.di2.DaggerAppComponent;
import app.injection.AppGlobals;
import app.injection.CommonProvider;
import push.PushTokenRegistrar;

import javax.inject.Inject;
import logging.Logger;

public final class RadarManager {
    @Inject
    public AuthManager telnetoAccountManager;
    @Inject
    public PushTokenRegistrar notificationRegistrar;
    @Inject
    public PegService pegService;

    @Inject
    public RadarManager() {
        // AppGlobals.appComponent must already be initialized when a RadarManager is constructed,
        // because each dependency is read from it here.
        DaggerAppComponent daggerAppComponent = AppGlobals.appComponent;
        this.telnetoAccountManager = (AuthManager) daggerAppComponent.provideStringLoaderProvider.get();
        this.notificationRegistrar = new PushTokenRegistrar(CommonProvider.provideContext(daggerAppComponent.getApplicationModule()), daggerAppComponent.createPushPreference());
        this.pegService = (PegService) daggerAppComponent.providePegServiceProvider.get();
    }

    /**
     * Sends a geofence visit to PEG with this device's push token and, when signed in, the
     * customer's ids. The call runs on its own thread; nothing waits for it.
     */
    public void notifyPeg(TelnetoVisit visit, String token, OnPremiseEvent.RequestSource requestSource) {
        boolean loggedIn = telnetoAccountManager.isLoggedIn();
        // A signed-out user produces a Customer whose billing id and loyalty card number are both
        // null; when signed in, each id is read from the account store separately.
        Customer customer = new Customer(
                loggedIn ? telnetoAccountManager.getAccountStore().getBillingId() : null,
                loggedIn ? telnetoAccountManager.getAccountStore().getLoyaltyCardNumber() : null);
        // The event is built on the calling thread, so it reflects the sign-in state at the moment
        // notifyPeg is called, not when the request runs.
        GeofenceEvent event = new GeofenceEvent(visit, customer, new Device(token), requestSource);
        // execute() blocks only this worker thread; any exception is logged and dropped, with no
        // retry and no result passed back.
        new Thread(() -> {
            try {
                pegService.trackGeofenceEvent(event, new RequestTagKeys.SendRequestIdFlag(true)).execute();
            } catch (Exception e) {
                Logger.e(e);
            }
        }).start();
    }
}
