/*
 * Cafe feature filters with their display labels; fromDisplayName maps a label back to its option.
 */
package com.telneto.bread.common.models;

public enum FeatureFilterOption implements DisplayableEnum {

	COMMUNITY_ROOM("Community Room"),
	DRIVE_THRU ("Drive Thru");

	private final String displayName;

	FeatureFilterOption(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown or null label returns null rather than
	 * throwing.
	 */
	public static FeatureFilterOption fromDisplayName(String status) {
		for (FeatureFilterOption option : FeatureFilterOption.values()) {
			if (option.displayName.equals(status)) {
				return option;
			}
		}
		return null;
	}

}
