package com.telneto.bread.common.models;

/**
 * This interface is used by the items of any section of the rewards in order for them to have the minimum required attributes.
 */
public interface DisplayableReward {

    String getName();

    String getStatus();

    int getStatusIconId();

    int getStatusIconStringId();

    int getQuantity();

    String getImage();

    DiscountScope getDiscountScope();

    String getPromoCode();

    String getActivateByDate();

    String getExpiryDate();

    /**
     * getDiscCode and getSharable return boxed types, so implementations may return null.
     */
    Long getDiscCode();

    Boolean getSharable();

}
