/*
 * Describes one menu category that Gson fills from JSON and ORMLite stores in the "categories"
 * table. It can link to a menu, a parent category or a parent combo, and can hold child categories
 * through a lazily loaded foreign collection sorted by sort weight. Fields without a database
 * annotation, such as style, placard ids and the Compose display data, live only in memory or
 * JSON. Besides holding data, it answers list-display questions through its DisplayableItem and
 * SortWeighted overrides, and a few flag checks derive from its type, id and tags.
 */
package com.telneto.bread.common.models;

import androidx.compose.ui.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telneto.bread.common.composables.layout.AsyncImageData;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.category.CategoryDisplayRule;
import com.telneto.bread.common.models.category.MealDataStyle;

import sorting.SortWeighted;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable(tableName = "categories")
public class Category implements
        DisplayableItem, Serializable, SortWeighted {

    /**
     * Has no database annotation, so like the other unannotated fields it is not stored as a
     * column and is lost on a round trip through the table.
     */
    @Getter
    @Setter
    private MealDataStyle style;

    @Getter
    @Setter
    @SerializedName("heroPlacards")
    private List<Long> heroPlacardIds = new ArrayList<>(0);

    @Getter
    @Setter
    private AsyncImageData asyncImageData;

    @Getter
    @Setter
    private StringResource composeSubTitle;
    @Getter
    @Setter
    private Color composeSubTitleColor;

    /**
     * Loaded lazily from rows whose parent points here, ordered by the SORT_WEIGHT column. The
     * literal in orderColumnName must stay equal to Columns.SORT_WEIGHT.
     */
    @SerializedName("subCategories")
    @Setter
    @ForeignCollectionField(eager = false, orderAscending = true, orderColumnName = "SORT_WEIGHT")
    private Collection<Category> subCategories = new ArrayList<>();

    @Getter
    @Setter
    @SerializedName("placards")
    private List<Long> placardIds = new ArrayList<>(0);

    @Getter
    @Setter
    @SerializedName("menu")
    @DatabaseField(canBeNull = true, foreign = true)
    private Menu menu;

    /**
     * A foreign reference kept under the PARENT_CATEGORY_ID column. Being non-null is what makes
     * isSubCategory true.
     */
    @Getter
    @Setter
    @SerializedName("parentCategory")
    @DatabaseField(columnName = Columns.PARENT_CATEGORY_ID, canBeNull = true,
            dataType = DataType.SERIALIZABLE, foreign = true)
    private Category parentCategory;

    @Getter
    @Setter
    @SerializedName("parentCombo")
    @DatabaseField(columnName = Columns.PARENT_COMBO_ID, canBeNull = true,
            dataType = DataType.SERIALIZABLE, foreign = true)
    private Combo parentCombo;

    /**
     * Assigned by the database on insert. It is one of the three fields hashCode uses.
     */
    @Getter
    @Setter
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    @Getter
    @Setter
    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    private long cafeId;

    @Getter
    @Setter
    @SerializedName("catId")
    @DatabaseField(columnName = Columns.CATEGORY_ID)
    private long categoryId;

    @Getter
    @Setter
    @SerializedName("imgKey")
    @DatabaseField
    private String imageKey;

    @Getter
    @Setter
    @SerializedName("logicalName")
    @DatabaseField
    private String logicalName;

    @Getter
    @Setter
    @SerializedName("i18nName")
    @DatabaseField
    private String name;

    @Getter
    @Setter
    @SerializedName("i18nDesc")
    @DatabaseField
    private String description;

    @Getter
    @Setter
    @SerializedName("catMenuType")
    @DatabaseField(columnName = Columns.CATEGORY_TYPE)
    private CategoryType categoryType;

    @Getter
    @Setter
    @SerializedName("comboId")
    @DatabaseField(columnName = Columns.COMBO_ID)
    private long comboId;

    /**
     * Also used as the database ordering key for subCategories, so changing it moves a child
     * within its parent's list.
     */
    @Getter
    @Setter
    @SerializedName("sortWeight")
    @DatabaseField(columnName = Columns.SORT_WEIGHT)
    private int sortWeight;

    @Getter
    @Setter
    @SerializedName("i18nInfo")
    @DatabaseField
    private String i18nInfo;

    @Getter
    @Setter
    @SerializedName("i18nPromo")
    @DatabaseField
    private String i18nPromo;

    @Getter
    @Setter
    @SerializedName("isNavigable")
    @DatabaseField
    private boolean navigable;

    @Getter
    @Setter
    @SerializedName("highSodiumFlag")
    @DatabaseField
    private boolean highSodiumFlag;

    /**
     * Stored as a serialized array. isEldaVo scans it, and a null array just means no tags match.
     */
    @Getter
    @Setter
    @SerializedName("tags")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] tags;

    @Getter
    @Setter
    private boolean isWeekendYP2;

    @SerializedName("curation")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @Getter
    @Setter
    private MenuCategoryCuration menuCategoryCuration;

    /**
     * Kept as an array for storage and exposed only as a list through getDisplayRules.
     */
    @SerializedName("displayRules")
    @DatabaseField(canBeNull = true, dataType = DataType.SERIALIZABLE)
    private CategoryDisplayRule[] displayRules;

    /**
     * Returns a fresh empty ArrayList when nothing is stored. Otherwise it returns an unmodifiable
     * copy, so callers cannot change the stored rules through it.
     */
    public List<CategoryDisplayRule> getDisplayRules() {
        if (displayRules == null) {
            return new ArrayList<>();
        }
        List<CategoryDisplayRule> rules = new ArrayList<>(displayRules.length);
        for (CategoryDisplayRule rule : displayRules) {
            // A null element stops the copy with a NullPointerException rather than passing a null
            // rule to callers.
            rules.add(Objects.requireNonNull(rule));
        }
        return Collections.unmodifiableList(rules);
    }

    /**
     * Copying walks the whole collection. For a lazy collection loaded from the database, that is
     * when the child rows are read. Changes to the returned list do not reach the stored
     * collection.
     */
    public List<Category> getSubCategories() {
        return new ArrayList<>(subCategories);
    }

    /**
     * Compares nearly every field, including the linked menu, parent category, parent combo and
     * the child collection, so their own equals methods run as part of this comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Category category = (Category) o;
        return id == category.id &&
                cafeId == category.cafeId &&
                categoryId == category.categoryId &&
                comboId == category.comboId &&
                sortWeight == category.sortWeight &&
                com.google.common.base.Objects.equal(i18nInfo, category.i18nInfo) &&
                com.google.common.base.Objects.equal(i18nPromo, category.i18nPromo) &&
                navigable == category.navigable &&
                highSodiumFlag == category.highSodiumFlag &&
                com.google.common.base.Objects.equal(imageKey, category.imageKey) &&
                com.google.common.base.Objects.equal(logicalName, category.logicalName) &&
                com.google.common.base.Objects.equal(name, category.name) &&
                com.google.common.base.Objects.equal(description, category.description) &&
                categoryType == category.categoryType &&
                com.google.common.base.Objects.equal(heroPlacardIds, category.heroPlacardIds) &&
                com.google.common.base.Objects.equal(subCategories, category.subCategories) &&
                com.google.common.base.Objects.equal(placardIds, category.placardIds) &&
                com.google.common.base.Objects.equal(parentCategory, category.parentCategory) &&
                com.google.common.base.Objects.equal(menu, category.menu) &&
                com.google.common.base.Objects.equal(parentCombo, category.parentCombo) &&
                isWeekendYP2 == category.isWeekendYP2 &&
                com.google.common.base.Objects.equal(menuCategoryCuration, category.menuCategoryCuration) &&
                com.google.common.base.Objects.equal(asyncImageData, category.asyncImageData) &&
                com.google.common.base.Objects.equal(composeSubTitle, category.composeSubTitle) &&
                com.google.common.base.Objects.equal(composeSubTitleColor, category.composeSubTitleColor);
    }

    /**
     * Uses only id, cafeId and categoryId, which equals also compares, so equal categories hash
     * alike. Changing any of those three while the object sits in a hash-based collection leaves
     * it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return com.google.common.base.Objects.hashCode(id, cafeId, categoryId);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCafeId() {
        return cafeId;
    }

    public void setCafeId(long cafeId) {
        this.cafeId = cafeId;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public long getComboId() {
        return comboId;
    }

    public void setComboId(long comboId) {
        this.comboId = comboId;
    }

    @Override
    public String toString() {
        return "Category{" +
                ", cafeId=" + cafeId +
                ", categoryId=" + categoryId +
                ", logicalName='" + logicalName + '\'' +
                ", name='" + name + '\'' +
                ", categoryType=" + categoryType +
                ", comboId=" + comboId +
                '}';
    }

    /**
     * Returns 0 for every category, whatever its id.
     */
    @Override
    public long getDisplayId() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public int getSortWeight() {
        return sortWeight;
    }

    public boolean isNavigable() {
        return navigable;
    }

    public boolean getHighSodiumFlag() {
        return highSodiumFlag;
    }

    /**
     * Decided only by whether a parent category is set. A parent combo alone does not count.
     */
    public boolean isSubCategory() {
        return getParentCategory() != null;
    }

    public Boolean isCombo() {
        return categoryType == CategoryType.COMBO;
    }

    /**
     * True only when categoryId is exactly 26.
     */
    public Boolean isBreakfast() {
        return categoryId == 26;
    }

    /**
     * True when any tag equals one of the two names below. A null array gives false, and a null
     * element simply fails to match.
     */
    public Boolean isEldaVo() {
        return tags != null && Arrays.stream(tags).anyMatch(Category::isEldaVoTag);
    }

    private static boolean isEldaVoTag(String tag) {
        return matchesEldaVoTag(tag);
    }

    private static boolean matchesEldaVoTag(String tag) {
        return Objects.equals(tag, "FLEXIBLE_FAMILY_FEAST_ALLDAY")
                || Objects.equals(tag, "FLEXIBLE_FAMILY_FEAST_DINNER");
    }

    @Override
    public String getI18nPromo() {
        return i18nPromo;
    }

    @Override
    public String getI18nInfo() {
        return i18nInfo;
    }

    @Override
    public String getImageKeyForPlacardList() {
        return null;
    }

    /**
     * Returns 3 for curated categories and 0 for every other type, including a null categoryType.
     */
    @Override
    public int getItemViewType() {
        if (getCategoryType() == CategoryType.CURATED) {
            return 3;
        }

        return 0;
    }

    /**
     * Column names shared by the field annotations above. Renaming one changes the database schema
     * those annotations map to.
     */
    public static final class Columns {
        public static final String CAFE_ID = "CAFE_ID";
        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String CATEGORY_NAME = "CATEGORY_NAME";
        public static final String CATEGORY_TYPE = "CATEGORY_TYPE";
        public static final String COMBO_ID = "COMBO_ID";
        public static final String SORT_WEIGHT = "SORT_WEIGHT";
        public static final String PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";
        public static final String PARENT_COMBO_ID = "PARENT_COMBO_ID";
    }
}
