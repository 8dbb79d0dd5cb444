package serialization;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderC {
    private SerializerHolderC() {
    }

    public SerializerHolderC(int unused) {
        this();
    }

    @NotNull
    public final KSerializer serializer() {
        // Reads the cached serializer through getValue and casts it to KSerializer.
        return (KSerializer) SerializerHolderCHolder.cachedSerializer.getValue();
    }
}
