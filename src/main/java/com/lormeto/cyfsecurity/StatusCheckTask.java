package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class StatusCheckTask implements Runnable {
    public static final String errorPrefix;
    public static final String warningMessage;
    public final CyfSecurityManager service;

    static {
        warningMessage = StringDecoder.decodeWithB(95, "");
        int code = IntegrityChecker.codeP;
        errorPrefix = StringDecoder.decodeWithC((65535 - ((code | 65535) - code)) ^ 15250, "");
    }

    public StatusCheckTask(CyfSecurityManager cyfSecurityManager) {
        this.service = cyfSecurityManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (!this.service.bound.get()) {
                if (this.service.isServiceRunning()) {
                    this.service.markBound();
                } else {
                    Logger2.warn(CyfSecurityManager.logTag, warningMessage);
                    this.service.startAsync(true);
                }
            }
        } catch (Exception e) {
            Logger2.error(CyfSecurityManager.logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), errorPrefix, e));
        }
    }
}
