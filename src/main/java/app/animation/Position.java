/*
 * Anchor points an AnimationConfig uses for its start and end positions.
 */
package app.animation;

public enum Position {
	CENTER, LEFT, RIGHT, TOP, BOTTOM;
}
