/*
 * Single-method callback that applies an AccessibilityAction to a View and reports success.
 */
package app.accessibility;

import android.view.View;

public interface ViewCommand {

  public boolean perform(View view, AccessibilityAction action);
}
