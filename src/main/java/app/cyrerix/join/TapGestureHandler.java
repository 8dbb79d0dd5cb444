/*
 * Pointer input handler that, for each scope, passes g6_2.d a callback built from $inputState,
 * $controller and $onTap. It returns the suspension marker while that call is suspended, or Unit
 * once it completes.
 */
package app.cyrerix.join;

import androidx.compose.foundation.gestures.g6_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.g0_2;

import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda;

import k2.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final MutableState $inputState;
    public final i_2 $controller;
    public final Function0 $onTap;

    public TapGestureHandler(MutableState currentValueState, i_2 controller, Function0 function0) {
        this.$inputState = currentValueState;
        this.$controller = controller;
        this.$onTap = function0;
    }

    @Override
    public final Object invoke(g0_2 scope, Continuation continuation) {
        // A new ConfirmCafeLambda is made on every invocation, holding the three captured values
        // and the fixed value 16.
        Object obj = g6_2.d(scope, null, new ConfirmCafeLambda(this.$inputState, 16, this.$controller, this.$onTap), continuation, 7);
        // Returning the marker unchanged lets the coroutine resume later instead of counting this
        // call as finished.
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
