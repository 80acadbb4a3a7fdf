/*
 * Handles a click in one of several dialogs by switching on the kind byte and reading the five
 * captured Object slots as whatever that dialog supplied. Most branches turn the choice into a
 * JSON payload sent through ApiClient.call or the activity's callApi, with success and failure
 * handled by callback objects registered on the returned task, success ones on
 * MainExecutor.INSTANCE. Kind 4 instead opens a follow-up dialog, and kind 5 is the listener that
 * dialog's positive button gets. Any exception, including the checked JSONException from
 * JSONObject.put, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch of onClick: values 0 to 5 each have a case, and any other value, negative
     * ones included, falls to the problem-report branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The five slots are stored as given and cast back in onClick according to kind, so a
     * mismatched kind fails with ClassCastException on the first cast.
     */
    public ActionClickListener2(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The list goes into second and the checked-state array into fifth; the branches read
     * checked[i] against the i-th item of their list, so both must have matching lengths and
     * order.
     */
    public ActionClickListener2(List list, Object first, Object third, Object fourth, boolean[] checked, byte kind) {
        this.kind = kind;
        this.second = list;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The try covers every branch so checked exceptions can leave onClick, which declares
        // none.
        try {
            // The meaning of the captured values depends on the dialog this listener was built for
            switch (kind) {
                case 0: {
                    DurationHolder holder = (DurationHolder) first;
                    List durations = (List) second;
                    AyarlarActivity activity = (AyarlarActivity) third;
                    DialogHolder state = (DialogHolder) fourth;
                    LinearLayout layout = (LinearLayout) fifth;
                    // which is the tapped item index, so durations must hold a Number at that
                    // position; the minutes are stored on the shared holder before the request
                    // goes out.
                    holder.minutes = ((Number) durations.get(which)).intValue();
                    JSONObject payload = new JSONObject().put("mod", state.mode).put("sure_dk", holder.minutes);
                    // PaketSelectCallback gets the same activity, layout, holder and state so it
                    // can act on them when the call returns.
                    activity.callApi("paket_ilani_secim_modu_yaz", payload,
                            new PaketSelectCallback(activity, layout, holder, state));
                    return;
                }
                case 1: {
                    List screens = (List) second;
                    PatronActivity activity = (PatronActivity) first;
                    String target = (String) third;
                    ScreenPicker picker = (ScreenPicker) fourth;
                    boolean[] checked = (boolean[]) fifth;
                    DeviceUtils.approvalDialog = null;
                    ArrayList selected = new ArrayList<>();
                    int index = 0;
                    // index runs alongside the loop so checked[index] matches the current screen;
                    // the negative check stops the counter if it overflows int.
                    for (Object item : screens) {
                        int next = index + 1;
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        Map screen = (Map) item;
                        if (checked[index]) {
                            Object usedValue = screen.get("dolu");
                            Number used = usedValue instanceof Number ? (Number) usedValue : null;
                            // A missing or non-numeric dolu counts as 0 and a missing sinir as a
                            // limit of 2, so a screen with neither field is selectable; e.g. dolu
                            // 2 with sinir 2 is skipped even when checked.
                            int usedCount = used != null ? used.intValue() : 0;
                            Object limitValue = screen.get("sinir");
                            Number limit = limitValue instanceof Number ? (Number) limitValue : null;
                            // Screens that are already full cannot be chosen
                            if (usedCount < (limit != null ? limit.intValue() : 2)) {
                                selected.add(item);
                            }
                        }
                        index = next;
                    }
                    // When nothing passes the filter, a warning is shown and the screen options
                    // are fetched again with the same target and picker instead of sending an
                    // empty list.
                    if (selected.isEmpty()) {
                        Toast.makeText(activity, "En az bir ekran se\u00e7in (dolu olanlar se\u00e7ilemez).",
                                Toast.LENGTH_LONG).show();
                        DeviceUtils.fetchScreenOptions(activity, target, picker);
                    } else {
                        // Only the kod of each selected screen is sent, in list order, with the
                        // device identified by its Android ID.
                        JSONArray codes = new JSONArray();
                        for (Object item : selected) {
                            codes.put(((Map) item).get("kod"));
                        }
                        JSONObject payload = new JSONObject().put("cihaz", DeviceUtils.getAndroidId(activity))
                                .put("kullanimlar", codes);
                        ApiTask task = ApiClient.call("cihaz_kullanim_sec", payload);
                        // The two DeviceCallback instances differ only by kind, 3 for success and
                        // 4 for failure; the failure listener is added without an executor.
                        task.addOnSuccessListener(MainExecutor.INSTANCE,
                                new DeviceCallback(activity, target, picker, (byte) 3));
                        task.addOnFailureListener(new DeviceCallback(activity, target, picker, (byte) 4));
                    }
                    return;
                }
                case 2: {
                    ArrayList entries = (ArrayList) first;
                    Activity activity = (Activity) second;
                    String target = (String) third;
                    Map values = (LinkedHashMap) fourth;
                    boolean[] checked = (boolean[]) fifth;
                    int index = 0;
                    for (Object item : entries) {
                        int next = index + 1;
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        ShortcutEntry entry = (ShortcutEntry) item;
                        boolean shortcut = entry.shortcut;
                        String key = entry.key;
                        // Shortcut entries are stored as true when checked and removed when
                        // unchecked, so the map never holds false for them.
                        if (shortcut) {
                            if (checked[index]) {
                                values.put(key, Boolean.TRUE);
                            } else {
                                values.remove(key);
                            }
                        } else {
                            // The default is off for keys in FeatureAccess.protectedKeys and on
                            // for all others; e.g. an unchecked protected key is removed, while an
                            // unchecked ordinary key is stored as false.
                            boolean enabled = checked[index];
                            // Only values that differ from the default are stored
                            if (enabled == !FeatureAccess.protectedKeys.contains(key)) {
                                values.remove(key);
                            } else {
                                values.put(key, enabled);
                            }
                        }
                        index = next;
                    }
                    // The whole map is sent as ozellikler, including entries this loop did not
                    // touch.
                    JSONObject payload = new JSONObject().put("benim", DeviceUtils.getAndroidId(activity))
                            .put("hedef", target).put("ozellikler", new JSONObject(values));
                    ApiTask task = ApiClient.call("cihaz_ozellik_kaydet", payload);
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new DeviceSettingCallback(activity, (byte) 12));
                    task.addOnFailureListener(new DeviceSettingCallback(activity, (byte) 14));
                    return;
                }
                case 3: {
                    List currentCodes = (List) second;
                    List screens = (List) first;
                    Activity activity = (Activity) third;
                    String target = (String) fourth;
                    boolean[] checked = (boolean[]) fifth;
                    // Current usages that are still checked keep their order
                    ArrayList kept = new ArrayList<>();
                    // Each current code is matched to the first screen with an equal kod; codes
                    // with no matching screen get position -1 and are dropped, as are those whose
                    // screen is unchecked.
                    for (Object item : currentCodes) {
                        String code = (String) item;
                        int position = -1;
                        int current = 0;
                        for (Object screen : screens) {
                            if (ObjectUtils.areEqual(((Map) screen).get("kod"), code)) {
                                position = current;
                                break;
                            }
                            current++;
                        }
                        if (position >= 0 && checked[position]) {
                            kept.add(item);
                        }
                    }
                    // Newly checked screens are appended after them
                    ArrayList added = new ArrayList<>();
                    int index = 0;
                    for (Object item : screens) {
                        int next = index + 1;
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        Map screen = (Map) item;
                        // A checked screen counts as new only if its raw kod is not in
                        // currentCodes; its code is converted with String.valueOf only afterwards.
                        if (checked[index] && !CollectionUtils.contains(currentCodes, screen.get("kod"))) {
                            added.add(item);
                        }
                        index = next;
                    }
                    // The initial capacity comes from CollectionFactory.sizeOrDefault applied to
                    // added.
                    ArrayList addedCodes = new ArrayList<>(CollectionFactory.sizeOrDefault(added));
                    for (Object item : added) {
                        addedCodes.add(String.valueOf(((Map) item).get("kod")));
                    }
                    // E.g. current codes [A, B] with A unchecked, B checked and C newly checked
                    // give kept [B] and added [C], so the request sends [B, C].
                    ArrayList codes = CollectionUtils.plus(kept, addedCodes);
                    JSONObject payload = new JSONObject().put("benim", DeviceUtils.getAndroidId(activity))
                            .put("hedef", target).put("kullanimlar", new JSONArray(codes));
                    ApiTask task = ApiClient.call("cihaz_kullanim_degistir", payload);
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new DeviceSettingCallback(activity, (byte) 10));
                    task.addOnFailureListener(new DeviceSettingCallback(activity, (byte) 13));
                    return;
                }
                case 4: {
                    ArrayList devices = (ArrayList) first;
                    ProfilActivity activity = (ProfilActivity) second;
                    String target = (String) third;
                    DeviceListState deviceList = (DeviceListState) fourth;
                    DeviceListView deviceView = (DeviceListView) fifth;
                    String allowAnonymous = "Anonim giri\u015fe izin ver";
                    // The entry after the last device adds a new one
                    if (which == devices.size()) {
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // setPadding takes raw pixels, so these values are not scaled by screen
                        // density.
                        layout.setPadding(48, 16, 48, 0);
                        EditText nameInput = new EditText(activity);
                        nameInput.setHint("Cihaz ad\u0131 (\u00f6r. Salon tableti)");
                        CheckBox warehouseBox = new CheckBox(activity);
                        warehouseBox.setText("Depo ekran\u0131 (barkod); i\u015faretsiz: sipari\u015f (garson)");
                        CheckBox anonymousBox = new CheckBox(activity);
                        anonymousBox.setText("Anonim giri\u015fe izin ver");
                        // Anonymous login starts checked for a new device.
                        anonymousBox.setChecked(true);
                        layout.addView(nameInput);
                        layout.addView(warehouseBox);
                        layout.addView(anonymousBox);
                        AlertBuilder builder = new AlertBuilder(activity);
                        AlertParams params = builder.params;
                        params.title = "\u015eirket cihaz\u0131 ekle";
                        params.view = layout;
                        // The kind 5 listener reads the name and both boxes only when Ekle is
                        // pressed, so the values entered at that moment are sent.
                        builder.setPositiveButton("Ekle",
                                new ActionClickListener2(target, nameInput, warehouseBox, anonymousBox, activity, (byte) 5));
                        builder.setNegativeButton("Vazge\u00e7", null);
                        builder.show();
                    } else {
                        // Here which indexes devices directly, and each device map must carry a
                        // numeric id or the unboxing throws.
                        Map device = (Map) devices.get(which);
                        long id = ((Number) device.get("id")).longValue();
                        // Devices that already have a cihazAdi are offered a replacement code,
                        // others a first code.
                        String codeLabel = device.get("cihazAdi") != null ? "Yeni kod \u00fcret (cihaz de\u011fi\u015ftir)"
                                : "Kod \u00fcret";
                        Object active = device.get("aktif");
                        Boolean no = Boolean.FALSE;
                        // Labels follow the current state: aktif exactly false offers opening and
                        // anything else, missing included, offers closing; anonim not exactly
                        // false, missing included, offers turning anonymous login off.
                        List options = Lists.listOf(new String[]{codeLabel,
                                ObjectUtils.areEqual(active, no) ? "A\u00e7" : "Kapat",
                                !ObjectUtils.areEqual(device.get("anonim"), no) ? "Anonim giri\u015fi kapat" : allowAnonymous,
                                "Sil"});
                        AlertBuilder builder = new AlertBuilder(activity);
                        builder.params.title = String.valueOf(device.get("ad"));
                        builder.setItems((CharSequence[]) options.toArray(new String[0]),
                                new DeviceMenuAction(target, id, deviceList, device, activity, deviceView));
                        builder.setNegativeButton("Vazge\u00e7", null);
                        builder.show();
                    }
                    return;
                }
                case 5: {
                    String target = (String) first;
                    EditText nameInput = (EditText) second;
                    CheckBox warehouseBox = (CheckBox) third;
                    CheckBox anonymousBox = (CheckBox) fourth;
                    ProfilActivity activity = (ProfilActivity) fifth;
                    // The name is trimmed before sending; a checked warehouse box sends tur depo,
                    // an unchecked one garson.
                    JSONObject payload = JsonHelper.jsonObjectOf("f", target)
                            .put("ad", StringUtils.trim(nameInput.getText().toString()).toString())
                            .put("tur", warehouseBox.isChecked() ? "depo" : "garson")
                            .put("anonim", anonymousBox.isChecked());
                    ApiTask task = ApiClient.call("sirket_cihazi_ekle", payload);
                    // Success and failure use different callback classes, and only the success one
                    // is given the target.
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new DeviceAddCallback(activity, target, (byte) 1));
                    task.addOnFailureListener(new DeviceAddFailure(activity, (byte) 8));
                    return;
                }
                default: {
                    EditText input = (EditText) first;
                    Context context = (Activity) second;
                    String screen = (String) third;
                    String phone = (String) fourth;
                    String role = (String) fifth;
                    // An empty description only shows a toast and sends nothing.
                    String description = JsonHelper.textOf(input);
                    if (description.length() == 0) {
                        Toast.makeText(context, "A\u00e7\u0131klama girin", Toast.LENGTH_SHORT).show();
                    } else {
                        // The summary is capped at 2000 characters and stackTrace is sent empty;
                        // the device model joins manufacturer and model with a space.
                        JSONObject report = JsonHelper.jsonObjectOf("ekran", screen)
                                .put("hataOzeti", StringUtils.take(2000, description)).put("stackTrace", "")
                                .put("telefon", phone).put("rol", role)
                                .put("cihazModeli", Build.MANUFACTURER + " " + Build.MODEL);
                        Context applicationContext = context.getApplicationContext();
                        // The report is sent on ThreadPools.background with the application
                        // context rather than the activity.
                        ThreadPools.background.execute(new DelayedRun(report, applicationContext, (byte) 11));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw here only makes this statement end the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through without
        // wrapping.
        throw (T) thrown;
    }
}
