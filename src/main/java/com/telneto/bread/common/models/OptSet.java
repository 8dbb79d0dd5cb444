/*
 * Holds one option set of a menu item, both as a Gson model filled from the JSON keys given by
 * SerializedName and as an ORMLite row in table optsets. Scalar fields map to columns, the
 * allergen, default item, self-service swap and entree-to-combo lists are lazy foreign
 * collections, and wellness, nutrients and availability are not columns. Most list getters return
 * copies, but nutrients and self-service swaps are returned as the held collection.
 * getItemAllergens turns the serialized allergen content into a filtered list through the three
 * static helpers, and equals and hashCode use the same set of fields.
 */
package com.telneto.bread.common.models;

import androidx.annotation.NonNull;

import sorting.SortWeighted;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * OptSet model class.
 */
@DatabaseTable(tableName = "optsets")
public class OptSet implements Serializable, SortWeighted, VisibleItems {

    /**
     * Stays 0 until ORMLite inserts the row and assigns the generated key, unless setId sets it;
     * because equals compares it, two otherwise identical option sets with different ids are
     * unequal.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Indexed so lookups by cafe can filter on the CAFE_ID column named below.
     */
    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    private long cafeId;
    @SerializedName("imgKey")
    @DatabaseField
    private String imageKey;

    @SerializedName("i18nName")
    @DatabaseField
    private String name;

    @SerializedName("allowSpecialInstr")
    @DatabaseField
    private boolean allowSpecialInstructions;

    @SerializedName("hasCustomizations")
    @DatabaseField
    private boolean hasCustomizations;

    @SerializedName("isDefault")
    @DatabaseField
    private boolean isDefault;

    /**
     * Stored in the ITEM_ID column and also returned by getItemId for the implemented interface.
     */
    @SerializedName("itemId")
    @DatabaseField(columnName = Columns.ITEM_ID)
    private long itemId;
    /**
     * Also returned by getImageName, so the interface's image name is this portion string.
     */
    @SerializedName("portion")
    @DatabaseField
    private String portion;

    @SerializedName("imgKeyActPal")
    @DatabaseField
    private String imgKeyActPal;

    /**
     * Left null when the JSON has no price; getPrice substitutes zero, but equals and hashCode see
     * the raw value.
     */
    @SerializedName("price")
    @DatabaseField
    private BigDecimal price;

    /**
     * Read from the JSON key sortWeightMobile and stored in the column named by SORT_WEIGHT;
     * SortWeighted reads it through getSortWeight.
     */
    @SerializedName("sortWeightMobile")
    @DatabaseField(columnName = Columns.SORT_WEIGHT)
    private int sortWeight;

    /**
     * Starts as PRODUCT and no method here reassigns it.
     */
    @SerializedName("menuItemType")
    @DatabaseField(columnName = Columns.MENU_ITEM_TYPE)
    private final MenuItemType menuItemType = MenuItemType.PRODUCT;

    @SerializedName("i18nBtnLbl")
    @DatabaseField
    private String buttonLabel;

    @SerializedName("i18nBtnLblShort")
    @DatabaseField
    private String buttonLabelShort;

    /**
     * Has no column, so an option set read back from the table keeps the empty starting list
     * instead of the JSON values.
     */
    @SerializedName("wellness")
    private Collection<Wellness> wellness = new ArrayList<>();

    @SerializedName("calories")
    @DatabaseField
    private double calories;

    /**
     * With auto create, ORMLite inserts a placard that has no id yet along with this row; with
     * auto refresh, reading the row also loads the placard's own fields, not just its id.
     */
    @SerializedName("placard")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private Placard placard;

    @SerializedName("fullPriceItemId")
    @DatabaseField
    private long fullPriceItemId;

    @SerializedName("isUpsell")
    @DatabaseField
    private boolean isUpsell;

    /**
     * Not persisted and has no initializer, so this is null unless the JSON supplied "nutr" or a
     * nutrient was added.
     */
    @SerializedName("nutr")
    private Collection<Nutrient> nutrients;

    @SerializedName("highSodiumFlag")
    @DatabaseField
    private boolean highSodiumFlag;

