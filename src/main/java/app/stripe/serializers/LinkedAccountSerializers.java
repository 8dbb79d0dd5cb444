/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns
 * LinkedAccountSerializer.INSTANCE for kotlinx.serialization.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class LinkedAccountSerializers {
	private LinkedAccountSerializers() {
	}

	public LinkedAccountSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return LinkedAccountSerializer.INSTANCE;
	}
}
