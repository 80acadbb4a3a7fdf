package unnamed;

/** Turns parsed values (maps, lists, numbers, text) back into org.json values. */
public final class JsonConvert {
    /** A Map becomes a JSONObject and a List a JSONArray, nested values too; null becomes JSONObject.NULL. */
    public static Object toJson(Object value) {
        return org.json.JSONObject.wrap(value);
    }
}
