/*
 * Wraps an immutable past reward record (name, status and earned date) read from JSON through Gson
 * or from a Parcel. It fills the DisplayableReward interface, using fixed placeholder values for
 * the parts a past reward lacks. Status text is matched without regard to case against REDEEMED
 * and EXPIRED to choose the icon and label resources.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.R;

public class PastReward implements Parcelable, DisplayableReward {
   @SerializedName("name")
   private final String name;
   @SerializedName("status")
   private final String status;
   @SerializedName("earnedDate")
   private final String earnedDate;

   /**
    * The only constructor is private and reads in the same order that writeToParcel writes: name,
    * status, then earnedDate.
    */
   private PastReward(Parcel in) {
      name = in.readString();
      status = in.readString();
      earnedDate = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      dest.writeString(name);
      dest.writeString(status);
      dest.writeString(earnedDate);
   }

   @Override public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      final PastReward that = (PastReward) o;
      return Objects.equal(name, that.name) &&
          Objects.equal(status, that.status) &&
          Objects.equal(earnedDate, that.earnedDate);
   }

   @Override
   public int hashCode()
   {
      return Objects.hashCode(name, status, earnedDate);
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String getImage() {
      return "";
   }

   @Override
   public int getQuantity() {
      return 1; // Only 1 of these in the list
   }

   /**
    * Past rewards carry no discount code, promo code, scope or activation date, so these methods
    * return fixed empty, zero or Undefined values.
    */
   @Override
   public Long getDiscCode() {
      return 0L;
   }

   @Override
   public String getPromoCode() {
      return "";
   }

   @Override
   public DiscountScope getDiscountScope() {
      return DiscountScope.Undefined;
   }

   /**
    * The expiry slot reports the date the reward was earned.
    */
   @Override
   public String getExpiryDate() { return earnedDate; }

   @Override
   public String getActivateByDate() { return ""; }

   @Override
   public Boolean getSharable() {
      return false;
   }

   @Override
   public String getStatus() {
      return status;
   }

   public static final String REDEEMED = "Redeemed";

   public static final String EXPIRED = "Expired";

   @Override
   public int getStatusIconId() {
      if (REDEEMED.equalsIgnoreCase(status) || EXPIRED.equalsIgnoreCase(status)) {
         return R.drawable.ico_info_outline_green;
      }
      return R.drawable.ico_info_outline_green;
   }

   /**
    * Matching ignores case, so "redeemed" gives reward_redeemed and "EXPIRED" gives
    * reward_expired. Any other status, including null, falls through to reward_shared.
    */
   @Override
   public int getStatusIconStringId() {
      if (REDEEMED.equalsIgnoreCase(status)) {
         return R.string.reward_redeemed;
      }
      if (EXPIRED.equalsIgnoreCase(status)) {
         return R.string.reward_expired;
      }

      return R.string.reward_shared;
   }

   public static final Creator<PastReward> CREATOR = new Creator<PastReward>() {
      @Override
      public PastReward createFromParcel(Parcel in) {
         return new PastReward(in);
      }

      @Override
      public PastReward[] newArray(int size) {
         return new PastReward[size];
      }
   };

   @Override
   public String toString() {
      return "PastReward{" +
          "name='" + name + '\'' +
          ", status='" + status + '\'' +
          ", earnedDate='" + earnedDate + '\'' +
          '}';
   }
}
