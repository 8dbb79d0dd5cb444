/*
 * Delivers the result of a Retrofit Call to a replaceable RetrofitTaskCallback and tracks whether
 * the call is running. execute enqueues the call and bumps a shared running-task counter. Retrofit
 * then calls onResponse or onFailure. Each of these forwards to mCallback if one is set,
 * decrements the counter and clears the running flag. Clearing the callback drops the result, but
 * the counter is still balanced when the call completes.
 */
package com.telneto.bread.network.retrofit;

import app.events2.NetworkUnavailableEvent;
import app.messages.ApiErrorMapper;
import app.messages.ErrorMessageIds;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.common.utils.SuccessResult;
import com.telneto.bread.network.utils.CrashlyticsHelper;
import com.telneto.bread.network.utils.RunningTaskCounter;

import logging.Logger2;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {

    private final ApiErrorMapper mTelnetoExceptionBuilder;

    private RetrofitTaskCallback<T> mCallback;
    private final RunningTaskCounter mRunningTaskCounter;
    /**
     * Boxed flag. It is true from execute until a completion handler runs.
     */
    private Boolean mIsRunning = false;
    /**
     * Background calls skip both the increment and the decrement. Set this before execute and
     * leave it unchanged until completion, or the counter gets one side without the other.
     */
    private boolean mBackgroundTask = false;

    private final CrashlyticsHelper mCrashlyticsHelper;


    public RetrofitCallback() {
        mCrashlyticsHelper = new CrashlyticsHelper();
        mTelnetoExceptionBuilder = new ApiErrorMapper(new ErrorMessageIds());
        mRunningTaskCounter = new RunningTaskCounter();
    }

    public void execute(Call<T> call) {
        if (!mBackgroundTask) {
            // The subclass's simple name is the identifier. decrementTaskCounter passes the same
            // name, so each increment here is matched on completion.
            mRunningTaskCounter.increment(getIdentifier());
        }
        call.enqueue(this);
        mIsRunning = true;
    }

    public void execute(Call<T> call, final AsyncRequestStateChangeCallback<T> resultCallback) {

        // The caller sees Ready first, then an error or SuccessResult, then Loading. For example,
        // a successful call emits Ready, Success(body), Loading.
        setCallback(new RetrofitTaskCallback<T>() {
            @Override
            public void onException(TelnetoException exception) {
                resultCallback.onStateChange(ResultState.Factory.ofError(exception));
                resultCallback.onStateChange(new ResultState.Loading());
            }

            @Override
            public void onSuccess(T result) {
                resultCallback.onStateChange(new SuccessResult(result));
                resultCallback.onStateChange(new ResultState.Loading());
            }
        });

        // Ready is emitted before the call is enqueued, so it always comes before any result
        // state.
        resultCallback.onStateChange(new ResultState.Ready());
        execute(call);
    }

    public static void cancelFetchTask(RetrofitCallback<?> callback) {
        if (callback != null) {
            // The cast picks the RetrofitTaskCallback overload, since a bare null would be
            // ambiguous with the Function1 overload. The HTTP call itself keeps running and still
            // decrements the counter.
            callback.setCallback((RetrofitTaskCallback) null);
        }
    }

    private void decrementTaskCounter() {
        if (!mBackgroundTask && mRunningTaskCounter != null) {
            mRunningTaskCounter.decrement(getIdentifier());
        }
    }

    private String getIdentifier() {
        return getClass().getSimpleName();
    }

    public Boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // With no callback the outcome is discarded, but the counter and flag below are still
        // updated.
        if (mCallback != null) {
            // Network failures are reported through the event bus, not the callback
            if (t instanceof IOException) {
                EnforcerProvider.getInstance().post(new NetworkUnavailableEvent());
            }
            else {
                // The callback gets a bare TelnetoException, not the original throwable, which is
                // only logged.
                Logger2.logError(t);
                mCallback.onException(new TelnetoException());
            }
        }

        decrementTaskCounter();
        mIsRunning = false;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (mCallback != null) {
            // isSuccessful means a 2xx status. The body can still be null, for example on 204, and
            // is passed on as is.
            if (response.isSuccessful()) {
                mCallback.onSuccess(response.body());
            }
            else {
                // Non-2xx responses are mapped by ApiErrorMapper. The response message is logged
                // after the callback returns.
                mCallback.onException(mTelnetoExceptionBuilder.toTelnetoException(response));
                mCrashlyticsHelper.log(response.message());
            }
        }

        decrementTaskCounter();
        mIsRunning = false;
    }

    public boolean isBackgroundTask() {
        return mBackgroundTask;
    }

    public void setBackgroundTask(boolean backgroundTask) {
        mBackgroundTask = backgroundTask;
    }

    public RetrofitTaskCallback<T> getCallback() {
        return mCallback;
    }

    public void setCallback(RetrofitTaskCallback<T> callback) {
        mCallback = callback;
    }

    /**
     * The one-function form Kotlin callers pass: it gets the body on success and null when the
     * call fails.
     */
    public void setCallback(final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> onResult) {
        setCallback(new RetrofitTaskCallback<T>() {
            @Override
            public void onException(TelnetoException exception) {
                onResult.invoke(null);
            }

            @Override
            public void onSuccess(T result) {
                onResult.invoke(result);
            }
        });
    }
}
