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

import org.joda.time.DateTime;

/**
 * ORMLite object model representing a menu.<br />
 * <br />
 * Note: {@link #categories} is ordered by the "SORT_WEIGHT" column.<br />
 */
@SuppressWarnings("unused")
@DatabaseTable(tableName = "menus")
public class Menu implements Serializable {

    /**
     * Column names shared by the annotations below and by queries that filter or sort on these
     * columns, so a rename must change both.
     */
    public static class Columns {
        public static final String CAFE_ID = "CAFE_ID";
        public static final String DATE_ACCESSED = "DATE_ACCESSED";
    }

    @DatabaseField
    @SerializedName("menuUpdated")
    private boolean menuUpdated;

    @DatabaseField
    @SerializedName("aggregateVersion")
    private String aggregateVersion;
    
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long id;

    /**
     * Indexed, because menus are looked up by cafe.
     */
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    @SerializedName("cafeId")
    private long cafeId;

    @DatabaseField
    @SerializedName("versionId")
    private long versionId;

    @DatabaseField(columnName = Columns.DATE_ACCESSED, dataType = DataType.DATE_TIME)
    @SerializedName("dateAccessed")
    private DateTime dateAccessed;

    @DatabaseField(dataType = DataType.DATE_TIME)
    @SerializedName("dateLoaded")
    private DateTime dateLoaded;

    /**
     * Rows come back ordered by SORT_WEIGHT, and getCategories keeps that order. The initial empty
     * list means a menu built here or parsed without "categories" still has a non-null collection.
     */
    @ForeignCollectionField(eager = false, orderColumnName = "SORT_WEIGHT")
    @SerializedName("categories")
    final private Collection<Category> categories = new ArrayList<Category>();

    @ForeignCollectionField(eager = false)
    @SerializedName("placards")
    final private Collection<Placard> placards = new ArrayList<Placard>();

    @ForeignCollectionField(eager = false)
    @SerializedName("combos")
    final private Collection<Combo> combos = new ArrayList<Combo>();

    @ForeignCollectionField
    @SerializedName("combosV2")
    final private Collection<ComboV2> combosV2 = new ArrayList<ComboV2>();

    /**
     * Not final, unlike the other collections, because setAllergens replaces it.
     */
    @ForeignCollectionField(eager = false)
    @SerializedName("allergens")
    private Collection<Allergen> allergens = new ArrayList<Allergen>();

    @DatabaseField
    @SerializedName("menuType")
    private MenuType menuType;

    @DatabaseField
    @SerializedName("langCode")
    private String langCode;

    /**
     * The JSON key "menuTransition" is stored here as a plain string; nothing in this class parses
     * it.
     */
    @DatabaseField
    @SerializedName("menuTransition")
    private String menuTransitionsString;

    @DatabaseField
    @SerializedName("langVersion")
    private String langVersion;

    @ForeignCollectionField(eager = false)
    @SerializedName("quantityRuleSet")
    final private Collection<QuantityRuleSet> quantityRuleSets = new ArrayList<QuantityRuleSet>();

    @ForeignCollectionField(eager = false)
    @SerializedName("allowedAllergens")
    final private Collection<SelectableAllergen> selectableAllergens = new ArrayList<SelectableAllergen>();

    @ForeignCollectionField(eager = false)
    @SerializedName("placardTags")
    final private Collection<PlacardTag> placardTags = new ArrayList<PlacardTag>();

    public Menu() {
        // ORMLite needs no argument constructor
    }

    /**
     * Dynamically add a {@link Allergen} to the {@link #allergens} local list.
     *
     * @param allergen {@link Allergen} to be appended to {@link #allergens} list.
     */
    public void addAllergen(Allergen allergen) {
        // Throws NullPointerException if setAllergens was last given null.
        this.allergens.add(allergen);
    }

    /**
     * Dynamically add a {@link Category} to the existing {@link #categories} local list.
     *
     * @param category {@link Category} object to be appended to {@link #categories} list.
     */
    public void addCategory(Category category) {
        this.categories.add(category);
    }

    public void addCombo(Combo combo) {
        this.combos.add(combo);
    }

    public void addComboV2(ComboV2 combo) {
        this.combosV2.add(combo);
    }

    public void addPlacard(Placard placard) {
        this.placards.add(placard);
    }

    public void addPlacardTag(PlacardTag placardTag) {
        this.placardTags.add(placardTag);
    }

    public void addQuantityRuleSet(QuantityRuleSet quantityRuleSet) {
        this.quantityRuleSets.add(quantityRuleSet);
    }

