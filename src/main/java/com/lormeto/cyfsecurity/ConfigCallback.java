package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public final class ConfigCallback implements RequestCallback {
    public static final String keyName;
    public static final String keyName2;
    public static final String keyName3;
    public static final String keyName4;
    public static final String logTag;
    public static final String parseErrorPrefix;
    public final String appId;
    public final String appKey;
    public final Application application;

    static {
        int code = IntegrityChecker.codeB;
        logTag = StringDecoder.decodeWithC(((((code >>> 16) | 65535) - ((~(code >>> 16)) & 65535)) - ((code >>> 16) & (-65536))) ^ 14573, "");
        parseErrorPrefix = StringDecoder.decodeWithA(100, "");
        keyName = StringDecoder.decodeWithD(27, "");
        int code2 = IntegrityChecker.codeM0;
        keyName2 = StringDecoder.decodeWithB((code2 & 65535) ^ 5664, "");
        keyName3 = StringDecoder.decodeWithC(200, "");
        keyName4 = StringDecoder.decodeWithA(132, "");
    }

    public ConfigCallback(String str, String str2, Application application) {
        this.application = application;
        this.appKey = str;
        this.appId = str2;
    }

    @Override // com.lormeto.cyfsecurity.RequestCallback
    public final void onStart() {
        ReportState reportState = CustomizationsViewModel.sessionState;
        int i = IntegrityChecker.codeT;
        reportState.buildCount = ((i >>> 16) & 255) + 141 - ((i >>> 16) & 141) * 2;
        CustomizationsViewModel.scheduleSend(this.application, this.appKey, this.appId, null, null);
        CustomizationsViewModel.configRequestPending = false;
    }

    @Override // com.lormeto.cyfsecurity.RequestCallback
    public final void onSuccess(JSONObject jSONObject) {
        ReportState.startFlushThread();
        String strOptString = null;
        String strOptString2 = null;
        String strOptString3 = null;
        String strOptString4 = null;
        try {
            strOptString = jSONObject.getString(keyName);
            strOptString3 = jSONObject.getString(keyName4);
            strOptString2 = jSONObject.getString(keyName2);
            strOptString4 = jSONObject.optString(keyName3, null);
        } catch (JSONException unused) {
            CustomizationsViewModel.sessionState.buildCount = (255 - (~(IntegrityChecker.codeG0 >>> 16) & 255)) ^ 72;
        }
        Client client = Client.INSTANCE;
        synchronized (client) {
            try {
                if (strOptString4 != null) {
                    if (!strOptString4.isEmpty() && !Client.msgUnknown.equals(strOptString4)) {
                        client.fourthKey.set(strOptString4);
                        SharedPreferences prefs = client.getPrefs();
                        if (prefs != null) {
                            prefs.edit().putString(Client.fourthKeyPref, strOptString4).apply();
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(Client.logTag, Client.fallbackKey, e);
            }
        }
        CustomizationsViewModel.sessionState.buildCount = (IntegrityChecker.codeI0 & 255) ^ 159;
        boolean z = (strOptString == null || strOptString.isEmpty() || strOptString3 == null || strOptString3.isEmpty()) ? false : true;
        CustomizationsViewModel.configLoaded = z;
        CustomizationsViewModel.scheduleSend(this.application, this.appKey, this.appId, strOptString, strOptString3);
        if (z && strOptString2 != null && !strOptString2.isEmpty() && CustomizationsViewModel.cachedValues == null) {
            String[] strArrSplit = strOptString2.split("");
            CustomizationsViewModel.cachedValues = new int[Math.min(strArrSplit.length, (IntegrityChecker.codeM & 255) ^ 128)];
            for (int i = 0; CustomizationsViewModel.cachedValues.length > i; i++) {
                try {
                    CustomizationsViewModel.cachedValues[i] = Integer.parseInt(strArrSplit[i].trim());
                    CustomizationsViewModel.mainExecutor.schedule(new androidx.compose.ui.platform.m0_2(this, 8), Math.max(0, CustomizationsViewModel.cachedValues[i]), TimeUnit.SECONDS);
                } catch (NumberFormatException unused4) {
                    Logger2.warn(logTag, parseErrorPrefix + strArrSplit[i]);
                }
            }
        }
        CustomizationsViewModel.configRequestPending = false;
        if (z) {
            IntegrityChecker integrityChecker = IntegrityChecker.getInstance();
            if (integrityChecker.reportingMode == ReportingMode.NONE) {
                return;
            }
            ArrayList errors = integrityChecker.errors;
            try {
                errors.remove(ErrorCode.CPR_CONFIG_FAILED);
                errors.remove(ErrorCode.INITIALIZATION_NO_NETWORK);
                integrityChecker.updateErrors();
            } catch (Exception e) {
            }
        }
    }

    @Override // com.lormeto.cyfsecurity.RequestCallback
    public final void onFinish() {
        ReportState reportState = CustomizationsViewModel.sessionState;
        ReportState.startFlushThread();
        reportState.buildCount = ((IntegrityChecker.codeM0 >>> 24) & 255) ^ 177;
        CustomizationsViewModel.scheduleSend(this.application, this.appKey, this.appId, null, null);
        CustomizationsViewModel.configRequestPending = false;
    }
}
