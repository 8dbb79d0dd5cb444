/*
 * A menu item variant, read from JSON by Gson and stored by ORMLite in the "variants" table. Each
 * row links to its parent ModifierItem through a foreign key that is refreshed on load. Identity
 * rests solely on the generated id: equals and hashCode compare only that field. getPrice treats a
 * missing price as zero, and the isVariantType methods compare variantType to fixed strings.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import sorting.SortWeighted;

import java.math.BigDecimal;

/**
 * Persisted by ORMLite in the "variants" table. SortWeighted exposes sortWeight for ordering.
 */
@DatabaseTable(tableName = "variants")
public class Variant implements SortWeighted {

    /**
     * Generated by ORMLite on insert, so unsaved variants all share the default 0 and count as
     * equal to each other.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Indexed so that lookups by cafe can use the index. The column name is shared with queries
     * through Columns.CAFE_ID.
     */
    @SerializedName("cafeId")
    @DatabaseField(columnName = Variant.Columns.CAFE_ID, index = true)
    private long cafeId;

    @SerializedName("i18nBtnLbl")
    @DatabaseField
    private String buttonLabel;

    @SerializedName("i18nName")
    @DatabaseField
    private String name;

    @SerializedName("imgKey")
    @DatabaseField
    private String imageKey;

    @SerializedName("imgKeyActPal")
    @DatabaseField
    private String imgKeyActPal;

    @SerializedName("itemId")
    @DatabaseField
    private long itemId;

    @SerializedName("price")
    @DatabaseField
    private BigDecimal price;

    /**
     * The JSON key "sortWeightOmni" maps to this field. It is stored under Columns.SORT_WEIGHT and
     * returned by getSortWeight to satisfy SortWeighted.
     */
    @SerializedName("sortWeightOmni")
    @DatabaseField(columnName = Variant.Columns.SORT_WEIGHT)
    private int sortWeight;

    @SerializedName("variantType")
    @DatabaseField
    private String variantType;

    /**
     * foreignAutoRefresh makes ORMLite load the parent ModifierItem's fields whenever a Variant is
     * queried, rather than leaving only its id set.
     */
    @SerializedName("parentModifierItem")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private ModifierItem parentModifierItem;

    public String getButtonLabel() {
        return buttonLabel;
    }

    public long getCafeId() {
        return cafeId;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getImgKeyActPal() {
        return imgKeyActPal;
    }

    public long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public ModifierItem getParentModifierItem() {
        return parentModifierItem;
    }

    /**
     * A null price becomes BigDecimal.ZERO, so callers can do arithmetic without a null check.
     */
    public BigDecimal getPrice() {
        if (price != null)
            return price;
        else
            return BigDecimal.ZERO;
    }

    @Override
    public int getSortWeight() {
        return sortWeight;
    }

    public String getVariantType() {
        return variantType;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high and low halves. Worked example: id =
     * 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * variantType must be non-null here, since equals is called on it. The match is exact and
     * case-sensitive, and the same holds for the sibling checks below.
     */
    public boolean isVariantTypeExtra(){
       String variantType = getVariantType();
        return variantType.equals("Extra");
    }

    public boolean isVariantTypeFree(){
        String variantType = getVariantType();
        return variantType.equals("Free");
    }

    public boolean isVariantTypeLight(){
        String variantType = getVariantType();
        return variantType.equals("Light");
    }

    public boolean isVariantTypeNo(){
        String variantType = getVariantType();
        return variantType.equals("No");
    }

    public boolean isVariantTypeRegular(){
        String variantType = getVariantType();
        return variantType.equals("Regular");
    }

    public void setCafeId(long cafeId) {
        this.cafeId = cafeId;
    }

    public void setParentModifierItem(ModifierItem parentModifierItem) {
        this.parentModifierItem = parentModifierItem;
    }

    @Override
    public String toString() {
        return "Variant{" +
            "id=" + id +
            ", cafeId=" + cafeId +
            ", buttonLabel='" + buttonLabel + '\'' +
            ", name='" + name + '\'' +
            ", imageKey='" + imageKey + '\'' +
            ", imgKeyActPal='" + imgKeyActPal + '\'' +
            ", itemId=" + itemId +
            ", price=" + price +
            ", sortWeight=" + sortWeight +
            ", variantType='" + variantType + '\'' +
            ", parentModifierItem=" + parentModifierItem +
            '}';
    }

    /**
     * Compares ids only, matching hashCode. Two variants with different names or prices but the
     * same id are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final Variant property = (Variant) o;

        return id == property.id;
    }

    /**
     * Column names shared between the field annotations and any query code that filters or orders
     * on these columns.
     */
    public static class Columns {

        public static final String CAFE_ID = "CAFE_ID";
        public static final String SORT_WEIGHT = "SORT_WEIGHT";
    }
}
