/*
 * Marker interface with no members; ComboBackAction is its only implementation here.
 */
package com.telneto.bread.features.menu.combo;

public interface ComboSideEffect {
}
