/*
 * Exposes an item's child items, preparedFor value, presentation name and special instructions.
 */
package com.telneto.bread.common.models;

import java.util.List;

public interface Rehydratable {
	List<Rehydratable> getChildItems();
	String getPreparedFor();
	String getSelectedPresentationName();
	String getSpecialInstructions();
}
