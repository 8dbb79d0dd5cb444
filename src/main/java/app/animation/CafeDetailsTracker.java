package app.animation;

/**
 * A handler that holds a clickable content card as its target (MultiClickListener kind 0 hands the
 * click to that card); TaggedHandler is one.
 */
public interface CafeDetailsTracker {
}
