package com.lormeto.cyfsecurity;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public static final String threadName = StringDecoder.c(ConfigConstants.codeT >>> 16 ^ 40507, "");

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable target) {
        Thread newThread = new Thread(target, threadName);
        newThread.setDaemon(true);
        return newThread;
    }
}
