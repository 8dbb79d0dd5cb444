/*
 * Installs a composable lambda as an activity's content. If the first child of the content frame
 * is already a ComposeView, only its content is replaced. Otherwise a new ComposeView is built,
 * and the decor view is given lifecycle, view-model-store and saved-state-registry owners where
 * missing. The view is then set as content with wrap-content layout params.
 */
package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.k_2;
import androidx.compose.ui.platform.ComposeView;

import app.composable.ComposableLambda;
import app.orderui.ComposeUtils;

import com.telneto.bread.views.composables.ComposeHelpersKt;

public abstract class j_2 {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
     */
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(-2, -2);

    public static void a(k_2 activity, ComposableLambda composableLambda) {
        ComposeView view;
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            view = (ComposeView) childAt;
        } else {
            view = null;
        }
        if (view != null) {
            view.setParentCompositionContext(null);
            view.setContent(composableLambda);
            return;
        }
        // Reached only when the content frame's first child is missing or is not a ComposeView.
        ComposeView composeView = new ComposeView(activity, null, 6, 0);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composableLambda);
        View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when none is present, so any owner already on the decor view is
        // kept.
        if (app.runtime.ComposeUtils.getViewTreeLifecycleOwner(decorView) == null) {
            app.runtime.ComposeUtils.setViewTreeLifecycleOwner(decorView, activity);
        }
        if (ComposeUtils.getViewTreeViewModelStoreOwner(decorView) == null) {
            ComposeUtils.setViewTreeViewModelStoreOwner(decorView, activity);
        }
        if (ComposeHelpersKt.getViewTreeSavedStateRegistryOwner(decorView) == null) {
            ComposeHelpersKt.setViewTreeSavedStateRegistryOwner(decorView, activity);
        }
        activity.setContentView(composeView, a);
    }
}
