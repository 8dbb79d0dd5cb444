/*
 * Immutable record pairing a node id with a key, a value and a selected flag. Only node and
 * selected have getters; key and value appear only in toString.
 */
package com.lanvotro.instrument.internal;

import org.jetbrains.annotations.NotNull;

public final class KeyValueNode {
  private final int node;
  private final Object key;
  private final Object value;
  private final boolean selected;

  public KeyValueNode(int node, Object key, Object value, boolean selected) {
    this.node = node;
    this.key = key;
    this.value = value;
    this.selected = selected;
  }

  public int getNode() {
    return node;
  }

  public boolean isSelected() {
    return selected;
  }

  @NotNull
  @Override
  public String toString() {
    // Example: node 3, key "a" and value 1 give "{a -> 1, node=3}".
    return "{" +
        key +
        " -> " +
        value +
        ", node=" +
        node +
        '}';
  }
}
