/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns the
 * financialconnections.model.n_2.a serializer.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ResultSerializers {
	private ResultSerializers() {
	}

	public ResultSerializers(int i) {
		this();
	}

	@NotNull
	public final KSerializer serializer() {
		return com.stripe.android.financialconnections.model.n_2.a;
	}
}
