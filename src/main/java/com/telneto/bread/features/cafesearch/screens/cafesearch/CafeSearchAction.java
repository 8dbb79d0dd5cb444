/*
 * A marker interface with no members, so implementers need provide nothing.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch;

public interface CafeSearchAction {

}
