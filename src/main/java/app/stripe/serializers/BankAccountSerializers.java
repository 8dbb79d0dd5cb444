/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns
 * BankAccountSerializer.INSTANCE for kotlinx.serialization.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class BankAccountSerializers {
	private BankAccountSerializers() {
	}

	public BankAccountSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return BankAccountSerializer.INSTANCE;
	}
}
