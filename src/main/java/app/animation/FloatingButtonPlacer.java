/*
 * Runs on the UI thread to place the floating button in an activity's root view. If a tagged
 * button is already attached, it only moves it: the requested position is clamped to the parent's
 * right and bottom edges and saved in the manager. Otherwise it takes the cached view for the
 * activity, attaches a position listener and a layout listener, adds the view to the parent and
 * sizes it. Final placement of a newly added button happens in FloatingButtonLayoutListener once
 * the view has a size.
 */
package app.animation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.adobe.marketing.mobile.services.ui.FloatingButtonView;

import app.cache.TaggedHandler;
import services.ServicesLogger;

public final class FloatingButtonPlacer implements Runnable {
    public final FloatingButtonManager manager;
    public final ViewGroup parent;
    public final int parentWidth;
    public final int parentHeight;
    public final float posX;
    public final float posY;
    public final Activity activity;

    public FloatingButtonPlacer(FloatingButtonManager manager, ViewGroup parent, int parentWidth, int parentHeight, float posX, float posY, Activity activity) {
        super();
        this.manager = manager;
        this.parent = parent;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.posX = posX;
        this.posY = posY;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int width;
        // Before the first layout the root view measures 0, so the display size captured by the
        // manager is used instead.
        if (parent.getMeasuredWidth() == 0) {
            width = parentWidth;
        } else {
            width = parent.getMeasuredWidth();
        }
        int height;
        if (parent.getMeasuredHeight() == 0) {
            height = parentHeight;
        } else {
            height = parent.getMeasuredHeight();
        }
        FloatingButtonView existingButton = (FloatingButtonView) parent.findViewWithTag("ADBFloatingButtonTag");
        if (existingButton != null) {
            float parentW = width;
            manager.getClass();
            float maxX = parentW - existingButton.getWidth();
            // For example, a parent width of 1080, a button width of 210 and posX 1000 give 870,
            // while posX 300 stays; negative values are not changed here.
            manager.posX = posX > maxX ? parentW - existingButton.getWidth() : posX;
            float parentH = height;
            float maxY = parentH - existingButton.getHeight();
            float newY = posY;
            if (newY > maxY) {
                newY = parentH - existingButton.getHeight();
            }
            manager.posY = newY;
            existingButton.a(manager.posX, newY);
            return;
        } else {
            String activityName = activity.getLocalClassName();
            FloatingButtonView localButton = (FloatingButtonView) manager.buttons.get(activityName);
            // A missing cached view, for example after onActivityDestroyed removed its entry, is
            // logged and nothing is added.
            if (localButton == null) {
                 ServicesLogger.logMessage(com.braze.jetpackcompose.contentcards.g_2.t(
                         "Unexpected Null Value (Floating button view), for activity: ", activityName));
                 return;
            }
            localButton.setOnPositionChangedListener(new TaggedHandler(this, 1));
            // The layout listener gets the same fallback-resolved width and height, so its
            // centring and clamping use the same parent size as this method.
            localButton.getViewTreeObserver().addOnGlobalLayoutListener(new FloatingButtonLayoutListener(this, localButton, width, height));
            parent.addView(localButton);
            ViewGroup.LayoutParams params = localButton.getLayoutParams();
            if (params != null) {
                 // 80dp in pixels, 210 when the display density cannot be read
                 Context context = localButton.getContext();
                 // The two sides are computed separately, so if reading the density throws for
                 // one, only that side keeps the default; at density 2.0 each side is round(160) =
                 // 160.
                 int buttonHeight = 210;
                 int buttonWidth = 210;
                 try {
                     buttonWidth = Math.round(80 * context.getResources().getDisplayMetrics().density);
                 } catch (Exception e) {}
                 params.width = buttonWidth;
                 Context heightContext = localButton.getContext();
                 try {
                     buttonHeight = Math.round(80 * heightContext.getResources().getDisplayMetrics().density);
                 } catch (Exception e) {}
                 params.height = buttonHeight;
                 localButton.setLayoutParams(params);
            }
            
        }
    }
}
