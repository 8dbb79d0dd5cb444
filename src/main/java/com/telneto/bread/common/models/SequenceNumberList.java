/*
 * Wraps a list of long sequence numbers, carried in JSON under "sequenceArray", on top of
 * ErrorResponse; the list is fixed at construction.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SequenceNumberList extends ErrorResponse {

  @SerializedName("sequenceArray")
  private final List<Long> sequenceArray;

  public SequenceNumberList(List<Long> sequenceArray) {
    this.sequenceArray = sequenceArray;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SequenceNumberList that = (SequenceNumberList) o;
    // Equality and hash look only at sequenceArray, element by element in order; fields inherited
    // from ErrorResponse are ignored.
    return Objects.equal(sequenceArray, that.sequenceArray);
  }

  @Override public int hashCode() {
    return Objects.hashCode(sequenceArray);
  }

  @Override public String toString() {
    return "SequenceNumberList{" +
        "sequenceArray=" + sequenceArray +
        '}';
  }
}
