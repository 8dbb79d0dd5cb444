/*
 * Keeps the Context and productUsage set in public fields exactly as the setters receive them,
 * with no checks, and returns itself from each setter.
 */
package app.inject2;

import android.content.Context;

import java.util.Set;

public final class ProductUsageBuilderImpl implements ProductUsageBuilder {
    public Context context;
    public Set<String> productUsage;

    /**
     * The int argument is ignored; this only delegates to the private no-argument constructor.
     */
    public ProductUsageBuilderImpl(int i) {
        this();
    }

    private ProductUsageBuilderImpl() {
    }

    @Override
    public ProductUsageBuilder setProductUsage(Set<String> set) {
        this.productUsage = set;
        return this;
    }

    @Override
    public ProductUsageBuilder setContext(Context context) {
        this.context = context;
        return this;
    }
}
