package payments;

/**
 * The step an intent asks for next; {@link IntentState#getNextAction()} gives it.
 */
public interface NextAction {
}
