/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns
 * SessionSerializer.INSTANCE for kotlinx.serialization.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class SessionSerializers {
	private SessionSerializers() {
	}

	public SessionSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return SessionSerializer.INSTANCE;
	}
}
