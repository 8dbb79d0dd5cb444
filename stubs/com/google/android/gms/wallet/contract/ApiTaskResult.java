// Stand-in for Google Pay's contract.ApiTaskResult: a task's result and status from the wallet sheet.
package com.google.android.gms.wallet.contract;

import com.google.android.gms.common.api.Status;

/** The outcome the wallet sheet's activity-result contract returns. */
public class ApiTaskResult<T> {
    private final T result;
    private final Status status;

    public ApiTaskResult(T result, Status status) {
        this.result = result;
        this.status = status;
    }

    public T getResult() { return result; }
    public Status getStatus() { return status; }
}
