package com.telneto.bread.common.models;

/**
 * This enum helps us to determine if an order date is within a schedule, not on a
 * ScheduleDay or not for ordering.
 */
public enum ScheduleDateComparison {

  /**
   * Returned when the mask does not hold 'Y' for the date's day.
   */
  DateNotOnScheduleDay,
  DateBeforeScheduleOnSameDay,
  DateAfterScheduleOnSameDay,
  DateBeforeSchedule,
  DateAfterSchedule,
  DateWithinSchedule
}
