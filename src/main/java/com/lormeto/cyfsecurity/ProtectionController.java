package com.lormeto.cyfsecurity;

import app.cache.DispatchAdapter;
import app.cache.TaggedHandler;

public class ProtectionController {
    public static final String defaultLabel = StringDecoder.decodeWithC(0x13, "");
    public static final String defaultTag   = StringDecoder.decodeWithA(0x0E, "");
    public static final String defaultKey   = StringDecoder.decodeWithD(0x0B, "");
    public static final String sentinel;
    public static final ProtectionController INSTANCE;

    static {
        StringDecoder.decodeWithB(0x12, "");
        sentinel = StringDecoder.decodeWithC(0x9DB7 ^ 0xFFFF & IntegrityChecker.codeI, "");
        INSTANCE = new ProtectionController();
    }

    public DispatchAdapter listener;
    public String pendingMessage = "";
    public final Object lock = new Object();
    public int state;
    public float progress;

    public final void start(DispatchAdapter adapter) {
        listener = adapter;
        try {
            TaggedHandler handler = new TaggedHandler(this, 0x14);
            SessionManager2 sm = SessionManager2.INSTANCE;
            String msg = pendingMessage;
            sm.getClass();
            try {
                sm.handler = handler;
                int st = sm.state;
                if (st != 1 && st != 3) {
                    sm.message = msg;
                    sm.sendStateDelayed(1, 100L);
                }
            } catch (Exception e) { CrashReporter.logException(e); }
            DispatchAdapter l = listener;
            if (l != null) l.postUpdateOnMainThread(progress);
        } catch (Exception e) { CrashReporter.logException(e); }
    }
}
