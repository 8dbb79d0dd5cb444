/*
 * Empty marker type implemented by the scroll-to-top, scroll-to-bottom and scroll-to-subcategory
 * actions.
 */
package com.telneto.bread.features.menu.productgrid;

public interface ProductGridAction {
}
