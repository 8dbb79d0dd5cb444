package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import serialization.JsonBodyParser;

public final class AccountListSerializers {
	private AccountListSerializers() {
	}

	/**
	 * The int is ignored; this only opens the private constructor to callers.
	 */
	public AccountListSerializers(int i) {
		this();
	}

	@NotNull
	public final JsonBodyParser serializer() {
		return com.stripe.android.financialconnections.model.a_2.a;
	}
}
