/*
 * Provides one shared TypedSingleton bound to the Kotlin class of q_2, created when the class
 * loads; the private constructor stops further instances.
 */
package app.payment.financial;

import app.common.TypedSingleton;

import com.stripe.android.financialconnections.model.q_2;

import kotlin.jvm.internal.Reflection;

public final class FinancialConnectionsModelSingleton extends TypedSingleton {
    public static final FinancialConnectionsModelSingleton INSTANCE = new FinancialConnectionsModelSingleton();

    private FinancialConnectionsModelSingleton() {
        super(Reflection.getOrCreateKotlinClass(q_2.class));
    }
}
