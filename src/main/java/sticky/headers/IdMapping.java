package sticky.headers;

import java.util.HashMap;

/**
 * Two-way mapping between item views and their item ids.
 */
public class IdMapping {

    /**
     * Update both maps together so each stays the inverse of the other.
     */
    public final HashMap viewToId = new HashMap();
    public final HashMap idToView = new HashMap();

}
