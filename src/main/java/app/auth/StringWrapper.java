/*
 * Immutable holder for one String reference; null is stored unchecked.
 */
package app.auth;

public final class StringWrapper {

	public final String value;

	public StringWrapper(String value) {
		this.value = value;
	}

}
