package com.telneto.bread.common.models;

/**
 * Cart type enum.
 */
public enum CartType {

    /**
     * Host cart type.
     */
    HOST,

    /**
     * Invitee cart type.
     */
    INVITEE,

    /**
     * None cart type.
     */
    NONE
}
