/*
 * Releases a target object when disposed, choosing the work by a kind code fixed at construction.
 * Kind 0 unregisters the RegistryLauncher held in an a_2 and throws if none was ever stored. Kinds
 * 1 and 2 call e() on the i_2 and p_2 callbacks. The remaining kinds clear fields, finish an
 * action mode, close a menu, or dismiss and detach popups. Each branch casts b to the type it
 * expects, so the kind passed in must match the target object.
 */
package androidx.activity.compose;

import android.view.ActionMode;

import androidx.compose.animation.core.p1_2;
import androidx.compose.animation.core.s2_2;
import androidx.compose.foundation.lazy.layout.j1_2;
import androidx.compose.foundation.lazy.layout.q2_2;
import androidx.compose.foundation.lazy.layout.v0_2;
import androidx.compose.foundation.text.selection.c2_2;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.e0_2;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry;
import androidx.compose.ui.window.PopupLayout;
import androidx.compose.ui.window.k0_2;

import app.result.RegistryLauncher;
import app.orderui.ComposeUtils;

import kotlin.Unit;

public final class c_2 implements DisposableEffectResult {
    public final int a;
    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void dispose() {
        Unit unit;
        // Kinds 0 to 11 have their own cases; every other value, negatives included, takes the
        // default PopupLayout branch.
        switch (this.a) {
            case 0:
                RegistryLauncher launcher = ((a_2) this.b).a;
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // unit stays null only when the holder's launcher was never set, so disposing
                // before a launcher exists throws instead of passing silently.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            case 1:
                ((i_2) this.b).e();
                return;
            case 2:
                ((p_2) this.b).e();
                return;
            case 3:
                ((p1_2) ((s2_2) this.b)).p(null);
                return;
            case 4:
                ((v0_2) this.b).d = null;
                return;
            case 5:
                androidx.compose.foundation.lazy.layout.p1_2 holder = (androidx.compose.foundation.lazy.layout.p1_2) this.b;
                // c is read and cast before it is cleared; a null c skips the flag reset but still
                // leaves c null.
                q2_2 current = (q2_2) holder.c;
                if (current != null) {
                    current.a = false;
                }
                holder.c = null;
                return;
            case 6:
                ((j1_2) this.b).f = true;
                return;
            case 7:
                ((c2_2) this.b).u();
                return;
            case 8:
                androidx.compose.foundation.text.contextmenu.internal.h_2 contextMenu = (androidx.compose.foundation.text.contextmenu.internal.h_2) this.b;
                e0_2 observer = contextMenu.e;
                androidx.compose.runtime.snapshots.i_2 handle = observer.h;
                // a() runs on the observer's handle h, when present, before a() runs on the
                // observer itself.
                if (handle != null) {
                    handle.a();
                }
                observer.a();
                ActionMode actionMode = contextMenu.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Because h is nulled after finish, a repeated dispose finds no action mode and
                // does not finish it again.
                contextMenu.h = null;
                return;
            case 9:
                androidx.compose.foundation.text.contextmenu.provider.b_2 menu = (androidx.compose.foundation.text.contextmenu.provider.b_2) ((androidx.compose.foundation.text.contextmenu.provider.d_2) this.b).c.getValue();
                // A null value read from c skips close.
                if (menu != null) {
                    menu.close();
                    return;
                }
                return;
            case 10:
                ((DisposableSaveableStateRegistry) this.b).e();
                return;
            case 11:
                k0_2 popup = (k0_2) this.b;
                popup.dismiss();
                popup.d.e();
                return;
            default:
                PopupLayout popupLayout = (PopupLayout) this.b;
                popupLayout.e();
                popupLayout.getClass();
                // The view's lifecycle owner is cleared before the view is removed synchronously
                // through q.
                androidx.lifecycle.ViewTreeLifecycleOwner.set(popupLayout, null);
                popupLayout.q.removeViewImmediate(popupLayout);
                return;
        }
    }
}
