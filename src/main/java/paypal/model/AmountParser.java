/*
 * Builds a PlacardDetailsRepository from a JSON object by reading its currency and value strings.
 */
package paypal.model;

import org.json.JSONObject;

import parsing.JsonHelper;

public final class AmountParser {

    public AmountParser(int __constructor_marker) {
        this();
    }

    private AmountParser() {
    }

    /**
     * Passes null as the default for both the currency key and the value key. The currency string
     * goes first in the constructor call.
     */
    public static PlacardDetailsRepository fromJson(JSONObject object) {
        return new PlacardDetailsRepository(
                JsonHelper.optString(object, "currency", null),
                JsonHelper.optString(object, "value", null)
        );
    }
}
