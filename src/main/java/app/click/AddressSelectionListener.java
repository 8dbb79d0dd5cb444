/*
 * Receives a chosen address together with a cleansed-address-only flag.
 */
package app.click;

import com.telneto.bread.common.models.Address;

public interface AddressSelectionListener {
    void onAddressChosen(Address address, boolean cleansedAddressOnly);
}
