package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class SensorTask implements Runnable {

    public static final String logTag = StringDecoder.decodeWithB(
            0xFFFF & IntegrityChecker.codeO ^ 0x72E3,
            ""
    );

    public static final String errorMessage = StringDecoder.decodeWithC(
            0xA3EB ^ 65535 - (~(IntegrityChecker.codeLowerM >>> 16) & 0xFFFF),
            ""
    );

    @Override
    public final void run() {
        try {
            if (!SensorDataBuilder.skipEncryption) {
                SensorDataBuilder builder = SensorDataBuilder.instance;
                builder.encryptKeyN();
                builder.encryptDataN();
            }
        } catch (Exception e) {
            Logger2.error(logTag, errorMessage, e);
        }
    }
}
