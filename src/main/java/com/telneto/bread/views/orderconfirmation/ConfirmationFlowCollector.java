/*
 * Reacts to each Boolean from a flow by calling e on the bottom sheet state and suspending until
 * it returns. Both values of kind run identical code. The Boolean is unboxed, but its value is
 * never used, so true and false behave alike.
 */
package com.telneto.bread.views.orderconfirmation;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConfirmationFlowCollector implements FlowCollector {
    public final int kind;
    public final ModalBottomSheetState sheetState;

    public ConfirmationFlowCollector(ModalBottomSheetState sheetState, int i) {
        this.kind = i;
        this.sheetState = sheetState;
    }

    @Override
    public final Object emit(Object obj, Continuation frame) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                ModalBottomSheetState modalBottomSheetState = this.sheetState;
                Object result = modalBottomSheetState.e(frame);
                // If the sheet call suspends, the COROUTINE_SUSPENDED marker is returned so the
                // coroutine resumes later; otherwise emit completes with Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                ModalBottomSheetState modalBottomSheetState2 = this.sheetState;
                Object result2 = modalBottomSheetState2.e(frame);
                return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
        }
    }
}
