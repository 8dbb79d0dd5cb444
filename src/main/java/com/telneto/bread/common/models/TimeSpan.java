/*
 * Stores one day's opening and closing times for a cafe. It is persisted by ORMLite in the "hours"
 * table, parsed from JSON by Gson, and passed between Android components as a Parcelable. The
 * parcel carries only open, close and dayOfWeek, and equality uses only those three fields. The
 * cafe link and the generated id therefore drop out when an instance is parceled and compared.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "hours")
public class TimeSpan implements Parcelable {

	/**
	 * Rebuilds instances through the Parcel constructor. After unparceling, id is 0 and cafe is
	 * null.
	 */
	public static final Creator<TimeSpan> CREATOR = new Creator<TimeSpan>() {
		@Override
		public TimeSpan createFromParcel(Parcel in) {
			return new TimeSpan(in);
		}

		@Override
		public TimeSpan[] newArray(int size) {
			return new TimeSpan[size];
		}
	};

	/**
	 * Owning cafe, stored as a foreign key in the CAFE_OBJECT_ID column.
	 */
	@DatabaseField(canBeNull = false, foreign = true, uniqueCombo = true, columnName = Columns.CAFE_OBJECT_ID)
	@SerializedName("cafe")
	private Cafe   cafe;
	@SerializedName("close")
	@DatabaseField
	private String close;

	/**
	 * Together with cafe's uniqueCombo, this allows only one row per cafe per day of week.
	 */
	@DatabaseField(canBeNull = false, uniqueCombo = true)
	@SerializedName("dayOfWeek")
	private String dayOfWeek;

	/**
	 * Generated database identifier.
	 */
	@DatabaseField(generatedId = true)
	@SerializedName("id")
	private long id;

	@DatabaseField
	@SerializedName("open")
	private String open;

	/**
	 * ORMLite needs a no-argument constructor to create rows when reading the table.
	 */
	public TimeSpan() {
	}

	public TimeSpan(String open, String close, String dayOfWeek) {
		this.open = open;
		this.close = close;
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * Reads must stay in the same order as writeToParcel: open, close, dayOfWeek.
	 */
	public TimeSpan(Parcel in) {
		this.open = in.readString();
		this.close = in.readString();
		this.dayOfWeek = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof, so a subclass instance can compare equal. Hours for different cafes
		// with the same times and day also compare equal.
		if (!(o instanceof TimeSpan)) return false;
		TimeSpan timeSpan = (TimeSpan) o;
		return Objects.equal(open, timeSpan.open) && Objects.equal(close, timeSpan.close) && Objects.equal(dayOfWeek,
			timeSpan.dayOfWeek);
	}

	public Cafe getCafe() {
		return cafe;
	}

	public String getClose() {
		return close;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public long getId() {
		return id;
	}

	public String getOpen() {
		return open;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, which keeps the two consistent.
		return Objects.hashCode(open, close, dayOfWeek);
	}

	public void setCafe(Cafe cafe) {
		this.cafe = cafe;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	@Override
	public String toString() {
		// The open and close values are labeled "start" and "end" here.
		return "TimeSpan{" +
			"start='" + open + '\'' +
			", end='" + close + '\'' +
			", dayOfWeek=" + dayOfWeek +
			'}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes only the three time fields. cafe and id are not carried through a parcel.
		parcel.writeString(open);
		parcel.writeString(close);
		parcel.writeString(dayOfWeek);
	}

	public static class Columns {

		public static final String CAFE_ID        = "CAFE_ID";
		// Foreign key column to the owning Cafe
		public static final String CAFE_OBJECT_ID = "CAFE_OBJECT_ID";

	}

}
