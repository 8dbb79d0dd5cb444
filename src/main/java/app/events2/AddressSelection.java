/*
 * Immutable holder of a query string, a list and an Address, each stored exactly as given, null
 * included.
 */
package app.events2;

import com.telneto.bread.common.models.Address;

import java.util.List;

public final class AddressSelection {
    public final Address address;
    public final List items;
    public final String query;

    public AddressSelection(String query, List list, Address address) {
        super();
        this.query = query;
        this.items = list;
        this.address = address;
    }
}
