/*
 * Reports the device's connection type as a NATIVE_NETWORK_STATUS event each time the default
 * network becomes available, as long as ACCESS_NETWORK_STATE is granted. Without that permission,
 * startMonitoring sends UNKNOWN once and registers nothing. getNetworkStatus answers the same
 * question on demand. stopMonitoring only has something to unregister after a startMonitoring call
 * that had the permission. The Context given to the constructor is held for the life of the
 * object.
 */
package com.lanvotro.instrument.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

public final class NetworkMonitor implements ParseDeepLinkViewModel {


    private final Context context;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public final void startMonitoring() {
        if (ComposeUtil.hasPermission(this.context, Manifest.permission.ACCESS_NETWORK_STATE)) {

            this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public final void onAvailable(@NonNull Network n) {
                    super.onAvailable(n);
                    onNetworkAvailable();
                }

                @Override
                public final void onLost(@NonNull Network n) {
                    super.onLost(n);
                }
            };
            // The callback is kept in a field because stopMonitoring must unregister this exact
            // instance.
            connectivityManager.registerDefaultNetworkCallback(networkCallback);


        } else {
            SurveyConstants q = SurveyConstants.NATIVE_NETWORK_STATUS;
            final FlagHolder[] eventPairArray = new FlagHolder[0];
            EventSender.send(q.code, "UNKNOWN", null, eventPairArray);
        }
    }

    public final void onNetworkAvailable() {
        try {
            // Rechecks the permission and sends nothing while AppLifecycle reports stopped. Any
            // exception is swallowed, so a failed lookup or send is silently lost.
            if (ComposeUtil.hasPermission(this.context, Manifest.permission.ACCESS_NETWORK_STATE) && !AppLifecycle.isStopped()) {
                SurveyConstants q = SurveyConstants.NATIVE_NETWORK_STATUS;
                String a = CartViewModel2.getConnectionType(this.context);
                final FlagHolder[] eventPairArray = new FlagHolder[0];
                EventSender.send(q.code, a, null, eventPairArray);
            }
        } catch (Exception ignored) {
        }
    }

    public final void stopMonitoring() {
        // A null manager means startMonitoring never ran or lacked the permission, so there is
        // nothing to unregister.
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public final String getNetworkStatus() {
        // Without the permission, returns the fixed NO_PERMISSION instead of querying the
        // connection.
        if (!ComposeUtil.hasPermission(this.context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "NO_PERMISSION";
        }
        return CartViewModel2.getConnectionType(this.context);
    }
}
