/*
 * Holds one product's customization options at a cafe, stored by ORMLite in the
 * customization_information table and mapped by Gson under the same field names. Sides, product
 * and protein upsell are foreign rows, and modifier groups are a child collection. The lookup
 * helpers walk either the tree of modifier groups, modifier items and variants, or the sides list,
 * to find defaults, variants or sides by item id. Reads go through getModifierGroups and
 * getSideItems, which give empty lists when the data is absent, so lookups then end in null or an
 * empty result rather than an exception. Equality and hashing depend on the id alone.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "customization_information")
public class CustomizationInformation implements Serializable {

   /**
    * Assigned by the database on insert and the sole key for equals and hashCode, so two unsaved
    * instances, both with id 0, count as equal.
    */
   @DatabaseField(generatedId = true)
   @SerializedName("id") private long id;

   /**
    * Indexed so rows can be looked up by cafe without a full table scan.
    */
   @DatabaseField(columnName = Columns.CAFE_ID, index = true)
   @SerializedName("cafeId") private long cafeId;

   @DatabaseField(columnName = Columns.PRODUCT_ID)
   @SerializedName("productId") private long productId;

   /**
    * foreignAutoRefresh loads the referenced Sides row whenever this row is read, so hasSides
    * reflects whether a row was linked.
    */
   @DatabaseField(foreign = true, foreignAutoRefresh = true)
   @SerializedName("sides") private Sides sides;

   /**
    * A lazy ORMLite collection, ordered by SORT_WEIGHT ascending; it stays null when Gson or a
    * constructor leaves it unset, which is why every reader checks it.
    */
   @ForeignCollectionField(eager = false, orderAscending = true, orderColumnName = "SORT_WEIGHT")
   @SerializedName("modifierGroups") private Collection<ModifierGroup> modifierGroups;

   /**
    * Stored in the PARENT_PRODUCT_ID column, kept apart from the plain productId value.
    */
   @DatabaseField(columnName = Columns.PARENT_PRODUCT_ID, foreign = true, foreignAutoRefresh = true)
   @SerializedName("product") private Product product;

   @DatabaseField(foreign = true, foreignAutoRefresh = true)
   @SerializedName("proteinUpsell") private ProteinUpsell proteinUpsell;


   /**
    * Creates the backing list on first use and adds to the field itself, not to the copy
    * getModifierGroups returns; null and duplicate groups are accepted.
    */
   public void addModifierGroup(ModifierGroup group){
      if (modifierGroups == null) {
         modifierGroups = new ArrayList<>();
      }
      modifierGroups.add(group);
   }


   /**
    * sideItem must be non-null, because its item id is read before any lookup.
    */
   public boolean containsSide(SideItem sideItem){
      return containsSideForSideId(sideItem.getItemId());
   }

   /**
    * A null sideId gives false, because getSideById returns null for it.
    */
   public boolean containsSideForSideId(Long sideId) {
      return getSideById(sideId) != null;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (o == null || getClass() != o.getClass())
         return false;
      CustomizationInformation that = (CustomizationInformation) o;
      // Only ids are compared; every other field is ignored.
      return id == that.id;
   }

   /**
    * Searches groups, then items, then variants in list order and returns the first variant whose
    * item id matches, or null when nothing matches or there are no groups.
    */
   public Variant findVariant(long id) {
      for (ModifierGroup modifierGroup : getModifierGroups()) {
         for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
            for (Variant variant : modifierItem.getVariants()) {
               if (variant.getItemId() == id) {
                  return variant;
               }
            }
         }
      }

      return null;
   }

   public long getCafeId() {
      return cafeId;
   }

   /**
    * Keeps group order, then item order within each group.
    */
   public List<ModifierItem> getDefaultModifierItems(){
      List<ModifierItem> list = new ArrayList<>();

      for (ModifierGroup modifierGroup : getModifierGroups()) {
         for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
            if (modifierItem.isDefault()) {
               list.add(modifierItem);
            }
         }
      }

      return list;
   }

   /**
    * Null when no Sides is linked; otherwise whatever Sides reports as its default.
    */
   public SideItem getDefaultSideItem() {
      SideItem result = null;
      if (hasSides()) {
         result = sides.getDefaultSide();
      }

      return result;
   }

   public long getId() {
      return id;
   }

   /**
    * Returns a new list on each call, so changes to it never reach the stored collection; use
    * addModifierGroup to add a group.
    */
   public ArrayList<ModifierGroup> getModifierGroups(){
      return modifierGroups != null
            ? new ArrayList<>(modifierGroups)
            : new ArrayList<>(0);
   }

   /**
    * An item is added once for each component whose variant it contains, so an item matching two
    * components appears twice; matching relies on Variant equality through contains.
    */
   public List<ModifierItem> getModifierItemsFromProductComponents(List<ProductComponent> productComponents) {
      List<ModifierItem> list = new ArrayList<>();

      for (ModifierGroup modifierGroup : getModifierGroups()) {
         for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
            for (ProductComponent productComponent : productComponents) {
               if (modifierItem.getVariants().contains(productComponent.getVariant())) {
                  list.add(modifierItem);
               }
            }
         }
      }

      return list;
   }

   public Product getProduct() {
      return product;
   }

   public long getProductId() {
      return productId;
   }

   public ProteinUpsell getProteinUpsell() {
      return proteinUpsell;
   }

   /**
    * Compares primitive longs and returns the first side with that item id; a null id or missing
    * sides give null.
    */
   public SideItem getSideById(Long id) {
      if(id != null) {
         for (SideItem sideItem : getSideItems()) {
            if (sideItem.getItemId() == id.longValue()) {
               return sideItem;
            }
         }
      }
      return null;
   }

   /**
    * With sides present this returns the Sides object's own list, not a copy.
    */
   public List<SideItem> getSideItems(){
      return hasSides() ? sides.getSideItems() : new ArrayList<>();
   }

   public Sides getSides() {
      return sides;
   }

   public boolean hasSides(){
      return sides != null;
   }

   @Override
   public int hashCode() {
      // Folds the 64-bit id into 32 bits by XOR of its halves, in line with equals; an id of 5
      // hashes to 5.
      return (int) (id ^ (id >>> 32));
   }

   public void setCafeId(long cafeId) {
      this.cafeId = cafeId;
   }

   public void setId(long id) {
      this.id = id;
   }

   public void setProduct(Product product) {
      this.product = product;
   }

   public void setProductId(long productId) {
      this.productId = productId;
   }

   public void setProteinUpsell(ProteinUpsell proteinUpsell) {
      this.proteinUpsell = proteinUpsell;
   }

   public void setSides(Sides sides) {
      this.sides = sides;
   }

   @Override
   public String toString() {
      return "CustomizationInformation{" +
            "id=" + id +
            ", cafeId=" + cafeId +
            ", productId=" + productId +
            ", sides=" + sides +
            ", modifierGroups=" + modifierGroups +
            ", product=" + product +
            ", proteinUpsell=" + proteinUpsell +
            '}';
   }

   /**
    * Column names shared by the field annotations above.
    */
   public static class Columns {
      public static final String CAFE_ID = "CAFE_ID";
      public static final String PARENT_PRODUCT_ID = "PARENT_PRODUCT_ID";
      public static final String PRODUCT_ID = "PRODUCT_ID";
   }
}
