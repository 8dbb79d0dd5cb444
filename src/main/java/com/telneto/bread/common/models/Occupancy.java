/*
 * Enum of four plain constants with no fields or methods.
 */
package com.telneto.bread.common.models;

public enum Occupancy {
    ADDED,
    SUBSTITUTED,
    ASSORTMENT,
    PRODUCT
}
