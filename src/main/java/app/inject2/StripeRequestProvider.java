package app.inject2;

import com.stripe.android.core.networking.d_2;
import com.stripe.android.core.networking.g_2;

/**
 * The pair Stripe's requests go through: the network client that sends them and the executor that
 * runs them (and their analytics requests).
 */
public final class StripeRequestProvider {
    public final d_2 requestExecutor;
    public final g_2 networkClient;

    public StripeRequestProvider(d_2 requestExecutor, g_2 networkClient) {
        this.requestExecutor = requestExecutor;
        this.networkClient = networkClient;
    }
}
