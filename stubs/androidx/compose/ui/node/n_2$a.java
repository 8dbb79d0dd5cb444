// Stands in for Compose UI's node update lambda under its shrunk name (ComposeUiNode.Companion's), as
// compiled layouts hold it: nothing to update after the setters.
package androidx.compose.ui.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class n_2$a implements Function2<Object, Object, Unit>, Function1<Object, Unit> {
    @Override
    public Unit invoke(Object node, Object value) {
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object node) {
        return Unit.INSTANCE;
    }
}
