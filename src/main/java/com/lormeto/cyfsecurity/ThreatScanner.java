/*
 * Turns a text of marked pattern lists into a compact report of checks on the running app and its
 * process, and can send a result string to the app's own broadcast receiver. The caller hands the
 * pattern text to scanSafely, which calls buildReport; buildReport cuts one list per key with
 * extractSection, runs that list's checks (mostly through CYFRuntimeScanner), packs the per-entry
 * hits into 32-bit flag words with packBits and joins the ten words with sectionSeparator.
 * decodeBase reads a base-25 text over alphabet and returns it as a UTF-8 string, toIntArray
 * parses the values of an index-keyed map into ints, and sendScanBroadcast delivers a string
 * through an explicit Intent. The static guardCounter and guardKey fields are shared, mutable
 * state that every guarded block tests before it does anything.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Holds the Application used as the Context for the broadcast and for the scans; most methods are
 * static and take the scanner as an explicit argument.
 */
public final class ThreatScanner {

    // Guard values for the opaque control-flow checks below; with these initial values the guarded blocks never run.
    public static int guardCounter = 1000;
    public static volatile ThreatScanner instance;
    /**
     * 1627 is 0x65b and 1000 is 0x3e8, so at start (guardKey ^ 0x65b) == 0, (guardCounter ^ 0x3e8)
     * == 0, guardCounter > 999 and guardKey > 1626 all hold; these are the tests that keep the
     * loops below from being entered.
     */
    public static int guardKey = 1627;

    /**
     * Decoded once at class load: extractSection ends a list at sectionEnd, buildReport puts
     * sectionSeparator between its fields, and decodeBase takes a character's index in alphabet as
     * its digit value.
     */
    public static final String sectionEnd = StringDecoder.decodeWithA(ConfigConstants.codeN0 >>> 16 & 0xFFFF ^ 0xA86E, "");
    public static final String sectionSeparator = StringDecoder.decodeWithB(514, "");
    public static final String alphabet = StringDecoder.decodeWithD(387, "");

    static {
        // Result is discarded.
        StringDecoder.decodeWithC((ConfigConstants.codeM & 0xFFFF) ^ 0xE119, "");
    }

    /**
     * packBits formats its result with hexFormat and returns emptyResult for no flags; scanSafely
     * returns defaultResult when the input is blank or the scan throws.
     */
    public static final String hexFormat = StringDecoder.decodeWithA(ConfigConstants.codeC0 & 0xFFFF ^ 0x7CC6, "");
    public static final String emptyResult = StringDecoder.decodeWithB(519, "");
    public static final String defaultResult = StringDecoder.decodeWithD(ConfigConstants.codeS >>> 16 & 0xFFFF ^ 0xEAE, "");
    public static final String logTag = StringDecoder.decodeWithC(ConfigConstants.codeW & 0xFFFF ^ 0x7212, "");
    public static final String errorPrefix = StringDecoder.decodeWithA(ConfigConstants.codeB >>> 16 & 0xFFFF ^ 0x3A89, "");
    public static final String invalidCharPrefix = StringDecoder.decodeWithB(ConfigConstants.codeS >>> 16 & 0xFFFF ^ 0xD13, "");
    public static final String listDelimiter = StringDecoder.decodeWithD(ConfigConstants.codeZ & 0xFFFF ^ 0x4476, "");

    /**
     * Each key marks where one list starts in the pattern text; buildReport passes each to
     * extractSection, and the position of its result in the report is fixed by the order of
     * appends, not by these keys.
     */
    public static final String classListKey = StringDecoder.decodeWithC(ConfigConstants.codeV >>> 16 & 0xFFFF ^ 0x40AB, "");
    public static final String regexListKey = StringDecoder.decodeWithA(ConfigConstants.codeJ0 & 0xFFFF ^ 0x37, "");
    public static final String fileListKey = StringDecoder.decodeWithB(ConfigConstants.codeB0 >>> 16 & 0xFFFF ^ 0xC646, "");
    public static final String patternFileKey = StringDecoder.decodeWithD(0xBEB3 ^ (ConfigConstants.codeK0 & 0xFFFF), "");
    public static final String portListKey = StringDecoder.decodeWithC(449, "");
    public static final String propertyListKey = StringDecoder.decodeWithA(ConfigConstants.codeR2 & 0xFFFF ^ 0xA9F0, "");
    public static final String nativeLibListKey = StringDecoder.decodeWithB(ConfigConstants.codeC0 & 0xFFFF ^ 0x7C42, "");
    public static final String processListKey = StringDecoder.decodeWithD(ConfigConstants.codeI0 & 0xFFFF ^ 0x39B1, "");
    public static final String filePathListKey = StringDecoder.decodeWithC(463, "");
    public static final String pathListKey = StringDecoder.decodeWithA(772, "");

