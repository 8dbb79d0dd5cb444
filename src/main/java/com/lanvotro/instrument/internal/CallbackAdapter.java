/*
 * Routes callbacks from four listener interfaces to static handlers, passing along the target and
 * extra objects given at construction. The kind number matters only in onComplete: kind 1 forwards
 * an upload result to CrashUploader.onUploadResult with extra as a String, and any other kind
 * passes target as an int array and extra as a CountDownLatch to CrashUploader.captureStatus. Each
 * method casts target and extra to the types its handler expects, so the constructor arguments
 * must match the callback that will fire.
 */
package com.lanvotro.instrument.internal;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class CallbackAdapter implements WebViewTracker.LoadListener, CompletionCallback, RequestListener.RequestInfo, Logger2.ValueListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackAdapter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onLoad() {
        ScrollEventHandler.handleLoad((ScrollEventHandler) target, (LoadRequest) extra);
    }

    @Override
    public void onResult(String data, String serial) {
        ResultHandler.handleResult((ResultHandler) target, (ResultRequest) extra, data, serial);
    }

    @Override
    public void onValue(String key, JSONObject value) {
        Logger2.handleValue((Logger2) target, (Logger2.ValueRequest) extra, key, value);
    }

    @Override
    public void onComplete(Object result) {
        switch (kind) {
            case 1: {
                HttpSender.Observer obs = (HttpSender.Observer) result;
                CrashUploader.onUploadResult((CrashUploader) target, (String) extra, obs);
                break;
            }
            default: {
                CountDownLatch latch = (CountDownLatch) extra;
                HttpSender.Observer obs = (HttpSender.Observer) result;
                CrashUploader.captureStatus((int[]) target, latch, obs);
                break;
            }
        }
    }
}
