/*
 * Names one slot in a PropertyMap and reads or writes that slot. Keys are equal when their names
 * are equal, so two instances built with the same name share one slot.
 */
package app.spans;

import java.util.HashMap;

public final class PropertyKey {
    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }

    /**
     * Throws NullPointerException carrying the key name when the slot is absent; set never stores
     * null, so absence is the only way to reach it.
     */
    public Object get(PropertyMap props) {
        final Object o = props.values.get(this);
        if (o == null) throw new NullPointerException(name);
        return o;
    }

    public void set(PropertyMap props, Object value) {
        final HashMap<PropertyKey, Object> values = props.values;
        // Null clears the slot instead of being stored, which is what lets get treat a missing
        // value as an error.
        if (value == null) {
            values.remove(this);
        } else {
            values.put(this, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PropertyKey.class != o.getClass()) return false;
        return name.equals(((PropertyKey) o).name);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, to agree with equals; a key built with a null name throws here
        // once it is used in the map.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Prop{" + "name='" + name + '\'' + '}';
    }
}
