package com.telneto.bread.features.pdp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.t0_2;

import dispatchers.MainDispatcherHolder;
import scheduling.CoroutineContextType;

import com.telneto.bread.common.utils.ErrorResult;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.common.utils.SuccessResult;

/**
 * Collects ResultState values. Mode 0 and every other mode choose different success and error
 * handlers.
 */
public final class PdpEventCollector implements FlowCollector {

    public final Function0 onComplete;
    public final PlacardDetailsViewModel viewModel;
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
            // In mode 0, success gets the result and onComplete, while error gets only the result
            // and never onComplete.
            case 0: {
                ResultState result = (ResultState) o;
                Object outcome;
                if (result instanceof SuccessResult) {
                    CoroutineContextType dispatcher = t0_2.a;
                    outcome = h0_2.u(MainDispatcherHolder.dispatcher, new ApplySuccessLambda(viewModel, result, onComplete, null), continuation);
                    // The suspension marker is returned unchanged so the caller waits. Any
                    // finished value is replaced by Unit.
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else if (result instanceof ErrorResult) {
                    CoroutineContextType dispatcher = t0_2.a;
                    outcome = h0_2.u(MainDispatcherHolder.dispatcher, new ApplyErrorLambda(viewModel, result, null), continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    // Results that are neither success nor error are dropped without dispatching
                    // anything.
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
            // Any mode other than 0 ends up here. On error the handler gets onComplete but not the
            // result itself.
            default: {
                ResultState result = (ResultState) o;
                Object outcome;
                if (result instanceof SuccessResult) {
                    CoroutineContextType dispatcher = t0_2.a;
                    outcome = h0_2.u(MainDispatcherHolder.dispatcher, new ApplyResultThenCallbackLambda(viewModel, result, onComplete, null), continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        outcome = Unit.INSTANCE;
                    }
                } else if (result instanceof ErrorResult) {
                    CoroutineContextType dispatcher = t0_2.a;
                    outcome = h0_2.u(MainDispatcherHolder.dispatcher, new ClearThenCallbackLambda(viewModel, onComplete, null), continuation);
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
