/*
 * Holds one weekday's time window as plain strings, with the day given both as text and as an int.
 * It has only getters, setters and value semantics. Because equals and hashCode cover all four
 * fields, a Schedule comparing its daySchedules map compares these entries by content.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

public class ScheduleDay {

  private String dayOfWeek;
  private int dayOfWeekInt;
  private String fromTime;
  private String toTime;

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ScheduleDay that = (ScheduleDay) o;
    // Two days match only when the int, the text day and both times all match; a null string
    // matches only another null.
    return dayOfWeekInt == that.dayOfWeekInt && Objects.equal(dayOfWeek, that.dayOfWeek)
        && Objects.equal(fromTime, that.fromTime) && Objects.equal(toTime, that.toTime);
  }

  public String getDayOfWeek() {
    return dayOfWeek;
  }

  public int getDayOfWeekInt() {
    return dayOfWeekInt;
  }

  public String getFromTime() {
    return fromTime;
  }

  public String getToTime() {
    return toTime;
  }

  @Override public int hashCode() {
    return Objects.hashCode(dayOfWeek, dayOfWeekInt, fromTime, toTime);
  }

  public void setDayOfWeek(String dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public void setDayOfWeekInt(int dayOfWeekInt) {
    this.dayOfWeekInt = dayOfWeekInt;
  }

  public void setFromTime(String fromTime) {
    this.fromTime = fromTime;
  }

  public void setToTime(String toTime) {
    this.toTime = toTime;
  }

  @Override public String toString() {
    return "ScheduleDay{" +
        "dayOfWeek='" + dayOfWeek + '\'' +
        ", dayOfWeekInt=" + dayOfWeekInt +
        ", fromTime='" + fromTime + '\'' +
        ", toTime='" + toTime + '\'' +
        '}';
  }
}
