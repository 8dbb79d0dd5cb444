package app.serial;

import app.json.JsonBodyParser;

public interface ChildSerializersProvider extends JsonBodyParser {
    /**
     * Callers treat a null array as having no child serializers.
     */
    JsonBodyParser[] childSerializers();
}
