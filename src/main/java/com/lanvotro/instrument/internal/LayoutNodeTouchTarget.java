/*
 * Describes a tapped Compose layout node as a TouchTarget. It fills name, id, tag, label and
 * effect fields from the semantics info that the TrackerContext keeps under the node's hashCode,
 * and records the tap position as a percentage of the node's bounds. Everything is computed once
 * in the constructor, and the getters only return it. When no info exists for the node, the
 * constructor returns early and leaves node null, so isValid is false.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;

import androidx.compose.ui.node.LayoutNode;

import java.util.List;

@SuppressLint("UnsafeOptInUsageError")
public final class LayoutNodeTouchTarget implements TouchTarget {
    private boolean visible;
    private LayoutNode node;
    private TrackerContext traversal;
    private String eventKey;
    private String name;
    private String label;
    private String id;
    private String tag;
    private String effectValue;
    private String effectName;
    private int xPercent;
    private int yPercent;

    /**
     * Compose targets ignore the listener.
     */
    @Override
    public final void setListener(Timer2 callback) {
    }

    @Override
    public final boolean isFiltered(List<String> blockMessages, List<String> blockContainerIds) {
        // True means the click counts: the target is visible and its raw name is not in
        // blockMessages. The container id list is not consulted here, and TouchEventReporter
        // registers the click only on true.
        if (!visible || blockMessages.contains(getRawName())) {
            return false;
        }
        return true;
    }

    @Override public String getId() {
        return id;
    }

    public LayoutNodeTouchTarget(LayoutNode layoutNode, TrackerContext ctx, TouchPoint touchPoint, boolean visible) {
        int hash = layoutNode.hashCode();
        traversal = ctx;
        SemanticsNodeInfo semNode = traversal.getNodeInfo(hash);
        if (semNode == null) {
            return;
        }
        node = layoutNode;
        this.visible = visible;
        name = semNode.getName();
        id = semNode.getId();
        // A null or empty id falls back to the parent's id; when the parent has no info or id, id
        // stays empty and isValid is false.
        if (id == null || id.isEmpty()) {
            // Fall back to the id of the parent node.
            LayoutNode parent = (LayoutNode) ReflectionUtil.invokeMethod(layoutNode, "getParent");
            id = "";
            if (parent != null) {
                SemanticsNodeInfo parentSemNode = traversal.getNodeInfo(parent.hashCode());
                if (parentSemNode != null) {
                    String parentId = parentSemNode.getId();
                    if (parentId != null) {
                        id = parentId;
                    }
                }
            }
        }
        tag = semNode.tag;
        // label is empty when equalsAny matches the id against the name or tag; otherwise it is
        // the id.
        label = ComposeUtil.equalsAny(id, new String[]{name, tag}) ? "" : id;
        eventKey = EventRecorder.createEventKey(hash);
        w1.f_2 bounds = null;
        if (layoutNode.isAttached()) {
            bounds = LayoutNodeUtils.bounds(layoutNode.getCoordinates(), true);
        }
        // Taking x as the example, with bounds.a 100, bounds.c 300 and touch x 250,
        // (250-100)/(300-100)*100 gives 75, and the int cast truncates. When the node is detached
        // or no bounds come back, both percentages stay 0.
        if (bounds != null) {
            xPercent = (int) ((touchPoint.x - bounds.a) / (bounds.c - bounds.a) * 100f);
            yPercent = (int) ((touchPoint.y - bounds.b) / (bounds.d - bounds.b) * 100f);
        }
        effectName = EffectFactory.getEffectName(layoutNode);
        effectValue = EffectFactory.getEffectValue(layoutNode);
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getLabel() {
        return label;
    }

    @Override public String getTag() {
        return tag;
    }

    @Override public String getEventKey() {
        return eventKey;
    }

    @Override public String getEffectName() {
        return effectName;
    }

    @Override public String getEffectValue() {
        return effectValue;
    }

    @Override public int getXPercent() {
        return xPercent;
    }

    @Override public int getYPercent() {
        return yPercent;
    }

    /**
     * Valid only when semantics info was found (node is set then) and an id, possibly the
     * parent's, is non-empty.
     */
    @Override public boolean isValid() {
        return node != null && !ComposeUtil.isNullOrEmpty(id);
    }

    @Override public boolean isDisabledInput() {
        return false;
    }

    @Override public Object getTarget() {
        return node;
    }

    @Override public String getNestedId() {
        return null;
    }
}
