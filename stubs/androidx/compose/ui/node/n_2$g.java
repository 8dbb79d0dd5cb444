// Stands in for one of Compose UI's node setters under its shrunk name (ComposeUiNode.Companion's
// lambdas), as compiled layouts hold it. Sets a node's composition locals (kept by nothing).
package androidx.compose.ui.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class n_2$g implements Function2<Object, Object, Unit> {
    @Override
    public Unit invoke(Object node, Object value) {
        return Unit.INSTANCE;
    }
}
