/*
 * Groups the slot ranges for one date with an optional exception message. There are only getters,
 * so the two non-final fields are set only through reflection or stay null. The range list starts
 * empty and is returned live, so callers add to it directly.
 */
package com.telneto.bread.common.models;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Slot ranges for a specific date
 */
@SuppressWarnings({ "FieldCanBeLocal", "unused" }) public class SlotRangesForDate {
  private String exceptionMessage;
  private LocalDate slotDate;
  private final List<SlotRange> slotRanges = new ArrayList<>();

  public String getExceptionMessage() {
    return exceptionMessage;
  }

  public LocalDate getSlotDate() {
    return slotDate;
  }

  public List<SlotRange> getSlotRanges() {
    return slotRanges;
  }
}
