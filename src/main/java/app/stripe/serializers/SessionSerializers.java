package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class SessionSerializers {
	private SessionSerializers() {
	}

	/**
	 * The argument is unused and only lets callers outside construct this holder.
	 */
	public SessionSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return SessionSerializer.INSTANCE;
	}
}
