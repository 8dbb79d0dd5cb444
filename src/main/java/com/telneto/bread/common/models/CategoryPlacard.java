/*
 * Maps one row of the category_placards table, tying a cafe ID to a Category and a Placard with an
 * integer sort weight. ORMLite stores the category and placard as foreign references and refreshes
 * them whenever a row is loaded. Gson uses the @SerializedName keys to move the same fields to and
 * from JSON. The class implements SortWeighted through getSortWeight, and equals and hashCode
 * cover the same five fields.
 */
package com.telneto.bread.common.models;

import sorting.SortWeighted;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "category_placards")
public class CategoryPlacard implements SortWeighted
{
    /**
     * Column names shared by the field annotations below, so queries can refer to exactly the
     * names ORMLite created.
     */
    public static final class Columns
    {
        public static final String CAFE_ID = "CAFE_ID";
        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String PLACARD_ID = "PLACARD_ID";
        public static final String SORT_WEIGHT = "SORT_WEIGHT";
    }
    
    /**
     * ORMLite assigns this value on insert. An object built from JSON keeps whatever "id" the JSON
     * carried.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    @SerializedName("cafeId")
    @DatabaseField(columnName = Columns.CAFE_ID)
    private long cafeId;

    /**
     * foreignAutoRefresh makes loading a placard row also query the referenced Category. canBeNull
     * = false means a row without a category is refused by the table constraint.
     */
    @SerializedName("category")
    @DatabaseField(columnName = Columns.CATEGORY_ID, foreign = true, foreignAutoRefresh = true, canBeNull = false, dataType = DataType.SERIALIZABLE)
    private Category category;
    
    /**
     * Loaded the same way as category: one extra lookup per row, and the column must not be null.
     */
    @SerializedName("placard")
    @DatabaseField(columnName = Columns.PLACARD_ID, foreign = true, foreignAutoRefresh = true, canBeNull = false, dataType = DataType.SERIALIZABLE)
    private Placard placard;

    /**
     * The value handed out through SortWeighted. Nothing in this class limits its range.
     */
    @SerializedName("sortWeight")
    @DatabaseField(columnName = Columns.SORT_WEIGHT)
    private int sortWeight;

    /**
     * ORMLite needs a no-argument constructor to build rows before it fills the fields by
     * reflection.
     */
    public CategoryPlacard()
    {

    }

    @Override
    public boolean equals(Object obj)
    {
        if (this==obj) return true;
        if (obj==null || getClass()!=obj.getClass()) return false;
        CategoryPlacard that = (CategoryPlacard) obj;
        // Includes the generated id, so two rows with identical content but different ids are not
        // equal. Category and placard are compared with their own equals, which treats two nulls
        // as equal.
        return this.id == that.id
                && this.cafeId == that.cafeId
                && this.sortWeight == that.sortWeight
                && Objects.equal(this.category, that.category)
                && Objects.equal(this.placard, that.placard);
    }

    public long getCafeId()
    {
        return cafeId;
    }

    public Category getCategory()
    {
        return category;
    }

    public long getId()
    {
        return id;
    }

    public Placard getPlacard()
    {
        return placard;
    }
    
    @Override
    public int getSortWeight()
    {
        return sortWeight;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same five fields that equals compares, so equal objects always give the same
        // hash.
        return Objects.hashCode(id, cafeId, category, placard, sortWeight);
    }

    public void setCafeId(long cafeId)
    {
        this.cafeId = cafeId;
    }

    public void setCategory(Category category)
    {
        this.category = category;
    }
    
    public void setId(long id)
    {
        this.id = id;
    }

    public void setPlacard(Placard placard)
    {
        this.placard = placard;
    }

    public void setSortWeight(int sortWeight)
    {
        this.sortWeight = sortWeight;
    }

    @Override
    public String toString()
    {
        // Prints only id, cafeId and category. Placard and sortWeight do not appear in the output.
        return "CategoryPlacard{" +
                "id=" + id +
                ", cafeId=" + cafeId +
                ", category=" + category +
                '}';
    }
}
