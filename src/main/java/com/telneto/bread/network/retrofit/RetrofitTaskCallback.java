/*
 * Receives a call's outcome. Both methods are no-op defaults, so implementers override only what
 * they use.
 */
package com.telneto.bread.network.retrofit;

import com.telneto.bread.common.error.TelnetoException;

public interface RetrofitTaskCallback<T> {
    default void onException(TelnetoException e) {};
    default void onSuccess(T result) {};
}
