/*
 * Maps each ClassificationType ordinal to 1, 2 or 3 for OFFER, REWARD and BONUS_POINTS. Other
 * constants stay 0, and a constant missing at runtime is skipped through the caught
 * NoSuchFieldError.
 */
package analytics2;

import com.telneto.bread.common.models.ClassificationType;

public abstract class ClassificationTypeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ClassificationType.values().length];
        try {
            mapping[ClassificationType.OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ClassificationType.REWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ClassificationType.BONUS_POINTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
