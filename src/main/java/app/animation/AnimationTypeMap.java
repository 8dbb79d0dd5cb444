/*
 * Builds a lookup from AnimationType ordinal to a fixed case number from 1 to 6, filled once when
 * the class loads; a slot left at 0 matches no listed constant.
 */
package app.animation;

// Maps each animation type to its case index for switch statements.
public abstract class AnimationTypeMap {
  public static final int[] $SwitchMap$animation$AnimationType = new int[AnimationType.values().length];

  static {
    // Each assignment is guarded on its own, so a missing enum constant only leaves that slot at 0
    // instead of failing class initialisation.
    try {
      $SwitchMap$animation$AnimationType[AnimationType.TOP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$animation$AnimationType[AnimationType.FADE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$animation$AnimationType[AnimationType.LEFT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$animation$AnimationType[AnimationType.RIGHT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$animation$AnimationType[AnimationType.BOTTOM.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$animation$AnimationType[AnimationType.CENTER.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
