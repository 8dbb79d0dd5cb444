/*
 * Runs one of two actions against a shared CheckoutState2, chosen by the task id fixed at
 * construction. Id 0 reports false, sets the flag to true, calls finishInit and stores that flag
 * as the result. Any other id reads the default WebView user agent, falls back to
 * FALLBACK_USER_AGENT if that throws, and then reports true.
 */
package com.lormeto.cyfsecurity;

import android.webkit.WebSettings;

public final class CallbackTask implements Runnable {
    public final int taskId;
    public final CheckoutState2 owner;

    public CallbackTask(CheckoutState2 owner, int taskId) {
        super();
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(taskId) {
            case 0: {
                owner.notifyResult(Boolean.FALSE);
                Boolean flag = owner.flag = Boolean.TRUE;
                owner.finishInit();
                owner.result = flag;
                return;
            }
            default: {
                CheckoutState2 state = owner;
                try {
                    state.userAgent = WebSettings.getDefaultUserAgent(state.context);
                } catch (Exception e) {
                    state.userAgent = CheckoutState2.FALLBACK_USER_AGENT;
                }
                state.notifyResult(Boolean.TRUE);
                return;
            }
        }

    }

}