    /**
     * Action and extra name set on the Intent built by sendScanBroadcast.
     */
    public static final String broadcastAction = StringDecoder.decodeWithB(ConfigConstants.codeO >>> 16 & 0xFFFF ^ 0x6182, "");
    public static final String broadcastExtra = StringDecoder.decodeWithD(0xBED8 ^ (ConfigConstants.codeK0 & 0xFFFF), "");

    public static final ExecutorService executor =
        Executors.newSingleThreadExecutor();

    /**
     * Radix used by decodeBase: each input character adds one digit, so the running value is
     * multiplied by 25 before the digit is added.
     */
    public static final BigInteger base = BigInteger.valueOf(25L);

    public final Application application;

    public ThreatScanner(Application app) {
        this.application = app;
    }

    /**
     * Collects ints from the map's values in key order and returns them as a primitive array; an
     * empty map gives an empty array without touching any other code.
     */
    public static int[] toIntArray(ThreatScanner scanner, LinkedHashMap<Integer,String> map) {
        if (map.isEmpty()) return new int[0];
        List<Integer> result = new ArrayList<>();
        // Looks up keys 0 to size()-1 by index, so the map is expected to be keyed by consecutive
        // positions; a missing key yields null and that position is skipped.
        for (int i = 0; i < map.size(); i++) {
            String value = map.get(i);
            if (value == null) continue;
            guard: {
                if (value.isEmpty()) {
                    if ((guardKey ^ 0x65b) == 0) {
                        continue;
                    }
                    if (guardCounter > 999) {
                        break guard;
                    }
                } else {
                    String cleanedValue = value.replace("", "").replace("", "").trim();
                    if (!cleanedValue.isEmpty()) {
                        String[] numbers = cleanedValue.split("");
                        for (String num : numbers) {
                            // Each piece must be a decimal number; a piece that is not makes
                            // Integer.parseInt throw NumberFormatException, which nothing here
                            // catches, so the whole call fails.
                            result.add(Integer.parseInt(num.trim()));
                        }
                        continue;
                    }
                    if ((guardKey ^ 0x65b) == 0) {
                        continue;
                    }
                    if (guardCounter > 999) {
                        break guard;
                    }
                }
                while (true) {
                    int counter = guardCounter;
                    int probe = counter + 78;
                    if (probe != 91) {
                        if (probe != 167) {
                            continue;
                        }
                        while (true) {
                            guardCounter = (guardCounter ^ 0x1204) % 1;
                        }
                    }
                    guardCounter = (counter ^ 0xddb) + counter ^ 0x64a;
                }
            }
            int key;
            do {
                key = guardKey;
            } while (key + 52 != 8);
            while (true) {
                guardKey = guardKey + key + key;
                if (guardCounter <= 999) {
                    while (true) {
                        int counter = guardCounter;
                        int probe = counter + 156;
                        int next;
                        if (probe != 91) {
                            if (probe != 269) {
                                continue;
                            }
                            next = (counter ^ 0xfc4) * 36;
                        } else {
                            next = (counter ^ 0xd75) % 38;
                        }
                        guardCounter = next;
                        break;
                    }
                }
            }
        }
        // Unboxes the collected list into the returned array, keeping the order in which values
        // were added.
        int[] arr = new int[result.size()];
        for (int i = 0; i < result.size(); i++) {
            arr[i] = result.get(i);
            if ((guardCounter ^ 0x3e8) != 0) {
                while (true) {
                    int counter = guardCounter;
                    int probe = counter + 143;
                    if (probe == 9) {
                        break;
                    }
                    if (probe != 99) {
                        continue;
                    }
                    guardCounter = counter % 89 * 39 ^ 0x1149;
                }
                while (true) {
                    guardCounter = guardCounter >> 49 ^ 0xeed;
                }
            }
        }
        return arr;
    }

