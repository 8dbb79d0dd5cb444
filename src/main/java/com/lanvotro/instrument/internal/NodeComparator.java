/*
 * Comparator over LayoutNode objects that leaves the ordering to TrackerContext.compareNodes;
 * elements of any other type throw ClassCastException.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

public final class NodeComparator implements Comparator {
    @Override
    public final int compare(Object node1, Object node2) {
        return TrackerContext.compareNodes((LayoutNode) node1, (LayoutNode) node2);
    }

}
