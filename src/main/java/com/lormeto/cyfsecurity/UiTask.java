/*
 * Carries one deferred action and picks it by mode. Mode 0 stores value as a CyfSecurityManager's
 * retryCount. Mode 1 notifies a copied list of InitCallbacks. Mode 2 smooth-scrolls a
 * ScrollingListView to position value. Any other mode reports value to a FontLoadHandler's
 * callback.
 */
package com.lormeto.cyfsecurity;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;
import font.TypefaceLoaderKt;
import fontload.FontLoadHandler;
import init.InitCallback;
import widget.ScrollingListView;

public final class UiTask implements Runnable {
    public final int mode;
    public final int value;
    public final Object target;


    /**
     * Here the mode comes from the last argument. With 1 or 2, the target must be of the type
     * those branches cast to, or run throws ClassCastException.
     */
    public UiTask(Object target, int value, int code) {
        this.mode = code;
        this.target = target;
        this.value = value;
    }

    public UiTask(int position, ScrollingListView deleteCb) {
        this.mode = 2;
        this.value = position;
        this.target = deleteCb;
    }

    /**
     * A null list throws before any field is set. The copy keeps later changes to the caller's
     * list from altering which callbacks run.
     */
    public UiTask(List list, int mode, Throwable e) {
        this.mode = 1;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.value = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((CyfSecurityManager) this.target).retryCount = this.value;
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                int count = arrayList.size();
                int i;
                // A value of exactly 1 calls onInitialized on each callback in list order. Any
                // other value, such as 0 or 2, calls onFailed on each one instead.
                if (this.value != 1) {
                    for (i = 0; i < count; i++) {
                        ((InitCallback) arrayList.get(i)).onFailed();
                    }
                    return;
                }
                for (i = 0; i < count; i++) {
                    ((InitCallback) arrayList.get(i)).onInitialized();
                }
                return;
            case 2:
                ((ScrollingListView) this.target).smoothScrollToPosition(this.value);
                return;
            default:
                TypefaceLoaderKt.FontLoadCallback callback = ((FontLoadHandler) this.target).callback;
                // A null callback leaves this mode with nothing to do.
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.value);
                    return;
                }
        }
    }
}
