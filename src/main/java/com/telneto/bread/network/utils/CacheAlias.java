/*
 * Method annotation carrying an alias string. Without @Retention it has class retention, so
 * runtime reflection does not see it.
 */
package com.telneto.bread.network.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface CacheAlias {
    String value();
}
