/*
 * Models one day's hours like TimeSpan, plus an end time for curbside service. It has no database
 * mapping and uses only Gson and Parcelable. All four string fields go through the parcel, and all
 * four take part in equality and hashing.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class TimeSpanModel implements Parcelable {

	public static final Creator<TimeSpanModel> CREATOR = new Creator<TimeSpanModel>() {
		@Override
		public TimeSpanModel createFromParcel(Parcel in) {
			return new TimeSpanModel(in);
		}

		@Override
		public TimeSpanModel[] newArray(int size) {
			return new TimeSpanModel[size];
		}
	};

	@SerializedName("close") private String close;

	@SerializedName("dayOfWeek") private String dayOfWeek;

	/**
	 * End time of curbside service
	 */
	@SerializedName("endCurbsideService") private String endCurbsideService;

	@SerializedName("open") private String open;

	public TimeSpanModel() {
	}

	/**
	 * Sets endCurbsideService to "" instead of null. An instance built here is therefore not equal
	 * to a no-argument or JSON instance whose curbside value was left null.
	 */
	public TimeSpanModel(String open, String close, String dayOfWeek) {
		this.open = open;
		this.close = close;
		this.endCurbsideService = "";
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * The parcel order is open, close, endCurbsideService, dayOfWeek, which differs from
	 * TimeSpan's. It must match writeToParcel exactly.
	 */
	public TimeSpanModel(Parcel in) {
		open = in.readString();
		close = in.readString();
		endCurbsideService = in.readString();
		dayOfWeek = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes, so a subclass instance never equals a TimeSpanModel.
		if (o == null || getClass() != o.getClass()) return false;
		TimeSpanModel that = (TimeSpanModel) o;
		return Objects.equal(open, that.open) && Objects.equal(close, that.close) && Objects.equal(endCurbsideService,
			that.endCurbsideService) && Objects.equal(dayOfWeek, that.dayOfWeek);
	}

	public String getClose() {
		return close;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public String getEndCurbsideService() {
		return endCurbsideService;
	}

	public String getOpen() {
		return open;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(open, close, endCurbsideService, dayOfWeek);
	}

	@Override
	public String toString() {
		return "TimeSpanModel{" +
			"open='" + open + '\'' +
			", close='" + close + '\'' +
			", endCurbsideService='" + endCurbsideService + '\'' +
			", dayOfWeek='" + dayOfWeek + '\'' +
			'}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(open);
		parcel.writeString(close);
		parcel.writeString(endCurbsideService);
		parcel.writeString(dayOfWeek);
	}
}
