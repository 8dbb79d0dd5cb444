/*
 * Task outcome callback whose three methods default to no-ops, so implementers override only the
 * ones they need.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.error.TelnetoException;

public interface TaskCallback<T> {

    default void onException(TelnetoException ex) {
    }

    default void onSuccess(T result) {
    }

    default void onFinally() {
    }
}
