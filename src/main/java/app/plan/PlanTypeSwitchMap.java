/*
 * Static table from PlanTier ordinals to case numbers: Full maps to 1, Lite maps to 2, and any
 * other tier keeps 0.
 */
package app.plan;

public abstract class PlanTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] iArr = new int[PlanTier.values().length];
    try {
      // If the constant is missing at runtime, the NoSuchFieldError is swallowed and that slot
      // stays 0.
      iArr[PlanTier.Full.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      iArr[PlanTier.Lite.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    $EnumSwitchMapping$0 = iArr;
  }
}