    /**
     * Lazy foreign collection filled from the JSON key allergens; it is separate from the single
     * serialized value below, which is the one getItemAllergens reads.
     */
    @SerializedName("allergens")
    @ForeignCollectionField(eager = false)
    private final Collection<OptSetAllergenContent> optSetAllergenContents = new ArrayList<>();

    /**
     * Stores the whole object as a serialized value in the indexed ALLERGENS column.
     */
    @DatabaseField(columnName = Columns.ALLERGENS, dataType = DataType.SERIALIZABLE, index = true)
    private OptSetAllergenContent optSetAllergenContent;

    @SerializedName("nutrientSuffix")
    @DatabaseField
    private String nutrientSuffix;

    /**
     * Saved as one serialized column, so its class has to stay Serializable for stored rows to
     * load.
     */
    @SerializedName("nutrRangeCal")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private NutritionRange nutritionRange;

    /**
     * Unlike the other collections it is not final: setSelfServiceSwap can replace it and the
     * getter returns it as is.
     */
    @SerializedName("selfServiceSwap")
    @ForeignCollectionField(eager = false)
    private Collection<SelfServiceSwap> selfServiceSwap = new ArrayList<>(0);

    @SerializedName("defaultItems")
    @ForeignCollectionField(eager = false)
    private final Collection<OptSetDefaultItem> defaultItems = new ArrayList<>();

    @SerializedName("ignoreNutr")
    @DatabaseField
    private boolean ignoreNutrition;

    /**
     * Not a column, so an option set loaded from the table starts as AVAILABLE; the value is
     * compared by equals and hashed by hashCode.
     */
    private ProductAvailability productAvailability = ProductAvailability.AVAILABLE;

    @SuppressWarnings("unused")
    @SerializedName("cyreRixExclusive")
    @DatabaseField
    private boolean isCyreRixExclusive;

    @SerializedName("i18nIngStmnt")
    @DatabaseField
    private String i18nIngredientStatement;

    @SuppressWarnings("unused")
    @SerializedName("hasIngredientCustomizations")
    @DatabaseField
    private boolean hasIngredientCustomizations;

    @SerializedName("ingStmnt")
    @DatabaseField
    private String detailedIngredients;

    /** How many modifiers the option set carries (the grid prefers the one with fewest). */
    @SerializedName("numOfModifiers")
    @DatabaseField
    private int numOfModifiers;

    @SuppressWarnings("unused")
    @SerializedName("caffeine")
    @DatabaseField
    private double caffeine;

    @SuppressWarnings("unused")
    @SerializedName("entreeToComboMap")
    @ForeignCollectionField(eager = false)
    private final Collection<EntreeToCombo> entreeToComboMap = new ArrayList<>();

    /**
     * A column with no JSON name; it is set only through setHasNutrients and does not track
     * whether nutrients holds anything.
     */
    @DatabaseField
    private boolean hasNutrients;

    /**
     * Primitive, so isSelfService boxes it and never returns null.
     */
    @DatabaseField
    @SerializedName("isSelfService")
    private boolean isSelfService;

    public static boolean hasI18nName(final OptSetAllergenData optSetAllergenData) {
        return optSetAllergenData.getI18nName() != null;
    }

    /**
     * Wraps each entry in a one-element stream, so flatMap turns every entry that passed the
     * filters into exactly one SimplifiedAllergen.
     */
    public static Stream<SimplifiedAllergen> toSimplifiedAllergen(final OptSetAllergenData optSetAllergenData) {
        return Stream.of(new SimplifiedAllergen(optSetAllergenData.getAllergenId(), optSetAllergenData.getI18nName()));
    }

    public static boolean hasAllergenId(final OptSetAllergenData optSetAllergenData) {
        return optSetAllergenData.getAllergenId() != null;
    }

    /**
     * Appends without checking for duplicates, so adding the same content twice stores it twice
     * and changes equals and hashCode.
     */
    public void addOptSetAllergenContent(final OptSetAllergenContent optSetAllergenContent) {
        optSetAllergenContents.add(optSetAllergenContent);
    }

    /**
     * Creates the list on the first call, so until then getNutrients returns null unless JSON
     * supplied the list; equals compares this field, so a null list and an empty one are unequal.
     */
    public void addOptSetNutrient(final Nutrient nutrient) {
        if (nutrients == null) {
            nutrients = new ArrayList<>();
        }
        nutrients.add(nutrient);
    }

