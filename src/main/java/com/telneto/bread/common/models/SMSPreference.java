/*
 * Holds one SMS program's opt-in state. Gson fills it from the keys isOpt, isOptPending and
 * programName, and it is Serializable so it can go through Java serialization. All three values
 * are kept as strings, not booleans. equals and hashCode use the same three fields with Guava's
 * null-safe helpers, which keeps them consistent.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so the default one leaves every field null until Gson or a setter
 * fills it.
 */
public class SMSPreference implements Serializable {

  @SerializedName("isOpt")
  private String isOpt;
  @SerializedName("isOptPending")
  private String isOptPending;
  @SerializedName("programName")
  private String programName;

  /**
   * Requires exactly the same class, so a subclass instance never equals an SMSPreference.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SMSPreference that = (SMSPreference) o;
    return Objects.equal(isOpt, that.isOpt) &&
        Objects.equal(isOptPending, that.isOptPending) &&
        Objects.equal(programName, that.programName);
  }

  public String getIsOpt() {
    return isOpt;
  }

  public String getIsOptPending() {
    return isOptPending;
  }

  public String getProgramName() {
    return programName;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(isOpt, isOptPending, programName);
  }

  public void setIsOpt(String isOpt) {
    this.isOpt = isOpt;
  }

  public void setIsOptPending(String isOptPending) {
    this.isOptPending = isOptPending;
  }

  public void setProgramName(String programName) {
    this.programName = programName;
  }

  @Override public String toString() {
    return "SMSPreference{" +
        "isOpt='" + isOpt + '\'' +
        ", isOptPending='" + isOptPending + '\'' +
        ", programName='" + programName + '\'' +
        '}';
  }
}
