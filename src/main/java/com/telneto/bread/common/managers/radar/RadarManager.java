package com.telneto.bread.common.managers.radar;

import app.auth2.AuthManager;
import com.telneto.bread.network.services.PegService;
import app.di2.DaggerAppComponent;
import app.injection.AppGlobals;
import app.injection.CommonProvider;
import push.PushTokenRegistrar;

import javax.inject.Inject;

public final class RadarManager {
    @Inject
    public AuthManager radarRepository;
    @Inject
    public PushTokenRegistrar radarTracker;
    @Inject
    public PegService pegService;

    @Inject
    public RadarManager() {
        DaggerAppComponent daggerAppComponent = AppGlobals.appComponent;
        this.radarRepository = (AuthManager) daggerAppComponent.provideStringLoaderProvider.get();
        this.radarTracker = new PushTokenRegistrar(CommonProvider.provideContext(daggerAppComponent.applicationModule), daggerAppComponent.createPushPreference());
        this.pegService = (PegService) daggerAppComponent.providePegServiceProvider.get();
    }
}