    /**
     * Compares exactly the fields hashCode hashes; caffeine, numOfModifiers, hasNutrients,
     * isSelfService, the serialized allergen content and both ingredient texts are not compared.
     * Price uses BigDecimal.equals, so 2.5 and 2.50 differ, and calories use Double.compare, so
     * 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final OptSet optSet = (OptSet) o;
        return id == optSet.id &&
                cafeId == optSet.cafeId &&
                allowSpecialInstructions == optSet.allowSpecialInstructions &&
                hasCustomizations == optSet.hasCustomizations &&
                isDefault == optSet.isDefault &&
                itemId == optSet.itemId &&
                sortWeight == optSet.sortWeight &&
                Double.compare(optSet.calories, calories) == 0 &&
                fullPriceItemId == optSet.fullPriceItemId &&
                isUpsell == optSet.isUpsell &&
                Objects.equal(wellness, optSet.wellness) &&
                highSodiumFlag == optSet.highSodiumFlag &&
                ignoreNutrition == optSet.ignoreNutrition &&
                productAvailability == optSet.productAvailability &&
                Objects.equal(imageKey, optSet.imageKey) &&
                Objects.equal(name, optSet.name) &&
                Objects.equal(portion, optSet.portion) &&
                Objects.equal(imgKeyActPal, optSet.imgKeyActPal) &&
                Objects.equal(price, optSet.price) &&
                menuItemType == optSet.menuItemType &&
                Objects.equal(buttonLabel, optSet.buttonLabel) &&
                Objects.equal(buttonLabelShort, optSet.buttonLabelShort) &&
                Objects.equal(placard, optSet.placard) &&
                Objects.equal(nutrients, optSet.nutrients) &&
                Objects.equal(optSetAllergenContents, optSet.optSetAllergenContents) &&
                Objects.equal(nutrientSuffix, optSet.nutrientSuffix) &&
                Objects.equal(nutritionRange, optSet.nutritionRange) &&
                Objects.equal(defaultItems, optSet.defaultItems) &&
                isCyreRixExclusive == optSet.isCyreRixExclusive &&
                hasIngredientCustomizations == optSet.hasIngredientCustomizations &&
                Objects.equal(selfServiceSwap, optSet.selfServiceSwap) &&
                Objects.equal(entreeToComboMap, optSet.entreeToComboMap);

    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getButtonLabelShort() {
        return buttonLabelShort;
    }

    public long getCafeId() {
        return cafeId;
    }

    public double getCaffeine() {
        return caffeine;
    }

    @Override
    public double getCalories() {
        return calories;
    }

    /**
     * Returns a new ArrayList on each call, so adding to or removing from it leaves this option
     * set unchanged.
     */
    public ArrayList<OptSetDefaultItem> getDefaultItems() {
        return new ArrayList<>(defaultItems);
    }

    @SuppressWarnings("unused")
    public String getDetailedIngredients() {
        return detailedIngredients;
    }

    public int getNumOfModifiers() {
        return numOfModifiers;
    }

    @SuppressWarnings("unused")
    public ArrayList<EntreeToCombo> getEntreeToComboMap() {
        return new ArrayList<>(entreeToComboMap);
    }

    public long getFullPriceItemId() {
        return fullPriceItemId;
    }

    public long getId() {
        return id;
    }

