/*
 * Kinds of change a customization can apply to a product item.
 */
package com.telneto.bread.common.models;

public enum CustomizationType {
   ADDED,
   REMOVED,
   SUBSTITUTED,
   RESIZED,
   RECIPE
}
