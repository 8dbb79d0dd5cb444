/*
 * Holds a list of DisplayCategory objects, storing and returning the caller's list reference
 * without copying it.
 */
package com.telneto.bread.common.models;

import java.util.List;

public class ComboCategory
{
    private final List<DisplayCategory> displayCategories;

    public ComboCategory(List<DisplayCategory> displayCategories)
    {
        this.displayCategories = displayCategories;
    }

    public List<DisplayCategory> getDisplayCategories()
    {
        return displayCategories;
    }

}
