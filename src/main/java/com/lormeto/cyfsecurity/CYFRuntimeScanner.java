package com.lormeto.cyfsecurity;

import android.content.Context;
import android.system.Os;

import dalvik.system.DexFile;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class CYFRuntimeScanner {
    public static int scanCounter = 5167;
    public static final String zipEntrySuffix = StringDecoder.decodeWithD(92, "");
    public static final String symlinkDirectory = StringDecoder.decodeWithB(255, "");
    public static final String token6205 = StringDecoder.decodeWithC(65536 + (KeySeeds.seed6205 | 0xffff0000) ^ 0x6205, "");
    public static final String token0 = StringDecoder.decodeWithA(0, "");
    public static final String token103 = StringDecoder.decodeWithD(103, "");
    public static final String token62cb = StringDecoder.decodeWithB(KeySeeds.seed62cb >>> 16 ^ 0x62cb, "");
    public static final String token4709 = StringDecoder.decodeWithC(KeySeeds.seed4709 & 0xffff ^ 0x4709, "");
    public static final String probeHost = StringDecoder.decodeWithA(18, "");
    public static final String token118 = StringDecoder.decodeWithD(118, "");
    public static final String token3a7f = StringDecoder.decodeWithB(KeySeeds.seed3a7f & 0xffff ^ 0x3a7f, "");
    public static final String tokenAbdf = StringDecoder.decodeWithC(KeySeeds.seedAbdf >>> 16 ^ 0xabdf, "");
    public static final String token32 = StringDecoder.decodeWithA(32, "");
    public static final String token135 = StringDecoder.decodeWithD(135, "");
    public static final String commandPrefix = StringDecoder.decodeWithA(((KeySeeds.seed2a05 & 0xffff) ^ 0x2a05), "");
    public static final String token385 = StringDecoder.decodeWithC(385, "");
    public static final String probeExceptionMessage = StringDecoder.decodeWithB(KeySeeds.seed1f3f & 0xffff ^ 0x1f3f, "");
    public static String cachedSourceDir = "";
    public static String cachedProcessPath = "";

    public static native boolean[] scanProperties(String[] properties);

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Exception | Error e) {
            return false;
        }
    }

    public static void scanZipEntries(boolean[] found, Pattern[] patterns, String path) {
        try (ZipFile zipFile = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.endsWith(zipEntrySuffix)) {
                    for (int i = 0; i < patterns.length; i++) {
                        if (!found[i]) {
                            Pattern pattern = patterns[i];
                            if (pattern == null || !pattern.matcher(name).find()) {
                                continue;
                            } else {
                                found[i] = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }

    public static void scanLinks(Pattern[] patterns, boolean[] found) {
        try {
            File file = new File(symlinkDirectory);
            if (file.exists() && file.isDirectory() && file.canRead()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File link : listFiles) {
                        try {
                            String target = Os.readlink(link.getAbsolutePath());
                            if (target != null) {
                                for (int i = 0; i < patterns.length; i++) {
                                    if (!found[i]) {
                                        Pattern pattern = patterns[i];
                                        if (pattern != null && pattern.matcher(target).find()) {
                                            found[i] = true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception | Error ignored) {
                        }
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }

    public static void scanDirectory(boolean[] found, Pattern[] patterns, String path) {
        try {
            File[] listFiles = new File(path).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String name = file.getName();
                    for (int i = 0; i < patterns.length; i++) {
                        if (!found[i]) {
                            Pattern pattern = patterns[i];
                            if (pattern != null && pattern.matcher(name).find()) {
                                found[i] = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }

    public static boolean hasNativeLibrary(Context context, String name) {
        try {
            File[] listFiles = new File(context.getApplicationInfo().nativeLibraryDir).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.getName().toLowerCase().contains(name.toLowerCase())) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception | Error ignored) {
            return false;
        }
    }

    public static boolean hasDexEntry(Context context, String name) {
        try {
            Enumeration<String> entries = new DexFile(context.getApplicationInfo().sourceDir).entries();
            while (entries.hasMoreElements()) {
                if (entries.nextElement().toLowerCase().contains(name.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } catch (Exception | Error ignored) {
            return false;
        }
    }

    public static void scanDexFile(String path, String[] expressions, boolean[] found) {
        try {
            Enumeration<String> entries = new DexFile(path).entries();
            Pattern[] patterns = new Pattern[expressions.length];
            for (int i = 0; i < expressions.length; i++) {
                try {
                    patterns[i] = Pattern.compile(expressions[i], 2);
                } catch (Exception ignored) {
                }
            }
            while (entries.hasMoreElements()) {
                String entry = entries.nextElement();
                for (int i = 0; i < expressions.length; i++) {
                    if (!found[i]) {
                        Pattern pattern = patterns[i];
                        if (pattern != null && pattern.matcher(entry).find()) {
                            found[i] = true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void scanThreads(Pattern[] patterns, boolean[] found) {
        try {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                StackTraceElement[] stackTrace = entry.getValue();
                String name = thread.getName();
                for (int i = 0; i < patterns.length; i++) {
                    if (!found[i]) {
                        Pattern pattern = patterns[i];
                        if (pattern != null) {
                            if (pattern.matcher(name).find()) {
                                found[i] = true;
                            } else {
                                for (StackTraceElement element : stackTrace) {
                                    String frame = element.getClassName() + "" + element.getMethodName();
                                    if (patterns[i].matcher(frame).find()) {
                                        found[i] = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }

    public static void scanStackTrace(Pattern[] patterns, boolean[] found) {
        try {
            throw new RuntimeException(probeExceptionMessage);
        } catch (RuntimeException e) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                String className = stackTraceElement.getClassName();
                for (int i = 0; i < patterns.length; i++) {
                    if (!found[i]) {
                        Pattern pattern = patterns[i];
                        if (pattern == null) {
                            // Opaque guard on scanCounter; not taken while it holds its initial value.
                            if ((scanCounter ^ 0x142f) != 0) {
                                while (true) {
                                    int counter = scanCounter;
                                    if (counter + 39 != 52) {
                                        continue;
                                    }
                                    scanCounter = (counter >> 81) % 85 >> 78;
                                }
                            }
                        } else if (pattern.matcher(className).find()) {
                            found[i] = true;
                        }
                    }
                }
                // Opaque guard on scanCounter; not taken while it holds its initial value.
                if (scanCounter <= 5166) {
                    while (true) {
                        int counter = scanCounter;
                        int branch = counter + 78;
                        if (branch != 54) {
                            if (branch != 180) {
                                if (branch == 229) {
                                    scanCounter = counter + counter ^ 0x104a;
                                    continue;
                                }
                                if (branch != 411) {
                                    continue;
                                }
                                scanCounter = (counter + counter) % 12;
                            }
                            while (true) {
                                scanCounter = scanCounter + counter ^ 0xd0d;
                            }
                        }
                        while (true) {
                            scanCounter = (scanCounter >> 76 ^ 0xa9a) + counter;
                        }
                    }
                }
            }
        }
    }

    public static void refreshPaths(Context context) {
        if (cachedSourceDir.isEmpty() && !cachedProcessPath.isEmpty()) {
            return;
        }
        cachedSourceDir = context.getApplicationInfo().sourceDir;
        try (Scanner scanner = new Scanner(Runtime.getRuntime().exec(commandPrefix + context.getPackageName()).getInputStream())) {
            String path = null;
            if (scanner.hasNext()) {
                path = new File(scanner.next().substring(8).trim()).getCanonicalPath();
            }
            cachedProcessPath = path;
        } catch (Exception ignored) {
            cachedProcessPath = "";
        }
    }

    public static boolean isPortOpen(int port) {
        try {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(probeHost, port), 500);
                socket.close();
                return true;
            } catch (Throwable failure) {
                try {
                    socket.close();
                } catch (Throwable closeFailure) {
                    failure.addSuppressed(closeFailure);
                }
                throw failure;
            }
        } catch (Exception ignored) {
            return false;
        }
    }
}
