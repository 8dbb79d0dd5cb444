/*
 * Static file helpers that log failures through LogUtils instead of throwing them. writeString and
 * readFile convert bytes as UTF-8, and each stream is passed to SelectionResultPrompt.closeQuietly
 * in a finally block. On failure readFile returns an empty string, while readTextLines returns
 * null only when nothing at all was read.
 */
package app.util2;

import logging.LogUtils;
import prompt.SelectionResultPrompt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class FileUtils {

    private FileUtils() {}

    /**
     * Overwrites the file with the string's UTF-8 bytes; any failure, including a null string, is
     * logged and swallowed.
     */
    public static void writeString(File file, String str) {
        // Stays null if opening the file fails, so closeQuietly may then receive null.
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file);
                fos.write(str.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                LogUtils.logError(FileUtils.class, e);
            }
        } finally {
            SelectionResultPrompt.closeQuietly(FileUtils.class, fos);
        }
    }

    /**
     * Returns true only when the file existed and its deletion succeeded; a missing file or any
     * exception gives false.
     */
    public static boolean deleteFile(File file) {
        try {
            if (file.exists()) {
                LogUtils.log("deleting CachedConfigDataFromDisk", 0, FileUtils.class);
                return file.delete();
            }
        } catch (Exception e) {
            LogUtils.logError(FileUtils.class, e);
        }
        return false;
    }

    /**
     * Stops at the first match; for dirs {"/a", "/b"} and name "x" it checks /a/x, then /b/x. An
     * empty name checks each entry as a path itself.
     */
    public static boolean existsInAnyDir(String[] strArr, String str) {
        File file;
        if (strArr == null || str == null) {
            return false;
        }
        boolean isEmpty = str.isEmpty();
        for (String str2 : strArr) {
            if (isEmpty) {
                file = new File(str2);
            } else {
                file = new File(str2, str);
            }
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    public static String readFile(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // The buffer is sized to the file's length so that readFully fills it exactly.
            byte[] bArr = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bArr);
            String str = new String(bArr, StandardCharsets.UTF_8);
            return str;
        } catch (Exception e) {
            LogUtils.logError(FileUtils.class, e);
            return "";
        } finally {
            SelectionResultPrompt.closeQuietly(FileUtils.class, randomAccessFile);
        }
    }

    /**
     * Lines are joined without separators, so "a\nb" becomes "ab"; FileReader decodes with the
     * platform default charset.
     */
    public static String readTextLines(File file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            // a read failure leaves -403 at the end of the returned text
            sb.append(-403);
            LogUtils.logError(FileUtils.class, e);
        } finally {
            SelectionResultPrompt.closeQuietly(FileUtils.class, bufferedReader);
        }
        // Empty text becomes null; after an IOException the appended marker means null is never
        // returned.
        return sb.toString().isEmpty() ? null : sb.toString();
    }
}
