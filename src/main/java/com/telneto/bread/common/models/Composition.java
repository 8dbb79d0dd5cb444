/*
 * Describes an item's ingredients as three lists: the full list, the names added and the names
 * removed. ORMLite loads each list eagerly as a foreign collection of IngredientName rows. Each
 * list is told apart by the IngredientName field that points back here: compositionAll,
 * compositionAdded or compositionRemoved. Gson maps the lists under their @SerializedName keys. As
 * a Parcelable, the object is written and read as three typed lists in a fixed order. The database
 * id is not parceled, so a copy read from a Parcel has id 0.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "compositions")
public class Composition implements Parcelable
{
    /**
     * Android builds instances from a Parcel through this field, which delegates to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<Composition> CREATOR = new Parcelable.Creator<Composition>()
    {
        @Override
        public Composition createFromParcel(Parcel source)
        {
            return new Composition(source);
        }

        @Override
        public Composition[] newArray(int size)
        {
            return new Composition[size];
        }
    };
    @Expose(serialize = false)
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Eager, so all ingredient names are queried together with the composition. foreignFieldName
     * selects which of IngredientName's back-references this collection follows.
     */
    @SerializedName("ingredientNames")
    @ForeignCollectionField(eager = true, foreignFieldName = "compositionAll")
    private Collection<IngredientName> ingredientNames = new ArrayList<>();
    @SerializedName("ingredientNamesAdded")
    @ForeignCollectionField(eager = true, foreignFieldName = "compositionAdded")
    private Collection<IngredientName> ingredientNamesAdded = new ArrayList<>();
    @SerializedName("ingredientNamesRemoved")
    @ForeignCollectionField(eager = true, foreignFieldName = "compositionRemoved")
    private Collection<IngredientName> ingredientNamesRemoved = new ArrayList<>();

    /**
     * ORMLite needs this no-argument constructor to create instances before filling them.
     */
    public Composition()
    {

    }

    /**
     * Stores the three lists by reference, so later changes by the caller show through.
     */
    public Composition(final List<IngredientName> ingredientNames, final List<IngredientName> ingredientNamesAdded, final List<IngredientName> ingredientNamesRemoved)
    {
        super();
        this.ingredientNames = ingredientNames;
        this.ingredientNamesAdded = ingredientNamesAdded;
        this.ingredientNamesRemoved = ingredientNamesRemoved;
    }

    /**
     * The read order must match writeToParcel: all, then added, then removed. Swapping two lines
     * would silently swap the lists.
     */
    public Composition(Parcel in)
    {
        this.ingredientNames = in.createTypedArrayList(IngredientName.CREATOR);
        this.ingredientNamesAdded = in.createTypedArrayList(IngredientName.CREATOR);
        this.ingredientNamesRemoved = in.createTypedArrayList(IngredientName.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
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
        Composition that = (Composition) obj;
        // Ignores id, so two stored compositions with the same three lists compare equal even
        // though their ids differ. hashCode uses the same three fields.
        return Objects.equal(this.ingredientNames, that.ingredientNames)
                && Objects.equal(this.ingredientNamesAdded, that.ingredientNamesAdded)
                && Objects.equal(this.ingredientNamesRemoved, that.ingredientNamesRemoved);
    }

    public long getId()
    {
        return id;
    }

    public List<IngredientName> getIngredientNames()
    {
        // Returns a fresh ArrayList, so callers cannot change the stored collection.
        return Lists.newArrayList(this.ingredientNames);
    }

    public List<IngredientName> getIngredientNamesAdded()
    {
        return Lists.newArrayList(this.ingredientNamesAdded);
    }

    public List<IngredientName> getIngredientNamesRemoved()
    {
        return Lists.newArrayList(this.ingredientNamesRemoved);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(this.ingredientNames, this.ingredientNamesAdded, this.ingredientNamesRemoved);
    }

    public void setId(long id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return "Composition{" +
                "id=" + id +
                ", ingredientNames=" + ingredientNames +
                ", ingredientNamesAdded=" + ingredientNamesAdded +
                ", ingredientNamesRemoved=" + ingredientNamesRemoved +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The fields are declared as Collection, but writeTypedList takes a List, so each
        // collection is copied into one first.
        dest.writeTypedList(Lists.newArrayList(this.ingredientNames));
        dest.writeTypedList(Lists.newArrayList(this.ingredientNamesAdded));
        dest.writeTypedList(Lists.newArrayList(this.ingredientNamesRemoved));
    }
}
