/*
 * Only the first level is flattened. Nested objects and arrays stay in the map as org.json
 * JSONObject and JSONArray values.
 */
package auth.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a JSON object's top-level members into a map (booleans, strings and numbers as their Java
 * values). Text that is no JSON object gives an empty map.
 */
final class JsonMapParser {

    private JsonMapParser() {
    }

    static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                // JSONObject.NULL becomes a real null, so a key whose JSON value is null is
                // present in the map with a null value.
                map.put(key, value == JSONObject.NULL ? null : value);
            }
        } catch (JSONException e) {
            // Entries added before the failure are dropped, so the caller gets either all members
            // or none.
            map.clear();
        }
        return map;
    }
}
