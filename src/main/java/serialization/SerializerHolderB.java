package serialization;

import org.jetbrains.annotations.NotNull;

import wk.JsonBodyParser;

public final class SerializerHolderB {
    private SerializerHolderB() {
    }

    public SerializerHolderB(int unused) {
        this();
    }

    @NotNull
    public final JsonBodyParser serializer() {
        // Reads the cached serializer through getValue and casts it to JsonBodyParser.
        return (JsonBodyParser) SerializerHolderBHolder.cachedSerializer.getValue();
    }
}
