/*
 * Immutable holder for one Boolean reference, which may be null.
 */
package app.auth;

public final class BooleanWrapper {

	public final Boolean value;

	public BooleanWrapper(Boolean value) {
		this.value = value;
	}

}
