package com.lormeto.cyfsecurity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class SoLibraryInitProvider extends ContentProvider {
    public static final String logTag = StringDecoder.decodeWithB(68, "");
    public static final String loadErrorPrefix = StringDecoder.decodeWithD(((KeySeeds.seedA8d3 & 0xffff) | 0xa8d3) - 43219 + ((~(KeySeeds.seedA8d3 & 0xffff)) & 0xa8d3), "");
    public static final String libraryName = StringDecoder.decodeWithC(KeySeeds.seedB9 & 0xffff ^ 0xa44d, "");

    @Override
    public final boolean onCreate() {
        try {
            System.loadLibrary(libraryName);
            SensorDataBuilder builder = SensorDataBuilder.instance;
            try {
                new Thread(new SensorDataStartTask(builder)).start();
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            SensorDataBuilder.libraryLoadFailed = true;
            Log.e(logTag, loadErrorPrefix + e.getMessage(), e);
        }
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
