/*
 * Stores a set of side-dish choices both as Gson JSON and as an ORMLite row in the "sides" table,
 * linked to an optional parent combo or customization and owning SideItem rows. getDefaultSide
 * picks the item to preselect, trying defaultSideId first and then the first free item that is not
 * the no-side option. getSideItems hands out a copy of the collection.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "sides")
public class Sides implements Serializable {

  /**
   * Stored as one serialized column, so ActionPalette must stay Serializable for reads and writes
   * to work.
   */
  @SerializedName("actionPalette")
  @DatabaseField(dataType = DataType.SERIALIZABLE)
  private ActionPalette actionPalette;
  /**
   * Indexed column whose name comes from Columns.CAFE_ID, so queries can filter by cafe using the
   * same constant.
   */
  @SerializedName("cafeId")
  @DatabaseField(columnName = Columns.CAFE_ID, index = true)
  private long cafeId;
  @SerializedName("defaultSide")
  @DatabaseField
  private long defaultSideId;
  /**
   * Assigned by the database on insert; a new instance holds 0 until saved.
   */
  @SerializedName("id")
  @DatabaseField(generatedId = true)
  private long id;
  /**
   * Foreign reference: the row stores only the parent's id, and it may be null.
   */
  @SerializedName("parentCombo")
  @DatabaseField(foreign = true, canBeNull = true)
  private Combo parentCombo;
  @SerializedName("parentCustomizationInformation")
  @DatabaseField(foreign = true, canBeNull = true)
  private CustomizationInformation parentCustomizationInformation;
  /**
   * Loaded lazily by ORMLite and ordered by the SORT_WEIGHT column, smallest first. The initial
   * ArrayList applies only until ORMLite fills the field or setSideItems replaces it.
   */
  @SerializedName("sideItems")
  @ForeignCollectionField(eager = false, orderColumnName = "SORT_WEIGHT", orderAscending = true)
  private Collection<SideItem> sideItems = new ArrayList<SideItem>();

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Sides sides = (Sides) o;
    return id == sides.id && cafeId == sides.cafeId && defaultSideId == sides.defaultSideId
        && Objects.equal(parentCombo, sides.parentCombo)
        && Objects.equal(parentCustomizationInformation, sides.parentCustomizationInformation)
        && Objects.equal(sideItems, sides.sideItems) && Objects.equal(actionPalette,
        sides.actionPalette);
  }

  public ActionPalette getActionPalette() {
    return actionPalette;
  }

  public long getCafeId() {
    return cafeId;
  }

  /**
   * The first pass matches defaultSideId against item ids. The second pass takes, in collection
   * order, the first item priced exactly 0 that is not the no-side option; null if neither pass
   * finds one. Example: with defaultSideId 42 absent and items A at 1.50, B at 0 marked no-side
   * and C at 0, it returns C.
   */
  public SideItem getDefaultSide() {
    for (SideItem sideItem : sideItems) {
      if (sideItem.getItemId() == defaultSideId) {
        return sideItem;
      }
    }
    for (SideItem sideItem : sideItems) {
      if (sideItem.getPrice().doubleValue() == 0 && !sideItem.isNoSideOption()) {
        return sideItem;
      }
    }
    return null;
  }

  public long getDefaultSideId() {
    return defaultSideId;
  }

  public List<SideItem> getSideItems() {
    // A new list, so callers may change it without touching the stored collection; copying also
    // walks a lazy collection.
    return new ArrayList<SideItem>(sideItems);
  }

  @Override public int hashCode() {
    // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode does.
    // Equal objects share an id, so this agrees with equals.
    return (int) (id ^ id >>> 32);
  }

  public void setActionPalette(ActionPalette actionPalette) {
    this.actionPalette = actionPalette;
  }

  public void setCafeId(long cafeId) {
    this.cafeId = cafeId;
  }

  public void setDefaultSideId(long defaultSideId) {
    this.defaultSideId = defaultSideId;
  }

  public void setParentCombo(Combo parentCombo) {
    this.parentCombo = parentCombo;
  }

  public void setParentCustomizationInformation(
      CustomizationInformation parentCustomizationInformation) {
    this.parentCustomizationInformation = parentCustomizationInformation;
  }

  public void setSideItems(List<SideItem> sideItems) {
    // The list passed in becomes the stored collection itself, not a copy.
    this.sideItems = sideItems;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("Sides{");
    sb.append("id=").append(id);
    sb.append(", cafeId=").append(cafeId);
    sb.append(", defaultSideId=").append(defaultSideId);
    sb.append(", parentCombo=").append(parentCombo);
    sb.append(", parentCustomizationInformation=").append(parentCustomizationInformation);
    sb.append(", sideItems=").append(sideItems);
    sb.append(", actionPalette=").append(actionPalette);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Column names shared between the field annotations and queries.
   */
  public static final class Columns {
    public static final String CAFE_ID = "CAFE_ID";
  }
}
