/*
 * A Function0 whose invoke result depends on index, so one class can stand in for many different
 * no-argument callbacks. Most indices, and any value without its own case, return Unit. Indices 4
 * and 12 return Boolean true, and 15 and 17 call ModalController.INSTANCE.onDismiss() first.
 * Callers must therefore accept either Unit or Boolean from invoke.
 */
package com.telneto.bread.common;

import androidx.compose.runtime.a0_2;

import com.telneto.bread.common.composables.layout.DialogData;
import com.telneto.bread.common.composables.layout.LayoutLocals;
import com.telneto.bread.common.composables.layout.NavBarKt;
import com.telneto.bread.common.composables.layout.modals.ModalController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableSwitchLambda implements Function0 {
    /**
     * Set once at construction. Values 0 to 28 have their own cases, and every other value takes
     * the default branch.
     */
    public final int index;

    public ComposableSwitchLambda(int index) {
        super();
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                final BaseLoginActivity.Companion companion = BaseLoginActivity.Companion;
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                final a0_2 menuLocal = LayoutLocals.menuLocal;
                // Autoboxed to Boolean.TRUE, unlike the Unit returned elsewhere; 4 and 12 are the
                // only indices that return it.
                return true;
            }
            // These three indices share one body through fall-through, so 5, 6 and 7 behave
            // identically.
            case 5:
            case 6:
            case 7: {
                final int empty_INDEX = DialogData.EMPTY_INDEX;
                return Unit.INSTANCE;
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 9: {
                return Unit.INSTANCE;
            }
            case 10: {
                return Unit.INSTANCE;
            }
            case 11: {
                return Unit.INSTANCE;
            }
            case 12: {
                final float barHeight = NavBarKt.barHeight;
                return true;
            }
            case 13: {
                return Unit.INSTANCE;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                ModalController.INSTANCE.getClass();
                // Indices 15 and 17 both call onDismiss on the shared ModalController.INSTANCE
                // before returning Unit, so the two behave identically.
                ModalController.INSTANCE.onDismiss();
                return Unit.INSTANCE;
            }
            case 16: {
                return Unit.INSTANCE;
            }
            case 17: {
                ModalController.INSTANCE.getClass();
                ModalController.INSTANCE.onDismiss();
                return Unit.INSTANCE;
            }
            case 18: {
                final ModalController instance = ModalController.INSTANCE;
                return Unit.INSTANCE;
            }
            case 19: {
                return Unit.INSTANCE;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 21: {
                return Unit.INSTANCE;
            }
            case 22: {
                return Unit.INSTANCE;
            }
            case 23: {
                return Unit.INSTANCE;
            }
            case 24: {
                return Unit.INSTANCE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                return Unit.INSTANCE;
            }
            case 27: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            // Negative numbers and values above 28 end up here and yield Unit, the same as most
            // listed cases.
            default: {
                return Unit.INSTANCE;
            }

        }
    }
}
