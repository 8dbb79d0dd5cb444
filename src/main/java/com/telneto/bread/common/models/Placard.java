/*
 * Represents a menu product placard that Gson fills from JSON through the serialized names and
 * ORMLite stores in the "placards" table. Its option sets are a foreign collection that loads
 * eagerly and is ordered by ascending sortWeight. The display methods build on getDefaultOptSet,
 * which picks the option set flagged as default, or else the first one. It implements
 * DisplayableItem, supplying a display id, name, list image key, view type and sub-category name.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telneto.bread.common.models.placard.ProductType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Defines a brief description (placard) of a product.
 */
@DatabaseTable(tableName = "placards")
public class Placard implements DisplayableItem, Serializable {

    /**
     * Column-name constants used in the annotations below. SORT_WEIGHT names the column in the
     * OptSet table that orders the optSets collection.
     */
    public static final class Columns {
        public static final String PLACARD_ID = "PLACARD_ID";
        public static final String CAFE_ID = "CAFE_ID";
        public static final String MENU_ITEM_TYPE = "MENU_ITEM_TYPE";
        public static final String QUANTITY_RULE_SET = "QUANTITY_RULE_SET";
        public static final String PLACARD_NAME = "PLACARD_NAME";
        public static final String SORT_WEIGHT = "sortWeight";
    }

    /**
     * ORMLite assigns this id on insert. It is separate from placardId, which comes from the JSON
     * "plcId".
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long id;

    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    @SerializedName("cafeId")
    private long cafeId;

    @DatabaseField(columnName = Columns.PLACARD_ID)
    @SerializedName("plcId")
    private long placardId;

    @DatabaseField
    @SerializedName("imgKey")
    private String imageKey;

    @DatabaseField
    @SerializedName("i18nName")
    private String name;

    @DatabaseField
    @SerializedName("i18nDesc")
    private String description;

    /**
     * When ORMLite loads a row it replaces this initial empty list with its own collection. With
     * eager loading, the option sets are read together with the placard.
     */
    @ForeignCollectionField(eager = true, orderColumnName = Columns.SORT_WEIGHT, orderAscending = true)
    @SerializedName("optSets")
    private Collection<OptSet> optSets = new ArrayList<>(0);

    @SerializedName("replacementRecommendations")
    private Collection<ReplacementRecommendationItem> replacementRecommendations = new ArrayList<>(0);

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @SerializedName("actionPalette")
    private ActionPalette actionPalette;

    /**
     * DataType.SERIALIZABLE stores the object as Java-serialized bytes, and the column is indexed.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE, columnName = Columns.QUANTITY_RULE_SET, index = true)
    @SerializedName("quantityRuleSet")
    private QuantityRuleSet quantityRuleSet;

    /**
     * As a foreign field, only the Menu's id is stored in this table.
     */
    @DatabaseField(canBeNull = true, foreign = true)
    @SerializedName("menu")
    private Menu menu;

    @DatabaseField(columnName = Columns.MENU_ITEM_TYPE)
    @SerializedName("menuItemType")
    private MenuItemType menuItemType;

    @DatabaseField(canBeNull = true)
    @SerializedName("isCustomizable")
    private boolean isCustomizable;

