package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import logging.Logger2;

public class IdentifierStore {
    public static final String cachedId;
    public static final String emptyContextMessage;
    public static final String legacyKey;
    public static final String logTag;
    public static final String prefsKey;
    public static final String prefsName;

    static {
        int codeLowerV = ConfigConstants.codeLowerV;
        cachedId = StringDecoder.decodeWithC(((codeLowerV + 65535) - (codeLowerV | 65535)) ^ 28287, "");
        logTag = IdentifierStore.class.getSimpleName();
        emptyContextMessage = StringDecoder.decodeWithA((ConfigConstants.codeW & 65535) ^ 29353, "");
        prefsName = StringDecoder.decodeWithD(460, "");
        prefsKey = StringDecoder.decodeWithB(((ConfigConstants.codeE >>> 16) & 65535) ^ 56201, "");
        legacyKey = StringDecoder.decodeWithC(47, "");
    }

    public static String loadOrCreateId(Application application) {
        String tag = logTag;
        String id = cachedId;
        try {
            Context baseContext = application.getBaseContext();
            if (baseContext == null) {
                Logger2.e(tag, emptyContextMessage);
                return "";
            }
            SharedPreferences sharedPreferences = baseContext.getSharedPreferences(prefsName, 0);
            if (sharedPreferences.getString(prefsKey, "").isEmpty()) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(prefsKey, Base64.encodeToString(String.valueOf(System.currentTimeMillis()).getBytes(), 0));
                edit.commit();
            }
            id = new String(Base64.decode(sharedPreferences.getString(prefsKey, id), 0));
            String legacy = legacyKey;
            SharedPreferences applicationPreferences = application.getSharedPreferences(prefsName, 0);
            if (applicationPreferences.contains(legacy)) {
                SharedPreferences.Editor legacyEditor = applicationPreferences.edit();
                legacyEditor.remove(legacy);
                legacyEditor.apply();
            }
            return id;
        } catch (Exception e) {
            Logger2.e(tag, e.getMessage());
            return id;
        }
    }
}
