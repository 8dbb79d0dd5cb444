package com.telneto.bread.common.models;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public interface VisibleItems {
    String getImageName();

    String getImgKeyActPlacard();

    long getItemId();

    double getCalories();

    default List<String> getItemAllergensNames() {
        return getItemAllergens().stream().map(SimplifiedAllergen::getDisplayName).collect(Collectors.toList());
    }

    List<SimplifiedAllergen> getItemAllergens();

    /**
     * Returns the selected names that appear among the item's allergen display names, in selection
     * order, using exact string matching. Duplicates are kept. For example, selecting [A, B, A] on
     * an item with [A] returns [A, A].
     */
    default List<String> getConflictingAllergenNames(final List<String> selectedPreferences) {
        List<String> intersection = new ArrayList<>();
        for (String conflictingAllergenName : selectedPreferences) {
            List<String> itemVisibleAllergenNames = getItemAllergens().stream().map(SimplifiedAllergen::getDisplayName).collect(Collectors.toList());
            if(itemVisibleAllergenNames.contains(conflictingAllergenName)){
                intersection.add(conflictingAllergenName);
            }
        }
        return intersection;
    }

    /**
     * Returns true when the item lists at least one allergen. getItemAllergens must not return
     * null.
     */
    default Boolean hasAllergens() {
        return !getItemAllergens().isEmpty();
    }
}
