/*
 * Expiration policies for @Cacheable, whose default is TIMED_LRU.
 */
package com.telneto.bread.network.utils;

public enum CacheExpiration {
  TIMED_LRU,
  USER,
  NEVER
}
