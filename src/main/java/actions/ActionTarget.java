package actions;

/**
 * What a kind-1 MultiClickListener is built for; that kind only checks the target is there.
 */
public interface ActionTarget {
}
