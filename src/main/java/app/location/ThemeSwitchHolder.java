/*
 * Builds a table once at class load, indexed by SnackbarStyle ordinal: 1 for DARK, 2 for
 * TELNETO_GREEN, and 0 otherwise. A missing constant leaves its slot at 0.
 */
package app.location;

// Maps SnackbarStyle ordinals to switch case indices
public abstract class ThemeSwitchHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SnackbarStyle.values().length];
        try {
            mapping[SnackbarStyle.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SnackbarStyle.TELNETO_GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
