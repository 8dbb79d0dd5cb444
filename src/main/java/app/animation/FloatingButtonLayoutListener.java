/*
 * Runs after the floating button is laid out and its real size is known. It first unregisters
 * itself. It then places the button at the placer's requested position, clamped so the button does
 * not pass the parent's right or bottom edge. If no position was given, it centres the button
 * instead. The final coordinates are written back to the manager's posX and posY.
 */
package app.animation;

import android.view.ViewTreeObserver;

import com.adobe.marketing.mobile.services.ui.FloatingButtonView;

import services.ServicesLogger;

public final class FloatingButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final FloatingButtonPlacer placer;
  public final FloatingButtonView button;
  public final int parentWidth;
  public final int parentHeight;

  public FloatingButtonLayoutListener(FloatingButtonPlacer placer, FloatingButtonView button, int parentWidth, int parentHeight) {
    super();
    this.placer = placer;
    this.button = button;
    this.parentWidth = parentWidth;
    this.parentHeight = parentHeight;
  }

  @Override
  public final void onGlobalLayout() {
    FloatingButtonManager manager = placer.manager;
    manager.getClass();
    FloatingButtonView button = this.button;
    final ViewTreeObserver tree = button.getViewTreeObserver();
    try {
      // Removal is done through reflection. A failure is only logged and placement still runs, so
      // the listener may fire again on later layouts.
      tree.getClass().getDeclaredMethod("removeOnGlobalLayoutListener", new Class[]{ViewTreeObserver.OnGlobalLayoutListener.class}).invoke(tree, this);
    }
    catch (Exception exc) {
      ServicesLogger.log("Services", "k", String.format("Error while cleaning up (%s)", new Object[]{exc}));
    }
    
    float placerX = placer.posX;
    int parentHeight = this.parentHeight;
    int parentWidth = this.parentWidth;
    // A negative X or Y selects centring; for example, a parent width of 1080 and a button width
    // of 210 give X = 540 - 105 = 435.
    if (placerX >= 0 && placer.posY >= 0) {
      float width = (float)parentWidth;
      manager.getClass();
      float newX = placerX;
      // Only the far edge is clamped: X 1000 in a 1080-wide parent with a 210-wide button becomes
      // 870, while X 300 is kept.
      if (placerX > width - (float)button.getWidth()) {
        newX = width - button.getWidth();
      }
      manager.posX = newX;
      float height = (float)parentHeight;
      manager.getClass();
      float newY = placer.posY;
      if (placer.posY > height - (float)button.getHeight()) {
        newY = height - button.getHeight();
      }
      manager.posY = newY;
      button.a(newX, newY);
    }
    else {
      manager.posX = parentWidth / 2 - button.getWidth() / 2;
      manager.posY = parentHeight / 2 - button.getHeight() / 2;
      button.a(manager.posX, manager.posY);
    }
  }
}
