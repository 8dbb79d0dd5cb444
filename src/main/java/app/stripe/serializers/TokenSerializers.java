package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class TokenSerializers {
	private TokenSerializers() {
	}

	/**
	 * Takes an unused int and defers to the private constructor.
	 */
	public TokenSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return com.stripe.android.financialconnections.model.k_2.a;
	}
}