    // Interprets the input as a base-25 number over the alphabet and returns its bytes as UTF-8.
    public static String decodeBase(ThreatScanner scanner, String encoded) {
        // Builds the value by Horner's rule: with digit values 1 then 0 the value becomes 1*25+0 =
        // 25, whose single byte is 0x19.
        try {
            BigInteger output = BigInteger.ZERO;
            // An empty input leaves the value at zero; toByteArray then gives one zero byte, which
            // the strip below removes, so the result is an empty string.
            for (char ch : encoded.toCharArray()) {
                int pos = alphabet.indexOf(ch);
                if (-1 == pos) {
                    throw new IllegalArgumentException(invalidCharPrefix + ch);
                }
                output = output.multiply(base).add(BigInteger.valueOf(pos));
            }
            // BigInteger.toByteArray is big-endian two's complement and adds a leading zero byte
            // when the top bit is set, e.g. 200 becomes 0x00 0xC8; dropping that byte leaves just
            // 0xC8 for the UTF-8 decode. Leading zero digits in the input add nothing to the value
            // and so leave no bytes.
            byte[] bytes = output.toByteArray();
            if (bytes[0] == 0) {
                byte[] stripped = new byte[bytes.length - 1];
                System.arraycopy(bytes, 1, stripped, 0, stripped.length);
                bytes = stripped;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including an invalid character or a null input, is reported to
            // CrashReporter and the method falls through to return an empty string.
            CrashReporter.logException(e);
        }
        return "";
    }

    /**
     * Runs buildReport unless the input is blank; a null input throws inside the try and, like any
     * other exception from the scan, is logged and answered with defaultResult.
     */
    public static String scanSafely(ThreatScanner scanner, String encodedPatterns) {
        try {
            if (!encodedPatterns.trim().isEmpty()) {
                return scanner.buildReport(encodedPatterns);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
            return defaultResult;
        }
        // Reached only for blank input; with the starting guard values the test is false and
        // defaultResult is returned.
        if ((guardCounter ^ 0x3e8) != 0) {
            while (true) {
                int counter = guardCounter;
                int probe = counter + 26;
                guard: {
                    if (probe != 33) {
                        if (probe != 115) {
                            if (probe != 299) {
                                if (probe != 343) {
                                    continue;
                                }
                                guardCounter = counter * 55 + counter + counter;
                                break guard;
                            }
                        } else {
                            guardCounter = counter * 102 + counter + counter;
                        }
                        while (true) {
                            guardCounter = (guardCounter * 72 + counter) % 63;
                        }
                    }
                }
                guardCounter = (guardCounter >> 59) % 78;
            }
        }
        return defaultResult;
    }

    /**
     * Sends the given string to the app's own CYFWebViewBroadCastReceiver, using the application
     * as the sending Context.
     */
    public static void sendScanBroadcast(ThreatScanner scanner, String result) {
        Context context = scanner.application;
        try {
            // The Intent names the receiver class, so it is explicit and goes to that component;
            // the action and extra are set on top of that.
            Intent intent = new Intent(context, CYFWebViewBroadCastReceiver.class);
            intent.setAction(broadcastAction);
            intent.putExtra(broadcastExtra, result);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A failure to build or send the broadcast is only logged under logTag, with
            // errorPrefix and the exception passed to the message builder; nothing is thrown to
            // the caller.
            Logger2.logError(logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), errorPrefix, e));
        }
    }

    // Packs up to 32 flags into an int, first flag in the highest bit.
    public static String packBits(boolean[] bits) {
        // Null and empty inputs give the fixed emptyResult rather than a formatted zero.
        if (bits == null || bits.length == 0) return emptyResult;
        int value = 0;
        // Flags past the 32nd are ignored, since an int has 32 bits.
        int limit = Math.min(bits.length, 32);
        for (int i = 0; i < limit; i++) {
            // Flag i sets bit 31-i, so [true, false, true] gives 0x80000000 | 0x20000000 =
            // 0xA0000000.
            if (bits[i]) value |= (1 << (31 - i));
            if (guardCounter <= 999) {
                while (true) {
                    int counter = guardCounter;
                    int probe = counter + 65;
                    if (probe != 46) {
                        if (probe == 56) {
                            break;
                        }
                        if (probe != 174) {
                            continue;
                        }
                        guardCounter = (counter + counter) % 28 + counter;
                    }
                    guardCounter = (guardCounter * 84 + counter) % 24;
                    break;
                }
                while (true) {
                    guardCounter ^= 0x3c8;
                }
            }
        }
        // The int is passed to String.format with hexFormat, so all packed words in the report
        // share one format.
        return String.format(hexFormat, value);
    }

