package com.telneto.bread.common.models;

/**
 * The type of the availability
 */
public enum AvailabilityExceptionType {
    /**
     * Ordinals of these constants are parcelled by AvailabilityException, so their order is part
     * of that format.
     */
    lto, destination
}
