package shared.app.base.ui.helpers.comparators;

import com.telneto.bread.common.models.UserPreference;

import java.util.Comparator;

/**
 * Orders taste preferences by their code (a null code first), so two lists holding the same
 * preferences compare equal once both are sorted.
 */
public final class UserPreferenceComparator implements Comparator<UserPreference> {
    @Override
    public int compare(UserPreference first, UserPreference second) {
        Integer a = first.getCode();
        Integer b = second.getCode();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }
}
