package com.lormeto.cyfsecurity;

import logging.Logger2;

public class ConnectionPoller implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (NetworkMonitor.linkProperties != null && NetworkMonitor.isNetworkAvailable()
                    && !NetworkMonitor.linkProperties.getLinkAddresses().isEmpty()) {
                if (NetworkMonitor.context != null) {
                    ReportState reportState = CustomizationsViewModel.sessionState;
                    boolean session;
                    synchronized (reportState) {
                        CyfSecurityManager config = reportState.config;
                        if (config != null) {
                            try {
                                session = config.lastGuardKey != null ? config.getSessionId() != null : false;
                            } catch (Exception e) {
                                Logger2.c(CyfSecurityManager.logTag, CyfSecurityManager.fallbackMessage + e.getMessage());
                                session = false;
                            }
                        } else {
                            session = false;
                        }
                    }
                    if (!session) {
                        CustomizationsViewModel.uploadWithRetry(false, NetworkMonitor.context);
                    }
                }
                NetworkMonitor.handler.removeCallbacks(this);
                NetworkMonitor.stopMonitoring();
                return;
            }
            // poll again until the network has addresses
            NetworkMonitor.handler.postDelayed(this, 100L);
        } catch (Exception e2) {
        }
    }
}
