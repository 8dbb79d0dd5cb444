/*
 * Reads one id line from the app's qm/qm_id asset and keeps it in static fields, so the asset is
 * read at most once per process once a read completes. getQmId uses double-checked locking: the
 * volatile loaded flag is a lock-free fast path, and the lock lets a single thread do the read. A
 * null result is cached like a real id, so a missing or blank asset is not read again.
 */
package com.lanvotro.instrument.internal;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class AssetIdCache {

    private static final Object lock = new Object();
    private static volatile String cachedId;
    private static volatile boolean loaded;

    /**
     * Returns the id read once from the {@code qm/qm_id} asset,
     * or {@code null} when the asset is missing, unreadable or empty.
     */
    public static String getQmId(Context context) {
        // Fast path with no locking once a read has finished.
        if (loaded) return cachedId;
        synchronized (lock) {
            // Checked again under the lock because another thread may have finished the read while
            // this one waited.
            if (loaded) return cachedId;
            cachedId = readIdFile(context);
            // loaded is written after cachedId, so a thread that sees loaded true through the
            // volatile read also sees the stored id.
            loaded = true;
            return cachedId;
        }
    }

    private static String readIdFile(Context context) {
        if (context == null) return null;
        AssetManager assets = context.getAssets();
        if (assets == null) return null;
        // Only the first line counts; it is trimmed, so a blank line or an empty file gives null,
        // and any failure such as a missing asset is caught and gives null.
        try (InputStream in = assets.open("qm/qm_id");
             BufferedReader reader = new BufferedReader(
                     new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null) return null;
            line = line.trim();
            return line.isEmpty() ? null : line;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