    /**
     * Rows inserted without a value for this column get false.
     */
    @DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "false")
    @SerializedName("isRetired")
    private boolean isRetired;

    @DatabaseField(canBeNull = true, dataType = DataType.SERIALIZABLE)
    @SerializedName("defaultSide")
    private DefaultSide defaultSide;

    @DatabaseField(canBeNull = true, dataType = DataType.SERIALIZABLE)
    @SerializedName("productType")
    private ProductType productType;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @SerializedName("redirect")
    private RedirectPlacard redirect;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @SerializedName("curation")
    private MenuPlacardCuration curation;

    @DatabaseField
    @SerializedName("caffeineInPlacard")
    private boolean caffeineInPlacard;

    @DatabaseField(canBeNull = true)
    @SerializedName("availabilityStage")
    private AvailabilityStage availabilityStage;

    public Placard() {
    }

    /**
     * The copy leaves id at 0. getOptSets hands over a fresh list holding the same OptSet objects,
     * while replacementRecommendations is shared by reference. Adding a recommendation to either
     * placard therefore shows in both. Fields not assigned here keep their defaults.
     */
    public Placard(Placard clone) {
        this.cafeId = clone.getCafeId();
        this.placardId = clone.getPlacardId();
        this.imageKey = clone.getImageKey();
        this.name = clone.getName();
        this.description = clone.getDescription();
        this.optSets = clone.getOptSets();
        this.actionPalette = clone.getActionPalette();
        this.quantityRuleSet = clone.getQuantityRuleSet();
        this.defaultSide = clone.getDefaultSide();
        this.isCustomizable = clone.isCustomizable;
        this.isRetired = clone.isRetired;
        this.replacementRecommendations = clone.replacementRecommendations;
        this.availabilityStage = clone.availabilityStage;
    }

    /**
     * Appends to the live collection without checking for duplicates.
     */
    public void addReplacementRecommmendations(ReplacementRecommendationItem item) {
        this.replacementRecommendations.add(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Placard placard = (Placard) o;

        // Compares many more fields than hashCode does, which stays consistent because equal
        // placards always share the three hashed ids. productType, defaultSide and
        // caffeineInPlacard are not compared.
        return id == placard.id &&
                cafeId == placard.cafeId &&
                placardId == placard.placardId &&
                Objects.equal(imageKey, placard.imageKey) &&
                menuItemType == placard.menuItemType &&
                Objects.equal(curation, placard.curation) &&
                Objects.equal(name, placard.name) &&
                Objects.equal(description, placard.description) &&
                Objects.equal(menu, placard.menu) &&
                Objects.equal(optSets, placard.optSets) &&
                Objects.equal(redirect, placard.redirect) &&
                Objects.equal(actionPalette, placard.actionPalette) &&
                Objects.equal(quantityRuleSet, placard.quantityRuleSet) &&
                Objects.equal(isCustomizable, placard.isCustomizable) &&
                Objects.equal(isRetired, placard.isRetired) &&
                Objects.equal(replacementRecommendations, placard.replacementRecommendations) &&
                Objects.equal(availabilityStage, placard.availabilityStage);
    }

    public ActionPalette getActionPalette() {
        return actionPalette;
    }

    public AvailabilityStage getAvailabilityStage() {
        // A null stage, as when the JSON or the column holds none, reads as STANDARD.
        return (availabilityStage != null) ? availabilityStage : AvailabilityStage.STANDARD;
    }

    public long getCafeId() {
        return cafeId;
    }

    public MenuPlacardCuration getCuration() {
        return curation;
    }

    public OptSet getDefaultOptSet() {
        // Returns the first option set flagged as default, in collection order, or else the first
        // option set, or else null when there are none. For example, [A, B(default), C(default)]
        // gives B, and [A, B] with no default gives A.
        for (OptSet optSet : optSets) {
            if (optSet.isDefault()) {
                return optSet;
            }
        }
        if (!getOptSets().isEmpty()) {
            return getOptSets().get(0);
        }
        return null;
    }

    @Nullable
    public DefaultSide getDefaultSide() {
        return defaultSide;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public long getDisplayId() {
        return getPlacardId();
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    public long getId() {
        return id;
    }

    public String getImageKey() {
        return imageKey;
    }

    @Override
    public String getImageKeyForPlacardList() {
        // Uses the default option set's image key, falling back to the placard's own imageKey only
        // when there are no option sets.
        return getDefaultOptSet() != null ? getDefaultOptSet().getImageKey() : getImageKey();
    }

    public boolean getIsCustomizable() {
        return isCustomizable;
    }

    public boolean getIsRetired() {
        return isRetired;
    }

    @Override
    public int getItemViewType() {
        // A null or unlisted MenuItemType gives 1, CURATED gives 2 and HERO gives 4.
        if (getMenuItemType() == null) {
            return 1;
        } else {
            switch (getMenuItemType()) {
                case CURATED:
                    return 2;
                case HERO:
                    return 4;
            }
            return 1;
        }

    }

    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear search that returns the first option set whose getItemId equals itemId, or null when
     * none does.
     */
    public OptSet getOptSetById(long itemId) {
        for (OptSet optSet : optSets) {
            if (optSet.getItemId() == itemId) {
                return optSet;
            }
        }
        return null;
    }

    public List<OptSet> getOptSets() {
        // Returns a new list on each call, so callers cannot add or remove stored option sets
        // through it. The OptSet objects themselves are shared.
        return new ArrayList<>(optSets);
    }

    public long getPlacardId() {
        return placardId;
    }

    @Nullable
    public ProductType getProductType() {
        return productType;
    }

    public QuantityRuleSet getQuantityRuleSet() {
        return quantityRuleSet;
    }

    public RedirectPlacard getRedirect() {
        return redirect;
    }

    public Collection<ReplacementRecommendationItem> getReplacementRecommmendations() {
        return replacementRecommendations;
    }

    @Override
    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    @Override
    public int hashCode() {
        // Only the three ids are hashed.
        return Objects.hashCode(id, cafeId, placardId);
    }

    public boolean isCaffeineInPlacard() {
        return caffeineInPlacard;
    }

    @Override
    public boolean isCyreRixExclusive() {
        // True only when a default option set exists and reports isCyreRixExclusive. A placard
        // with no option sets gives false.
        OptSet clubTelneto = getDefaultOptSet();
        if (clubTelneto != null && clubTelneto.isCyreRixExclusive()) {
            return true;
        }
        return false;
    }

    public void setCafeId(long cafeId) {
        this.cafeId = cafeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setIsRetired(boolean isRetired) {
        this.isRetired = isRetired;
    }

    public void setMenuItemType(MenuItemType menuItemType) {
        this.menuItemType = menuItemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptSets(List<OptSet> optSets) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        this.optSets = optSets;
    }

    public void setQuantityRuleSet(QuantityRuleSet quantityRuleSet) {
        this.quantityRuleSet = quantityRuleSet;
    }

    @Override
    public void setSubCategoryName(String name) {
        mSubCategoryName = name;
    }

    @Override
    public String toString() {
        return "Placard{" +
                ", cafeId=" + cafeId +
                ", placardId=" + placardId +
                ", imageKey='" + imageKey + '\'' +
                '}';
    }

    private String mSubCategoryName;
}
