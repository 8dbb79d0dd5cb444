/*
 * Stores an ingredient name, which ORMLite keeps in the ingredient_names table, Gson maps from
 * JSON and Android passes as a Parcelable. Each row can link through foreign keys to up to three
 * Composition rows, as the all, added and removed ingredient sets, which callers attach through
 * setters. Identity rests on the name alone: equals, hashCode, toString and the parcel all use
 * only name. Parcelling therefore drops the id and all composition links.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ingredient_names")
public class IngredientName implements Serializable, Parcelable {

	public static final Creator<IngredientName> CREATOR = new Creator<IngredientName>() {
		@Override public IngredientName createFromParcel(Parcel in) {
			return new IngredientName(in);
		}

		@Override public IngredientName[] newArray(int size) {
			return new IngredientName[size];
		}
	};

	/**
	 * ORMLite assigns this value on insert. Expose(serialize = false) keeps it out of JSON written
	 * by a Gson instance that honours Expose annotations.
	 */
	@SerializedName("id")
	@DatabaseField(generatedId = true)
	@Expose(serialize = false)
	private long id;

	@SerializedName("name")
	@DatabaseField
	private String name;

	/**
	 * foreignAutoRefresh makes ORMLite load the referenced Composition when this row is queried.
	 * index adds a database index on the composition_all column.
	 */
	@SerializedName("compositionAll")
	@DatabaseField(columnName = "composition_all", index = true, foreign = true, foreignAutoRefresh = true)
	@Expose(serialize = false)
	private Composition compositionAll;

	@SerializedName("compositionAdded")
	@DatabaseField(columnName = "composition_added", index = true, foreign = true, foreignAutoRefresh = true)
	@Expose(serialize =false)
	private Composition compositionAdded;

	@SerializedName("compositionRemoved")
	@DatabaseField(columnName = "composition_removed", index = true, foreign = true, foreignAutoRefresh = true)
	@Expose(serialize = false)
	private Composition compositionRemoved;

	public IngredientName() {
		//Needed for ORMLite
	}

	public IngredientName(String name) {
		this.name = name;
	}

	/**
	 * Reads only the name. The rebuilt object has id 0 and no compositions.
	 */
	public IngredientName(Parcel in) {
		name = in.readString();
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IngredientName that = (IngredientName) o;

		// Two names with equal text are equal even when their ids or compositions differ, so a
		// HashSet keeps only one of them.
		return Objects.equal(name, that.name);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override public int hashCode() {
		return Objects.hashCode(name);
	}

	public void setCompositionAdded(Composition compositionAdded) {
		this.compositionAdded = compositionAdded;
	}

	public void setCompositionAll(Composition compositionAll) {
		this.compositionAll = compositionAll;
	}

	public void setCompositionRemoved(Composition compositionRemoved) {
		this.compositionRemoved = compositionRemoved;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Returns the bare name, which can be null.
	 */
	@Override public String toString() {
		return name;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
	}

	/**
	 * These strings equal the Java field names and JSON keys of the three composition fields, not
	 * their column names such as composition_all.
	 */
	public static final class FieldNames {
		public static final String COMPOSITION_ADDED_FIELD = "compositionAdded";
		public static final String COMPOSITION_ALL_FIELD = "compositionAll";
		public static final String COMPOSITION_REMOVED_FIELD = "compositionRemoved";
	}
}
