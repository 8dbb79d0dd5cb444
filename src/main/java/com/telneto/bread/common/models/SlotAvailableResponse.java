/*
 * Carries a server reply on whether an order slot is available, read from JSON through Gson names
 * and passed between Android components as a Parcelable. When the slot is unavailable, the reply
 * may name a next slot and give a reason and display text. The Parcel constructor and
 * writeToParcel must keep one field order, and hasNextSlot treats null and empty alike.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused", "RedundantIfStatement" }) public class SlotAvailableResponse
    implements Parcelable {

  // Rebuilds through the Parcel constructor; newArray only allocates an empty array of the given
  // size.
  public static final Creator<SlotAvailableResponse> CREATOR =
      new Creator<SlotAvailableResponse>() {
        @Override public SlotAvailableResponse createFromParcel(Parcel in) {
          return new SlotAvailableResponse(in);
        }

        @Override public SlotAvailableResponse[] newArray(int size) {
          return new SlotAvailableResponse[size];
        }
      };
  @SerializedName("nextSlot")
  private String nextSlot;
  @SerializedName("slotAvailable")
  private boolean slotAvailable;
  // The JSON key is "unavailableReason", while the field and its getter are named
  // unavailableReasonError.
  @SerializedName("unavailableReason")
  private String unavailableReasonError;
  @SerializedName("unavailableSlotText")
  private String unavailableSlotText;

  public SlotAvailableResponse() {
  }

  // Reads slotAvailable, nextSlot, unavailableReasonError and unavailableSlotText in that order;
  // any byte other than 0 reads as true.
  public SlotAvailableResponse(Parcel in) {
    slotAvailable = in.readByte() != 0;
    nextSlot = in.readString();
    unavailableReasonError = in.readString();
    unavailableSlotText = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SlotAvailableResponse that = (SlotAvailableResponse) o;
    // All four fields take part, matching hashCode.
    return slotAvailable == that.slotAvailable && Objects.equal(nextSlot, that.nextSlot)
        && Objects.equal(unavailableReasonError, that.unavailableReasonError)
        && Objects.equal(unavailableSlotText, that.unavailableSlotText);
  }

  public String getNextSlot() {
    return nextSlot;
  }

  public String getUnavailableReasonError() {
    return unavailableReasonError;
  }

  public String getUnavailableSlotText() {
    return unavailableSlotText;
  }

  public boolean hasNextSlot() {
    // False for both null and "", so callers can check this before reading getNextSlot instead of
    // testing for null themselves.
    return !Strings.isNullOrEmpty(nextSlot);
  }

  @Override public int hashCode() {
    return Objects.hashCode(slotAvailable, nextSlot, unavailableReasonError, unavailableSlotText);
  }

  public boolean isSlotAvailable() {
    return slotAvailable;
  }

  @Override public String toString() {
    return "SlotAvailableResponse{" +
        "slotAvailable=" + slotAvailable +
        ", nextSlot='" + nextSlot + '\'' +
        ", unavailableReasonError='" + unavailableReasonError + '\'' +
        ", unavailableSlotText='" + unavailableSlotText + '\'' +
        '}';
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The boolean travels as a single byte, 1 or 0, which the Parcel constructor turns back into a
    // boolean.
    dest.writeByte((byte) (slotAvailable ? 1 : 0));
    dest.writeString(nextSlot);
    dest.writeString(unavailableReasonError);
    dest.writeString(unavailableSlotText);
  }
}
