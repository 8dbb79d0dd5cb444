/*
 * Holds a single allergen entry (name, translated name and allergen id) that ORMLite persists,
 * linked to its parent OptSetAllergenContent through a foreign field. Gson maps it through its
 * SerializedName keys. It can also be passed in an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "optSetAllergenData")
public class OptSetAllergenData implements Serializable, Parcelable {
   @DatabaseField(generatedId = true)
   @SerializedName("id")
   private long id;

   @DatabaseField(columnName = "CAFE_ID", index = true)
   @SerializedName("cafeId")
   private long cafeId;

   /**
    * The foreign field stores only the parent's id in this table, and the parent's collections are
    * filled from it.
    */
   @DatabaseField(foreign = true)
   @SerializedName("optSetAllergenContent")
   private OptSetAllergenContent optSetAllergenContent;

   @DatabaseField
   @SerializedName("name")
   private String name;

   @DatabaseField
   @SerializedName("allergenId")
   private String allergenId;

   @DatabaseField
   @SerializedName("i18nName")
   private String i18nName;

   public OptSetAllergenData() { }

   public static class Columns {
      public static final String CAFE_ID = "CAFE_ID";
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      final OptSetAllergenData that = (OptSetAllergenData) o;
      // allergenId is not compared. hashCode uses a subset of these fields (cafeId, id, name,
      // i18nName), so equal objects still produce equal hashes.
      return cafeId == that.cafeId &&
          id == that.id &&
          Objects.equal(optSetAllergenContent, that.optSetAllergenContent) &&
          Objects.equal(name, that.name) &&
          Objects.equal(i18nName, that.i18nName);
   }

   public String getAllergenId() {
      return allergenId;
   }

   public String getI18nName() {
      return i18nName;
   }

   public String getName() {
      return name;
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(cafeId, id, name, i18nName);
   }

   public void setAllergenId(final String allergenId) {
      this.allergenId = allergenId;
   }

   public void setCafeId(long cafeId){
      this.cafeId = cafeId;
   }

   public void setOptSetAllergenContent(OptSetAllergenContent optSetAllergenContent){
      this.optSetAllergenContent = optSetAllergenContent;
   }

   @Override
   public String toString() {
      return "OptSetAllergenData{" +
          "name='" + name + '\'' +
          ", i18nName='" + i18nName + '\'' +
          '}';
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      // The write order is cafeId, parent, id, name, i18nName, allergenId, and the Parcel
      // constructor reads in exactly this order. Reordering either side would misassign fields or
      // corrupt the read.
      dest.writeLong(cafeId);
      // The parent is written with Java serialization, so it and everything it references must be
      // Serializable for this call to succeed.
      dest.writeSerializable(optSetAllergenContent);
      dest.writeLong(id);
      dest.writeString(name);
      dest.writeString(i18nName);
      dest.writeString(allergenId);
   }

   /**
    * Used only by CREATOR. Each read must mirror the matching write in writeToParcel.
    */
   public OptSetAllergenData(final Parcel in) {
      this.cafeId = in.readLong();
      this.optSetAllergenContent = (OptSetAllergenContent) in.readSerializable();
      this.id = in.readLong();
      this.name = in.readString();
      this.i18nName = in.readString();
      this.allergenId = in.readString();
   }

   /**
    * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays of
    * them.
    */
   public static final Creator<OptSetAllergenData> CREATOR = new Creator<OptSetAllergenData>() {
      @Override
      public OptSetAllergenData createFromParcel(final Parcel source) {
         return new OptSetAllergenData(source);
      }

      @Override
      public OptSetAllergenData[] newArray(final int size) {
         return new OptSetAllergenData[size];
      }
   };
}
