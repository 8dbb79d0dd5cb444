/*
 * Holder whose int constructor ignores its argument, and whose serializer() returns the
 * financialconnections.model.g_2.a serializer.
 */
package app.stripe.serializers;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ConsentSerializers {
	public ConsentSerializers(int i1) {
		this();
	}

	private ConsentSerializers() {
	}

	@NotNull
	public final KSerializer serializer() {
		return com.stripe.android.financialconnections.model.g_2.a;
	}
}
