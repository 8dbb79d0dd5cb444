/*
 * Parses a JSONObject into a ParsedResult; arrayHelper shares the array utility singleton.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

import yh.ParsedResult;

public interface JsonParser {
    JsonArrayUtils arrayHelper = JsonArrayUtils.INSTANCE;

    ParsedResult parse(JSONObject jSONObject) throws JSONException;
}
