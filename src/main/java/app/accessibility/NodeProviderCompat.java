/*
 * Base provider whose methods are no-op defaults for subclasses to override. The no-argument
 * constructor builds its own NodeProviderBridge, so framework callbacks route back into these
 * methods. The other constructor wraps an existing platform provider instead.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {
  public final AccessibilityNodeProvider provider;

  public NodeProviderCompat() {
    super();
    this.provider = new NodeProviderBridge(this);
  }

  public NodeProviderCompat(AccessibilityNodeProvider provider) {
    super();
    this.provider = provider;
  }

  public void addExtraData(int virtualViewId, NodeInfoCompat info, String extraDataKey, Bundle arguments) {
  }

  public NodeInfoCompat createNodeInfo(int virtualViewId) {
    return null;
  }

  public NodeInfoCompat findFocusNode(int focusType) {
    return null;
  }

  public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
    return false;
  }
}
