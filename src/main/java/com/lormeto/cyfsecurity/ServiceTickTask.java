package com.lormeto.cyfsecurity;

import logging.Logger2;

public class ServiceTickTask implements Runnable {
    public static final String errorPrefix;
    public static final String logTag;

    static {
        int code = IntegrityChecker.codeI0;
        int code2 = IntegrityChecker.codeZ;
        logTag = StringDecoder.decodeWithD(((code >>> 16) & 65535) ^ 39448, "");
        errorPrefix = StringDecoder.decodeWithB(((code2 >>> 16) & 65535) ^ 23503, "");
    }

    public ServiceTickTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CyfSecurityManager cyfSecurityManager = CustomizationsViewModel.sessionState.config;
            if (cyfSecurityManager != null) {
                cyfSecurityManager.stop();
            }
        } catch (Exception e) {
            Logger2.error(logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), errorPrefix, e));
        }
    }
}
