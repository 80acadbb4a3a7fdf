/*
 * Handles device approval and device management through the remote API. checkDeviceApproval hides
 * the screen while this device waits for approval and logs it in with its stored secret.
 * showApprovalDialog offers retry, logout or a path for an unreachable main device. fetchDevices,
 * performDeviceAction and fetchScreenOptions each send one JSON request carrying this device's id
 * and hand failures to their own callbacks. showDeviceOptions turns a device map into a dialog of
 * checkable buttons. The static approvalDialog is shared between showApprovalDialog and
 * checkDeviceApproval.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.ixnolia.yonetici.PatronActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils {
    /**
     * Read by refreshDevices and passed into its ScreenTask.
     */
    public static boolean refreshing;
    /**
     * Holds the last dialog built by showApprovalDialog; while it is showing, checkDeviceApproval
     * sends no login request.
     */
    public static AlertDialog approvalDialog;
    /**
     * Pattern gives day.month.year hour:minute with two-digit fields and a 24-hour clock, in the
     * Turkish locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr"));

    /**
     * The dialog can't be dismissed by back or by an outside touch, so the user has to press one
     * of its three buttons. A null mainDeviceName is replaced in the message by a generic label.
     * The retry button gets the same activity, z and launcher, and the dialog is stored in
     * approvalDialog.
     */
    public static void showApprovalDialog(PatronActivity activity, String mainDeviceName, ScreenPicker activityLauncher, boolean z) {
        approvalDialog = new AlertDialog.Builder(activity).setTitle("Bu cihaz onay bekliyor")
                .setMessage(new StringBuilder("Hesab\u0131n\u0131z ba\u015fka bir cihazda (")
                        .append(mainDeviceName == null ? "ana cihaz" : mainDeviceName)
                        .append(") kay\u0131tl\u0131. O cihazda uygulamay\u0131 a\u00e7\u0131p gelen soruda ya da Ayarlar \u203a Cihazlar\u0131m'dan bu cihaz\u0131 ekleyin, sonra \"Yeniden dene\"ye bas\u0131n.\n\nAna cihaz\u0131n\u0131z kaybolduysa \"Ana cihaz\u0131ma ula\u015fam\u0131yorum\"a bas\u0131n.")
                        .toString()).setCancelable(false)
                .setPositiveButton("Yeniden dene", new RetryClickListener(activity, z, activityLauncher))
                .setNegativeButton("\u00c7\u0131k\u0131\u015f yap", new LogoutListener(activityLauncher, (byte) 0))
                .setNeutralButton("Ana cihaz\u0131ma ula\u015fam\u0131yorum", new MainDeviceClickListener(activity, mainDeviceName, activityLauncher, (byte) 0)).show();
    }

    /**
     * Only starts the request. DeviceLoginListener handles the reply with the same prefs and key
     * used to read the secret, and CallbackDispatcher kind 6 handles failure. Checked JSON errors
     * are rethrown unchecked.
     */
    public static final void checkDeviceApproval(PatronActivity activity, boolean z, ScreenPicker activityLauncher) {
        try {
            boolean waiting = activity.getSharedPreferences("cihaz_onayi", Context.MODE_PRIVATE).getBoolean("bekliyor", false);
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a waiting device keeps its layout
                // but shows nothing. This runs before the dialog check, so visibility follows the
                // flag on every call.
                contentView.setVisibility(!waiting ? 0 : 4);
            }
            Dialog currentDialog = approvalDialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                return;
            }
            // Stored device secrets are keyed by company code and device id.
            CompanyInfo connectedCompany;
            // With no company info or no code (an e-mail account) the key starts with the separator:
            // device id "x" gives "|x". Code "AB" gives "AB|x".
            String secretKey = new StringBuilder((connectedCompany = AppStateHolder.state.getCompanyInfo()) != null && connectedCompany.code != null ? connectedCompany.code : "")
                    .append('|').append(getAndroidId(activity)).toString();
            SharedPreferences secretPrefs = activity.getSharedPreferences("cihaz_sirri", Context.MODE_PRIVATE);
            // The device name joins Build.MANUFACTURER and Build.MODEL with a space and trims the
            // ends: manufacturer M and model N give "M N".
            JSONObject request = new JSONObject().put("cihaz", getAndroidId(activity))
                    .put("ad", StringUtils.trim(Build.MANUFACTURER + " " + Build.MODEL).toString()).put("tur", "android");
            // A device with no saved secret still sends sir, as an empty string.
            String savedSecret = secretPrefs.getString(secretKey, "");
            JSONObject payload = request.put("sir", savedSecret != null ? savedSecret : "");
            ApiTask task = ApiClient.request("cihaz_giris", payload);
            DeviceLoginListener onLoggedIn = new DeviceLoginListener(activity, z, activityLauncher, secretPrefs, secretKey);
            task.onSuccess(MainExecutor.executor, onLoggedIn);
            task.onFailure(new CallbackDispatcher(activity, activityLauncher, (byte) 6));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps a null android_id to an empty string, so every request body gets a string.
     */
    public static final String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        return androidId == null ? "" : androidId;
    }

    /**
     * Returns the Map elements of the cihazlar list in their order and drops anything else. A
     * missing or non-list value gives EmptyList. Example: [map A, "x", null, map B] gives [A, B].
     */
    public static final List parseDeviceList(Map map) {
        List list;
        Object value = map.get("cihazlar");
        if (value instanceof List) {
            list = (List) value;
        } else {
            list = null;
        }
        List devices = list;
        if (devices == null) {
            return EmptyList.INSTANCE;
        }
        Iterable items = (Iterable) devices;
        ArrayList destination = new ArrayList<>();
        for (Object item : items) {
            Map map2;
            if (item instanceof Map) {
                map2 = (Map) item;
            } else {
                map2 = null;
            }
            if (map2 != null) {
                destination.add(map2);
            }
        }
        return destination;
    }

    /**
     * Fetches the device list, and the result goes to a ScreenTask of kind 2 built with the
     * current refreshing value.
     */
    public static void refreshDevices(Activity activity) {
        boolean currentlyRefreshing = refreshing;
        refreshing = currentlyRefreshing;
        fetchDevices(activity, new ScreenTask(activity, currentlyRefreshing, (byte) 2));
    }

    /**
     * Success and failure both go to DeviceCallback with the same target id and launcher, told
     * apart by kind 0 and 1. Declares JSONException instead of rethrowing it.
     */
    public static void fetchScreenOptions(PatronActivity activity, String targetDeviceId, ScreenPicker activityLauncher) throws JSONException {
        JSONObject request = new JSONObject().put("cihaz", getAndroidId(activity));
        ApiTask task = ApiClient.request("cihaz_ekran_secenekleri", request);
        DeviceCallback onLoaded = new DeviceCallback(activity, targetDeviceId, activityLauncher, (byte) 0);
        task.onSuccess(MainExecutor.executor, onLoaded);
        task.onFailure(new DeviceCallback(activity, targetDeviceId, activityLauncher, (byte) 1));
    }

    public static void showDeviceError(Activity activity, Exception error) {
        String message;
        String str;
        String message2 = error.getMessage();
        if (message2 == null) {
            message = "";
        } else {
            message = message2;
        }
        // Only messages tagged CIHAZ: are shown. The tag, one trailing quote and the outer spaces
        // are removed, so CIHAZ: Limit" becomes Limit. Any other error, a null message included,
        // gets the fixed connection hint.
        if (StringUtils.startsWith(message, "CIHAZ:", false)) {
            str = StringUtils.trim(StringUtils.removeSuffix(StringUtils.removePrefix(message, "CIHAZ:"), "\"")).toString();
        } else {
            str = "Yap\u0131lamad\u0131. \u0130nternet ba\u011flant\u0131s\u0131n\u0131 kontrol edin.";
        }
        Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Acts on deviceId on behalf of this device. DeviceActionCallback kind 4 receives the action
     * name and onDone on success; DeviceSettingCallback kind 2 handles failure.
     */
    public static void performDeviceAction(Activity activity, String deviceId, String action, Task onDone) {
        try {
            JSONObject request = new JSONObject().put("benim", getAndroidId(activity)).put("hedef", deviceId).put("islem", action);
            ApiTask task = ApiClient.request("cihaz_islemi", request);
            DeviceActionCallback onCompleted = new DeviceActionCallback(activity, action, onDone, (byte) 4);
            task.onSuccess(MainExecutor.executor, onCompleted);
            task.onFailure(new DeviceSettingCallback(activity, (byte) 2));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * DeviceListListener kind 0 wraps onResult for success; DeviceSettingCallback kind 0 handles
     * failure.
     */
    public static void fetchDevices(Activity activity, Callback3 onResult) {
        try {
            JSONObject request = new JSONObject().put("cihaz", getAndroidId(activity));
            ApiTask task = ApiClient.request("cihazlarim", request);
            DeviceListListener onLoaded = new DeviceListListener(activity, onResult, (byte) 0);
            task.onSuccess(MainExecutor.executor, onLoaded);
            task.onFailure(new DeviceSettingCallback(activity, (byte) 0));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when cihaz is not a String or when no options result. The options are the
     * device's role menu items, deduplicated by key, then shortcut items if any role supports
     * them. Initial checks come from the ozellikler map.
     */
    public static void showDeviceOptions(Activity activity, Map device) {
        Object deviceValue = device.get("cihaz");
        String serial;
        if (deviceValue instanceof String) {
            serial = (String) deviceValue;
        } else {
            serial = null;
        }
        if (serial != null) {
            Object usagesValue = device.get("kullanimlar");
            List list;
            if (usagesValue instanceof List) {
                list = (List) usagesValue;
            } else {
                list = null;
            }
            ArrayList usageNames;
            // A missing or non-list kullanimlar leaves roles as EmptyList. The role loop below
            // casts each entry to String.
            if (list != null) {
                Iterable usageItems = (Iterable) list;
                int capacity = CollectionSizes.sizeOrDefault(usageItems);
                usageNames = new ArrayList<>(capacity);
                Iterator iterator = usageItems.iterator();
                while (iterator.hasNext()) {
                    ExceptionFactory.addNext(iterator, usageNames);
                }
            } else {
                usageNames = null;
            }
            EmptyList empty = EmptyList.INSTANCE;
            List roles;
            if (usageNames == null) {
                roles = empty;
            } else {
                roles = usageNames;
            }
            // Only entries whose key and value are both non-null are copied, with keys turned into
            // strings: {1: true, "a": null} gives {"1": true}.
            LinkedHashMap custom = new LinkedHashMap<>();
            Object rawCustomValue = device.get("ozellikler");
            Map rawCustom;
            if (rawCustomValue instanceof Map) {
                rawCustom = (Map) rawCustomValue;
            } else {
                rawCustom = null;
            }
            if (rawCustom != null) {
                for (Map.Entry entry : (Set<Map.Entry>) rawCustom.entrySet()) {
                    Object k = entry.getKey();
                    Object v = entry.getValue();
                    if (k != null && v != null) {
                        custom.put(k.toString(), v);
                    }
                }
            }
            // An unknown role is labeled by its raw key.
            Map roleLabels = MapUtils.mapOf(new Pair("kurye", "Kurye"), new Pair("mutfak", "Mutfak"), new Pair("kasa", "Kasa"),
                    new Pair("garson", "Garson"));
            Iterable roleIterable = (Iterable) roles;
            ArrayList roleEntries = new ArrayList<>();
            for (String role : (Iterable<String>) roleIterable) {
                // A role with no entry in FeatureAccess.roleItems adds nothing.
                List items = (List) FeatureAccess.roleItems.get(role);
                if (items == null) {
                    items = empty;
                }
                Iterable itemIterable = (Iterable) items;
                int capacity = CollectionSizes.sizeOrDefault(itemIterable);
                ArrayList entries = new ArrayList<>(capacity);
                for (RoleMenuItem menu : (Iterable<RoleMenuItem>) itemIterable) {
                    StringBuilder builder = new StringBuilder();
                    String roleLabel = (String) roleLabels.get(role);
                    String label = builder.append(roleLabel == null ? role : roleLabel).append(" \u00b7 ").append(menu.label).toString();
                    String key = menu.key;
                    entries.add(new ShortcutEntry(label, key, false));
                }
                MutableCollectionUtils.addAll(roleEntries, entries);
            }
            HashSet seenKeys = new HashSet<>();
            ArrayList uniqueEntries = new ArrayList<>();
            int size = roleEntries.size();
            int i = 0;
            while (i < size) {
                Object element = roleEntries.get(i);
                i++;
                // The first entry for a key wins. If an earlier and a later role both list key k,
                // only the earlier role's labeled entry stays.
                if (seenKeys.add(((ShortcutEntry) element).key)) {
                    uniqueEntries.add(element);
                }
            }
            // Shortcut options are only offered when one of the roles supports shortcuts.
            boolean hasShortcutRole = false;
            if (!(roleIterable instanceof Collection) || !((Collection) roleIterable).isEmpty()) {
                for (String role : (Iterable<String>) roleIterable) {
                    if (FeatureAccess.roleNames.contains(role)) {
                        hasShortcutRole = true;
                        break;
                    }
                }
            }
            Object shortcuts;
            if (hasShortcutRole) {
                Iterable shortcutItems = (Iterable) ShortcutCatalog.shortcutItems;
                int capacity = CollectionSizes.sizeOrDefault(shortcutItems);
                ArrayList shortcutEntries = new ArrayList<>(capacity);
                for (ShortcutItem actionItem : (Iterable<ShortcutItem>) shortcutItems) {
                    String label = "K\u0131sayol \u00b7 " + actionItem.group + " " + actionItem.label;
                    // Shortcut keys get a ks_ prefix, so key a is stored and looked up as ks_a.
                    String key = "ks_".concat(actionItem.key);
                    shortcutEntries.add(new ShortcutEntry(label, key, true));
                }
                shortcuts = shortcutEntries;
            } else {
                shortcuts = empty;
            }
            // Role entries come first, then shortcuts. options, checked and labels share one index
            // order, and the save listener relies on that pairing.
            ArrayList options = CollectionUtils.plus(uniqueEntries, (Iterable) shortcuts);
            if (!options.isEmpty()) {
                int count = options.size();
                boolean[] checked = new boolean[count];
                for (int index = 0; index < count; index++) {
                    ShortcutEntry entry = (ShortcutEntry) options.get(index);
                    boolean shortcut = entry.shortcut;
                    String key = entry.key;
                    // A shortcut is checked only when custom holds exactly Boolean.TRUE for its
                    // key. A missing or false value leaves it unchecked.
                    checked[index] = shortcut ? ObjectUtils.areEqual(custom.get(key), Boolean.TRUE) : FeatureAccess.isAllowed(key, custom);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                StringBuilder title = new StringBuilder("D\u00fc\u011fmeler: ");
                Object name = device.get("ad");
                // Falls back to Cihaz when ad is missing; any other value is appended through
                // toString.
                AlertDialog.Builder titledBuilder = builder.setTitle(title.append(name == null ? "Cihaz" : name).toString());
                int capacity = CollectionSizes.sizeOrDefault(options);
                ArrayList labels = new ArrayList<>(capacity);
                int optionCount = options.size();
                int index = 0;
                while (index < optionCount) {
                    Object option = options.get(index);
                    index++;
                    labels.add(((ShortcutEntry) option).name);
                }
                // The toggle listener and the save listener receive the same checked array. The
                // neutral button gets roles, device and custom, and the negative button only
                // dismisses.
                titledBuilder.setMultiChoiceItems((CharSequence[]) labels.toArray(new String[0]), checked, new CheckedChangeListener(checked, (byte) 1))
                        .setPositiveButton("Kaydet", new ActionClickListener2((Object) options, activity, serial, custom, checked, (byte) 2))
                        .setNeutralButton("\u00d6nerileni uygula", new SuggestionApplyListener(roles, device, custom, activity))
                        .setNegativeButton("Vazge\u00e7", null).show();
                return;
            }
        }
    }

    /**
     * Treats a Number as epoch milliseconds. Anything else, null included, gives -. Fractions are
     * cut by longValue, so 1.9 becomes 1 ms.
     */
    public static String formatTimestamp(Object value) {
        Number timestamp;
        if (value instanceof Number) {
            timestamp = (Number) value;
        } else {
            timestamp = null;
        }
        if (timestamp == null) {
            return "-";
        }
        String format = dateFormat.format(new Date(timestamp.longValue()));
        if (format != null) {
            return format;
        }
        return "-";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
