/*
 * Builds a table indexed by Proxy.Type ordinal in which DIRECT maps to 1 and every other type
 * stays 0.
 */
package app.net.proxy;

import java.net.Proxy;

// Maps Proxy.Type ordinals to switch indices
public abstract class ProxyTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Proxy.Type.values().length];
        // A NoSuchFieldError is swallowed, so the table still loads, with all entries 0, if DIRECT
        // is missing at runtime.
        try {
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
