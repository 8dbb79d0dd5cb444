package com.lormeto.cyfsecurity;

import java.util.LinkedHashMap;

public final class DecodeTask implements Runnable {

    public static final String alphabet = StringDecoder.decodeWithA(0xCE, "");

    public final ScanController scanner;
    public final LinkedHashMap entries;

    public DecodeTask(ScanController scanController, LinkedHashMap linkedHashMap) {
        this.scanner = scanController;
        this.entries = linkedHashMap;
    }

    @Override
    public final void run() {
        try {
            int[] indices = ScanController.parseIndices(scanner, entries);
            String chars = alphabet;
            String encoded = "";
            // An index outside the alphabet leaves the text empty.
            mapping: {
                try {
                    StringBuilder builder = new StringBuilder(indices.length);
                    for (int index : indices) {
                        if (index < 0 || index >= chars.length()) {
                            break mapping;
                        }
                        builder.append(chars.charAt(index));
                    }
                    encoded = builder.toString();
                } catch (Exception exception) {
                    CrashReporter.logException(exception);
                }
            }
            String result = ScanController.decodeBase25(
                    scanner,
                    encoded
            );
            ScanController.sendResult(
                    scanner,
                    ScanController.scanRecords(
                            scanner,
                            result
                    )
            );
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }
}
