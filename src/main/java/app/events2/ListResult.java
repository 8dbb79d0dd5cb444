/*
 * Immutable pair of a raw List and a success flag, both stored as passed.
 */
package app.events2;

import java.util.List;

public final class ListResult {
    public final List items;
    public final boolean success;

    public ListResult(List list, boolean success) {
        super();
        this.success = success;
        this.items = list;
    }
}
