/*
 * Groups a visit, customer, device and request source into one event that serializes under the
 * visit, customer, device and vendorSource JSON keys. Equality compares all four parts through
 * each part's own equals.
 */
package com.telneto.bread.common.models.geofence;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.models.OnPremiseEvent;

public class GeofenceEvent {

  @SerializedName("visit")
  private final TelnetoVisit telnetoVisit;
  @SerializedName("customer")
  private final Customer customer;
  @SerializedName("device")
  private final Device device;
  @SerializedName("vendorSource")
  private final OnPremiseEvent.RequestSource vendorSource;

  public GeofenceEvent(TelnetoVisit telnetoVisit, Customer customer, Device device,
      OnPremiseEvent.RequestSource vendorSource) {
    this.telnetoVisit = telnetoVisit;
    this.customer = customer;
    this.device = device;
    this.vendorSource = vendorSource;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    GeofenceEvent that = (GeofenceEvent) o;

    return Objects.equal(telnetoVisit, that.telnetoVisit) && Objects.equal(customer, that.customer)
        && Objects.equal(vendorSource, that.vendorSource) && Objects.equal(device, that.device);
  }

  @Override
  public int hashCode() {
    // Leaves out vendorSource, which equals does compare; equal events still hash alike, and
    // events that differ only in source share a hash.
    return Objects.hashCode(telnetoVisit, customer, device);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("telnetoVisit", telnetoVisit)
        .add("customer", customer)
        .add("device", device)
        .add("vendorSource", vendorSource)
        .toString();
  }
}
