package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import logging.Logger2;

public class CYFWebViewInitProvider extends ContentProvider {
    public static final String logTag = StringDecoder.decodeWithA(513, "");
    public static final String webViewErrorPrefix = StringDecoder.decodeWithD(28, "");
    public static final String libraryName = StringDecoder.decodeWithC((KeySeeds.seed2a05 >>> 16) + 65535 - ((KeySeeds.seed2a05 >>> 16) | 0xffff) ^ 0xe60, "");
    public static final String loadErrorPrefix = StringDecoder.decodeWithB(KeySeeds.seed62cb >>> 16 ^ 0x6305, "");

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
        try {
            if (Build.VERSION.SDK_INT >= ((KeySeeds.seedB9 >>> 8 | 0xffffff00) + 256 ^ 0xb9)) {
                Context context = getContext();
                if (context != null) {
                    String processName = Application.getProcessName();
                    if (!context.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            }
            return false;
        } catch (Exception webViewException) {
            Logger2.log(logTag, webViewErrorPrefix + webViewException.getLocalizedMessage());
            return false;
        }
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
