/*
 * Defers a static call on the stored JSON array until invoke: caseIndex 0 falls out of the switch
 * to d_2.a, and any other index goes to c_2.b in the triggers utilities.
 */
package app.braze.lambdas;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayFunction implements Function0 {

    public final int caseIndex;
    public final JSONArray array;

    public JsonArrayFunction(int caseIndex, JSONArray array) {
        this.caseIndex = caseIndex;
        this.array = array;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return com.braze.triggers.utils.c_2.b(this.array);
            }
            case 0:
        }
        return com.braze.support.d_2.a(this.array);
    }
}
