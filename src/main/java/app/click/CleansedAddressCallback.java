/*
 * Single-method callback that receives a cleansed address as a DTO.
 */
package app.click;

import com.telneto.bread.common.models.CleansedAddressDTO;

public interface CleansedAddressCallback {
    void onAddressCleansed(CleansedAddressDTO cleansedAddress);
}
