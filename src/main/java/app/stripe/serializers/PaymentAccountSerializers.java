/*
 * Serializer holder whose int constructor ignores its argument, and whose serializer() returns
 * financialconnections.model.i_2.a.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class PaymentAccountSerializers {
	private PaymentAccountSerializers() {
	}

	public PaymentAccountSerializers(int i1) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return com.stripe.android.financialconnections.model.i_2.a;
	}
}
