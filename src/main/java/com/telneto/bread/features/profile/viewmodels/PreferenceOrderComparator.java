/*
 * Sorts UserPreferencesViewState items by display position: the code maps to a name via
 * preferenceNames, and the name to a rank via preferenceOrder. Code 5 (Low Sugar, rank 1) sorts
 * before code 1 (Dairy Free, rank 4). A code missing from either map yields null, which
 * compareValues places before every rank.
 */
package com.telneto.bread.features.profile.viewmodels;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class PreferenceOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        UserPreferencesViewState userPreferencesViewState = (UserPreferencesViewState) obj;
        Map order = ProfilePreferencesViewModel.preferenceOrder;
        Map names = ProfilePreferencesViewModel.preferenceNames;
        return ComparisonsKt.compareValues((Integer) order.get(names.get(Integer.valueOf(userPreferencesViewState.getCode()))), (Integer) order.get(names.get(Integer.valueOf(((UserPreferencesViewState) other).getCode()))));
    }
}
