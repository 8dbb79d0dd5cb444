/*
 * Maps each ChangeKind ordinal to a case number for switches: ADDED to 1, UPDATED to 2 and REMOVED
 * to 3. Any other constant stays 0, the array's default.
 */
package addressedit;

import changes.ChangeKind;

public abstract class ChangeKindMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ChangeKind.values().length];
        // Each lookup is guarded in case the constant is missing at runtime.
        try {
            mapping[ChangeKind.ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChangeKind.UPDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChangeKind.REMOVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
