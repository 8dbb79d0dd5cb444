package com.lormeto.cyfsecurity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;

import logging.Logger2;

public class ActivityEventRecorder implements Application.ActivityLifecycleCallbacks {
    public static final String pausedMessagePrefix;
    public static final String resumedMessagePrefix;
    public static final String logTag;

    public final ArrayList pendingEvents = new ArrayList();

    static {
        int code = ConfigConstants.codeM;
        pausedMessagePrefix = StringDecoder.d(0xe183 ^ 65535 - (code | 0xffff) + code, "");
        resumedMessagePrefix = StringDecoder.c(ConfigConstants.codeV >>> 16 & 0xffff ^ 0x4053, "");
        logTag = StringDecoder.a(ConfigConstants.codeLowerM >>> 16 & 0xffff ^ 0xa3c4, "");
    }

    public final String drainEvents() {
        ArrayList<Pair> events = this.pendingEvents;
        StringBuilder sb = new StringBuilder();
        try {
            for (Pair pair : events) {
                sb.append((String) pair.first);
                sb.append("");
                sb.append(pair.second);
                sb.append("");
            }
            return sb.toString();
        } catch (Exception e) {
            CrashReporter.logException(e);
            return sb.toString();
        } finally {
            try {
                events.clear();
            } catch (Exception e2) {
                CrashReporter.logException(e2);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        try {
            ArrayList arrayList = this.pendingEvents;
            int size = arrayList.size();
            if (size < ((0xffffff00 | (ConfigConstants.codeI >>> 24)) + 256 ^ 236)) {
                arrayList.add(new Pair("", Long.valueOf(System.currentTimeMillis())));
            }
            Logger2.d(logTag, pausedMessagePrefix + activity.getLocalClassName());
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            ArrayList arrayList = this.pendingEvents;
            int size = arrayList.size();
            if (size < ((ConfigConstants.codeM >>> 8) & 255 ^ 234)) {
                arrayList.add(new Pair("", Long.valueOf(System.currentTimeMillis())));
            }
            Logger2.d(logTag, resumedMessagePrefix + activity.getLocalClassName());
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
