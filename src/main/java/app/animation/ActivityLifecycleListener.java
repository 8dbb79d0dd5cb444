/*
 * While the manager is enabled, shows the floating button on each resumed activity, creating one
 * FloatingButtonView per activity class name and caching it in the manager's buttons map. When the
 * manager is disabled, it removes the resumed activity's button instead. Once the map is empty, it
 * unregisters itself from the application. A destroyed activity drops its map entry; the other
 * lifecycle callbacks do nothing.
 */
package app.animation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adobe.marketing.mobile.services.ui.FloatingButtonView;

import app.lifecycle.ForegroundTracker;
import services.ServiceRegistry;

import java.lang.ref.Reference;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final FloatingButtonManager manager;

  public ActivityLifecycleListener(FloatingButtonManager manager) {
    super();
    this.manager = manager;
  }

  @Override
  public final void onActivityPaused(Activity activity) {
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    // Disabled path: tear down instead of showing, then return without creating anything.
    if (!manager.enabled) {
      if (manager.buttons.containsKey(activity.getLocalClassName())) {
          manager.removeButton(activity);
      }
      // The Application comes from ForegroundTracker's reference, which may be unset or cleared;
      // in that case the callbacks stay registered and lifecycleListener is kept.
      if (manager.buttons.isEmpty()) {
          ServiceRegistry.Holder.instance.getClass();
          ForegroundTracker.instance.getClass();
          Reference applicationRef = ForegroundTracker.applicationRef;
          Application context;
          if (applicationRef != null) {
              context = (Application) applicationRef.get();
          } else {
              context = null;
          }
          if (context != null) {
              context.unregisterActivityLifecycleCallbacks(manager.lifecycleListener);
              manager.lifecycleListener = null;
          }
      }
      return;
    }
    final String localClassName = activity.getLocalClassName();
    // Buttons are keyed by local class name, so two instances of the same activity class share one
    // cached view.
    if (manager.buttons.get(localClassName) == null) {
        manager.urlOpener.getClass();
        FloatingButtonView button = new FloatingButtonView(activity);
        // This tag is how FloatingButtonPlacer and FloatingButtonTask later find the view in the
        // window hierarchy.
        button.setTag("ADBFloatingButtonTag");
        button.setFloatingButtonListener(manager.positionListener);
        manager.buttons.put(localClassName, button);
    }
    // The stored posX and posY are passed so the button reappears at its last position; the placer
    // clamps them to the parent's size.
    manager.showButton(manager.posX, manager.posY, activity);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    final String localClassName = activity.getLocalClassName();
    manager.buttons.remove(localClassName);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
  }
}
