/*
 * Receives an address form's selection, error and loading updates; handling count changes is
 * optional.
 */
package app.click;

import com.telneto.bread.common.models.Address;

public interface AddressFormCallback {
    void onAddressSelected(Address address);

    default void onCountChanged(int count) {
    }

    void showError(String errorMessage);

    void setLoading(boolean isLoading);
}
