package com.lormeto.cyfsecurity;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import logging.Logger2;

public final class ConfigFetcher {
    public static final String errorPrefix;
    public static final String logTag;
    public final RequestCallback listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        int code = IntegrityChecker.codeB0 >>> 16;
        logTag = StringDecoder.decodeWithB(-50905 - ((code & 65535) | -50905) + (code & 14631) + 50904, "");
        int code2 = IntegrityChecker.codeM0;
        errorPrefix = StringDecoder.decodeWithC((code2 & 65535) ^ 5764, "");
    }

    public ConfigFetcher(RequestCallback requestCallback) {
        this.listener = requestCallback;
    }

    public final void postResult(JSONObject jSONObject) {
        this.mainHandler.post(new ResultDispatchTask(this, jSONObject));
    }

    public final void fetch(URL url) {
        try {
            this.executor.execute(new ConfigFetchTask(this, url));
        } catch (Exception e) {
            Logger2.error(logTag, errorPrefix + e, new Throwable[0]);
            postResult(null);
        }
    }
}
