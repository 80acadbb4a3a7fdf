/*
 * Handles a click in a dialog by running one of 23 numbered screen actions or a default one,
 * chosen by an action code fixed at construction. Each instance carries three untyped slots whose
 * meaning depends on that code, and the matching branch casts them back. Most branches use the
 * clicked index to pick an entry from a list. They then update a holder and a widget label, write
 * shared preferences, or start a server or database call whose result goes to a callback object
 * tagged with its own mode byte. Callers must pair each code with slot objects of the types its
 * branch casts to. Any throwable that escapes a branch is rethrown unchecked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 22 have their own cases, and any other value runs
     * the payment-option default.
     */
    public final byte action;
    /**
     * The first, second and third slots hold whatever the chosen branch casts them to. For
     * example, code 5 expects an Activity, a List of Pair2 and a device Map.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Presets code 1 (gift choice), storing holder, gifts and button in the three slots. The
     * activity argument is not kept.
     */
    public DialogActionListener(DialogHolder holder, AyarlarActivity activity, ArrayList gifts, Button button) {
        this.action = 1;
        this.first = holder;
        this.second = gifts;
        this.third = button;
    }

    public DialogActionListener(Object first, Object second, Object third, byte action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            // Used only as the character counter in the phone-digit loop of case 15.
            int index = 0;
            switch (this.action) {
                case 0:
                    AsistanActivity asistanActivity = (AsistanActivity) this.first;
                    List frequencies = (List) this.second;
                    LinearLayout layout = (LinearLayout) this.third;
                    int asistanState = AsistanActivity.ZERO;
                    // Sends the frequency at the clicked position as "siklik". The
                    // LayoutRefreshCallback in mode 2 receives the layout so it can be redrawn
                    // with the answer.
                    asistanActivity.callFunction("otomatik_siklik", new JSONObject().put("siklik", frequencies.get(which)), new LayoutRefreshCallback(asistanActivity, layout, (byte) 2));
                    return;
                case 1:
                    DialogHolder giftHolder = (DialogHolder) this.first;
                    ArrayList gifts = (ArrayList) this.second;
                    Button giftButton = (Button) this.third;
                    int giftState = AyarlarActivity.DEFAULT_VALUE;
                    // Stores the chosen gift's "id" as a long in the shared holder, so later code
                    // reads the selection from there rather than from the button text.
                    giftHolder.value = (long) AppUtils.asNumber(((Map) gifts.get(which)).get("id"));
                    giftButton.setText("Hediye: " + ((Map) gifts.get(which)).get("ad"));
                    return;
                case 2:
                    ArrayList profiles = (ArrayList) this.first;
                    AyarlarActivity profileActivity = (AyarlarActivity) this.third;
                    int profileState = AyarlarActivity.DEFAULT_VALUE;
                    // String.valueOf turns a missing "profil" into the text "null", so such an
                    // entry never equals a real current profile and still leads to the
                    // confirmation.
                    String profile = String.valueOf(((Map) profiles.get(which)).get("profil"));
                    // Re-selecting the current profile does nothing. Only a different profile asks
                    // for confirmation, and it is applied through ProfileChangeAction in mode 3.
                    if (!profile.equals(this.second)) {
                        StringBuilder message = new StringBuilder("İş türü \"");
                        profileActivity.confirm(ExceptionFactory.appendValue((Map) profiles.get(which), "ad", message, "\" olsun mu? Menü ve bölümler yeni işe göre değişir; verileriniz silinmez."), "Değiştir", new ProfileChangeAction(profileActivity, profile, (byte) 3));
                        return;
                    }
                    return;
                case 3:
                    AyarlarActivity cashActivity = (AyarlarActivity) this.first;
                    Map courier = (Map) this.second;
                    EditText amountText = (EditText) this.third;
                    int cashState = AyarlarActivity.DEFAULT_VALUE;
                    // Records cash taken from a courier. It sends the user key, the courier's
                    // "tel" as text, the amount parsed from the field and an empty note, and the
                    // answer goes to AyarlarCallback mode 14.
                    cashActivity.sendRequest("kurye_nakit_teslim_al", new JSONObject().put("k", cashActivity.userKey()).put("t", String.valueOf(courier.get("tel"))).put("tutar", AyarlarActivity.amountOf(amountText)).put("notu", ""), new AyarlarCallback(cashActivity, (byte) 14));
                    return;
                case 4:
                    String requestKey = (String) this.first;
                    EditText inputText = (EditText) this.second;
                    Activity requestActivity = (Activity) this.third;
                    String input = inputText.getText().toString();
                    // Wraps the key and the typed text in a request that TaskRunner runs on the
                    // background pool. taskSource.task then supplies the task whose outcome is
                    // reported.
                    TextRequest textRequest = new TextRequest(requestKey, input, (byte) 0);
                    TaskSource taskSource = new TaskSource();
                    ThreadPools.background.execute(new TaskRunner(taskSource, textRequest, (byte) 1));
                    ApiTask requestTask = taskSource.task;
                    ActivityResultHandler resultHandler = new ActivityResultHandler(requestActivity, (byte) 0);
                    ListenerAdapter listenerAdapter = new ListenerAdapter(resultHandler, (byte) 21);
                    // Success is delivered on the main executor through ActivityResultHandler, so
                    // the activity can touch views. Failure goes to DeviceSettingCallback mode 4.
                    requestTask.addSuccessListener(MainExecutor.main, listenerAdapter);
                    requestTask.addFailureListener(new DeviceSettingCallback(requestActivity, (byte) 4));
                    return;
                case 5:
                    List actions = (List) this.second;
                    Activity deviceActivity = (Activity) this.first;
                    Map device = (Map) this.third;
                    AlertDialog approvalDialog = DeviceUtils.approvalDialog;
                    String choice = (String) ((Pair2) actions.get(which)).second;
                    // Dispatches on the action string by hash, then by equals. Any string that
                    // matches none of "kasaNo", "ac", "dugme" or "ekran", including a hash match
                    // whose equals fails, falls through to the generic performDeviceAction call
                    // after the checks.
                    int hashCode = choice.hashCode();
                    if (hashCode != -1138544891) {
                        if (hashCode != 3106) {
                            if (hashCode != 95940110) {
                                if (hashCode == 96575929 && choice.equals("ekran")) {
                                    Object screenDeviceValue = device.get("cihaz");
                                    String screenDevice = null;
                                    if (screenDeviceValue instanceof String) {
                                        screenDevice = (String) screenDeviceValue;
                                    }
                                    // The screen options need the device id as a String. A missing
                                    // or non-string "cihaz" ends the click silently.
                                    if (screenDevice == null) {
                                        return;
                                    }
                                    Object usagesValue = device.get("kullanimlar");
                                    List usageList = usagesValue instanceof List ? (List) usagesValue : null;
                                    Object usages = null;
                                    // Copies the "kullanimlar" entries one by one into a new list.
                                    // If the value is absent or not a List, EmptyList is used
                                    // instead, so the handler never receives null.
                                    if (usageList != null) {
                                        ArrayList copiedUsages = new ArrayList(CollectionFactory.capacityOf(usageList));
                                        usages = copiedUsages;
                                        Iterator usageIterator = usageList.iterator();
                                        while (usageIterator.hasNext()) {
                                            ExceptionFactory.addNext(usageIterator, copiedUsages);
                                        }
                                    }
                                    Object screenUsages = usages == null ? EmptyList.INSTANCE : usages;
                                    // Loads the screen choices for this device. EBelgeHandler gets
                                    // the usages, the device map and its id to build the next step
                                    // on the main thread, and failures go to mode 7.
                                    ApiTask screenTask = ApiClient.call("cihaz_ekran_secenekleri", new JSONObject().put("cihaz", screenDevice));
                                    EBelgeHandler eBelgeHandler = new EBelgeHandler(deviceActivity, screenUsages, device, screenDevice, (byte) 1);
                                    screenTask.addSuccessListener(MainExecutor.main, eBelgeHandler);
                                    screenTask.addFailureListener(new DeviceSettingCallback(deviceActivity, (byte) 7));
                                    return;
                                }
                            } else if (choice.equals("dugme")) {
                                DeviceUtils.showDeviceOptions(deviceActivity, device);
                                return;
                            }
                        } else if (choice.equals("ac")) {
                            // Tells the server that this phone, identified by its Android id as
                            // "benim", has set up the target device "hedef". Success and failure
                            // report through DeviceSettingCallback modes 5 and 6.
                            ApiTask setupTask = ApiClient.call("cihaz_ayarlandi", new JSONObject().put("benim", DeviceUtils.getAndroidId(deviceActivity)).put("hedef", (String) device.get("cihaz")));
                            setupTask.addSuccessListener(MainExecutor.main, new DeviceSettingCallback(deviceActivity, (byte) 5));
                            setupTask.addFailureListener(new DeviceSettingCallback(deviceActivity, (byte) 6));
                            return;
                        }
                    } else if (choice.equals("kasaNo")) {
                        Object registerDeviceValue = device.get("cihaz");
                        String registerDevice = null;
                        if (registerDeviceValue instanceof String) {
                            registerDevice = (String) registerDeviceValue;
                        }
                        // Register numbering also needs the device id as a String, otherwise
                        // nothing is shown.
                        if (registerDevice == null) {
                            return;
                        }
                        // Builds the picker items as "Kasa değil" followed by one "Kasa n" label
                        // for each value of the range 1 to 9 with step 1. The "not a register"
                        // entry therefore always sits at position 0, and position n means register
                        // n.
                        String[] noRegister = {"Kasa değil"};
                        IntProgression registerRange = new IntRange(1, 9, 1);
                        ArrayList registerNames = new ArrayList(CollectionFactory.capacityOf(registerRange));
                        Iterator rangeIterator = registerRange.iterator();
                        while (true) {
                            IntProgressionIterator intIterator = (IntProgressionIterator) rangeIterator;
                            if (!intIterator.hasNext) {
                                break;
                            }
                            registerNames.add("Kasa " + intIterator.nextInt());
                        }
                        Object[] registerArray = registerNames.toArray(new String[0]);
                        int registerCount = registerArray.length;
                        // Arrays.copyOf grows the one-element array to count + 1, padding with
                        // nulls. The arraycopy then overwrites slots 1 onward with the register
                        // labels.
                        Object[] combined = Arrays.copyOf(noRegister, registerCount + 1);
                        System.arraycopy(registerArray, 0, combined, 1, registerCount);
                        String[] registerItems = (String[]) combined;
                        // The title falls back to "Cihaz" when the device has no "ad". The
                        // negative button has no listener, so "Vazgeç" only closes the dialog.
                        AlertDialog.Builder title = new AlertDialog.Builder(deviceActivity).setTitle("Kasa no: " + String.valueOf(device.get("ad") != null ? device.get("ad") : "Cihaz"));
                        RegisterChoiceListener registerListener = new RegisterChoiceListener((byte) 0, deviceActivity, registerDevice);
                        AlertDialog registerDialog = title.setItems((CharSequence[]) registerItems, (DialogInterface.OnClickListener) registerListener).setNegativeButton("Vazgeç", (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    // Every other action is sent for the device id through performDeviceAction,
                    // and RefreshCallback mode 2 reloads afterwards.
                    DeviceUtils.performDeviceAction(deviceActivity, (String) device.get("cihaz"), choice, new RefreshCallback(deviceActivity, (byte) 2));
                    return;
                case 6:
                    ((SharedPreferences) this.first).edit().putInt("genislik", ((DurationHolder) this.second).value).putBoolean("otomatik", ((CheckBox) this.third).isChecked()).apply();
                    return;
                case 7:
                    HaritaCizimActivity mapActivity = (HaritaCizimActivity) this.first;
                    String region = (String) this.second;
                    ArrayList subRegions = (ArrayList) this.third;
                    TextView textView = mapActivity.bilgi;
                    if (textView != null) {
                        textView.setText("Sınır alınıyor…");
                        WebView webView = mapActivity.web;
                        if (webView != null) {
                            // Asks the map page for a boundary. Position 0 sends null for the
                            // sub-region, and any other position sends that entry quoted. For
                            // example, which 2 calls sinirAl("<region>", "<subRegions[2]>").
                            // JSONObject.quote yields an escaped string literal, so region names
                            // with quotes cannot break the script.
                            webView.evaluateJavascript("sinirAl(" + JSONObject.quote(region) + ", " + (which == 0 ? "null" : JSONObject.quote((String) subRegions.get(which))) + ')', null);
                            return;
                        }
                        ObjectUtils.throwUninitialized("web");
                        throw null;
                    }
                    // Reached when bilgi is null, and also when web is null above. Either way an
                    // exception leaves onClick and no script runs.
                    ObjectUtils.throwUninitialized("bilgi");
                    throw null;
                case 8:
                    try {
                        Activity chatActivity = (Activity) this.first;
                        // Opens a WhatsApp chat URL with the number from the second slot and the
                        // URL-encoded text from the third. Any failure, such as no app able to
                        // handle the intent, is swallowed.
                        chatActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + ((String) this.second) + "?text=" + Uri.encode((String) this.third))));
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                case 9:
                    MasalarActivity masalarActivity = (MasalarActivity) this.first;
                    List orderItems = (List) this.second;
                    ItemHolder itemHolder = (ItemHolder) this.third;
                    // The product is taken from the activity's lateCalls list, not from the second
                    // slot. The clicked position must index that list.
                    Map product = (Map) masalarActivity.lateCalls.get(which);
                    AppUtils app = masalarActivity;
                    // Asks for a quantity prefilled with "1". ActionTask4 mode 8 receives the
                    // order list, the product, the holder and the activity to add the line.
                    app.showInputDialog(String.valueOf(product.get("ad")), "Adet", "1", true, "Ekle", new ActionTask4(orderItems, product, itemHolder, app, (byte) 8));
                    return;
                case 10:
                    ArrayList shifts = (ArrayList) this.first;
                    MesaiPlaniActivity mesaiPlaniActivity = (MesaiPlaniActivity) this.second;
                    ScheduleRow scheduleRow = (ScheduleRow) this.third;
                    int planState = MesaiPlaniActivity.DEFAULT_VALUE;
                    ShiftEntry shiftEntry = (ShiftEntry) shifts.get(which);
                    // Edits go into a new LinkedHashMap copied from the shift's hours, so day
                    // order is kept and the map returned by hoursFor is not modified.
                    Map hours = mesaiPlaniActivity.hoursFor(shiftEntry.key);
                    LinkedHashMap updatedHours = new LinkedHashMap(hours);
                    List days = scheduleRow.keys;
                    int end = scheduleRow.end;
                    int start = scheduleRow.start;
                    // For each day of the row, the existing range is widened to cover the row's
                    // span. A day without hours gets exactly start to end. For example, existing
                    // 540 to 720 with a row of 600 to 1020 becomes min 540, max 1020, each passed
                    // through formatTime.
                    for (String day : (List<String>) days) {
                        Pair2 current = (Pair2) updatedHours.get(day);
                        Pair2 range = current != null ? MesaiPlaniActivity.parseRange(current) : null;
                        int from = range != null ? Math.min(((Number) range.first).intValue(), start) : start;
                        int to = range != null ? Math.max(((Number) range.second).intValue(), end) : end;
                        updatedHours.put(day, new Pair2(MesaiPlaniActivity.formatTime(from), MesaiPlaniActivity.formatTime(to)));
                    }
                    mesaiPlaniActivity.saveHours(shiftEntry.key, updatedHours);
                    return;
                case 11:
                    Callback3 callback3 = (Callback3) this.first;
                    List choices = (List) this.second;
                    MesaiPlaniActivity refreshActivity = (MesaiPlaniActivity) this.third;
                    int callbackState = MesaiPlaniActivity.DEFAULT_VALUE;
                    // The callback receives the chosen item first, and the screen is refreshed
                    // only after it returns.
                    callback3.invoke(choices.get(which));
                    refreshActivity.refresh();
                    return;
                case 12:
                    String firmId = (String) this.first;
                    OdemePlatformlariActivity platformActivity = (OdemePlatformlariActivity) this.second;
                    String platformKey = (String) this.third;
                    int platformState = OdemePlatformlariActivity.DEFAULT_VALUE;
                    List firmPath = CollectionUtils.plus(EmptyList.INSTANCE, PathSegments.of("firmalar"));
                    Api firmRef = new Api(CollectionUtils.plus(firmPath, PathSegments.of(firmId)), null);
                    String nodeName = platformActivity.dugumAdi;
                    if (nodeName != null) {
                        // Writes null at firmalar/<firmId>/<dugumAdi>/<platformKey>. Completion
                        // goes through SuccessCallback mode 11 wrapping PlatformCallback mode 0.
                        firmRef.child(nodeName).child(platformKey).setValue(null).addCompleteListener(new SuccessCallback(new PlatformCallback(platformActivity, (byte) 0), (byte) 11));
                        return;
                    } else {
                        ObjectUtils.throwUninitialized("dugumAdi");
                        throw null;
                    }
                case 13:
                    PatronActivity patronActivity = (PatronActivity) this.first;
                    String autoFirm = (String) this.second;
                    SharedPreferences sharedPreferences = (SharedPreferences) this.third;
                    JSONObject put = new JSONObject().put("f", autoFirm).put("acik", false);
                    PreferenceAction preferenceAction = new PreferenceAction(sharedPreferences, (byte) 22);
                    // Turns automatic mode off for the firm with "acik" false. On success
                    // AutoSettingCallback also runs the PreferenceAction over the given
                    // preferences, and failure goes to mode 15.
                    ApiTask autoTask = ApiClient.call("otomatik_ayarla", put);
                    autoTask.addSuccessListener(MainExecutor.main, new AutoSettingCallback(patronActivity, preferenceAction, (byte) 2));
                    autoTask.addFailureListener(new DeviceSettingCallback(patronActivity, (byte) 15));
                    return;
                case 14:
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    String assignFirm = (String) this.second;
                    PackageRecord packageRecord = (PackageRecord) this.third;
                    // Opens the assign dialog for this package id and detail. AssignCallback
                    // handles the chosen assignment, and SimpleAction mode 19 is the other action.
                    PackageDialogs.showAssign(paketYonetimActivity, assignFirm, packageRecord.id, packageRecord.detail, new AssignCallback(assignFirm, paketYonetimActivity, packageRecord), new SimpleAction((byte) 19));
                    return;
                case 15:
                    PaketYonetimActivity releaseActivity = (PaketYonetimActivity) this.first;
                    String releaseFirm = (String) this.second;
                    SessionInfo sessionInfo = (SessionInfo) this.third;
                    String adisyonNo = sessionInfo.adisyonNo;
                    String packageId = sessionInfo.id;
                    String courierPhone = sessionInfo.courierPhone;
                    // Without a courier phone there is no courier entry to clear, so the click
                    // does nothing.
                    if (courierPhone != null) {
                        StringBuilder digits = new StringBuilder();
                        int phoneLength = courierPhone.length();
                        // Keeps only digits so the phone matches courier node keys. For example,
                        // "+90 (555) 123" becomes "90555123".
                        while (index < phoneLength) {
                            char charAt = courierPhone.charAt(index);
                            if (Character.isDigit(charAt)) {
                                digits.append(charAt);
                            }
                            index++;
                        }
                        String phone = digits.toString();
                        // One conditional multi-path update. It clears the pool reservation phone
                        // and name, the package under both the courier and the side courier, and
                        // the live delivery entry. It also writes the package's adisyonNo to the
                        // courier history path. The conditions and the message text go to
                        // applyUpdates along with ReleaseCallback mode 4.
                        PaketAssignService.applyUpdates(releaseActivity, PaketAssignService.conditions(releaseActivity, releaseFirm, packageId, adisyonNo), MapBuilder.mapOf(new Pair2[]{new Pair2("firmalar/" + releaseActivity.poolFirmId + "/havuz/" + packageId + "/rezerveKuryeTel", (Object) null), new Pair2("firmalar/" + releaseActivity.poolFirmId + "/havuz/" + packageId + "/rezerveKuryeAd", (Object) null), new Pair2("firmalar/" + releaseFirm + "/kuryeler/" + phone + "/atananPaketler/" + packageId, (Object) null), new Pair2("firmalar/" + releaseFirm + "/yanKuryeler/" + phone + "/atananPaketler/" + packageId, (Object) null), new Pair2(TextJoiner.join("firmalar/", releaseFirm, "/canliTeslimatlar/", packageId), (Object) null), new Pair2(PaketAssignService.historyPath(releaseActivity, releaseFirm, phone, packageId), Collections.singletonMap("adisyonNo", adisyonNo))}), "Paket zaten teslim edilmiş veya iptal edilmiş; atama kaldırılmadı.", new ReleaseCallback(releaseActivity, (byte) 4));
                        return;
                    }
                    return;
                case 16:
                    ArrayList languages = (ArrayList) this.first;
                    String currentCode = (String) this.second;
                    PatronActivity languageActivity = (PatronActivity) this.third;
                    // Choosing the language already in use does nothing. Otherwise the code and
                    // the name, with a missing name read as empty text, are passed to ToastHelper.
                    if (!String.valueOf(((Map) languages.get(which)).get("kod")).equals(currentCode)) {
                        String code = String.valueOf(((Map) languages.get(which)).get("kod"));
                        Object nameValue = ((Map) languages.get(which)).get("ad");
                        String name = nameValue != null ? nameValue.toString() : null;
                        if (name == null) {
                            name = "";
                        }
                        ToastHelper.show(languageActivity, code, name);
                        return;
                    }
                    return;
                case 17:
                    ProfilActivity profilActivity = (ProfilActivity) this.first;
                    String profileKey = (String) this.second;
                    ArrayList profileOptions = (ArrayList) this.third;
                    LinkedHashMap profileItems = ProfilActivity.ITEMS;
                    // The clicked position is not used. select receives the key and the full
                    // option list.
                    profilActivity.select(profileKey, profileOptions);
                    return;
                case 18:
                    Map unitMap = (LinkedHashMap) this.first;
                    List stockUnits = StokActivity.UNITS;
                    List units = (List) this.second;
                    // Stores the chosen unit under "birim" in the caller's map and mirrors it on
                    // the button.
                    unitMap.put("birim", units.get(which));
                    ((Button) this.third).setText("Birim: " + ((String) units.get(which)));
                    return;
                case 19:
                    DialogHolder stockHolder = (DialogHolder) this.first;
                    StokActivity stokActivity = (StokActivity) this.second;
                    Button stockButton = (Button) this.third;
                    // Position 0 is the "no item" entry, so items are offset by one. For example,
                    // which 3 reads items.get(2), and 0 clears the holder to null.
                    if (which == 0) {
                        List defaultUnits = StokActivity.UNITS;
                        stockHolder.value = null;
                    } else {
                        stockHolder.value = (long) AppUtils.asNumber(((Map) stokActivity.items.get(which - 1)).get("id"));
                    }
                    StokActivity.updateButton(stockButton, stockHolder, stokActivity);
                    return;
                case 20:
                    StokTelefonKayitlariActivity parseActivity = (StokTelefonKayitlariActivity) this.first;
                    Map parseRecord = (Map) this.second;
                    EditText parseText = (EditText) this.third;
                    List parseRecords = StokTelefonKayitlariActivity.RECORDS;
                    // Sends the edited text as "metin" to re-parse this phone record.
                    StokTelefonKayitlariActivity.sendRecordRequest(parseActivity, parseRecord, "stok_telefon_yeniden_coz", new JSONObject().put("metin", parseText.getText().toString()));
                    return;
                case 21:
                    StokTelefonKayitlariActivity linkActivity = (StokTelefonKayitlariActivity) this.first;
                    Map linkRecord = (Map) this.second;
                    ArrayList purchases = (ArrayList) this.third;
                    List linkRecords = StokTelefonKayitlariActivity.RECORDS;
                    // Position 0 sends an explicit JSON null for "satin_alma", so the key is still
                    // present. Any other position sends the id of purchases[which - 1].
                    StokTelefonKayitlariActivity.sendRecordRequest(linkActivity, linkRecord, "stok_telefon_kaydi_bagla", new JSONObject().put("satin_alma", which == 0 ? JSONObject.NULL : Long.valueOf((long) AppUtils.asNumber(((Map) purchases.get(which - 1)).get("id")))));
                    return;
                case 22:
                    Activity soundActivity = (Activity) this.first;
                    EsSound esSound = (EsSound) this.second;
                    Button soundButton = (Button) this.third;
                    SoundSettings soundSettings = SoundSettings.INSTANCE;
                    // Saves the option's number under the sound's key in the private
                    // "uygulama_sesleri" file, plays it as a preview and relabels the button.
                    soundActivity.getSharedPreferences("uygulama_sesleri", android.content.Context.MODE_PRIVATE).edit().putInt(esSound.key, ((Number) SoundSettings.options.get(which).first).intValue()).apply();
                    soundSettings.play(soundActivity, ((Number) SoundSettings.options.get(which).first).intValue());
                    SoundSettings.updateButton(soundButton, esSound, soundActivity);
                    return;
                default:
                    DialogHolder paymentHolder = (DialogHolder) this.first;
                    List paymentOptions = (List) this.second;
                    Button paymentButton = (Button) this.third;
                    int whatsAppState = WhatsAppActivity.DEFAULT_VALUE;
                    // Reached for every code not listed above. It stores the raw option and labels
                    // the button with it, so options must be Strings or the cast fails.
                    paymentHolder.value = paymentOptions.get(which);
                    paymentButton.setText("Ödeme: " + ((String) paymentHolder.value));
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows checked JSON errors and runtime exceptions alike, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Presets code 5 (device actions). Note that the activity goes in the first slot and the
     * action list in the second, the reverse of the argument order.
     */
    public DialogActionListener(List actions, Activity activity, Map device) {
        this.action = 5;
        this.second = actions;
        this.first = activity;
        this.third = device;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no check at runtime and the original throwable propagates
        // unchanged. The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