    /**
     * Returns the non-empty entries of the list that follows the first occurrence of marker, or an
     * empty list when the marker is absent or the list is blank.
     */
    public static ArrayList<String> extractSection(String decoded, String marker) {
        ArrayList<String> patterns = new ArrayList<>();
        int start = decoded.indexOf(marker);
        if (start == -1) return patterns;
        int markerLen = marker.length();
        // (a ^ b) + 2 * (a & b) equals a + b, so this is start plus the marker length, the first
        // index after the marker; e.g. index 10 and length 6 give 12 + 2 + 2 = 16.
        start = (markerLen ^ start) + (markerLen & start) + (start & markerLen);
        int end = decoded.indexOf(sectionEnd, start);
        // A list with no closing sectionEnd runs to the end of the text, so the last list needs no
        // terminator.
        if (end == -1) end = decoded.length();
        String section = decoded.substring(start, end).trim();
        if (section.isEmpty()) return patterns;
        // String.split treats listDelimiter as a regular expression, and trailing empty pieces are
        // dropped by split itself.
        String[] lines = section.split(listDelimiter);
        for (String line : lines) {
            // Empty pieces in the middle, such as from two delimiters in a row, are skipped, so an
            // entry's index counts only the kept entries.
            if (!line.isEmpty()) {
                patterns.add(line);
            }
            if (guardKey <= 1626) {
                while (true) {
                    int key = guardKey;
                    int probe = key + 91;
                    if (probe != 60) {
                        if (probe == 189) {
                            break;
                        }
                        if (probe != 270) {
                            if (probe != 314) {
                                continue;
                            }
                            while (true) {
                                guardKey = (guardKey * 49 + key) % 76;
                                if ((guardCounter ^ 0x3e8) != 0) {
                                    while (true) {
                                        int counter = guardCounter;
                                        int counterProbe = counter + 156;
                                        if (counterProbe != 44) {
                                            if (counterProbe != 147) {
                                                if (counterProbe != 277) {
                                                    continue;
                                                }
                                                guardCounter = (counter ^ 0x13fb) * 29 + counter;
                                            }
                                            guardCounter = (guardCounter >> 60) + counter;
                                            break;
                                        }
                                        while (true) {
                                            guardCounter = (guardCounter >> 23) * 3;
                                        }
                                    }
                                }
                            }
                        }
                        guardKey = (key ^ 0xc6d) >> 65;
                        if ((guardCounter ^ 0x3e8) != 0) {
                            while (true) {
                                int counter = guardCounter;
                                int counterProbe = counter + 117;
                                if (counterProbe != 12) {
                                    if (counterProbe != 187) {
                                        continue;
                                    }
                                    guardCounter = (counter ^ 0x1548) + counter;
                                }
                                guardCounter = (guardCounter >> 71 >> 27) % 39;
                                break;
                            }
                        }
                    }
                    guardKey = (guardKey * 32 >> 123) * 124;
                    break;
                }
                guardKey = (guardKey % 113 >> 5) % 60;
                if (guardCounter <= 999) {
                    while (true) {
                        int counter = guardCounter;
                        int probe = counter + 91;
                        if (probe != 44) {
                            if (probe != 97) {
                                if (probe != 106) {
                                    if (probe != 186) {
                                        continue;
                                    }
                                    guardCounter = (counter >> 8 >> 124) * 67;
                                    break;
                                }
                                guardCounter = counter + counter ^ 0x136f;
                                continue;
                            }
                            guardCounter = counter >> 15 ^ 0x1164;
                        }
                        while (true) {
                            guardCounter = guardCounter >> 79 >> 51 ^ 0x128a;
                        }
                    }
                }
            }
        }
        return patterns;
    }

