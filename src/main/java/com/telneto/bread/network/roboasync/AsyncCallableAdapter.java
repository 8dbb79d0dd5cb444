/*
 * Lets an AsyncCallable run as an AsyncTaskRunnable by forwarding each hook to the wrapped task.
 */
package com.telneto.bread.network.roboasync;

import logging.Logger2;

public final class AsyncCallableAdapter extends AsyncTaskRunnable {

    public final AsyncCallable task;

    public AsyncCallableAdapter(AsyncCallable task) {
        this.task = task;
    }

    @Override final public Object call() throws Exception {
        return task.call();
    }

    @Override final public void onException(Exception e) {
        task.onException(e);
    }

    @Override final public void onFinally() {
        task.onFinally();
    }

    @Override final public void onSuccess(Object result) {
        // Only onSuccess is guarded. An exception thrown here is logged by message and swallowed,
        // while exceptions from the other hooks propagate.
        try {
            task.onSuccess(result);
        } catch (Exception e) {
            Logger2.instance.log(e.getMessage(), new Object[0]);
        }
    }
}
