/*
 * Background task base on AsyncCallable that adds a TaskCallback, a running flag and a
 * running-task count keyed by subclass name. execute increments the counter unless the task is a
 * background task, sets the flag, and starts the inherited execute. onSuccess, onThrowable and
 * onFinally forward to mCallback when one is set. onFinally also clears the flag and decrements
 * the counter, whether or not a callback is present.
 */
package com.telneto.bread.network.roboasync;

import app.events2.NetworkUnavailableEvent;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.network.retrofit.AsyncRequestStateChangeCallback;
import com.telneto.bread.network.utils.RunningTaskCounter;
import com.telneto.bread.network.utils.TaskCallback;

import java.io.IOException;

public abstract class RoboAsyncTask<T> extends AsyncCallable {
    private TaskCallback<Object> mCallback;
    private RunningTaskCounter mRunningTaskCounter;
    private Boolean mIsRunning = false;
    private boolean mBackgroundTask = false;

    public RoboAsyncTask() {
        mRunningTaskCounter = new RunningTaskCounter();
    }

    @Override
    public abstract T call() throws Exception;

    public void execute(final AsyncRequestStateChangeCallback<Object> resultCallback) {

        // Ready is emitted before the callback is installed and the task starts, so it precedes
        // every later state.
        resultCallback.onStateChange(new ResultState.Ready());

        setCallback(new StateChangeTaskCallback(resultCallback));

        execute();

    }

    public void execute() {
        if (!mBackgroundTask) {
            mRunningTaskCounter.increment(getIdentifier());
        }
        mIsRunning = true;
        // The stack trace is taken on the thread that calls execute.
        execute(Thread.currentThread().getStackTrace());
    }

    /**
     * The callback is cleared before cancel, so any hook that still runs reports nothing.
     * onFinally still decrements the counter because that step does not depend on mCallback.
     */
    public static void cancelFetchTaskIfRunning(RoboAsyncTask task) {
        if (task != null) {
            task.setCallback(null);
            task.cancel(true);
        }
    }

    public String getIdentifier() {
        String identifier = getClass().getSimpleName();
        // Anonymous subclasses have an empty simple name, so they all share the identifier
        // "RoboAsyncTask".
        return identifier.trim().isEmpty() ? RoboAsyncTask.class.getSimpleName() : identifier;
    }

    public Boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onFinally() {
        mIsRunning = false;
        if (mCallback != null) {
            mCallback.onFinally();
        }
        // This must mirror the condition in execute. Toggling setBackgroundTask while running
        // leaves the counter unbalanced.
        if (!mBackgroundTask && mRunningTaskCounter != null) {
            mRunningTaskCounter.decrement(getIdentifier());
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }

    @Override
    public void onThrowable(Throwable t) {
        if (mCallback != null) {
            // A TelnetoException is passed through unchanged. An IOException posts
            // NetworkUnavailableEvent and does not reach the callback.
            if (t instanceof TelnetoException) {
                mCallback.onException((TelnetoException) t);
            }
            else if(t instanceof IOException) {
                EnforcerProvider.getInstance().post(new NetworkUnavailableEvent());
            }
            else {
                // Any other throwable is replaced by a bare TelnetoException, and the original is
                // not passed on.
                mCallback.onException(new TelnetoException());
            }
        }
    }

    public void setBackgroundTask(boolean backgroundTask) {
        mBackgroundTask = backgroundTask;
    }

    public void setCallback(TaskCallback<Object> callback) {
        mCallback = callback;
    }
}
