package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SortUtils {
    /**
     * Turns a server reply into plain values: objects into Maps, arrays into Lists, JSON null into
     * null. A server error ({code, message}) becomes an exception that carries its message.
     */
    public static Object unwrap(Object reply) {
        if (reply instanceof JSONObject && ((JSONObject) reply).has("code") && ((JSONObject) reply).has("message")) {
            throw new IllegalStateException(((JSONObject) reply).optString("message"));
        }
        return plain(reply);
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
