/*
 * Collects ResultState values for PlacardDetailsViewModel that are tied to one itemId, and runs
 * the matching block through withContext on MainDispatcherHolder.dispatcher. A success runs
 * RemoveFavoriteLambda with the view model, itemId and onComplete. An error runs
 * PublishEventLambda with only the result, so onComplete is not passed on when the call fails.
 */
package com.telneto.bread.features.pdp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import concurrency.MainDispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;

import com.telneto.bread.common.utils.ErrorResult;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.common.utils.SuccessResult;

public final class PdpUpdateCollector implements FlowCollector {

    public final PlacardDetailsViewModel viewModel;
    /**
     * Carried unchanged into RemoveFavoriteLambda; only the success path uses it.
     */
    public final long itemId;
    public final Function0 onComplete;

    public PdpUpdateCollector(PlacardDetailsViewModel placardDetailsViewModel, long itemId, Function0 function0) {
        this.viewModel = placardDetailsViewModel;
        this.itemId = itemId;
        this.onComplete = function0;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        ResultState result = (ResultState) o;
        if (result instanceof SuccessResult) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            Function0 onComplete = this.onComplete;
            PlacardDetailsViewModel viewModel = this.viewModel;
            long itemId = this.itemId;
            Object outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, new RemoveFavoriteLambda(viewModel, itemId, onComplete), continuation);
            // A suspended withContext returns the COROUTINE_SUSPENDED marker, which is passed up
            // so that collection suspends; a completed call yields Unit.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        if (result instanceof ErrorResult) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            Object outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, new PublishEventLambda(result), continuation);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        // Any other ResultState subtype returns Unit without running a block.
        return Unit.INSTANCE;
    }
}
