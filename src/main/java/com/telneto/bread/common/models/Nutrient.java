/*
 * Holds one nutrient amount with its unit and names, filled from JSON by Gson and stored as a row
 * of table nutrient by ORMLite. Each row has a generated id, is indexed by cafe and may point to a
 * parent side item through a foreign key. Fields are filled through setters after construction.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Model class for Nutrient
 */
@DatabaseTable(tableName = "nutrient")
public class Nutrient implements Serializable {

    /**
     * ORMLite assigns this on insert and it is 0 before then; because equals compares it, a saved
     * copy and an unsaved copy of the same nutrient are unequal.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;
    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    private long cafeId;
    @SerializedName("logicalName")
    @DatabaseField
    private String logicalName;
    /**
     * Filled from the JSON key i18nName, not from a key called name.
     */
    @SerializedName("i18nName")
    @DatabaseField
    private String name;
    @SerializedName("unit")
    @DatabaseField
    private String unit;
    @SerializedName("value")
    @DatabaseField
    private double value;
    /**
     * Stored as the side item's id; with no auto refresh, a nutrient read from the table holds a
     * side item with only that id set until it is refreshed.
     */
    @SerializedName("parentSideItem")
    @DatabaseField(foreign = true, canBeNull = true)
    private SideItem parentSideItem;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Nutrient nutrient = (Nutrient) o;
        // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, unlike the
        // == operator.
        return id == nutrient.id &&
               cafeId == nutrient.cafeId &&
               Double.compare(nutrient.value, value) == 0 &&
               Objects.equal(name, nutrient.name) &&
               Objects.equal(logicalName, nutrient.logicalName) &&
               Objects.equal(unit, nutrient.unit) &&
               Objects.equal(parentSideItem, nutrient.parentSideItem);
    }

    @SuppressWarnings("unused")
    public String getLogicalName() {
        return logicalName;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Leaves out parentSideItem even though equals compares it; equal nutrients still get
        // equal hashes, so this only allows more collisions.
        return Objects.hashCode(id, cafeId, name, logicalName, unit, value);
    }

    public long getCafeId() {
        return cafeId;
    }

    public SideItem getParentSideItem() {
        return parentSideItem;
    }

    public void setCafeId(final long cafeId) {
        this.cafeId = cafeId;
    }

    public void setLogicalName(final String logicalName) {
        this.logicalName = logicalName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setParentSideItem(final SideItem parentSideItem) {
        this.parentSideItem = parentSideItem;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setValue(final double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Nutrient{" +
               "id=" + id +
               ", cafeId=" + cafeId +
               ", name='" + name + '\'' +
               ", logicalName='" + logicalName + '\'' +
               ", unit='" + unit + '\'' +
               ", value=" + value +
               ", parentSideItem=" + parentSideItem +
               '}';
    }

    /**
     * Keeps the CAFE_ID column name in one constant so queries use the same string as the field
     * annotation.
     */
    public static final class Columns {
        public static final String CAFE_ID = "CAFE_ID";
    }
}
