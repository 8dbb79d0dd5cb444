package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class ConsentSerializers {
	/**
	 * i1 is never read; construction just runs the private constructor.
	 */
	public ConsentSerializers(int i1) {
		this();
	}

	private ConsentSerializers() {
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return com.stripe.android.financialconnections.model.g_2.a;
	}
}
