package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class TimeoutTask implements Runnable {

    public static final String logTag = StringDecoder.decodeWithA(0x101, "");
    public static final String errorPrefix = StringDecoder.decodeWithD(0x1E6, "");
    public static final String logMessage = StringDecoder.decodeWithB(
            IntegrityChecker.codeI0 & 0xFFFF ^ 0x396D,
            ""
    );

    public final WebFingerprintSession controller;

    public TimeoutTask(WebFingerprintSession session) {
        this.controller = session;
    }

    @Override
    public final void run() {
        WebFingerprintSession session = controller;
        try {
            if (!session.finished.get()) {
                Logger2.info(logTag, logMessage);
                WebFingerprintSession.runCheckCycle(session);
            }
        } catch (Exception e) {
            Logger2.error(logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), errorPrefix, e));
        }
    }
}
