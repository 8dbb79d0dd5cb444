/*
 * Static table from InputType ordinals to case numbers: PHONE maps to 1, PHONE_EXTENSION to 2 and
 * OTP to 3, while every other constant keeps 0.
 */
package app.textfield;

public abstract class InputTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] iArr = new int[InputType.values().length];
    // Each store is guarded separately, so one missing constant leaves only its own entry at 0 and
    // the rest of the table is still filled.
    try {
      iArr[InputType.PHONE.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      iArr[InputType.PHONE_EXTENSION.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    try {
      iArr[InputType.OTP.ordinal()] = 3;
    } catch (NoSuchFieldError unused3) {
    }
    $EnumSwitchMapping$0 = iArr;
  }
}
