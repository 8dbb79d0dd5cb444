/*
 * Collects ResultState values from a flow for PlacardDetailsViewModel and sends each one to a
 * handler run through withContext on MainDispatcherHolder.dispatcher. The mode fixed at
 * construction picks the pair of handlers: mode 0 uses PlacardLoadedHandler and
 * PlacardFetchResultHandler, and every other mode uses ApplyCustomizationLambda and
 * clearThenCallback. All handlers share the viewModel and onComplete captured at construction.
 * Results that are neither a SuccessResult nor an ErrorResult are ignored.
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

public final class PdpEventCollector implements FlowCollector {

    /**
     * Passed to the success handler in mode 0 and to both handlers in the other modes;
     * PlacardFetchResultHandler never receives it.
     */
    public final Function0 onComplete;
    public final PlacardDetailsViewModel viewModel;
    /**
     * 0 selects the placard-load handlers; any other value, such as 1 or -1, falls through to the
     * default branch.
     */
    public final int mode;

    public PdpEventCollector(PlacardDetailsViewModel placardDetailsViewModel, Function0 function0, int mode) {
        this.mode = mode;
        this.viewModel = placardDetailsViewModel;
        this.onComplete = function0;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        PlacardDetailsViewModel viewModel = this.viewModel;
        Function0 onComplete = this.onComplete;
        // Each mode runs its own success and error handlers on the main dispatcher.
        switch (this.mode) {
            case 0: {
                ResultState result = (ResultState) o;
                Object outcome;
                if (result instanceof SuccessResult) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, new PlacardLoadedHandler(viewModel, result, onComplete), continuation);
                    // When withContext suspends, its COROUTINE_SUSPENDED marker must be returned
                    // unchanged so the caller suspends too; a finished result is collapsed to
                    // Unit.
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else if (result instanceof ErrorResult) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, new PlacardFetchResultHandler(result, viewModel), continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    // Results of any other ResultState subtype are dropped without running a
                    // handler or onComplete.
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
            default: {
                ResultState result = (ResultState) o;
                Object outcome;
                if (result instanceof SuccessResult) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, new ApplyCustomizationLambda(viewModel, result, onComplete), continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else if (result instanceof ErrorResult) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // On error, clearThenCallback builds the block from viewModel and onComplete,
                    // so here onComplete is also handed on for failures, unlike in mode 0.
                    outcome = BuildersKt.withContext(MainDispatcherHolder.dispatcher, ClearThenCallbackLambdaKt.clearThenCallback(viewModel, onComplete), continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
        }
    }
}