    /**
     * Produces ten packed flag words separated by sectionSeparator, one per list, in a fixed
     * order: classes, native libraries, regex, payload patterns, paths, properties, ports, files,
     * processes and file paths. Entry i of each list maps to bit 31-i of its word, and a list that
     * is empty or whose checks throw leaves its word at zero rather than changing the report's
     * shape.
     */
    public final String buildReport(String encoded) {
        final String sep = sectionSeparator;

        ArrayList<String> classes = extractSection(encoded, classListKey);
        ArrayList<String> libraries = extractSection(encoded, nativeLibListKey);
        ArrayList<String> regex = extractSection(encoded, regexListKey);
        ArrayList<String> payloadPatterns = extractSection(encoded, patternFileKey);
        ArrayList<String> paths = extractSection(encoded, pathListKey);
        ArrayList<String> properties = extractSection(encoded, propertyListKey);
        ArrayList<String> ports = extractSection(encoded, portListKey);
        ArrayList<String> files = extractSection(encoded, fileListKey);
        ArrayList<String> processes = extractSection(encoded, processListKey);
        ArrayList<String> filePaths = extractSection(encoded, filePathListKey);

        StringBuilder output = new StringBuilder();
        final String _marker = CYFRuntimeScanner.debuggerMarker;

        // Every section uses 32 flags, matching what packBits can hold.
        boolean[] classResults = new boolean[32];
        if (!classes.isEmpty()) {
            try {
                ClassLoader[] loaders = {
                    Thread.currentThread().getContextClassLoader(),
                    CYFRuntimeScanner.class.getClassLoader(),
                    ClassLoader.getSystemClassLoader()
                };
                for (ClassLoader loader : loaders) {
                    ClassLoader current = loader;
                    while (current != null) {
                        for (int i = 0; i < classes.size(); i++) {
                            try {
                                // Passing false to Class.forName finds the class without running
                                // its static initializers; walking getParent() tries each loader's
                                // whole chain, and a class found by any loader marks its entry.
                                Class.forName(classes.get(i), false, current);
                                // An entry past index 31 makes this store throw
                                // ArrayIndexOutOfBoundsException, which the inner catch swallows,
                                // so such entries never set a flag.
                                classResults[i] = true;
                            } catch (Exception | Error ignored) {}
                        }
                        current = current.getParent();
                    }
                }
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(classResults)).append(sep);

        String[] libArray = libraries.toArray(new String[0]);
        boolean[] libResults = new boolean[32];
        Context ctx = application;
        if (libArray != null && libArray.length != 0) {
            try {
                // cacheProcessInfo is called before the cachedSourceDir and cachedProcessPath
                // fields are read, in each section that uses them; both paths are scanned into the
                // same flag array, so a hit in either sets the entry.
                CYFRuntimeScanner.cacheProcessInfo(ctx);
                CYFRuntimeScanner.scanDexEntries(CYFRuntimeScanner.cachedSourceDir, libArray, libResults);
                CYFRuntimeScanner.scanDexEntries(CYFRuntimeScanner.cachedProcessPath, libArray, libResults);
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(libResults)).append(sep);

        String[] regexArray = regex.toArray(new String[0]);
        boolean[] regexResults = new boolean[32];
        if (regexArray != null && regexArray.length != 0) {
            try {
                CYFRuntimeScanner.cacheProcessInfo(ctx);
                // A pattern that fails to compile leaves a null slot; the scans get the array with
                // its nulls, and the matching file names come from nativeLibraryDir and the
                // entries read from cachedProcessPath.
                Pattern[] compiled = new Pattern[regexArray.length];
                for (int i = 0; i < regexArray.length; i++) {
                    try {
                        compiled[i] = Pattern.compile(regexArray[i], Pattern.CASE_INSENSITIVE);
                    } catch (Exception ignored) {}
                }
                CYFRuntimeScanner.scanDirectoryFileNames(regexResults, compiled, ctx.getApplicationInfo().nativeLibraryDir);
                CYFRuntimeScanner.scanZipEntries(regexResults, compiled, CYFRuntimeScanner.cachedProcessPath);
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(regexResults)).append(sep);

        String[] payloadArray = payloadPatterns.toArray(new String[0]);
        boolean[] payloadResults = new boolean[32];
        if (payloadArray != null && payloadArray.length != 0) {
            try {
                // Only the first 32 patterns are compiled here, so count bounds both the pattern
                // array and the flag array.
                int count = Math.min(payloadArray.length, 32);
                Pattern[] compiled = new Pattern[count];
                for (int i = 0; i < count; i++) {
                    try {
                        compiled[i] = Pattern.compile(payloadArray[i], Pattern.CASE_INSENSITIVE);
                    } catch (Exception ignored) {}
                }
                // When the file at knownPathPrefix is missing or unreadable, every payload flag
                // stays false.
                File file = new File(CYFRuntimeScanner.knownPathPrefix);
                if (file.exists() && file.canRead()) {
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line is lowercased before matching, on top of CASE_INSENSITIVE;
                            // a flag already set is not tested again, and a read error keeps
                            // whatever flags were set before it.
                            String lower = line.toLowerCase();
                            for (int i = 0; i < count; i++) {
                                if (!payloadResults[i] && compiled[i] != null && compiled[i].matcher(lower).find()) {
                                    payloadResults[i] = true;
                                }
                            }
                        }
                    } catch (IOException ignored) {}
                }
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(payloadResults)).append(sep);

        String[] pathArray = paths.toArray(new String[0]);
        boolean[] pathResults = new boolean[32];
        if (pathArray != null && pathArray.length != 0) {
            try {
                int count = Math.min(pathArray.length, 32);
                Pattern[] compiled = new Pattern[count];
                for (int i = 0; i < count; i++) {
                    try {
                        compiled[i] = Pattern.compile(pathArray[i], Pattern.CASE_INSENSITIVE);
                    } catch (Exception ignored) {}
                }
                // The three scans share one flag array, so a pattern matched by any of them marks
                // its entry.
                CYFRuntimeScanner.scanSymlinkDirectory(compiled, pathResults);
                CYFRuntimeScanner.scanThreadStacks(compiled, pathResults);
                CYFRuntimeScanner.scanStackTraceClasses(compiled, pathResults);
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(pathResults)).append(sep);

        String[] propArray = properties.toArray(new String[0]);
        // scanProperties returns the flag array itself; packBits reads at most 32 of its entries.
        boolean[] propResults = CYFRuntimeScanner.scanProperties(propArray);
        output.append(packBits(propResults)).append(sep);

        String[] portArray = ports.toArray(new String[0]);
        boolean[] portResults = new boolean[32];
        if (portArray.length != 0) {
            try {
                for (int i = 0; i < portArray.length; i++) {
                    // A port entry that is not a number throws here and the outer catch ends the
                    // loop, keeping flags already set for earlier entries; an entry past index 31
                    // also ends it, through the array store.
                    int port = Integer.parseInt(portArray[i]);
                    boolean portInUse = true;
                    try {
                        // Binding on the emulatorHost address and closing at once tests whether
                        // the port is free; the backlog comes from a ConfigConstants value.
                        ServerSocket ss = new ServerSocket(port, (ConfigConstants.codeM0 >>> 24) ^ 0x90,
                                InetAddress.getByName(CYFRuntimeScanner.emulatorHost));
                        ss.close();
                        portInUse = false;
                    } catch (Exception ignored) {}
                    // A port that cannot be bound, or that accepts a connection, counts as a hit.
                    if (portInUse || CYFRuntimeScanner.canConnectToPort(port)) {
                        portResults[i] = true;
                    }
                }
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(portResults)).append(sep);

        String[] fileArray = files.toArray(new String[0]);
        boolean[] fileResults = new boolean[32];
        if (fileArray != null && fileArray.length != 0) {
            try {
                CYFRuntimeScanner.cacheProcessInfo(ctx);
                // When both cached paths are empty the section is skipped and all its flags stay
                // false.
                if (!CYFRuntimeScanner.cachedSourceDir.isEmpty() || !CYFRuntimeScanner.cachedProcessPath.isEmpty()) {
                    int count = Math.min(fileArray.length, 32);
                    Pattern[] compiled = new Pattern[count];
                    for (int i = 0; i < count; i++) {
                        try {
                            // The rootPathMarker entry is never compiled; its flag is instead
                            // whether the two cached paths differ.
                            if (!CYFRuntimeScanner.rootPathMarker.equals(fileArray[i])) {
                                compiled[i] = Pattern.compile(fileArray[i], Pattern.CASE_INSENSITIVE);
                            }
                        } catch (Exception ignored) {}
                    }
                    for (int i = 0; i < fileArray.length && 32 > i; i++) {
                        String pattern = fileArray[i];
                        if (CYFRuntimeScanner.rootPathMarker.equals(pattern)) {
                            fileResults[i] = !CYFRuntimeScanner.cachedProcessPath.equals(CYFRuntimeScanner.cachedSourceDir);
                        } else if (compiled[i] != null) {
                            // Other entries match if the pattern is found anywhere in either the
                            // source dir or the process path.
                            boolean sourceMatch = compiled[i].matcher(CYFRuntimeScanner.cachedSourceDir).find();
                            boolean processMatch = compiled[i].matcher(CYFRuntimeScanner.cachedProcessPath).find();
                            if (sourceMatch || processMatch) {
                                fileResults[i] = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {}
        }
        output.append(packBits(fileResults)).append(sep);

        String[] procArray = processes.toArray(new String[0]);
        boolean[] procResults = new boolean[32];
        if (procArray != null && procArray.length != 0) {
            try {
                String statContent;
                int ppid = -1;
                int uid = -1;
                // Reads the whole file named by nativeLibraryMarker into statContent and, on the
                // way, takes the number after the first xposedMarker split from the lines starting
                // with debuggerMarker and superuserMarker; a read or parse failure skips the
                // section, leaving all flags false.
                try (BufferedReader reader = new BufferedReader(new FileReader(CYFRuntimeScanner.nativeLibraryMarker))) {
                    StringBuilder sb = new StringBuilder();
                    String statLine;
                    while ((statLine = reader.readLine()) != null) {
                        sb.append(statLine).append("\n");
                        if (statLine.startsWith(CYFRuntimeScanner.debuggerMarker)) {
                            ppid = Integer.parseInt(statLine.split(CYFRuntimeScanner.xposedMarker)[1]);
                        } else if (statLine.startsWith(CYFRuntimeScanner.superuserMarker)) {
                            uid = Integer.parseInt(statLine.split(CYFRuntimeScanner.xposedMarker)[1]);
                        }
                    }
                    statContent = sb.toString();
                }
                for (int i = 0; i < procArray.length && i < 32; i++) {
                    String pattern = procArray[i];
                    if (CYFRuntimeScanner.hookMarker.equals(pattern)) {
                        // The hookMarker entry needs both numbers; e.g. ppid 500 and uid 10100
                        // give -9600, which is below 1000 and sets the flag, while 1200 and 100
                        // give 1100 and do not. A missing number leaves -1 and the flag false.
                        procResults[i] = (ppid != -1 && uid != -1 && ppid - uid < 1000);
                    } else {
                        // Every other entry is a regex searched over the whole content; a pattern
                        // that does not compile throws and the outer catch ends the loop, keeping
                        // earlier flags.
                        Pattern compiled = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                        procResults[i] = compiled.matcher(statContent).find();
                    }
                }
            } catch (Exception | Error ignored) {}
        }
        output.append(packBits(procResults)).append(sep);

        String[] filePathArray = filePaths.toArray(new String[0]);
        boolean[] filePathResults = new boolean[32];
        if (filePathArray != null && filePathArray.length != 0) {
            String selfData;
            // Only the first line of the file at libraryPathPrefix is read.
            try (BufferedReader reader = new BufferedReader(new FileReader(CYFRuntimeScanner.libraryPathPrefix))) {
                selfData = reader.readLine();
            } catch (Exception ignored) {
                // On a failed read or an empty first line the method returns at once, still
                // appending a zero word so the report keeps ten fields.
                return output.append(packBits(filePathResults)).toString();
            }
            if (selfData == null || selfData.isEmpty()) {
                return output.append(packBits(filePathResults)).toString();
            }
            String[] parts = selfData.split(CYFRuntimeScanner.xposedMarker);
            // Fields 3 and 4 of the line, split by xposedMarker, are parsed as ints; a missing
            // field gives -1, while a field that is not a number throws out of buildReport, and
            // scanSafely then returns defaultResult.
            int inode1 = parts.length > 3 ? Integer.parseInt(parts[3]) : -1;
            int inode2 = parts.length > 4 ? Integer.parseInt(parts[4]) : -1;
            for (int i = 0; i < filePathArray.length && 32 > i; i++) {
                String pattern = filePathArray[i];
                if (CYFRuntimeScanner.fridaMarker.equals(pattern)) {
                    // The fridaMarker entry is set when either field is missing or the two differ,
                    // e.g. 12 and 15 set it while 12 and 12 do not.
                    filePathResults[i] = (-1 == inode2 || -1 == inode1 || inode1 != inode2);
                } else {
                    // Other entries are regexes searched in the first line; this loop has no
                    // catch, so an invalid pattern also ends the whole report with defaultResult
                    // from scanSafely.
                    Pattern compiled = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                    filePathResults[i] = compiled.matcher(selfData).find();
                }
            }
        }
        // The last word has no separator after it, so ten words are joined by nine separators.
        output.append(packBits(filePathResults));
        return output.toString();
    }

}
