// Stand-in for Adobe Mobile SDK's VariantException: a value could not be converted.
package com.adobe.marketing.mobile;

/** Thrown when a value can't be turned into a {@link Variant}. */
public class VariantException extends Exception {
    public VariantException(String message) {
        super(message);
    }
}
