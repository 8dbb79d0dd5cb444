// Stand-in for Google Play services' tasks.OnSuccessListener.
package com.google.android.gms.tasks;

/** Callback that receives a task's result. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
