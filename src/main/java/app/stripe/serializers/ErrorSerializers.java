package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class ErrorSerializers {
	private ErrorSerializers() {
	}

	/**
	 * The int parameter is unused and merely exposes the private no-arg constructor.
	 */
	public ErrorSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return ErrorSerializer.INSTANCE;
	}
}