    public void addSelectableAllergen(SelectableAllergen allergen) {
        this.selectableAllergens.add(allergen);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        Menu menu = (Menu) object;
        // combosV2 and placardTags are not part of equality. hashCode uses only id, cafeId and
        // versionId, all compared here, so equal menus always hash alike.
        return id == menu.id &&
                cafeId == menu.cafeId &&
                versionId == menu.versionId &&
                menuUpdated == menu.menuUpdated &&
                Objects.equal(langCode, menu.langCode) &&
                Objects.equal(langVersion, menu.langVersion) &&
                Objects.equal(aggregateVersion, menu.aggregateVersion) &&
                Objects.equal(dateAccessed, menu.dateAccessed) &&
                Objects.equal(dateLoaded, menu.dateLoaded) &&
                menuType == menu.menuType &&
                Objects.equal(categories, menu.categories) &&
                Objects.equal(placards, menu.placards) &&
                Objects.equal(combos, menu.combos) &&
                Objects.equal(menuTransitionsString, menu.menuTransitionsString) &&
                Objects.equal(allergens, menu.allergens) &&
                Objects.equal(quantityRuleSets, menu.quantityRuleSets) &&
                Objects.equal(selectableAllergens, menu.selectableAllergens);
    }

    public String getAggregateVersion() {
        return this.aggregateVersion;
    }

    /**
     * Return a mutable ({@link ArrayList}) list of {@link Allergen}s.
     *
     * @return Returns a mutable ({@link ArrayList}) list of {@link Allergen}s.
     */
    public ArrayList<Allergen> getAllergens() {
        // Builds a new list each call, so adding to or removing from the result leaves this menu
        // unchanged; use addAllergen for that. Throws NullPointerException if setAllergens was
        // given null.
        return new ArrayList<Allergen>(allergens);
    }

    public long getCafeId() {
        return this.cafeId;
    }

    /**
     * Returns a mutable copy of the {@link Category} list.
     *
     * @return Returns a mutable copy of the {@link Category} list.
     */
    public List<Category> getCategories() {
        // A copy in stored order: a category added later with addCategory goes to the end,
        // whatever its sort weight.
        return new ArrayList<Category>(categories);
    }

    public List<Combo> getCombos() {
        return new ArrayList<Combo>(combos);
    }

    public List<ComboV2> getCombosV2() {
        return new ArrayList<ComboV2>(combosV2);
    }

    /**
     * Returns the date the {@link Menu} was loaded.
     *
     * @return Date value of the {@link Menu}.
     */
    public DateTime getDateLoaded() {
        return this.dateLoaded;
    }

    public long getId() {
        return this.id;
    }

    public String getLangCode() {
        return this.langCode;
    }

    public String getMenuTransitionsString() {
        return this.menuTransitionsString;
    }

    public MenuType getMenuType() {
        return this.menuType;
    }

    public ArrayList<PlacardTag> getPlacardTags() {
        return new ArrayList<PlacardTag>(placardTags);
    }

    public List<Placard> getPlacards() {
        return new ArrayList<Placard>(placards);
    }

    public ArrayList<QuantityRuleSet> getQuantityRuleSets() {
        return new ArrayList<QuantityRuleSet>(quantityRuleSets);
    }

    public ArrayList<SelectableAllergen> getSelectableAllergens() {
        return new ArrayList<SelectableAllergen>(selectableAllergens);
    }

    @Override
    public int hashCode() {
        // A subset of the fields equals compares, so a change to a collection or a date keeps the
        // hash stable.
        return Objects.hashCode(id, cafeId, versionId);
    }

    /**
     * Returns whether the menu was updated.
     *
     * @return {@code true} if the menu was updated.
     */
    public boolean isMenuUpdated() {
        return menuUpdated;
    }

    public void setAggregateVersion(String aggregateVersion) {
        this.aggregateVersion = aggregateVersion;
    }

    /**
     * The collection is kept as given, not copied, so later changes by the caller show through
     * getAllergens and addAllergen.
     */
    public void setAllergens(Collection<Allergen> allergens) {
        this.allergens = allergens;
    }

    public void setCafeId(long cafeId) {
        this.cafeId = cafeId;
    }

    public void setDateAccessed(DateTime dateAccessed) {
        this.dateAccessed = dateAccessed;
    }

    /**
     * Sets the date the {@link Menu} was loaded.
     *
     * @param dateLoaded {@link DateTime} object to be updated to the {@link #dateLoaded}.
     */
    public void setDateLoaded(DateTime dateLoaded) {
        this.dateLoaded = dateLoaded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setMenuTransitionsString(String menuTransitionsString) {
        this.menuTransitionsString = menuTransitionsString;
    }

    public void setMenuType(MenuType menuType) {
        this.menuType = menuType;
    }

    /**
     * Sets the variable that indicates when the menu is updated.
     *
     * @param menuUpdated Boolean flag indicating when the menu is updated or not.
     */
    public void setMenuUpdated(boolean menuUpdated) {
        this.menuUpdated = menuUpdated;
    }

    @Override
    public String toString() {
        // Leaves out every collection, so printing a menu never iterates its categories, combos or
        // allergens.
        return "Menu{, cafeId=" + cafeId +
                ", versionId=" + versionId +
                ", aggregateVersion='" + aggregateVersion + '\'' +
                '}';
    }
}
