/*
 * Holds static defaults for financial connections calls, all built once in the static initializer
 * when the class is loaded. The values are an i_2 built from a beta API header value, a lazily
 * created payment logger, the default coroutine dispatchers and the default request options.
 * INSTANCE is a private-constructor singleton with no state of its own; every value lives in a
 * static field.
 */
package app.payments.config;

import app.connections.ApiBetaHeader;
import app.connections.RequestConfig;
import app.connections.RequestConfigDefaults;
import app.coroutines.CoroutineContextType;
import app.coroutines.CoroutineDispatchers;
import app.orderui.ComposeUtils;
import app.util.LazyRef;

import com.stripe.android.core.networking.i_2;

import kotlin.collections.SetsKt;

import kotlinx.coroutines.Dispatchers;

public final class FinancialConnectionsDefaults {
    public static final FinancialConnectionsDefaults INSTANCE = new FinancialConnectionsDefaults();
    public static final i_2 apiClient;
    public static final LazyRef paymentLogger;
    public static final CoroutineDispatchers analyticsSink;
    public static final RequestConfig.Options betaConfig;

    private FinancialConnectionsDefaults() {
    }

    static {
        apiClient = new i_2((
            new ApiBetaHeader(SetsKt.setOf("financial_connections_client_api_beta=v1"))).value(), 5);
        paymentLogger = ComposeUtils.lazyValue(new RestoreDispatcher(0));
        CoroutineContextType defaultContext = Dispatchers.getDefault();
        analyticsSink = CoroutineDispatchers.DEFAULT;
        RequestConfigDefaults.INSTANCE.getClass();
        betaConfig = RequestConfig.DEFAULT_OPTIONS;
    }
}
