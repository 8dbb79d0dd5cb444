/*
 * Models a combo belonging to a cafe: names, description, a base price, an image key, an optional
 * Sides object holding SideItems, a lazily loaded list of categories and a parent menu. ORMLite
 * persists it to the combos table, and Gson maps it to JSON under the @SerializedName keys. The
 * side-item helpers reach the items through getSides(). findSideItem and hasSides tolerate a
 * missing Sides by returning null or false. getDefaultSide instead assumes sides is set.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@DatabaseTable(tableName = "combos")
public class Combo implements Serializable
{
    /**
     * Column names used by the annotations and available to queries on this table.
     */
    public static class Columns
    {
        public static final String CAFE_ID = "CAFE_ID";
        public static final String COMBO_ID = "COMBO_ID";
    }

    /**
     * The database key, serialized as "generatedId". It is separate from comboId, which is a value
     * carried with the data and may repeat across cafes.
     */
    @SerializedName("generatedId")
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Indexed because combos are looked up by cafe.
     */
    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID, index = true)
    private long cafeId;

    @SerializedName("comboId")
    @DatabaseField(columnName = Columns.COMBO_ID)
    private long comboId;

    @SerializedName("i18nName")
    @DatabaseField
    private String name;

    @SerializedName("i18nDesc")
    @DatabaseField
    private String description;

    @SerializedName("valuePriceBase")
    @DatabaseField
    private BigDecimal valuePriceBase;

    @SerializedName("imgKey")
    @DatabaseField
    private String imageKey;

    /**
     * Auto-refreshed, so loading a combo also queries its Sides row.
     */
    @SerializedName("sides")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Sides sides;

    /**
     * A lazy ORMLite collection: the categories are queried when it is iterated, in ascending
     * SORT_WEIGHT order. The initial ArrayList serves objects built in code or by Gson.
     */
    @SerializedName("categories")
    @ForeignCollectionField(eager = false, orderColumnName = "SORT_WEIGHT", orderAscending = true)
    private Collection<Category> categories = new ArrayList<>();

    /**
     * Not auto-refreshed, so a combo loaded from the database carries a Menu with only its id set.
     */
    @SerializedName("menu")
    @DatabaseField(foreign = true, canBeNull = true)
    private Menu menu;

    /**
     * Returns null rather than an empty list when there is no Sides object, so callers must check
     * for null.
     */
    private List<SideItem> getSideItems()
    {
        Sides sides = getSides();

        return sides != null ? sides.getSideItems() : null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        Combo combo = (Combo) obj;
        // Compares all ten persisted fields, including the generated id. valuePriceBase uses
        // BigDecimal.equals, which checks scale, so 5.0 and 5.00 make two combos unequal.
        return this.id == combo.id
                && this.cafeId == combo.cafeId
                && this.comboId == combo.comboId
                && Objects.equal(this.name, combo.name)
                && Objects.equal(this.description, combo.description)
                && Objects.equal(this.valuePriceBase, combo.valuePriceBase)
                && Objects.equal(this.imageKey, combo.imageKey)
                && Objects.equal(this.sides, combo.sides)
                && Objects.equal(this.categories, combo.categories)
                && Objects.equal(this.menu, combo.menu);
    }

    /**
     * Scans the side items in order and returns the first with a matching itemId. It returns null
     * when there are no sides or no match.
     */
    public SideItem findSideItem(final long itemId)
    {
        List<SideItem> sideItems = getSideItems();

        if (sideItems != null)
        {
            for (SideItem item : sideItems)
            {
                if (item.getItemId() == itemId)
                {
                    return item;
                }
            }
        }

        return null;
    }

    public long getCafeId()
    {
        return cafeId;
    }

    public List<Category> getCategories()
    {
        // Returns a copy, so callers cannot change the stored collection. Copying a lazy
        // collection iterates it, which queries the database.
        return new ArrayList<>(categories);
    }

    public long getComboId()
    {
        return comboId;
    }

    /**
     * Dereferences sides without a check, so call it only when sides is set, for example after
     * hasSides() returns true.
     */
    public SideItem getDefaultSide()
    {
        return sides.getDefaultSide();
    }

    public String getDescription()
    {
        return description;
    }

    public long getId()
    {
        return id;
    }

    public String getImageKey()
    {
        return imageKey;
    }

    public Menu getMenu()
    {
        return menu;
    }

    public String getName()
    {
        return name;
    }

    public Sides getSides()
    {
        return sides;
    }

    public BigDecimal getValuePriceBase()
    {
        return valuePriceBase;
    }

    /**
     * True even when the side-item list is empty. Only a missing Sides object or a null list gives
     * false.
     */
    public boolean hasSides()
    {
        Sides sides = getSides();

        return sides != null && sides.getSideItems() != null;
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(id, cafeId, comboId, name, description, valuePriceBase, imageKey, sides, categories, menu);
    }

    public void setCafeId(final long cafeId)
    {
        this.cafeId = cafeId;
    }

    /**
     * Stores the caller's collection as given, unlike getCategories, which copies.
     */
    public void setCategories(final Collection<Category> categories)
    {
        this.categories = categories;
    }

    public void setComboId(final long comboId)
    {
        this.comboId = comboId;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public void setId(final long id)
    {
        this.id = id;
    }

    public void setImageKey(final String imageKey)
    {
        this.imageKey = imageKey;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * Writes the field that getMenu reads.
     */
    public void setParentMenu(final Menu parentMenu)
    {
        this.menu = parentMenu;
    }

    public void setSides(final Sides sides)
    {
        this.sides = sides;
    }

    /**
     * Relies on hasSides short-circuiting to avoid a null dereference. One side item gives false
     * and two give true, so a single fixed side is not offered as a choice.
     */
    public boolean showSides()
    {
        return hasSides() && (getSides().getSideItems().size() > 1);
    }

    @NotNull
    @Override
    public String toString()
    {
        // Appending categories iterates the collection, so printing a combo loaded from the
        // database can trigger a query.
        return "Combo{" +
                "id=" + id +
                ", cafeId=" + cafeId +
                ", comboId=" + comboId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", valuePriceBase=" + valuePriceBase +
                ", imageKey='" + imageKey + '\'' +
                ", sides=" + sides +
                ", categories=" + categories +
                ", menu=" + menu +
                '}';
    }
}
