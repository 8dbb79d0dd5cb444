/*
 * Stores the allergen information for an option set as three ORMLite foreign collections of
 * OptSetAllergenData entries: contains, may contain and equipment. Gson maps the fields through
 * their SerializedName keys. Each getter hands back a new ArrayList copy, so callers cannot change
 * the stored collections through the returned list. getAllergens joins the three copies into one
 * list. The indexed CAFE_ID column is named in Columns so queries can filter by cafe.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@DatabaseTable(tableName = "optSetAllergenContent")
public class OptSetAllergenContent implements Serializable {
   @DatabaseField(generatedId = true)
   @SerializedName("id")
   private long id;

   @DatabaseField(columnName = "CAFE_ID", index = true)
   @SerializedName("cafeId")
   private long cafeId;

   @DatabaseField(foreign = true)
   @SerializedName("optset")
   private OptSet optSet;

   /**
    * With eager set to false, ORMLite fills this collection from the database when it is iterated.
    * The initial empty ArrayList makes a freshly constructed object return empty lists instead of
    * failing.
    */
   @ForeignCollectionField(eager = false)
   @SerializedName("contains")
   private Collection<OptSetAllergenData> contains = new ArrayList<>();

   @ForeignCollectionField(eager = false)
   @SerializedName("maycontain")
   private Collection<OptSetAllergenData> mayContain = new ArrayList<>();

   @ForeignCollectionField(eager = false)
   @SerializedName("equipment")
   private Collection<OptSetAllergenData> equipment = new ArrayList<>();

   public OptSetAllergenContent() { }

   public static final class Columns {
      public static final String CAFE_ID = "CAFE_ID";
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      final OptSetAllergenContent that = (OptSetAllergenContent) o;
      // cafeId is left out of the comparison. hashCode uses the same five fields, so equal objects
      // always hash alike.
      return id == that.id &&
          Objects.equal(optSet, that.optSet) &&
          Objects.equal(contains, that.contains) &&
          Objects.equal(mayContain, that.mayContain) &&
          Objects.equal(equipment, that.equipment);
   }

   /**
    * The result keeps the order contains, may contain, then equipment. For example, two contains
    * entries, one may-contain entry and no equipment give a three-element list.
    */
   public List<OptSetAllergenData> getAllergens(){
      return
      Stream.of(
          getContains(),
          getMayContain(),
          getEquipment()
      ).flatMap(Collection::stream).collect(Collectors.toList());
   }

   public long getCafeId(){
      return cafeId;
   }

   /**
    * Copying means changes to the returned list never reach the stored collection, and a null
    * collection makes this getter throw NullPointerException.
    */
   public List<OptSetAllergenData> getContains(){
      return new ArrayList<>(contains);
   }

   public List<OptSetAllergenData> getEquipment(){
      return new ArrayList<>(equipment);
   }

   public long getId(){
      return id;
   }

   public List<OptSetAllergenData> getMayContain(){
      return new ArrayList<>(mayContain);
   }

   public OptSet getOptSet(){
      return optSet;
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(
          optSet,
          id,
          contains,
          mayContain,
          equipment
      );
   }

   public void setCafeId(long cafeId){
      this.cafeId = cafeId;
   }

   /**
    * The collection is stored as given, not copied, so the caller's later changes to it show
    * through the getters.
    */
   public void setContains(final Collection<OptSetAllergenData> contains){
      this.contains = contains;
   }

   public void setEquipment(final Collection<OptSetAllergenData> equipment){
      this.equipment = equipment;
   }

   public void setId(long id){
      this.id = id;
   }

   public void setMayContain(final Collection<OptSetAllergenData> mayContain){
      this.mayContain = mayContain;
   }

   public void setOptSet(OptSet optSet){
      this.optSet = optSet;
   }

   /**
    * Only the three collections are printed; id, cafeId and optSet are left out.
    */
   @Override
   public String toString() {
      return "OptSetAllergenContent{" +
          "contains=" + contains +
          ", mayContain=" + mayContain +
          ", equipment=" + equipment +
          '}';
   }
}
