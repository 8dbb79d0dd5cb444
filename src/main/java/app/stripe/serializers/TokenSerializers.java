/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns the
 * financialconnections.model.k_2.a serializer.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class TokenSerializers {
	private TokenSerializers() {
	}

	public TokenSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return com.stripe.android.financialconnections.model.k_2.a;
	}
}
