/*
 * Decides whether a Compose LayoutNode shows enough on screen. The node must be attached and
 * shown, and the part of it inside the screen, divided by its full area, must reach
 * minVisibleFraction. A non-LayoutNode target, or any exception thrown along the way, gives false.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.layout.o0_2;
import androidx.compose.ui.node.LayoutNode;

import org.jetbrains.annotations.NotNull;

public final class LayoutNodeVisibilityChecker implements VisibilityCheck {

    @NotNull private final ScreenInfo screen;

    public LayoutNodeVisibilityChecker(@NotNull ScreenInfo screen) {
        this.screen = screen;
    }

    @Override
    public boolean appliesTo(Object view) {
        return view instanceof LayoutNode;
    }

    @Override
    public boolean isVisible(Object target, double minVisibleFraction) {
        try {
            if (target instanceof LayoutNode
                    && ((LayoutNode) target).isAttached()
                    && LayoutNodeUtils.isShown((LayoutNode) target)) {
                LayoutNode layoutNode = (LayoutNode) target;
                // The position arrives packed in one long: the high 32 bits carry left and the low
                // 32 bits carry top, each as float bits.
                long boundsData = o0_2.m(layoutNode.getCoordinates());
                float height = layoutNode.getHeight();
                float width = layoutNode.getWidth();
                float left = Float.intBitsToFloat((int) (boundsData >> 32));
                float top = Float.intBitsToFloat((int) (boundsData & 0xffffffff));
                float right = left + width;
                float bottom = top + height;
                // For example, a 100 by 200 node with 10000 of its 20000 units visible gives 0.5,
                // which passes a minVisibleFraction of 0.5.
                if (VisibilityCheck.visibleArea(
                        left, top, right, bottom, screen.getScreenHeight(), screen.getScreenWidth())
                        / (height * width) >= minVisibleFraction) {
                    return true;
                }
            }
        } catch (Throwable ignore) {}
        return false;
    }
}
