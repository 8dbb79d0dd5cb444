package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class ResultSerializers {
	private ResultSerializers() {
	}

	/**
	 * The argument does nothing; construction only invokes the private constructor.
	 */
	public ResultSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return com.stripe.android.financialconnections.model.n_2.a;
	}
}
