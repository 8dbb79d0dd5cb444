package com.telneto.bread.common.models;

/**
 * Wrapper interface for displaying names for each enum value
 */
public interface DisplayableEnum {
	/**
	 * The label shown to users. FeatureFilterOption.fromDisplayName matches on it exactly.
	 */
	String getDisplayName();
}
