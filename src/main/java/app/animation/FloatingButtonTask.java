/*
 * Runnable whose behaviour is chosen by an action code. Code 0 detaches the tagged floating button
 * from the current foreground activity. Codes 2 and 3 call static methods in another package. Code
 * 1 and any other code do nothing. The two-argument constructor ignores its owner argument.
 */
package app.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.adobe.marketing.mobile.services.ui.FloatingButtonView;

import app.lifecycle.ForegroundTracker;
import services.ServiceRegistry;
import services.ServicesLogger;

public final class FloatingButtonTask implements Runnable {

  public final int action;

  public FloatingButtonTask(int action) {
    super();
    this.action = action;
  }

  public FloatingButtonTask(Object owner, int action) {
    super();
    this.action = action;
  }

  private final void doNothing() {}

  private final void ignore() {}

  /**
   * Detaches the tagged button from the view tree of the current foreground activity.
   */
  private void removeFloatingButtonView() {
    ServiceRegistry.Holder.instance.getClass();
    // Uses the foreground activity at run time, not the one passed to removeButton, so the button
    // is removed from whichever activity is in front when this runs.
    Activity activity = ForegroundTracker.instance.getCurrentActivity();
    if (activity == null) {
      ServicesLogger.log("Services", "k", "Unexpected Null Value (Activity), cannot remove button!");
      return;
    }
    Window window =  activity.getWindow();
    View decorView = window.getDecorView();
    View view = decorView.getRootView();
    View existingButton = (FloatingButtonView) ((ViewGroup) view).findViewWithTag("ADBFloatingButtonTag");
    // A missing button is logged and nothing is removed; otherwise the button is detached from its
    // own parent, which need not be the root view.
    if (existingButton == null) {
      ServicesLogger.logMessage(com.braze.jetpackcompose.contentcards.g_2.t("No button found to remove for ",
              activity.getLocalClassName()));
      return;
    }
    else {
      ((ViewGroup) existingButton.getParent()).removeView(existingButton);
    }    
  }

  @Override
  public final void run() {
    switch (action) {
      case 0 -> {
        this.removeFloatingButtonView(); 
      }
      case 1 -> {
      }
      case 2 -> {
        com.lormeto.cyfsecurity.v_2.y();
      }
      case 3 -> {
        com.lormeto.cyfsecurity.v_2.B();
      }
      default -> {
      }
    }    
  }
}
