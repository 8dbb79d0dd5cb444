package com.telneto.bread.network.l;

import com.telneto.bread.network.roboasync.RoboAsyncTask;

/**
 * A background task whose {@link #call()} yields a {@code T}; started with {@code execute()}, it
 * hands the result to the task's callback on the main thread.
 */
public abstract class FetchTask<T> extends RoboAsyncTask<T> {

    @Override
    public abstract T call() throws Exception;
}
