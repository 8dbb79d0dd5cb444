/*
 * Table indexed by CheckboxType ordinal, mapping CHECKBOX to 1 and RADIO to 2; any other constant
 * keeps 0.
 */
package payment;

public abstract class CheckboxFirstMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CheckboxType.values().length];
        // A NoSuchFieldError is swallowed, so a missing constant only leaves its slot at 0.
        try {
            mapping[CheckboxType.CHECKBOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CheckboxType.RADIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
