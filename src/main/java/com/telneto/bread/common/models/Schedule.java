/*
 * Models an ordering schedule: a daily time window (fromTime to toTime, held as strings) plus a
 * seven-character day mask. getScheduleAvailability classifies a requested order time against
 * them. It first calls isSameDay, which maps the Joda weekday to a mask index. It then tests the
 * time against a closed range and falls back to isBeforeSchedule to tell early from late. Only the
 * id, the two times and the mask cross a Parcel; the day map and exception list live in memory and
 * take part in equals and hashCode.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.Range;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class Schedule implements Parcelable {

  /**
   * Rebuilds instances through the Parcel constructor, so that constructor and writeToParcel must
   * stay in step.
   */
  public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
    @Override public Schedule createFromParcel(Parcel in) {
      return new Schedule(in);
    }

    @Override public Schedule[] newArray(int size) {
      return new Schedule[size];
    }
  };
  @SerializedName("id") public long id;
  @SerializedName("toTime") public String toTime;
  @SerializedName("fromTime") public String fromTime;
  /**
   * One character per weekday, index 0 for Sunday through 6 for Saturday; only 'Y' marks an
   * ordering day, any other character does not.
   */
  @SerializedName("daysOfWeekMask") public String daysOfWeekMask;
  private Map<Integer, ScheduleDay> daySchedules = new HashMap<>();
  private List<AvailabilityException> availabilityExceptions = new ArrayList<>();

  public Schedule() {
  }

  public Schedule(long id, String toTime, String fromTime, String daysOfWeekMask) {
    this.id = id;
    this.toTime = toTime;
    this.fromTime = fromTime;
    this.daysOfWeekMask = daysOfWeekMask;
  }

  /**
   * Reads in the same order writeToParcel writes: id, toTime, fromTime, daysOfWeekMask.
   * daySchedules and availabilityExceptions are not read, so they keep their empty initial values.
   */
  public Schedule(Parcel in) {
    id = in.readLong();
    toTime = in.readString();
    fromTime = in.readString();
    daysOfWeekMask = in.readString();
  }

  /**
   * Joda numbers Monday 1 through Sunday 7; the modulo turns Sunday into 0 and leaves the rest,
   * giving Sunday-first indexes 0 to 6 for the mask.
   */
  private int convertJodaDayOfWeek(org.joda.time.DateTime time) {
    return time.getDayOfWeek() % 7;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Schedule schedule = (Schedule) o;
    return id == schedule.id && Objects.equal(toTime, schedule.toTime)
        && Objects.equal(fromTime, schedule.fromTime) && Objects.equal(daysOfWeekMask,
        schedule.daysOfWeekMask) && Objects.equal(daySchedules, schedule.daySchedules)
        && Objects.equal(availabilityExceptions, schedule.availabilityExceptions);
  }

  /**
   * Returns the stored list itself, so edits made through it change this schedule's equality and
   * hash.
   */
  public List<AvailabilityException> getAvailabilityExceptions() {
    return availabilityExceptions;
  }

  public Map<Integer, ScheduleDay> getDaySchedules() {
    return daySchedules;
  }

  public String getDaysOfWeekMask() {
    return daysOfWeekMask;
  }

  public String getFromTime() {
    return fromTime;
  }

  public long getId() {
    return id;
  }

  /**
   * Returns the availability of the specified [orderForDate] based on this schedule. The value(s)
   * that this can return includes :
   *
   * - [ScheduleDateComparison.DateNotOnScheduleDay] if the specified date is not available for
   * ordering - [ScheduleDateComparison.DateBeforeScheduleOnSameDay] if the specified date is
   * available for ordering but occurs before the time of the schedule - [ScheduleDateComparison
   * .DateWithinSchedule] if the specified date is available for ordering and falls between the from
   *& to schedule dates - [ScheduleDateComparison.DateAfterScheduleOnSameDay] If the specified date
   * is available for ordering but the time is after the schedule
   */
  public ScheduleDateComparison getScheduleAvailability(org.joda.time.DateTime orderForDate) {
    // Range.closed includes both ends, so an order exactly at fromTime or toTime counts as within.
    // It throws IllegalArgumentException if fromTime is later than toTime. Both strings must parse
    // as a LocalTime, such as "09:00".
    Range<LocalTime> schedulePeriod = Range.closed(new LocalTime(getFromTime()),
        new LocalTime(getToTime()));
    boolean isDateOnSameDayAsSchedule = isSameDay(orderForDate);

    // The day test comes first, so a time inside the window on a non-ordering day still reports
    // DateNotOnScheduleDay. With 09:00 to 17:00 on a 'Y' day, 17:00 is within, 08:59 is before,
    // and 17:01 falls through to after.
    if (!isDateOnSameDayAsSchedule) {
      return ScheduleDateComparison.DateNotOnScheduleDay;
    } else if (schedulePeriod.contains(orderForDate.toLocalTime())) {
      return ScheduleDateComparison.DateWithinSchedule;
    } else if (isBeforeSchedule(orderForDate)) {
      return ScheduleDateComparison.DateBeforeScheduleOnSameDay;
    } else {
      return ScheduleDateComparison.DateAfterScheduleOnSameDay;
    }
  }

  public String getToTime() {
    return toTime;
  }

  /**
   * Uses the same six fields as equals, so equal schedules hash alike.
   */
  @Override public int hashCode() {
    return Objects.hashCode(toTime, id, fromTime, daysOfWeekMask, daySchedules,
        availabilityExceptions);
  }

  /**
   * True only when fromTime is strictly later than the order's time of day, taken in the
   * DateTime's own zone; the date part is ignored.
   */
  public boolean isBeforeSchedule(org.joda.time.DateTime orderForDate) {
    LocalTime scheduleFromTimeLocalTime = new LocalTime(getFromTime());
    return scheduleFromTimeLocalTime.compareTo(orderForDate.toLocalTime()) > 0;
  }

  /**
   * A null mask throws NullPointerException, and a mask shorter than seven characters throws
   * StringIndexOutOfBoundsException for the later weekdays. Example: mask "NYYYYYN" gives true for
   * a Monday (index 1) and false for a Sunday (index 0).
   */
  public boolean isSameDay(org.joda.time.DateTime orderForDate) {
    return getDaysOfWeekMask().charAt(convertJodaDayOfWeek(orderForDate)) == 'Y';
  }

  public void setAvailabilityExceptions(List<AvailabilityException> availabilityExceptions) {
    this.availabilityExceptions = availabilityExceptions;
  }

  public void setDaySchedules(Map<Integer, ScheduleDay> daySchedules) {
    this.daySchedules = daySchedules;
  }

  @Override public String toString() {
    return "Schedule{" +
        "toTime='" + toTime + '\'' +
        ", id=" + id +
        ", fromTime='" + fromTime + '\'' +
        ", daysOfWeekMask='" + daysOfWeekMask + '\'' +
        ", daySchedules=" + daySchedules +
        ", availabilityExceptions=" + availabilityExceptions +
        '}';
  }

  /**
   * Writes only the four scalar fields, in the order the Parcel constructor reads them back.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(toTime);
    dest.writeString(fromTime);
    dest.writeString(daysOfWeekMask);
  }
}
