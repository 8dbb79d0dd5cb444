package com.lormeto.cyfsecurity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static ShutdownAwareExecutor createExecutor() {
        return new ShutdownAwareExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new DaemonThreadFactory());
    }

    public volatile ShutdownAwareExecutor executor = createExecutor();

    public final void runOnWorker(PeriodicTask periodicTask) {
        ThreadPoolExecutor current;
        synchronized (this) {
            if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminating() || this.executor.isTerminated()) {
                this.executor = createExecutor();
            } else if (this.executor.getPoolSize() == 0) {
                this.executor.shutdownNow();
                this.executor = createExecutor();
            }
            current = this.executor;
        }
        current.execute(new androidx.compose.ui.platform.m0_2(periodicTask, 9));
    }
}
