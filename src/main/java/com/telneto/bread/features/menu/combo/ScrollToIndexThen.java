/*
 * Click action that launches a scroll of a lazy list to a fixed index and then runs a tracking
 * callback.
 */
package com.telneto.bread.features.menu.combo;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollToIndexThen implements Function0 {
    public final int index;
    public final TrackMerchCardCtaTapRef onComplete;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public ScrollToIndexThen(int index, TrackMerchCardCtaTapRef onComplete, CoroutineScope scope, LazyListState listState) {
        this.index = index;
        this.onComplete = onComplete;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // launch returns without waiting for ScrollToItemCoroutine, so onComplete runs right away,
        // before the scroll has necessarily finished.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToItemCoroutine(this.listState, this.index));
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
