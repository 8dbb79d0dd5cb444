/*
 * Snapshot of the four capture conditions. enabled is their logical AND. When capture is disabled,
 * the constructor builds a reason string that names each failing condition in a fixed order.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

final public class CaptureState {

  public final boolean enabled;

  private boolean masterSwitch;
  private boolean sampled;
  private boolean optedIn;
  private boolean exceptionCheckPassed;
  private String disabledReason;

  public CaptureState(boolean masterSwitch, boolean sampled, boolean optedIn, boolean exceptionCheckPassed) {
    this.masterSwitch = masterSwitch;
    this.sampled = sampled;
    this.optedIn = optedIn;
    this.exceptionCheckPassed = exceptionCheckPassed;
    // Example: (true, false, true, true) gives enabled false and disabledReason "Capture not
    // enabled: not_in_sample".
    this.enabled = masterSwitch && sampled && optedIn && exceptionCheckPassed;

    this.disabledReason = null;
    if (!this.enabled) {
      StringBuilder sb = new StringBuilder("Capture not enabled:");
      if (!this.masterSwitch) {
        sb.append(" master_switch=off");
      }
      if (!this.sampled) {
        sb.append(" not_in_sample");
      }
      if (!this.optedIn) {
        sb.append(" user_opted_out");
      }
      if (!this.exceptionCheckPassed) {
        sb.append(" qm_crash_detected");
      }
      this.disabledReason = sb.toString();
    }
  }

  /**
   * Lists all four conditions but leaves out disabledReason.
   */
  @NonNull @Override public String toString() {
    return "Capture: enabled=" + enabled +
        " (master_switch=" + masterSwitch +
        ", sampling=" + sampled +
        ", opt_in=" + optedIn +
        ", exception_check=" + exceptionCheckPassed + ")";
  }
}
