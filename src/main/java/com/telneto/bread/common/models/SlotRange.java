package com.telneto.bread.common.models;

import org.joda.time.LocalTime;

/**
 * One range of pickup times on a date: from startTime (included) to endTime (excluded).
 */
public class SlotRange {
  private LocalTime startTime;
  private LocalTime endTime;

  public SlotRange(LocalTime startTime, LocalTime endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public LocalTime getStartTime() {
    return startTime;
  }

  public LocalTime getEndTime() {
    return endTime;
  }
}
