// Stand-in for Adobe Mobile SDK's Variant: a wrapped event-data value.
package com.adobe.marketing.mobile;

/** Holds one event-data value. */
public final class Variant {
    public final Object value;

    private Variant(Object value) {
        this.value = value;
    }

    /** Wraps value; the serializer is not needed by the in-memory stand-in. */
    public static Variant g(Object value, Object serializer) throws VariantException {
        return new Variant(value);
    }
}