    public String getImageKey() {
        return imageKey;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public String getImageName() {
        // The interface's image name is served from portion rather than from either image key.
        return portion;
    }

    public String getImgKeyActPal() {
        return imgKeyActPal;
    }

    @Override
    public String getImgKeyActPlacard() {
        return imageKey;
    }

    @Override
    public List<SimplifiedAllergen> getItemAllergens() {
        // Works only from the single serialized optSetAllergenContent, so that must be set first,
        // and returns a new list. For example, three entries where one has no name and another has
        // no allergen id give a one-element list.
        return optSetAllergenContent
                .getAllergens()
                .stream()

                // Filter out entries that don't have i18nName
                .filter(OptSet::hasI18nName)

                // Filter out entries that don't have `allergenId`
                .filter(OptSet::hasAllergenId)

                // Convert OptSetAllergenData to SimplifiedAllergen
                .flatMap(OptSet::toSimplifiedAllergen)

                // Collect to List<SimplifiedAllergen>
                .collect(Collectors.toList());
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public String getName() {
        return name;
    }

    public String getNutrientSuffix() {
        return nutrientSuffix;
    }

    /**
     * Returns the held collection itself, so changes by the caller show up in this object; the
     * result is null when neither JSON nor addOptSetNutrient supplied any nutrients.
     */
    public Collection<Nutrient> getNutrients() {
        return nutrients;
    }

    public NutritionRange getNutritionRange() {
        return nutritionRange;
    }

    public OptSetAllergenContent getOptSetAllergenContent() {
        return optSetAllergenContent;
    }

    @SuppressWarnings("WeakerAccess")
    public ArrayList<OptSetAllergenContent> getOptSetAllergenContents() {
        return new ArrayList<>(optSetAllergenContents);
    }

    public Placard getPlacard() {
        return placard;
    }

    @SuppressWarnings("unused")
    public String getPortion() {
        return portion;
    }

    /**
     * @return the price of this OptSet, or ZERO when no price is set
     */
    @SuppressWarnings("unused")
    @NonNull
    @Deprecated
    public BigDecimal getPrice() {
        // firstNonNull returns price whenever it is set, so a null price and a ZERO price read the
        // same here but still differ in equals.
        return MoreObjects.firstNonNull(price, BigDecimal.ZERO);
    }

    public ProductAvailability getProductAvailability() {
        return productAvailability;
    }

    /**
     * Returns the live collection; changes made through it affect this object's equals and
     * hashCode.
     */
    public Collection<SelfServiceSwap> getSelfServiceSwap() {
        return selfServiceSwap;
    }

    @Override
    public int getSortWeight() {
        return sortWeight;
    }

    public ArrayList<Wellness> getWellness() {
        return new ArrayList<>(wellness);
    }

    public boolean hasCustomizations() {
        return hasCustomizations;
    }

    public boolean hasIngredientsCustomizations() {
        return hasIngredientCustomizations;
    }

    public boolean hasNutrients() {
        return hasNutrients;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal option sets get equal hashes. Because
        // it includes mutable fields and collections, changing any of them while the object is in
        // a hash set or used as a map key strands it under its old hash.
        return Objects.hashCode(
                productAvailability,
                id,
                cafeId,
                imageKey,
                name,
                allowSpecialInstructions,
                hasCustomizations,
                isDefault,
                itemId,
                portion,
                imgKeyActPal,
                price,
                sortWeight,
                menuItemType,
                buttonLabel,
                buttonLabelShort,
                calories,
                placard,
                fullPriceItemId,
                isUpsell,
                nutrients,
                wellness,
                highSodiumFlag,
                optSetAllergenContents,
                ignoreNutrition,
                nutrientSuffix,
                nutritionRange,
                isCyreRixExclusive,
                selfServiceSwap,
                defaultItems,
                hasIngredientCustomizations,
                entreeToComboMap
        );
    }

    public boolean isAllowSpecialInstructions() {
        return allowSpecialInstructions;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isHighSodiumFlag() {
        return highSodiumFlag;
    }

    public boolean isIgnoreNutrition() {
        return ignoreNutrition;
    }

    public boolean isCyreRixExclusive() {
        return isCyreRixExclusive;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isSelfService() {
        return isSelfService;
    }

    public boolean isUpsell() {
        return isUpsell;
    }

    public void setAllowSpecialInstructions(final boolean allowSpecialInstructions) {
        this.allowSpecialInstructions = allowSpecialInstructions;
    }

    public void setButtonLabel(final String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setButtonLabelShort(final String buttonLabelShort) {
        this.buttonLabelShort = buttonLabelShort;
    }

    public void setCafeId(final long cafeId) {
        this.cafeId = cafeId;
    }

    public void setCaffeine(final double caffeine) {
        this.caffeine = caffeine;
    }

    public void setCalories(final double calories) {
        this.calories = calories;
    }

    /**
     * Sets isDefault; the parameter name aDefault only avoids the keyword default.
     */
    public void setDefault(final boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFullPriceItemId(final long fullPriceItemId) {
        this.fullPriceItemId = fullPriceItemId;
    }

    public void setHasCustomizations(final boolean hasCustomizations) {
        this.hasCustomizations = hasCustomizations;
    }

    public void setHasNutrients(final boolean hasNutrients) {
        this.hasNutrients = hasNutrients;
    }

    public void setHighSodiumFlag(final boolean highSodiumFlag) {
        this.highSodiumFlag = highSodiumFlag;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setImageKey(final String imageKey) {
        this.imageKey = imageKey;
    }

    public void setImgKeyActPal(final String imgKeyActPal) {
        this.imgKeyActPal = imgKeyActPal;
    }

    public void setItemId(final long itemId) {
        this.itemId = itemId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @SuppressWarnings("unused")
    public void setOptSetAllergenContent(@SuppressWarnings("SameParameterValue") final OptSetAllergenContent optSetAllergenContent) {
        this.optSetAllergenContent = optSetAllergenContent;
    }

    public void setPlacard(final Placard placard) {
        this.placard = placard;
    }

    public void setPortion(final String portion) {
        this.portion = portion;
    }

    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    /**
     * The only method here that changes availability from its AVAILABLE start; the new value takes
     * part in equals and hashCode.
     */
    public void setProductAvailability(final ProductAvailability productAvailability) {
        this.productAvailability = productAvailability;
    }

    /**
     * Replaces the collection reference, so a collection taken earlier from getSelfServiceSwap no
     * longer belongs to this object.
     */
    public void setSelfServiceSwap(final Collection<SelfServiceSwap> selfServiceSwap) {
        this.selfServiceSwap = selfServiceSwap;
    }

    public void setSortWeight(final int sortWeight) {
        this.sortWeight = sortWeight;
    }

    public void setUpsell(final boolean upsell) {
        isUpsell = upsell;
    }

    @Override
    public String toString() {
        // Prints the fields that equals compares, so its output includes every nested collection
        // and the placard through their own toString.
        return "OptSet{" +
                "productAvailability=" + productAvailability +
                ", id=" + id +
                ", cafeId=" + cafeId +
                ", imageKey='" + imageKey + '\'' +
                ", name='" + name + '\'' +
                ", allowSpecialInstructions=" + allowSpecialInstructions +
                ", hasCustomizations=" + hasCustomizations +
                ", isDefault=" + isDefault +
                ", itemId=" + itemId +
                ", portion='" + portion + '\'' +
                ", imgKeyActPal='" + imgKeyActPal + '\'' +
                ", price=" + price +
                ", sortWeight=" + sortWeight +
                ", menuItemType=" + menuItemType +
                ", buttonLabel='" + buttonLabel + '\'' +
                ", buttonLabelShort='" + buttonLabelShort + '\'' +
                ", calories=" + calories +
                ", placard=" + placard +
                ", fullPriceItemId=" + fullPriceItemId +
                ", isUpsell=" + isUpsell +
                ", nutrients=" + nutrients +
                ", wellness=" + wellness +
                ", highSodiumFlag=" + highSodiumFlag +
                ", optSetAllergenContents=" + optSetAllergenContents +
                ", ignoreNutrition=" + ignoreNutrition +
                ", nutrientSuffix='" + nutrientSuffix + '\'' +
                ", nutritionRange=" + nutritionRange +
                ", defaultItems=" + defaultItems +
                ", selfServiceSwap=" + selfServiceSwap +
                ", isCyreRixExclusive=" + isCyreRixExclusive +
                ", hasIngredientCustomizations=" + hasIngredientCustomizations +
                ", entreeToComboMap=" + entreeToComboMap +
                '}';
    }

    /**
     * Column names used by the field annotations; queries on these columns should use the
     * constants so they keep matching. SORT_WEIGHT is lower camel case, unlike the other three.
     */
    public static final class Columns {
        public static final String ALLERGENS = "ALLERGENS";
        public static final String CAFE_ID = "CAFE_ID";
        public static final String ITEM_ID = "ITEM_ID";
        public static final String MENU_ITEM_TYPE = "MENU_ITEM_TYPE";
        public static final String SORT_WEIGHT = "sortWeight";
    }
}
