// Stands in for one of Compose UI's node setters under its shrunk name (ComposeUiNode.Companion's
// lambdas), as compiled layouts hold it. Sets a node's modifier.
package androidx.compose.ui.node;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class n_2$f implements Function2<Object, Object, Unit> {
    @Override
    public Unit invoke(Object node, Object value) {
        if (node instanceof LayoutNode && value instanceof Modifier) ((LayoutNode) node).setModifier((Modifier) value);
        return Unit.INSTANCE;
    }
}
