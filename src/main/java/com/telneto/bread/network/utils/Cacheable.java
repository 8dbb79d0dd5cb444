/*
 * Marks a method as cacheable with a CacheExpiration policy, which is TIMED_LRU unless given.
 */
package com.telneto.bread.network.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Cacheable {
    CacheExpiration value() default CacheExpiration.TIMED_LRU;
}
