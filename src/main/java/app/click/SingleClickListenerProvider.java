package app.click;

/**
 * Exposes the SingleClickListener that callers should attach to their views.
 */
public interface SingleClickListenerProvider {
    SingleClickListener getTelnetoSingleClickListener();
}
