package com.lormeto.cyfsecurity;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;

public class NetworkChangeMonitor extends ConnectivityManager.NetworkCallback {
    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        try {
            NetworkMonitor.view.removeCallbacks(NetworkMonitor.connectionPoller);
            NetworkMonitor.view.postDelayed(NetworkMonitor.connectionPoller, 200L);
        } catch (Exception e) {
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        try {
            if (linkProperties != null) {
                List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                if (!linkAddresses.isEmpty()) {
                    NetworkMonitor.linkProperties = linkProperties;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    }
}
