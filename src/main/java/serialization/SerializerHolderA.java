package serialization;

import org.jetbrains.annotations.NotNull;

import wk.JsonBodyParser;

public final class SerializerHolderA {
    private SerializerHolderA() {
    }

    public SerializerHolderA(int unused) {
        this();
    }

    @NotNull
    public final JsonBodyParser serializer() {
        // Reads the cached serializer through getValue and casts it to JsonBodyParser.
        return (JsonBodyParser) SerializerHolderAHolder.cachedSerializer.getValue();
    }
}
