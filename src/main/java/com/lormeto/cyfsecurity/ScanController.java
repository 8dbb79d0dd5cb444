package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScanController {

    public static volatile ScanController instance;
    public static int counterA = 0xEF5, counterB = 0xA6A;

    public static final String fallback = StringDecoder.decodeWithC(0x13C, "");
    public static final String unmatchedValue = StringDecoder.decodeWithA(0x90, "");

    public static final String digits = StringDecoder.decodeWithD(
            0xA281 ^ IntegrityChecker.codeP >>> 16 & 0xFFFF,
            ""
    );
    public static final String replacement = StringDecoder.decodeWithB(
            65535 - (~(IntegrityChecker.codeR2 >>> 16) & 0xFFFF) ^ 0x3D8C,
            ""
    );

    public static final String actionName, dexEntriesKey, extraKey, fileTermsKey,
            dexFileTermsKey, logTag, errorPrefix, invalidCharPrefix, valueDelimiter,
            classNamesKey, nativeLibrariesKey, pathTermsKey, recordSeparator;

    static {
        logTag = StringDecoder.decodeWithC(IntegrityChecker.codeS >>> 16 & 0xFFFF ^ 0xE46, "");
        errorPrefix = StringDecoder.decodeWithA(IntegrityChecker.codeB0 >>> 16 & 0xFFFF ^ 0xC4E4, "");
        invalidCharPrefix = StringDecoder.decodeWithD(IntegrityChecker.codeP & 0xFFFF ^ 0x3A2F, "");
        valueDelimiter = StringDecoder.decodeWithB(271, "");
        dexFileTermsKey = StringDecoder.decodeWithC(IntegrityChecker.codeE >>> 16 & 0xFFFF ^ 0xD87E, "");
        classNamesKey = StringDecoder.decodeWithA(188, "");
        nativeLibrariesKey = StringDecoder.decodeWithD(0xA24D ^ IntegrityChecker.codeP >>> 16 & 0xFFFF, "");
        pathTermsKey = StringDecoder.decodeWithB(IntegrityChecker.codeLowerW >>> 16 & 0xFFFF ^ 0x6877, "");
        fileTermsKey = StringDecoder.decodeWithC(IntegrityChecker.codeZ & 0xFFFF ^ 0x473E, "");
        dexEntriesKey = StringDecoder.decodeWithA(198, "");
        recordSeparator = StringDecoder.decodeWithD(416, "");
        actionName = StringDecoder.decodeWithB(IntegrityChecker.codeH0 >>> 16 & 0xFFFF ^ 0x1D9B, "");
        extraKey = StringDecoder.decodeWithC(IntegrityChecker.codeI0 & 0xFFFF ^ 0x3AF9, "");
    }

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final BigInteger base = BigInteger.valueOf(25);

    public final Application app;
    public String result = fallback;

    public ScanController(Application application) {
        this.app = application;
    }

    public static ScanController getInstance(Application application) {
        if (instance == null) {
            synchronized (ScanController.class) {
                if (instance == null) instance = new ScanController(application);
            }
        }
        return instance;
    }

    public static int[] parseIndices(ScanController scanner, LinkedHashMap<Integer, String> map) {
        if (map.isEmpty()) return new int[0];
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            String value = map.get(i);
            if (value != null && !value.isEmpty()) {
                value = value.replace("", "").replace("", "").trim();
                if (!value.isEmpty()) {
                    String[] parts = value.split("");
                    int j = 0, length = parts.length;
                    while (j < length) list.add(Integer.parseInt(parts[j++].trim()));
                }
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) result[i] = list.get(i);
        return result;
    }

    public static String decodeBase25(ScanController scanner, String text) {
        try {
            BigInteger number = BigInteger.ZERO;
            for (char c : text.toCharArray()) {
                int value = digits.indexOf(c);
                if (value == -1) throw new IllegalArgumentException(invalidCharPrefix + c);
                number = number.multiply(base).add(BigInteger.valueOf(value));
            }
            byte[] bytes = number.toByteArray();
            // Drop the sign byte that toByteArray may prepend.
            if (bytes[0] == 0) {
                byte[] stripped = new byte[bytes.length - 1];
                System.arraycopy(bytes, 1, stripped, 0, stripped.length);
                bytes = stripped;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            CrashReporter.logException(e);
            return "";
        }
    }

    public static String scanRecords(ScanController scanner, String input) {
        try {
            if (input.isEmpty()) return fallback;
            String[] records = input.split(recordSeparator);
            StringBuilder output = new StringBuilder();
            for (String record : records) {
                if (record.trim().isEmpty()) continue;
                ArrayList<String> classNames = extractValues(record, classNamesKey);
                ArrayList<String> dexEntries = extractValues(record, dexEntriesKey);
                ArrayList<String> nativeLibraries = extractValues(record, nativeLibrariesKey);
                ArrayList<String> pathTerms = extractValues(record, pathTermsKey);
                ArrayList<String> fileTerms = extractValues(record, fileTermsKey);
                ArrayList<String> dexFileTerms = extractValues(record, dexFileTermsKey);
                boolean isMatched = false;
                for (String className : classNames) {
                    if (CYFRuntimeScanner.isClassAvailable(className)) { isMatched = true; break; }
                }
                if (!isMatched) {
                    Application application = scanner.app;
                    for (String entry : dexEntries) {
                        if (CYFRuntimeScanner.hasDexEntryMatching(application, entry)) { isMatched = true; break; }
                    }
                }
                if (!isMatched) {
                    Application application = scanner.app;
                    for (String library : nativeLibraries) {
                        if (CYFRuntimeScanner.hasNativeLibraryMatching(application, library)) { isMatched = true; break; }
                    }
                }
                if (!isMatched && !pathTerms.isEmpty()) {
                    String debuggerMarker = CYFRuntimeScanner.debuggerMarker;
                    if (FileScanner.fileContainsAny(new File(CYFRuntimeScanner.knownPathPrefix), pathTerms)) isMatched = true;
                }
                if (!isMatched && !fileTerms.isEmpty()) {
                    String debuggerMarker = CYFRuntimeScanner.debuggerMarker;
                    if (FileScanner.fileContainsAny(new File(CYFRuntimeScanner.knownFilePath), fileTerms)) isMatched = true;
                }
                if (!isMatched && !dexFileTerms.isEmpty()) {
                    String debuggerMarker = CYFRuntimeScanner.debuggerMarker;
                    if (FileScanner.fileContainsAny(new File(CYFRuntimeScanner.dexEntryMarker), dexFileTerms)) isMatched = true;
                }
                output.append(isMatched ? replacement : unmatchedValue);
            }
            if (output.length() > 0) output.setLength(output.length() - 1);
            return output.toString();
        } catch (Exception e) {
            CrashReporter.logException(e);
            return fallback;
        }
    }

    public static void sendResult(ScanController scanner, String payload) {
        Context context = scanner.app;
        try {
            Intent intent = new Intent(context, CYFWebViewBroadCastReceiver.class);
            intent.setAction(actionName);
            intent.putExtra(extraKey, payload);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger2.error(logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), errorPrefix, e));
        }
    }

    public static ArrayList<String> extractValues(String text, String marker) {
        ArrayList<String> output = new ArrayList<>();
        int start = text.indexOf(marker);
        if (-1 != start) {
            int valueStart = start + marker.length();
            int valueEnd = text.indexOf("", valueStart);
            int end = -1 == valueEnd ? text.length() : valueEnd;
            String value = text.substring(valueStart, end).trim();
            if (!value.isEmpty()) {
                String[] parts = value.split(valueDelimiter);
                for (String part : parts) {
                    if (!part.isEmpty()) output.add(part);
                }
            }
        }
        return output;
    }
}
