/*
 * Builder that stores the Application and scan config it is given; each setter throws
 * NullPointerException on null and returns itself, so calls can be chained.
 */
package app.payments.scan;

import android.app.Application;

import com.stripe.android.stripecardscan.cardscan.j_2;

import java.util.Objects;

public final class ScanComponentBuilderImpl implements ScanComponentBuilder {
    public Application application;
    public j_2 scanConfig;

    /**
     * The int argument is ignored; this constructor only delegates to the private no-argument one.
     */
    public ScanComponentBuilderImpl(int ignored) {
        this();
    }

    private ScanComponentBuilderImpl() {}

    @Override
    public ScanComponentBuilder setApplication(Application application) {
        Objects.requireNonNull(application);
        this.application = application;
        return this;
    }

    @Override
    public ScanComponentBuilder setScanConfig(j_2 scanConfig) {
        Objects.requireNonNull(scanConfig);
        this.scanConfig = scanConfig;
        return this;
    }
}
