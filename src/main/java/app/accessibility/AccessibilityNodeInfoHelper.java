/*
 * Static pass-through helpers: each method forwards straight to the matching AccessibilityNodeInfo
 * method, so callers reach these platform members through one place; the class keeps no state.
 */
package app.accessibility;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoHelper {
  /**
   * The private constructor keeps the class from being instantiated, since it is only used through
   * its static methods.
   */
  private AccessibilityNodeInfoHelper() {}

  public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  /**
   * Fills the caller-supplied bounds rectangle in place instead of returning a new one.
   */
  public static void readBoundsInWindow(AccessibilityNodeInfo info, Rect bounds) {
    info.getBoundsInWindow(bounds);
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
    return info.getContainerTitle();
  }

  public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
    return info.isAccessibilityDataSensitive();
  }

  public static void setAccessibilityDataSensitive(AccessibilityNodeInfo info, boolean isAccessibilityDataSensitive) {
    info.setAccessibilityDataSensitive(isAccessibilityDataSensitive);
  }
}
