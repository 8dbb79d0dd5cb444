package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class SubscriptionsModel implements Runnable {
    public final CyfSecurityManager owner;
    public static final String startMessagePrefix = StringDecoder.d(0, "");
    public static final String retryMessagePrefix = StringDecoder.c(0xde, "");
    public static final String fallbackMessagePrefix;

    static {
        int code = ConfigConstants.codeH >>> 16;
        fallbackMessagePrefix = StringDecoder.a((0xffff & code | 0x8c4b) - (code & 0x8c4b), "");
    }

    public SubscriptionsModel(CyfSecurityManager cyfSecurityManager) {
        this.owner = cyfSecurityManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CyfSecurityManager cyfSecurityManager = this.owner;
            WebFingerprintSession webFingerprintSession = new WebFingerprintSession(cyfSecurityManager.application, cyfSecurityManager.appKey, cyfSecurityManager.projectKey, cyfSecurityManager.appSecret, cyfSecurityManager.appToken, Long.toString(SessionState.startTimeMillis), (String) SessionCache.INSTANCE.value.get(), new UploadCallback(this));
            CyfSecurityManager cyfSecurityManager2 = this.owner;
            synchronized (cyfSecurityManager2.lock) {
                cyfSecurityManager2 = this.owner;
                cyfSecurityManager2.session = webFingerprintSession;
            }
            if (cyfSecurityManager2.hasValidConfig()) {
                try {
                    this.owner.setWatermark();
                } catch (Exception e) {
                    Logger2.e(CyfSecurityManager.logTag, retryMessagePrefix + e.getMessage());
                }
            }
            if (this.owner.hasCredentials()) {
                try {
                    this.owner.resetStatusFlag();
                } catch (Exception e2) {
                    Logger2.e(CyfSecurityManager.logTag, fallbackMessagePrefix + e2.getMessage());
                }
            }
            webFingerprintSession.start();
        } catch (Exception e3) {
            Logger2.c(CyfSecurityManager.logTag, startMessagePrefix + e3);
            CrashReporter.logException(e3);
            this.owner.startInProgress.set(true);
            this.owner.stopInProgress.set(true);
            if (this.owner.hasValidConfig()) {
                this.owner.cancelDelayedCheck();
            }
            if (this.owner.hasCredentials()) {
                this.owner.refreshStatus();
            }
            this.owner.releaseSession();
            CustomizationsViewModel.setState(6);
        }
    }
}
