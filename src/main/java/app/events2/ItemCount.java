package app.events2;

/**
 * The number of tasks running, posted on the event bus each time it changes; the progress spinner
 * shows while it is above zero.
 */
public final class ItemCount {
    public final int count;

    public ItemCount(int count) {
        super();
        this.count = count;
    }

    /**
     * False for zero and for negative counts.
     */
    public final boolean hasItems() {
        return this.count > 0;
    }

    /** The progress spinner shows while a task runs: the same as hasItems(). */
    public final boolean isVisible() {
        return hasItems();
    }

    public final boolean isShowing() {
        return hasItems();
    }
}
