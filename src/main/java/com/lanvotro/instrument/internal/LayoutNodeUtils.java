/*
 * Reads Compose LayoutNode trees. childrenOf lists a node's z-sorted children only when
 * TaskScheduler is enabled and the node passes isReady, and the index helpers search those lists
 * by identity. findNode walks a node's node chain through reflection, wrapState replaces a state
 * field with a holder that is given a callback, and bounds reads a rectangle from layout
 * coordinates. Most failures in these helpers become -1, an empty list or null.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;

import androidx.compose.runtime.f4_2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.o0_2;
import androidx.compose.ui.node.LayoutNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Layout traversal and node readiness validation utilities.
 * Provides safe accessors for layout tree structure and state.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class LayoutNodeUtils {

    public static int indexOf(LayoutNode child, LayoutNode parent) {
        if (child == null || parent == null) return -1;
        return indexIn(child, childrenOf(parent));
    }

    /**
     * Positions count only siblings that pass isReady. For example, with children A (not ready)
     * and B, B gets index 0.
     */
    public static int indexOfVisible(LayoutNode child, LayoutNode parent) {
        if (child == null || parent == null) return -1;
        ArrayList<LayoutNode> filtered = new ArrayList<>();
        List<LayoutNode> all = childrenOf(parent);
        if (!all.isEmpty()) {
            Iterator it = all.iterator();
            while (it.hasNext()) {
                LayoutNode node = (LayoutNode) it.next();
                if (isReady(node)) {
                    filtered.add(node);
                }
            }
        }
        return indexIn(child, filtered);
    }

    private static int indexIn(LayoutNode child, List<LayoutNode> siblings) {
        for (int i = 0; i < siblings.size(); i++) {
            // Compares by identity, so an equal but distinct node is not found.
            if (siblings.get(i) == child) return i;
        }
        return -1;
    }

    public static List<LayoutNode> childrenOf(LayoutNode parent) {
        List emptyList = Collections.EMPTY_LIST;
        try {
            // An exception while reading children yields the empty list, the same result as a
            // disabled scheduler or an unready parent.
            if (TaskScheduler.isEnabled() && isReady(parent)) {
                return parent.getZSortedChildren().f();
            }
        } catch (Throwable ignore) {
        }
        return emptyList;
    }

    public static Object findNode(LayoutNode rootNode, String typeName) {
        if (rootNode == null) return null;
        try {
            Object nodeChain = ReflectionUtils2.invoke(rootNode, "getNodes", new Object[0]);
            if (nodeChain == null) return null;
            Object head = ReflectionUtils2.invoke(nodeChain, "getHead", new Object[0]);
            Object cur = head;
            while (cur != null) {
                // Matches on a substring of the runtime class name, so the first node in the chain
                // whose class name contains typeName wins.
                if (cur.getClass().getName().contains(typeName)){
                    return cur;
                }
                cur = ReflectionUtils2.invoke(cur, "getChild", new Object[0]);
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
    public static void wrapState(Object owner, Field field, ResultCallback<Object> consumer) {
        try {
            field.setAccessible(true);
            Object raw = field.get(owner);
            StateHolder wrapper = null;

            // Fields that already hold a MutableStateHolder are not wrapped again.
            if (raw instanceof f4_2 && !(raw instanceof MutableStateHolder)) {
                wrapper = new MutableStateHolder<>((f4_2) raw);
            } else if (CheckoutState2.isIntState(raw)) {
                wrapper = new IntStateHolder((MutableIntState) raw);
            }

            if (wrapper != null) {
                // The wrapper replaces the original object in the owner's field, so later reads
                // and writes of that field go through it.
                field.set(owner, wrapper);
            }
            if (wrapper != null) {
                wrapper.setCallback(consumer);
            }
        } catch (Throwable ignore) {
        }
    }

    public static boolean isReady(LayoutNode node) {
        if (node == null) return false;
        // A node that is not placed still passes this step if the class name of its measure policy
        // contains ErrorMeasurePolicy.
        if (!node.isPlaced() && !node.getMeasurePolicy().getClass().getName().contains("ErrorMeasurePolicy")) {
            return false;
        }
        String state = null;
        Object raw = ReflectionUtils2.invoke(node, "getLayoutState", new Object[0]);
        if (raw != null) {
            state = raw.toString();
        }
        // If the layout state cannot be read, attachment decides. Otherwise only the states Ready
        // and Idle count.
        return state == null ? node.isAttached() : state.equals("Ready") || state.equals("Idle");
    }

    public static w1.f_2 bounds(androidx.compose.ui.layout.n0_2 layoutCoordinates, boolean usePosition) {
        // Detached coordinates give null without any read. usePosition chooses between the two
        // reads.
        if (!layoutCoordinates.isAttached()) return null;
        try {
            return usePosition
                    ? o0_2.c(layoutCoordinates, true)
                    : o0_2.b(layoutCoordinates);
        } catch (Throwable ignore) {
        }
        return null;
    }
}
