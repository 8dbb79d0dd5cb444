/*
 * Describes one group of modifier choices for a cafe: how many may be picked, whether free picks
 * are allowed, its sort weight and its modifier items. Gson fills it from JSON and ORMLite stores
 * it. The items are loaded lazily from their own table in ascending SORT_WEIGHT order, and the
 * customization information is kept as a foreign row reference. The getters return an empty list
 * or an empty name instead of null, and identity rests only on the generated id.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ORMLite object model representing a modifier group and its modifier items.
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "modifier_groups")
public class ModifierGroup {

    /**
     * These column names are used in the annotations below. SORT_WEIGHT also orders modifierItems,
     * so renaming it changes both.
     */
    public static class Columns {
        public static final String CAFE_ID = "CAFE_ID";
        public static final String SORT_WEIGHT = "SORT_WEIGHT";
    }

    @DatabaseField
    @SerializedName("isChoiceDisabled")
    private boolean isChoiceDisabled;
    
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long id;

    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    @SerializedName("cafeId")
    private long cafeId;

    @DatabaseField
    @SerializedName("freeAllowedFlag")
    private boolean freeAllowedFlag;

    @DatabaseField
    @SerializedName("i18nName")
    private String name;

    @DatabaseField
    @SerializedName("maxAllowed")
    private int maxAllowed;

    @DatabaseField
    @SerializedName("minAllowed")
    private int minAllowed;

    @DatabaseField
    @SerializedName("modGroupId")
    private long modGroupId;

    @DatabaseField
    @SerializedName("sendOriginalItemId")
    private long sendOriginalItemId;

    @DatabaseField(columnName = Columns.SORT_WEIGHT)
    @SerializedName("sortWeight")
    private long sortWeight;

    /**
     * orderColumnName names a column in the ModifierItem table, sorted ascending. Because eager is
     * false, ORMLite loads the items when the collection is iterated, not with this row. The field
     * is null on an object built with new until Gson or ORMLite sets it.
     */
    @ForeignCollectionField(eager = false, orderAscending = true, orderColumnName = Columns.SORT_WEIGHT)
    @SerializedName("modItems")
    private Collection<ModifierItem> modifierItems;

    /**
     * Stored as the foreign row id. Without foreignAutoRefresh, a queried group may carry an
     * object with only its id set.
     */
    @DatabaseField(foreign = true)
    @SerializedName("customizationInformation")
    private CustomizationInformation customizationInformation;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @SerializedName("actionPalette")
    private ActionPalette actionPalette;

    public ModifierGroup() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ModifierGroup that = (ModifierGroup) object;
        // Identity is the generated id alone, so two unsaved groups with id 0 are equal whatever
        // their contents.
        return id == that.id;
    }

    public ActionPalette getActionPalette() {
        return actionPalette;
    }

    public long getCafeId() {
        return cafeId;
    }

    public CustomizationInformation getCustomizationInformation() {
        return customizationInformation;
    }

    public boolean getFreeAllowedFlag() {
        return freeAllowedFlag;
    }

    public boolean getIsChoiceDisabled() {
        return isChoiceDisabled;
    }

    public int getMaxAllowed() {
        return maxAllowed;
    }

    public int getMinAllowed() {
        return minAllowed;
    }

    public long getModGroupId() {
        return modGroupId;
    }

    /**
     * Returns a fresh copy, so changing the list leaves the stored collection as it was. A null
     * collection yields an empty list, never null.
     */
    public List<ModifierItem> getModifierItems() {
        if (modifierItems != null) {
            return new ArrayList<ModifierItem>( modifierItems );
        }
        else {
            return new ArrayList<ModifierItem>( 0 );
        }
    }

    /**
     * Falls back to an empty string when no name was set, so the result is never null.
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        return "";
    }

    public long getSendOriginalItemId() {
        return sendOriginalItemId;
    }

    public long getSortWeight() {
        return sortWeight;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, the same as Long.hashCode.
        // For example, id 5 hashes to 5, which matches the id-only equals.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * True only when exactly one choice is both required and allowed. For example, min 0 with max
     * 1 returns false.
     */
    public boolean isSingleItemGroup() {
        return ((getMaxAllowed() == 1) && (getMinAllowed() == 1));
    }

    public void setActionPalette( final ActionPalette actionPalette ) {
        this.actionPalette = actionPalette;
    }

    public void setCafeId( final long cafeId ) {
        this.cafeId = cafeId;
    }

    public void setCustomizationInformation( final CustomizationInformation customizationInformation ) {
        this.customizationInformation = customizationInformation;
    }

    public void setMaxAllowed( final int maxAllowed ) {
        this.maxAllowed = maxAllowed;
    }

    public void setMinAllowed( final int minAllowed ) {
        this.minAllowed = minAllowed;
    }

    @Override
    public String toString() {
        // Prints only the item count and the customization id instead of the full objects.
        return "ModifierGroup{" +
                "id=" + id +
                ", cafeId=" + cafeId +
                ", freeAllowedFlag=" + freeAllowedFlag +
                ", name='" + name + '\'' +
                ", maxAllowed=" + maxAllowed +
                ", minAllowed=" + minAllowed +
                ", modGroupId=" + modGroupId +
                ", sendOriginalItemId=" + sendOriginalItemId +
                ", sortWeight=" + sortWeight +
                ", modifierItems=" + (modifierItems != null ? modifierItems.size() + " items" : "null") +
                ", customizationInformation=" + (customizationInformation != null ? "id " + customizationInformation.getId() : "null") +
                ", actionPalette=" + actionPalette +
                ", isChoiceDisabled=" + isChoiceDisabled +
                '}';
    }
}
