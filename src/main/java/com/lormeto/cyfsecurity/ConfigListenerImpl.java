/*
 * Reacts to the three outcomes of a configuration request by updating the shared
 * SensorDataCollector state, the SessionManager singleton and IntegrityChecker. onStart records
 * error code 3 and, when no guard with a session id is known yet, registers a network callback for
 * internet-capable networks. onSuccess stops that monitoring, starts the flush thread, feeds the
 * JSON to SessionManager and sends the guard key and session id. onFinish sends null values
 * instead. Each path ends by reporting to IntegrityChecker, and only onSuccess reports true.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigListenerImpl implements RequestCallback {
    public static final String KEY_TOKEN_NAME;
    public static final String KEY_ACCOUNT_NAME;
    /**
     * When false, onSuccess and onFinish leave SessionManager untouched.
     */
    public final boolean enabled;
    public final Application application;

    public ConfigListenerImpl(boolean enabled, Application application) {
        super();
        this.enabled = enabled;
        this.application = application;
    }

    @Override
    public final void onStart() {
        SensorDataReporter.sessionState.errorCount = 3;
        boolean guardKnown;
        try {
            if (NetworkMonitor.application != null) {
                SensorDataCollector collector = SensorDataReporter.sessionState;
                // The config is read while holding the collector's monitor, and a missing config
                // counts as no known guard.
                synchronized (collector) {
                    if (collector.config != null) {
                        CyfSecurityManager config = collector.config;
                        boolean known = false;
                        try {
                            // A guard counts as known only if lastGuardKey is set and getSessionId
                            // returns non-null; an exception from getSessionId is logged and
                            // treated as unknown.
                            if (config.lastGuardKey != null) {
                                known = (config.getSessionId() != null);
                            }
                        } catch (Exception e) {
                            Logger2.logError(CyfSecurityManager.logTag, CyfSecurityManager.fallbackMessage + e.getMessage());
                        }
                        guardKnown = known;
                    } else
                        guardKnown = false;
                }
                     // Without a known guard, wait for connectivity before retrying
                     if (!guardKnown) {
                         // The callback object is created on the first call and kept in
                         // NetworkMonitor for later calls.
                         if (NetworkMonitor.networkCallback == null) {
                             NetworkMonitor.networkCallback = new NetworkChangeMonitor();
                         }

                         ConnectivityManager cm = (ConnectivityManager)NetworkMonitor.application.getSystemService(NetworkMonitor.connectivityService);
                         // Without a ConnectivityManager no callback is registered, and the method
                         // still reports failure below.
                         if (cm != null) {
                             NetworkRequest request = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                             cm.registerNetworkCallback(request, NetworkMonitor.networkCallback);
                         }
                     }
            }
        } catch (Exception e) {
            Logger2.logError(NetworkMonitor.logTag, (new StringBuilder()).append(NetworkMonitor.errorPrefix).append(e).toString());
        }
        // Every exception above is caught, so onStart always reaches this call and always reports
        // a failed fetch.
        IntegrityChecker.getInstance().onConfigFetchResult(false);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        NetworkMonitor.stopMonitoring();
        SensorDataCollector.startFlushThread();
        if (enabled) {
            SessionManager manager = SessionManager.INSTANCE;
            Application app = application;
            String apiKey = SensorDataReporter.apiKey;

            // The base URL and device id are refreshed only when both the application and the
            // reporter's API key are present; otherwise the previous values stay.
            if (app != null && apiKey != null) {
                manager.baseUrl = apiKey;
                manager.deviceId = DeviceInfo.getDeviceId(app);
            }

            // A null response schedules a fetch one second later instead of being parsed.
            if (json == null) {
                manager.scheduleFetch(0, 1000L);
            } else {
                manager.parseResponse(json, 0);
            }
        }

        String guardKey = null;
        String sessionId = null;

        // A missing key throws JSONException and sets error code 4. If the guard key was read
        // before the session id failed, guardKey stays set while sessionId stays null.
        try {
            if (json != null) {
                guardKey = json.getString(KEY_ACCOUNT_NAME);
                sessionId = json.getString(KEY_TOKEN_NAME);
            }
        } catch (JSONException e) {
            SensorDataReporter.sessionState.errorCount = 4;
        }

        // This unconditionally overwrites the error code, including the 4 set by a JSON failure
        // just above, before sendData runs.
        SensorDataReporter.sessionState.errorCount = 256 + (IntegrityChecker.checksumTau >>> 8 | 0xffffff00) ^ 6;
        SensorDataReporter.sendData(guardKey, sessionId, application);
        IntegrityChecker.getInstance().onConfigFetchResult(true);
    }

    @Override
    public final void onFinish() {
        // This refreshes SessionManager the same way onSuccess does, but because there is no
        // response to parse it always schedules a fetch one second later.
        if (enabled) {
            SessionManager manager = SessionManager.INSTANCE;
            Application app = application;
            String apiKey = SensorDataReporter.apiKey;
            if (app != null && apiKey != null) {
                manager.baseUrl = apiKey;
                manager.deviceId = DeviceInfo.getDeviceId(app);
            }
            manager.scheduleFetch(0, 1000L);
        }

        SensorDataCollector collector = SensorDataReporter.sessionState;
        SensorDataCollector.startFlushThread();
        collector.errorCount = 2;
        // Sends with neither a guard key nor a session id, after error code 2 has been recorded.
        SensorDataReporter.sendData((String)null, (String)null, application);
        IntegrityChecker.getInstance().onConfigFetchResult(false);
    }

    static {
        KEY_TOKEN_NAME = StringDecoder.decodePrimary(20, "");
        KEY_ACCOUNT_NAME = StringDecoder.decodeQuaternary(IntegrityChecker.checksumSigma & 0xffff ^ 0xab2b, "");
    }
}
