package com.telneto.bread.common.models;

import java.util.List;

/**
 * Wrapper for a subcategories response.
 */
public class SubCategoriesResponse {

    /**
     * final fixes only the references. The lists are stored as passed, not copied, so later
     * changes by the caller show here. Null is accepted.
     */
    public final List<DisplayCategory> subCategories;
    public final List<ComboCategory> comboCategories;

    /**
     * Constructor.
     * @param subCategories sub categories.
     * @param comboCategories combo categories.
     */
    public SubCategoriesResponse(List<DisplayCategory> subCategories, List<ComboCategory> comboCategories) {
        this.subCategories = subCategories;
        this.comboCategories = comboCategories;
    }

    /**
     * Gets combo categories
     * @return combo categories
     */
    public List<ComboCategory> getComboCategories() {
        return comboCategories;
    }

    /**
     * Gets display categories
     * @return subcategories.
     */
    public List<DisplayCategory> getSubCategories() {
        return subCategories;
    }
}
