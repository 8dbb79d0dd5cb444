/*
 * Wraps SDK initialisation as a Runnable. run passes the stored application, package name, app key
 * and device id, together with SensorDataReporter's current API key, to initSdk on the shared
 * SensorDataCollector. Any exception is logged with the decoded tag and message rather than
 * thrown.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;

import logging.Logger2;

public final class InitTask implements Runnable {
    public static final String TAG;
    public static final String ERROR_MSG;

    public final Application application;
    public final String packageName;
    public final String appKey;
    public final String deviceId;

    public InitTask(Application application, String packageName, String appKey, String deviceId) {
        super();
        this.application = application;
        this.packageName = packageName;
        this.appKey = appKey;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        try {
            // The API key is read when run executes, not when the task is constructed.
            String cyfMid = SensorDataReporter.apiKey;
            SensorDataCollector sessionState = SensorDataReporter.sessionState;
            sessionState.initSdk(application, cyfMid, packageName, appKey, deviceId);
        } catch (Exception e) {
            Logger2.logError(TAG, (new StringBuilder()).append(ERROR_MSG).append(e).toString());
        }

    }

    static {
        TAG = StringDecoder.decodeTertiary(IntegrityChecker.checksumOmicron >>> 16 & 0xffff ^ 0x38f3, "");
        ERROR_MSG = StringDecoder.decodeSecondary(62, "");
    }
}
