/*
 * Mutable holder pairing start and end positions and enter and exit transitions with offsets,
 * scale and a label.
 */
package app.animation;

public class AnimationConfig {
        public Position fromPosition;
        public Position toPosition;
        public TransitionType enterTransition;
        public TransitionType exitTransition;
        public int offsetX;
        public int offsetY;
        public float scale;
        public String label;
}
