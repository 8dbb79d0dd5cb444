/*
 * Base for work run through AsyncExecutor. Subclasses supply call and three result hooks. The
 * final run() gives a new executor this object and a Handler on the main looper each time it runs.
 */
package com.telneto.bread.network.roboasync;

import android.os.Handler;
import android.os.Looper;

import selectableAllergens.AsyncExecutor;

public abstract class AsyncTaskRunnable implements Runnable {
    @Override final public void run() {
        AsyncExecutor executor = new AsyncExecutor();
        executor.task = this;
        executor.handler = new Handler(Looper.getMainLooper());
        executor.run();
    }

    abstract public Object call() throws Exception;
    abstract public void onException(Exception e);
    abstract public void onSuccess(Object result);
    abstract public void onFinally();
}
