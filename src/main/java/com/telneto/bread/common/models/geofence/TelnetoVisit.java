/*
 * Holds a visit's place, begin and end dates and id under JSON keys, with value equality and a
 * readable toString over all four fields.
 */
package com.telneto.bread.common.models.geofence;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class TelnetoVisit {

  @SerializedName("place")
  private final Place place;
  @SerializedName("beginDate")
  private final String beginDate;
  @SerializedName("visitId")
  private final String visitId;
  @SerializedName("endDate")
  private final String endDate;

  public TelnetoVisit(Place place, String beginDate, String visitId, String endDate) {
    this.place = place;
    this.beginDate = beginDate;
    this.visitId = visitId;
    this.endDate = endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TelnetoVisit that = (TelnetoVisit) o;

    // Dates are compared as strings, so one moment written in two formats counts as different;
    // place equality rests on Place.equals.
    return Objects.equal(place, that.place) &&
        Objects.equal(beginDate, that.beginDate) &&
        Objects.equal(visitId, that.visitId) &&
        Objects.equal(endDate, that.endDate);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(place, beginDate, visitId, endDate);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("place", place)
        .add("beginDate", beginDate)
        .add("visitId", visitId)
        .add("endDate", endDate).toString();
  }
}
