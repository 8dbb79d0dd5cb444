/*
 * Holds only an index and, when invoked, runs the branch it selects and returns that branch's
 * result, so one class stands for many separate deferred calls. Indexes 0 to 6 reach static
 * support helpers, 9 to 27 reach configuration providers and the config builder, 7 and 8 run side
 * effects and return Unit, and 28 or any unlisted index returns Unit without doing anything.
 */
package app.braze.lambdas;

import com.braze.configuration.BrazeConfig;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.support.n_2;
import com.braze.support.o_2;
import com.braze.support.r_2;
import com.braze.support.w_2;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.subscriptions.SubscriptionManager;
import app.auth2.KountSessionCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoArgFunction implements Function0 {

    /**
     * Fixed at construction; it alone decides the branch, so every invoke on the same instance
     * repeats the same call.
     */
    public final int caseIndex;

    public NoArgFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Covers negative values and any index above 28, which do nothing and return Unit.
            default: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            case 27: {
                return com.braze.configuration.e_2.b();
            }
            case 26: {
                return RuntimeAppConfigurationProvider.b();
            }
            case 25: {
                return CachedConfigurationProvider.a();
            }
            case 24: {
                return CachedConfigurationProvider.e();
            }
            // Cases 23 down to 10 each call a different static BrazeConfigurationProvider method
            // and hand back whatever it returns, unchanged.
            case 23: {
                return BrazeConfigurationProvider.g();
            }
            case 22: {
                return BrazeConfigurationProvider.j();
            }
            case 21: {
                return BrazeConfigurationProvider.h();
            }
            case 20: {
                return BrazeConfigurationProvider.p();
            }
            case 19: {
                return BrazeConfigurationProvider.u();
            }
            case 18: {
                return BrazeConfigurationProvider.s();
            }
            case 17: {
                return BrazeConfigurationProvider.l();
            }
            case 16: {
                return BrazeConfigurationProvider.t();
            }
            case 15: {
                return BrazeConfigurationProvider.o();
            }
            case 14: {
                return BrazeConfigurationProvider.i();
            }
            case 13: {
                return BrazeConfigurationProvider.k();
            }
            case 12: {
                return BrazeConfigurationProvider.m();
            }
            case 11: {
                return BrazeConfigurationProvider.n();
            }
            case 10: {
                return BrazeConfigurationProvider.q();
            }
            case 9: {
                return BrazeConfig.Builder.a();
            }
            case 8: {
                // Builds a fresh SubscriptionManager.Constants on each invoke and passes it to the
                // shared EnforcerProvider instance; the branch then returns Unit rather than any
                // result of enforce.
                EnforcerProvider.getInstance().enforce(new SubscriptionManager.Constants());
                return Unit.INSTANCE;
            }
            case 7: {
                // Reading the instance forces the collector's class initialisation.
                KountSessionCollector collector = KountSessionCollector.INSTANCE;
                return Unit.INSTANCE;
            }
            case 6: {
                return w_2.a();
            }
            case 5: {
                return r_2.a();
            }
            case 4: {
                return o_2.b();
            }
            case 3: {
                return o_2.c();
            }
            case 2: {
                return n_2.a();
            }
            case 1: {
                return com.braze.support.d_2.a();
            }
            // Index 0 has an empty label and exits the switch, reaching the d_2.b call below.
            case 0:
        }
        return com.braze.support.d_2.b();
    }
}
