/*
 * Bundles the answer to a slot check: whether the requested slot is available, the nearest earlier
 * and later available slots, and a message. It is a mutable holder filled through setters; message
 * starts as an empty string, both slots start null and the flag starts false.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

/**
 * Holds the next forward and next previous dates as well as an optional message
 */
public class SlotAvailabilityResult {

  private String message;
  private Slot previousAvailableSlot;
  private Slot nextAvailableSlot;
  private boolean slotAvailable;

  {
    // Runs before any constructor body, so getMessage returns "" rather than null until setMessage
    // is called.
    message = "";
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SlotAvailabilityResult that = (SlotAvailabilityResult) o;
    // Slot does not override equals, so the two slots match only when they are the same instances;
    // the boolean is boxed to pass through Objects.equal.
    return Objects.equal(slotAvailable, that.slotAvailable) && Objects.equal(message, that.message)
        && Objects.equal(previousAvailableSlot, that.previousAvailableSlot)
        && Objects.equal(nextAvailableSlot, that.nextAvailableSlot);
  }

  public String getMessage() {
    return message;
  }

  public Slot getNextAvailableSlot() {
    return nextAvailableSlot;
  }

  public Slot getPreviousAvailableSlot() {
    return previousAvailableSlot;
  }

  @Override public int hashCode() {
    // Hashes the same four fields that equals compares.
    return Objects.hashCode(message, previousAvailableSlot, nextAvailableSlot, slotAvailable);
  }

  public boolean isSlotAvailable() {
    return slotAvailable;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setNextAvailableSlot(Slot nextAvailableSlot) {
    this.nextAvailableSlot = nextAvailableSlot;
  }

  public void setPreviousAvailableSlot(Slot previousAvailableSlot) {
    this.previousAvailableSlot = previousAvailableSlot;
  }

  public void setSlotAvailable(boolean slotAvailable) {
    this.slotAvailable = slotAvailable;
  }

  @Override public String toString() {
    return "SlotAvailabilityResult{" +
        "message='" + message + '\'' +
        ", previousAvailableSlot=" + previousAvailableSlot +
        ", nextAvailableSlot=" + nextAvailableSlot +
        ", slotAvailable=" + slotAvailable +
        '}';
  }
}
