package com.telneto.bread.network.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Place this annotation on methods that cause a cache invalidation to happen.
 **/
@Target(ElementType.METHOD)
public @interface InvalidatesCacheAlias {
    /**
     * @return The cache aliases invalidated by the annotated method.
     */
    String[] value();
}
