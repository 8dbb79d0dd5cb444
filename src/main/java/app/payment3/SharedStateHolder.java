/*
 * One shared ActivityStack instance via INSTANCE; the private constructor stops further instances.
 */
package app.payment3;

import com.telneto.bread.common.utils.ActivityStack;

public final class SharedStateHolder extends ActivityStack {
    public static final SharedStateHolder INSTANCE = new SharedStateHolder();

    private SharedStateHolder() {
    }
}
