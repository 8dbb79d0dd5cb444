/*
 * Holds three mutable lists and a key set; the key set is the shared SharedSets.DEFAULT_KEYS
 * object itself, not a per-instance copy.
 */
package app.registry;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.common.SharedSets;

public class Registry {
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public final LinkedHashSet keys = SharedSets.DEFAULT_KEYS;
}
