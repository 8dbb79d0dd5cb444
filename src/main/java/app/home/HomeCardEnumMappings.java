/*
 * Fills two int tables indexed by enum ordinal: DayPart MORNING, AFTERNOON and EVENING map to 1, 2
 * and 3, and HomeCard.Type.PRODUCT maps to 1.
 */
package app.home;

import com.telneto.bread.common.models.DayPart;
import com.telneto.bread.common.models.home.HomeCard;

/** Ordinal-to-branch tables for switches over DayPart and HomeCard.Type. */
public abstract class HomeCardEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] dayPartMapping = new int[DayPart.values().length];
        // Each store has its own try, so a constant absent at runtime (NoSuchFieldError) leaves
        // only its slot at the default 0, which matches no case label.
        try {
            dayPartMapping[DayPart.MORNING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            dayPartMapping[DayPart.AFTERNOON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            dayPartMapping[DayPart.EVENING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = dayPartMapping;
        int[] cardTypeMapping = new int[HomeCard.Type.values().length];
        try {
            cardTypeMapping[HomeCard.Type.PRODUCT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = cardTypeMapping;
    }
}
