package app.events2;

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
}
