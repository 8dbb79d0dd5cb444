package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class PaymentAccountSerializers {
	private PaymentAccountSerializers() {
	}

	/**
	 * i1 is ignored; the public constructor only wraps the private one.
	 */
	public PaymentAccountSerializers(int i1) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return com.stripe.android.financialconnections.model.i_2.a;
	}
}
