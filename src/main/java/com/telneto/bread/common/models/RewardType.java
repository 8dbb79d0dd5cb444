/*
 * Two reward kinds; Reward parcels them by ordinal, so their order matters.
 */
package com.telneto.bread.common.models;

public enum RewardType {
    SPECIAL_CODE,
    WALLET_CODE
}
