/*
 * Enter or exit transition styles: four directions, center, fade or none.
 */
package app.animation;

public enum TransitionType {
	NONE, LEFT, RIGHT, TOP, BOTTOM, CENTER, FADE
}
