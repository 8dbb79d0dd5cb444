// Stand-in for a class under the shrunk name kotlin.time.a_2 the first commit uses: a value of a kind, which
// compiled composables also hand to semantics(modifier, merge, properties) as its properties block.
package kotlin.time;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Holds its kind; as a semantics properties block it sets no property. */
public class a_2 implements Function1<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
