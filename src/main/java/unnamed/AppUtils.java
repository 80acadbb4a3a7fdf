package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON helper that StockRecipeCallback reaches under this name: an object with one number. */
public final class AppUtils {
    public static JSONObject jsonOf(long value, String key) throws JSONException {
        return new JSONObject().put(key, value);
    }
}
