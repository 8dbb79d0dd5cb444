package com.telneto.bread.common.models;

/**
 * This interface is used by the items of any section of the menu in order for them to have the minimum required attributes.
 */
public interface DisplayableItem {

    long getDisplayId();

    String getDisplayName();

    String getImageKeyForPlacardList();

    int getItemViewType();

    default String getI18nInfo() {
        return "";
    }

    default String getI18nPromo() {
        return "";
    }

    default String getSubCategoryName() {
        return null;
    }

    /**
     * Ignores the value. An implementation that needs it must override both this and
     * getSubCategoryName, which otherwise keeps returning null.
     */
    default void setSubCategoryName(String subCategoryName) {
        //Default empty implementation
    }

    default boolean isCyreRixExclusive() {
        // Not exclusive by default
        return false;
    }

}
