package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class LinkedAccountSerializers {
	private LinkedAccountSerializers() {
	}

	/**
	 * The int parameter has no effect beyond calling the private constructor.
	 */
	public LinkedAccountSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return LinkedAccountSerializer.INSTANCE;
	}
}
