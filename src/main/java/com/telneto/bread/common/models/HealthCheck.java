/*
 * Records whether one named component reported itself available, with Gson mapping the available
 * and componentChecked keys. equals and hashCode both use exactly these two fields, so they stay
 * consistent. toString builds its text with Guava's MoreObjects helper.
 */
package com.telneto.bread.common.models;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class HealthCheck {
	@SerializedName("available")
	private boolean available;
	@SerializedName("componentChecked")
	private String componentChecked;

	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		HealthCheck that = (HealthCheck) obj;

		// A null component name on both sides compares as equal, so two unnamed checks with the
		// same flag are equal.
		return available == that.available
				&& Objects.equal(componentChecked, that.componentChecked);
	}

	public String getComponentChecked() {
		return componentChecked;
	}

	@Override public int hashCode() {
		return Objects.hashCode(componentChecked, available);
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void setComponentChecked(String componentChecked) {
		this.componentChecked = componentChecked;
	}

	@Override public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("componentChecked", componentChecked)
				.add("available", available)
				.toString();
	}
}
