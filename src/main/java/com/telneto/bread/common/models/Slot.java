/*
 * Wraps one available time slot and renders it as text, adding the date only when the slot is not
 * on today's date.
 */
package com.telneto.bread.common.models;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Simple class to represent an available Slot
 */
public class Slot {
  private static final DateTimeFormatter SLOT_DATE_TIME_FORMATTER =
      DateTimeFormat.forPattern("hh:mm a' on 'MM/dd/yyyy");
  private static final DateTimeFormatter SLOT_TIME_FORMATTER =
      DateTimeFormat.forPattern("hh:mm a");
  private final DateTime slotDate;

  public Slot(DateTime slotDate) {
    this.slotDate = slotDate;
  }

  /**
   * Today and the slot's date are both taken in the given zone, but print uses the slot DateTime's
   * own zone, since neither formatter sets one. On the same date the result is only "hh:mm a",
   * such as "09:30 AM". Otherwise the time is followed by " on " and the MM/dd/yyyy date.
   */
  public String getFormattedDate(DateTimeZone zone) {
    LocalDate today = new LocalDate(zone);
    boolean isSame = today.equals(new LocalDate(slotDate, zone));
    return (isSame ? SLOT_TIME_FORMATTER : SLOT_DATE_TIME_FORMATTER).print(slotDate);
  }

  /**
   * Always includes the date, whatever today is.
   */
  public String getFormattedDateForCoffeeTotes() {
    return SLOT_DATE_TIME_FORMATTER.print(slotDate);
  }

  public DateTime getSlotDate() {
    return slotDate;
  }
}
