/*
 * Serializer holder whose int constructor ignores its argument, and whose serializer() returns
 * financialconnections.model.a_2.a.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class AccountListSerializers {
	private AccountListSerializers() {
	}

	public AccountListSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return com.stripe.android.financialconnections.model.a_2.a;
	}
}
