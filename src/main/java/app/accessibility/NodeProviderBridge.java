/*
 * Adapts a NodeProviderCompat to the platform AccessibilityNodeProvider. Each framework callback
 * goes to the compat object: an incoming AccessibilityNodeInfo is wrapped in a NodeInfoCompat, and
 * a returned NodeInfoCompat is unwrapped back to its info field. Text search is not forwarded.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class NodeProviderBridge extends AccessibilityNodeProvider {
  public final NodeProviderCompat compat;

  public NodeProviderBridge(NodeProviderCompat compat) {
    super();
    this.compat = compat;
  }

  @Override
  public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
    // A new wrapper is made for each call around the framework's info, so extra data written
    // through it lands on that same info object.
    NodeInfoCompat compatInfo = new NodeInfoCompat(info);
    compat.addExtraData(virtualViewId, compatInfo, extraDataKey, arguments);
  }

  @Override
  public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
    NodeInfoCompat compatInfo = compat.createNodeInfo(virtualViewId);
    // A null compat result is passed back as null rather than dereferenced.
    return compatInfo == null ? null : compatInfo.info;
  }

  @Override
  public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
    // No search is delegated to compat, so this method always returns null.
    compat.getClass();
    return null;
  }

  @Override
  public final AccessibilityNodeInfo findFocus(int virtualViewId) {
    NodeInfoCompat compatInfo = compat.findFocusNode(virtualViewId);
    return compatInfo == null ? null : compatInfo.info;
  }

  @Override
  public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
    return compat.performNodeAction(virtualViewId, action, arguments);
  }
}
