/*
 * Keeps a weak set of AndroidComposeView instances and reports which of them are currently on
 * screen in a resumed lifecycle. register adds a view without keeping it alive. getResumedViews
 * walks the surviving views on every call, so its result reflects lifecycle and visibility at the
 * moment of the call rather than at registration.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Weakly tracks registered {@link AndroidComposeView}s.
 */
public final class ComposeViewRegistry {

    /**
     * Used as a set: only the keys matter and every value is null. A view dropped by the garbage
     * collector leaves the keys by itself, and registering the same view twice leaves one entry.
     */
    private final @NotNull WeakHashMap<AndroidComposeView, Void> views = new WeakHashMap<>();

    public final void register(@NotNull AndroidComposeView composeView) {
        views.put(composeView, null);
    }

    /**
     * Returns the tracked views that are shown and whose lifecycle is currently RESUMED.
     */
    public final @NotNull List<AndroidComposeView> getResumedViews() {
        List<AndroidComposeView> result = new ArrayList<>();
        // filterNotNull drops a null key, which WeakHashMap permits, so the loop never sees null.
        for (AndroidComposeView view : CollectionsKt.filterNotNull(views.keySet())) {
            LifecycleOwner owner;
            // The owner comes from the compose view context's field c when
            // androidx.compose.ui.i_2.b is true, and from the view tree owners' field a otherwise;
            // missing tree owners leave it null.
            if (androidx.compose.ui.i_2.b) {
                owner = view.getComposeViewContext().c;
            } else {
                androidx.compose.ui.platform.v_2 treeOwners = view.getViewTreeOwners();
                owner = treeOwners != null ? treeOwners.a : null;
            }
            // state stays null when there is no owner or lifecycle, and such a view is then left
            // out of the result.
            Lifecycle.State state = null;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    state = lifecycle.getCurrentState();
                }
            }
            // Both checks are needed: a resumed view hidden by itself or an ancestor is excluded.
            if (state == Lifecycle.State.RESUMED && view.isShown()) {
                result.add(view);
            }
        }
        return result;
    }
}
