package app.location;

// Maps ThemeColor ordinals to switch case indices
public abstract class ThemeSwitchHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is filled locally and then assigned once. A constant missing at runtime leaves
        // its slot at 0.
        int[] mapping = new int[ThemeColor.values().length];
        try {
            mapping[ThemeColor.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeColor.TELNETO_GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
