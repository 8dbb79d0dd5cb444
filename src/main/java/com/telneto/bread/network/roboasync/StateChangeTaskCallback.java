/*
 * Turns TaskCallback hooks into ResultState updates on an AsyncRequestStateChangeCallback. An
 * exception becomes an error state, a result becomes a SuccessResult, and finally emits a state
 * built from ResultState.factory. RoboAsyncTask installs it after emitting Ready. Unlike
 * RetrofitCallback, it emits no state after each individual result.
 */
package com.telneto.bread.network.roboasync;

import com.braze.jetpackcompose.contentcards.g_2;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.common.utils.SuccessResult;
import com.telneto.bread.network.retrofit.AsyncRequestStateChangeCallback;
import com.telneto.bread.network.utils.TaskCallback;

public final class StateChangeTaskCallback implements TaskCallback {

    public final AsyncRequestStateChangeCallback callback;

    public StateChangeTaskCallback(AsyncRequestStateChangeCallback callback) {
        this.callback = callback;
    }

    @Override public final void onException(TelnetoException exception) {
        callback.onStateChange(ResultState.Factory.ofError(exception));
    }

    @Override public final void onFinally() {
        callback.onStateChange(g_2.k(ResultState.factory));
    }

    @Override public final void onSuccess(Object result) {
        callback.onStateChange(new SuccessResult(result));
    }
}
