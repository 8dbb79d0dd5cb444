/*
 * Final marker subclass of AccessibilityAction that adds no members of its own.
 */
package app.accessibility;

public final class ScrollForwardAction extends AccessibilityAction {
}
