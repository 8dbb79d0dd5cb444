package payment;

public abstract class RadioFirstMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal. The order is reversed from CheckboxFirstMapping: RADIO maps to 1 and
        // CHECKBOX to 2.
        int[] mapping = new int[CheckboxType.values().length];
        try {
            mapping[CheckboxType.RADIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CheckboxType.CHECKBOX.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
