/*
 * Thin wrapper over the static SensorSdk API that keeps the Application needed at setup.
 * initialize enables background mode, initializes the SDK with the application and a service URL,
 * and sets its log level. getSensorData returns the SDK's current sensor string.
 */
package com.telneto.bread.network.utils;

import android.app.Application;

import javax.inject.Singleton;

import sensor.SensorSdk;

@Singleton
public class AkamaiManager {
    private final Application mApplication;

    public AkamaiManager(Application application) {
        mApplication = application;
    }

    public String getSensorData() {
        return SensorSdk.getSensorData();
    }

    public void initialize() {
        SensorSdk.enableBackground();
        SensorSdk.initializeSDK(mApplication, "https://services.example");
        SensorSdk.setLogLevel(15);
    }
}
