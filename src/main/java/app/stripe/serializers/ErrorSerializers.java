/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns
 * ErrorSerializer.INSTANCE for kotlinx.serialization.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ErrorSerializers {
	private ErrorSerializers() {
	}

	public ErrorSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return ErrorSerializer.INSTANCE;
	}
}
