/*
 * Finds the Compose layout node under a touch and wraps it in a LayoutNodeTouchTarget. This
 * happens either at once through resolve, or in two steps: capture stores the event and node, and
 * a later resolveCached for the same event consumes them. findNode converts the MotionEvent
 * through the adapter, takes the first pointer's position, runs the reflected hitTest from the
 * attached root, and maps the last hit to a node through its coordinator. Failures in the
 * reflective lookup and calls are swallowed and give null.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.Modifier$Node;
import androidx.compose.ui.input.pointer.MotionEventAdapter;
import androidx.compose.ui.input.pointer.PointerInputEventData;
import androidx.compose.ui.input.pointer.d0_2;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.c0_2;
import androidx.compose.ui.node.m2_2;
import androidx.compose.ui.platform.AndroidComposeView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Resolves touch events on Compose views to the {@link LayoutNode} under the pointer by
 * invoking the root node's {@code hitTest} through reflection.
 *
 * <p>Both known {@code hitTest} signatures are supported: with and without an extra
 * {@code int} parameter.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class HitTestHelper {

    private final AgentRegistry config;
    /**
     * Stays null when the lookup fails, and then findNode returns null for every event.
     */
    private Method hitTestMethod;
    private boolean hasExtraIntParam;
    /**
     * Weak references, so a captured event and node are not kept alive when resolveCached is never
     * called; the two are only used as a pair.
     */
    private WeakReference<MotionEvent> motionWeakRef;
    private WeakReference<LayoutNode> nodeWeakRef;

    private static final String HIT_TEST_METHOD = ReflectionUtil.resolveName("hitTest");

    public HitTestHelper(AgentRegistry configuration) {
        config = configuration;
        try {
            hitTestMethod = ReflectionUtil.findMethod(HIT_TEST_METHOD, LayoutNode.class);
            if (hitTestMethod != null) {
                Class<?>[] paramClasses = hitTestMethod.getParameterTypes();
                // A four-parameter hitTest whose third parameter is int selects the call form with
                // the extra int argument; any other shape uses the form with two booleans.
                hasExtraIntParam = paramClasses.length == 4 && paramClasses[2] == Integer.TYPE;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Captures the hit-tested LayoutNode for later use via {@link #resolveCached}.
     */
    public final boolean capture(View view, MotionEvent event) {
        if (!(view instanceof AndroidComposeView)) {
            return false;
        }

        // Unlike resolve, capture does not check the moved or canceled state, the hit-test setting
        // or the tracker context.
        LayoutNode targetNode = findNode(event, (AndroidComposeView) view);
        if (targetNode == null) {
            return false;
        }

        // Overwrites any earlier capture, so only the most recent captured event can be resolved.
        motionWeakRef = new WeakReference<>(event);
        nodeWeakRef = new WeakReference<>(targetNode);
        return true;
    }

    /**
     * Clears the cached LayoutNode and, if it was captured for this event, builds a touch target from it.
     */
    public final LayoutNodeTouchTarget resolveCached(MotionEvent event, TouchPoint point, boolean visibility) {
        MotionEvent cachedEvent = motionWeakRef != null ? motionWeakRef.get() : null;
        LayoutNode cachedNode = nodeWeakRef != null ? nodeWeakRef.get() : null;
        // Cleared before the checks, so a capture is consumed by the first resolveCached call even
        // when that call returns null.
        motionWeakRef = null;
        nodeWeakRef = null;

        // Reference comparison: a target is built only for the exact MotionEvent instance that was
        // captured, and only while neither reference has been collected.
        if (cachedEvent != event || cachedNode == null) {
            return null;
        }
        TrackerContext ctx = config.getTrackerContext();
        if (ctx == null) {
            return null;
        }
        return new LayoutNodeTouchTarget(cachedNode, ctx, point, visibility);
    }

    /**
     * Resolves a touch event to a LayoutNodeTouchTarget without caching.
     */
    public final LayoutNodeTouchTarget resolve(View view, MotionEvent event, TouchPoint point, boolean visibility) {
        // Moves and cancels never produce a target here.
        if (point.isMoved() || point.isCanceled()) {
            return null;
        }
        TrackerContext ctx = config.getTrackerContext();
        // A Compose view, the hit-test setting and a tracker context are all required; if any is
        // missing, the result is null.
        if (!ModifierInspector.isComposeView(view) || !config.isComposeHitTestEnabled() || ctx == null) {
            return null;
        }

        LayoutNode root = findNode(event, (AndroidComposeView) view);
        if (root != null) {
            return new LayoutNodeTouchTarget(root, ctx, point, visibility);
        }
        return null;
    }

    private static d0_2 convertEvent(MotionEventAdapter adapter, MotionEvent event, AndroidComposeView view) {
        d0_2 pointerEvent = null;
        try {
            // Calls the adapter's convertToPointerInputEvent by name; any failure, including a
            // missing method, leaves the result null.
            pointerEvent = (d0_2) ReflectionUtil.invokeMethod(
                    adapter, "convertToPointerInputEvent", event, view);
        } catch (Throwable ignore) {
        }
        return pointerEvent;
    }

    private LayoutNode findNode(MotionEvent motionEvent, AndroidComposeView composeView) {
        Method localHitTest = hitTestMethod;
        if (localHitTest == null) {
            return null;
        }
        try {
            c0_2 hitResults = new c0_2();
            MotionEventAdapter eventAdapter = new MotionEventAdapter();
            d0_2 pointerEvent = convertEvent(eventAdapter, motionEvent, composeView);
            if (pointerEvent == null) {
                return null;
            }
            ArrayList<PointerInputEventData> pointerList = pointerEvent.a;
            // With no pointer data there is no position to test.
            if (pointerList.isEmpty()) {
                return null;
            }
            // Only the first pointer's position is tested, so a multi-touch event resolves by its
            // first pointer; the position is read reflectively as a boxed Long and passed straight
            // to hitTest.
            Long offsetKey = (Long) ReflectionUtil.getFieldValue(pointerList.iterator().next(), "position");
            LayoutNode rootNode = composeView.getRoot();
            // hitTest is not run on a detached root.
            if (!rootNode.isAttached()) {
                return null;
            }
            // Both call forms pass TRUE for the trailing booleans; the extra-int form passes 1 in
            // the int slot.
            if (hasExtraIntParam) {
                localHitTest.invoke(rootNode, offsetKey, hitResults, 1, Boolean.TRUE);
            } else {
                localHitTest.invoke(rootNode, offsetKey, hitResults, Boolean.TRUE, Boolean.TRUE);
            }
            // The last hit is the innermost node.
            Modifier$Node hitNode = null;
            // The loop keeps only the final element, and an empty result leaves hitNode null.
            Iterator<?> iter = hitResults.iterator();
            while (iter.hasNext()) {
                hitNode = (Modifier$Node) iter.next();
            }
            if (hitNode != null) {
                // The coordinator comes from the hit modifier node through a reflective
                // getCoordinator call; a null coordinator ends in null.
                m2_2 nodeCoordinatorImpl = (m2_2) ReflectionUtil.invokeMethod(hitNode, "getCoordinator");
                if (nodeCoordinatorImpl != null) {
                    return nodeCoordinatorImpl.p;
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
}
