/*
 * Holds a visit's date-time text and check number, filled from JSON through Gson field names or
 * rebuilt from an Android Parcel, and compares by value over both fields.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class Visit implements Parcelable {

  @SerializedName("visitDateName")
  private final String visitDateTime;
  @SerializedName("checkNumber")
  private final String checkNumber;

  /**
   * This private constructor is the only one, and it reads the fields in the same order
   * writeToParcel writes them, so the two must change together.
   */
  private Visit(Parcel in) {
    visitDateTime = in.readString();
    checkNumber = in.readString();
  }

  public String getCheckNumber() {
    return checkNumber;
  }

  public String getVisitDateTime() {
    return visitDateTime;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Visit visit = (Visit) o;
    // Objects.equal counts two nulls as equal, so two visits with both fields missing compare
    // equal.
    return Objects.equal(visitDateTime, visit.visitDateTime) &&
        Objects.equal(checkNumber, visit.checkNumber);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(visitDateTime, checkNumber);
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("Visit{")
        .append("visitDateTime='").append(visitDateTime).append('\'')
        .append(", checkNumber='").append(checkNumber).append('\'')
        .append('}').toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.visitDateTime);
    dest.writeString(this.checkNumber);
  }

  /**
   * Parcelable needs this static CREATOR field to rebuild Visit instances from a parcel.
   */
  public static final Creator<Visit> CREATOR = new Creator<Visit>() {
    @Override
    public Visit createFromParcel(Parcel source) {
      return new Visit(source);
    }

    @Override
    public Visit[] newArray(int size) {
      return new Visit[size];
    }
  };
}
