package x8;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The empty-list view's default button callbacks (kinds 16 and 17, the ones left out by the
 * caller): a tap does nothing.
 */
public final class ConstantCallback implements Function0<Unit> {
    public final int kind;

    public ConstantCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
