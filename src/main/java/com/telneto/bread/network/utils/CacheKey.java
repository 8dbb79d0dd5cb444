/*
 * Key for cached method results. Two keys are equal when alias, method name and arguments all
 * match. Arguments are compared deeply, so keys for the same method with args {new int[]{1}} and
 * another {new int[]{1}} are equal and share a hash.
 */
package com.telneto.bread.network.utils;

import com.google.common.base.Objects;

import java.util.Arrays;

public class CacheKey {
  public String methodName;
  public Object[] args;
  /**
   * The constructor does not set alias, so it starts null. All fields are public and mutable, so
   * changing one after the key is stored in a hash map changes its hash.
   */
  public String alias;

  public CacheKey(String methodName, Object[] args) {
    this.methodName = methodName;
    this.args = args;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CacheKey cacheKey = (CacheKey) o;
    return Objects.equal(alias, cacheKey.alias) &&
        Objects.equal(methodName, cacheKey.methodName) &&
            Arrays.deepEquals(args, cacheKey.args);
  }

  @Override public int hashCode() {
    // deepHashCode mirrors deepEquals, keeping hash codes consistent with equals.
    return Objects.hashCode(alias, methodName, Arrays.deepHashCode(args));
  }

  @Override public String toString() {
    return "CacheKey{" +
        "alias='" + alias + '\'' +
        ", methodName='" + methodName + '\'' +
        ", args=" + Arrays.toString(args) +
        '}';
  }
}
