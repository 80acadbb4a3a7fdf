/*
 * Routes clicks from many screens through one listener. The constructor stores two untyped values
 * and a kind code, and onClick switches on the kind. Each case casts the two values to the types
 * it expects and runs one action, such as building a dialog, starting an activity, toggling view
 * state or writing to the remote store. The creator must pass the values in the order that case
 * reads them, or the cast throws ClassCastException. Remote paths in cases 14, 21 and 24 are built
 * by appending segments to the shared empty path list.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.AcilUyariActivity;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** Click listener shared by several screens; {@code kind} selects which action runs. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own case, and every other value
     * falls through to the default branch.
     */
    public final byte kind;
    /**
     * Holds whatever the chosen case needs as its first input, usually the owning activity. Its
     * runtime type must match that case's cast.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, second, kind, while the kind is stored first. The constructor
     * does no checking, so a mismatched pair only fails when the view is clicked.
     */
    public ClickDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // The try wraps every case, so checked JSONException from JSONObject.put in cases 2, 3, 17
        // and 19 passes through rethrow without being wrapped.
        try {
            // Base path that cases 14, 21 and 24 extend with CollectionUtils.plus to form remote
            // paths.
            EmptyList emptyPath = EmptyList.INSTANCE;

            switch (kind) {
            case 0: {
                Activity activity = (AcilUyariActivity) first;
                // The response is sent before finish(), so the activity is still alive while
                // AlertResponder uses it.
                AlertResponder.respond(activity, (String) second);
                activity.finish();
                return;
            }
            case 1: {
                AppUtils assistant = (AsistanActivity) first;
                Map answer = (Map) second;
                LinearLayout layout = new LinearLayout(assistant);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);
                // Adds the question label to the layout and returns the answer's "araclar"
                // entries, which are tool records read as maps.
                ArrayList tools = ViewOutlines.addAndGetList(layout,
                        AppUtils.makeText(assistant, ViewOutlines.appendField(answer, "soru", new StringBuilder("Sorunuz: ")),
                                13.0F, 0, false, 12), answer, "araclar");
                // With no tools, a hint tells the user nothing was read for this answer, and the
                // closing privacy note is still added below.
                if (tools.isEmpty()) {
                    layout.addView(assistant.hintText(-7829368, "Bu cevap için veri okunmadı."));
                }
                Iterator toolIterator = tools.iterator();

                while (toolIterator.hasNext()) {
                    Map tool = (Map) toolIterator.next();
                    Object rawInput = tool.get("girdi");
                    // Only a map-valued "girdi" is shown. A missing or non-map value leaves
                    // inputText empty.
                    Map input = rawInput instanceof Map ? (Map) rawInput : null;
                    String inputText = "";
                    if (input != null) {
                        Map nonEmptyInput = input;
                        // An empty map is treated like a missing one, so no " {}" suffix is
                        // printed after the tool name.
                        if (input.isEmpty()) {
                            nonEmptyInput = null;
                        }

                        if (nonEmptyInput != null) {
                            // The input is rendered as JSON after a space. For example, {"gun":3}
                            // turns a tool name "x" into the heading "x {"gun":3}".
                            inputText = " " + new JSONObject(nonEmptyInput);
                        }
                    }

                    TextView toolView = AppUtils.makeText(assistant, ViewOutlines.appendFieldThen(tool, "arac", new StringBuilder(), inputText), 13.0F, 0, true, 4);
                    toolView.setPadding(0, 12, 0, 4);
                    layout.addView(toolView);
                    // String.valueOf prints "null" when the tool has no "sonuc". The text is
                    // selectable so the user can copy the raw result.
                    TextView resultView = AppUtils.makeText(assistant, String.valueOf(tool.get("sonuc")), 12.0F, -9342598, false, 8);
                    resultView.setTextIsSelectable(true);
                    resultView.setBackgroundColor(-723723);
                    resultView.setPadding(12, 8, 12, 8);
                    layout.addView(resultView);
                }

                layout.addView(assistant.hintText(-7829368, "Bunların dışında yapay zekâya hiçbir veri gitmez. Ad, telefon, TC no, e-posta, IBAN ve adres süzgeçten geçirilir."));
                AlertDialog.Builder builder = new AlertDialog.Builder(assistant).setTitle("Asistana ne gönderildi?");
                // The layout goes inside a ScrollView because an answer can list any number of
                // tools.
                ScrollView scrollView = new ScrollView(assistant);
                scrollView.addView(layout);
                // A null listener on "Kapat" means the button only dismisses the dialog.
                builder.setView(scrollView).setPositiveButton("Kapat", null).show();
                return;
            }
            case 2: {
                CompoundButton checkBox = (CheckBox) first;
                AsistanActivity activity = (AsistanActivity) second;
                boolean checked = checkBox.isChecked();
                // Sends the checkbox state after the click has already flipped it. The same
                // checked value is handed to the ScreenTask callback.
                JSONObject body = new JSONObject().put("sahip", activity.companyCode()).put("acik", checked);
                activity.postFirmaRequest("yz_gelistirme_paylasimi", body, new ScreenTask(activity, checked, (byte) 0));
                return;
            }
            case 3: {
                JSONObject employee = (JSONObject) first;
                TextView unitButton = (Button) second;
                // Toggles the pay type. "saatlik" becomes "aylik", and any other value, including
                // a missing key read as "", becomes "saatlik".
                employee.put("ucretTuru", kotlin.jvm.internal.Intrinsics.areEqual(employee.optString("ucretTuru"), "saatlik") ? "aylik" : "saatlik");
                // The label is read back from the value just written, so it always matches the
                // stored pay type.
                unitButton.setText(kotlin.jvm.internal.Intrinsics.areEqual(employee.optString("ucretTuru"), "saatlik") ? "TL / saat" : "TL / ay");
                return;
            }
            case 4: {
                FirmaKuryeActivity activity = (FirmaKuryeActivity) first;
                Map courier = (Map) second;
                Calendar tomorrow = Calendar.getInstance();
                // Calendar field 5 is DATE, so the picker opens one day ahead. Fields 1 and 2
                // below are YEAR and MONTH.
                tomorrow.add(5, 1);
                // The courier map goes to DatePickedListener, which receives the chosen date.
                new DatePickerDialog(activity, new DatePickedListener(activity, courier, (byte) 0), tomorrow.get(1), tomorrow.get(2), tomorrow.get(5)).show();
                return;
            }
            case 5: {
                ((FirmalarActivity) first).openCompany((String) second);
                return;
            }
            case 6: {
                GecmisActivity activity = (GecmisActivity) first;
                CourierEntry courier = (CourierEntry) second;
                // anaMi is true only when the courier type equals "ana". Intrinsics.areEqual
                // treats a null type as unequal instead of throwing.
                activity.startActivity(new Intent(activity, KuryeGecmisHakedisActivity.class).putExtra("firmaKodu", activity.companyCode()).putExtra("kuryeTel", courier.phone).putExtra("kuryeAd", courier.name).putExtra("anaMi", kotlin.jvm.internal.Intrinsics.areEqual(courier.type, "ana")));
                return;
            }
            case 7: {
                GirisActivity activity = (GirisActivity) first;
                EditText phoneField = (EditText) second;
                // The phone text is trimmed so leading or trailing spaces are not part of the
                // login number.
                LoginHelper.start(activity, "GirisActivity", "patron", kotlin.text.StringsKt.trim(phoneField.getText().toString()).toString());
                return;
            }
            case 8: {
                List buttons = (List) first;
                RadioButton selected = (RadioButton) second;
                // Acts as a radio group by hand. Only the clicked button ends up checked, and if
                // it is not in the list every button is unchecked.
                Iterator buttonIterator = buttons.iterator();

                while (buttonIterator.hasNext()) {
                    CompoundButton button = (RadioButton) buttonIterator.next();
                    button.setChecked(kotlin.jvm.internal.Intrinsics.areEqual(button, selected));
                }

                return;
            }
            case 9: {
                ApplicationRow row = (ApplicationRow) first;
                Context context = (IlanVerActivity) second;
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                // concat throws NullPointerException if row.tel is null.
                dialIntent.setData(Uri.parse("tel:".concat(row.tel)));
                context.startActivity(dialIntent);
                return;
            }
            case 10: {
                l01 dialogRef = (l01) first;
                DialogCallback callback = (DialogCallback) second;
                // The dialog slot may still be empty, so dismiss is skipped when null while the
                // callback still runs.
                Dialog dialog = (AlertDialog) dialogRef.c;
                if (dialog != null) {
                    dialog.dismiss();
                }

                callback.proceed();
                return;
            }
            case 11: {
                Activity activity = (Activity) first;
                String text = (String) second;
                Object clipboard = activity.getSystemService("clipboard");
                ((ClipboardManager) clipboard).setPrimaryClip(ClipData.newPlainText("terminal", text));
                Toast.makeText(activity, "Kopyalandı", Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                ErrorContext register = (ErrorContext) first;
                Map cashBox = (Map) second;
                AppUtils activity = register.activity;
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(register.dp(20), register.dp(8), register.dp(20), 0);
                // The typed amount is compared with the expected cash. The comparison itself
                // happens outside this method.
                layout.addView(ErrorContext.createLabel(register, "Çekmecedeki nakdi sayıp yazın; beklenenle karşılaştırılır.", 14.0F, -11382181, 8));
                EditText countedField = new EditText(activity);
                countedField.setHint("Sayılan nakit");
                // The keyboard allows a decimal point but no sign.
                countedField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                countedField.setGravity(Gravity.END);
                countedField.setTextSize(22.0F);
                EditText noteField = new EditText(activity);
                noteField.setHint("Not (isteğe bağlı)");
                noteField.setSingleLine();
                // Limits the optional note to 300 characters.
                noteField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                TextView statusView = ErrorContext.createLabel(register, "", 13.0F, -4645860, 8);
                layout.addView(countedField);
                layout.addView(noteField);
                layout.addView(statusView);
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Kasa " + (int) ErrorContext.toDouble(cashBox.get("kasaNo")) + " kapanış").setView(layout).setPositiveButton("Kapat ve Z al", null).setNegativeButton("Vazgeç", null).create();
                // The dialog, both fields, the register and the status label are handed to
                // CashCloseShowListener, which runs once the dialog is shown.
                dialog.setOnShowListener(new CashCloseShowListener(dialog, countedField, register, noteField, statusView));
                dialog.show();
                return;
            }
            case 13: {
                ErrorContext register = (ErrorContext) first;
                // Cleared before showOpenDrawerDialog() so the call runs with the flag already off.
                register.suppressAutoOpen = false;
                register.showOpenDrawerDialog((Integer) second);
                return;
            }
            case 14: {
                KimlikTamamlaActivity activity = (KimlikTamamlaActivity) first;
                View saveButton = (Button) second;
                // The checks run in order: first a valid session, then exactly 11 characters in
                // the TC number. Only the length is checked, not the digits.
                String tcNo = JsonHelper.textOf(activity.edtTcNo);
                CompanyInfo info = AppStateHolder.INSTANCE.currentInfo();
                String userId;
                if (info != null) {
                    userId = info.id;
                } else {
                    userId = null;
                }

                if (userId == null) {
                    Toast.makeText(activity, "Oturum geçersiz, tekrar giriş yapın", Toast.LENGTH_LONG).show();
                } else if (tcNo.length() != 11) {
                    Toast.makeText(activity, "TC kimlik no 11 haneli olmalı", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled before the write starts. Both callbacks receive it so
                    // they can act on it when the task ends.
                    saveButton.setEnabled(false);
                    activity.txtDurum.setText("Kaydediliyor...");
                    activity.txtDurum.setTextColor(-7829368);
                    Map fields = sh0.d(new vs0("tcKimlikNo", tcNo));
                    // The identity image is added only when one was selected. Otherwise only
                    // tcKimlikNo is written.
                    String image = activity.kimlikGorselBase64;
                    if (image != null) {
                        fields.put("kimlikGorselBase64", image);
                    }

                    ArrayList usersPath = CollectionUtils.plus(emptyPath, PathSegments.of("kullanicilar"));
                    // Updates the "sabit" child under kullanicilar/<userId>, so other fields in
                    // that node are left as they are.
                    ApiTask task = new Api(CollectionUtils.plus(usersPath, PathSegments.of(userId)), null).child("sabit").update(fields);
                    // The success callback runs on the main executor because it touches views.
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new SuccessCallback(new ViewResultAction(activity, saveButton, (byte) 29), (byte) 18));
                    task.c(new ViewFailureAction(activity, saveButton, (byte) 14));
                }

                return;
            }
            case 15: {
                ((KiralamaActivity) first).showRentalDialog((Map) second, new DefaultAction((byte) 24));
                return;
            }
            case 16: {
                KiralamaActivity activity = (KiralamaActivity) first;
                RentalState rentalState = (RentalState) second;
                // A null map opens the rental dialog without an existing record, with a listener
                // tied to the current RentalState.
                activity.showRentalDialog(null, new TaskTimeInputListener(rentalState, activity));
                return;
            }
            case 17: {
                View confirmButton = (Button) first;
                AlertDialog dialog = (AlertDialog) second;
                // Disables the button so a second tap cannot send another approval. The failure
                // handler receives the button and the success handler receives the dialog.
                confirmButton.setEnabled(false);
                JSONObject body = new JSONObject().put("rol", "isletme");
                ApiTask task = ApiClient.call("kosullari_onayla", body);
                task.addOnSuccessListener(MainExecutor.INSTANCE, new SuccessCallback(dialog, (byte) 23));
                task.c(new SuccessCallback(confirmButton, (byte) 24));
                return;
            }
            case 18: {
                KuryeGecmisHakedisActivity activity = (KuryeGecmisHakedisActivity) first;
                LinearLayout layout = (LinearLayout) second;
                Calendar today = Calendar.getInstance();
                // Unlike case 4, the picker starts at today's date.
                new DatePickerDialog(activity, new DatePickedListener(activity, layout, (byte) 1), today.get(1), today.get(2), today.get(5)).show();
                return;
            }
            case 19: {
                AppUtils activity = (MasalarActivity) first;
                Map shelf = (Map) second;
                // The shelf id is converted to a number and then to long. For example, 12.0 is
                // sent as 12.
                JSONObject body = new JSONObject().put("raf", (long) AppUtils.toNumber(shelf.get("id")));
                activity.callFunction("raf_icerigi", body, new CartLoader(activity, shelf, (byte) 9));
                return;
            }
            case 20: {
                MesaiPlaniActivity activity = (MesaiPlaniActivity) first;
                // Stores the chosen option's value first, so render() draws with the new
                // selection.
                activity.selectedValue = ((ShiftOption) second).value;
                activity.render();
                return;
            }
            case 21: {
                EditText nameField = (EditText) first;
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) second;
                String name = JsonHelper.textOf(nameField);
                // An empty name only shows a toast, and nothing is written.
                if (name.length() == 0) {
                    Toast.makeText(activity, "Bir isim girin", Toast.LENGTH_SHORT).show();
                } else {
                    String firmaKodu = activity.firmaKodu;
                    if (firmaKodu != null) {
                        ArrayList companyPath = CollectionUtils.plus(CollectionUtils.plus(emptyPath, PathSegments.of("firmalar")), PathSegments.of(firmaKodu));
                        String dugumAdi = activity.dugumAdi;
                        // Writes true at firmalar/<firmaKodu>/<dugumAdi>/<name>, so the name
                        // itself becomes the key.
                        ApiTask task = new Api(CollectionUtils.plus(companyPath, PathSegments.of(dugumAdi)), null).child(name).setValue(Boolean.TRUE);
                        TaskTimeInputListener onAdded = new TaskTimeInputListener(activity, name, (byte) 14);
                        task.addOnSuccessListener(MainExecutor.INSTANCE, new SuccessCallback(onAdded, (byte) 9));
                        task.c(new SuccessCallback(activity, (byte) 10));
                    }

                    // The field is cleared whether or not firmaKodu was present and a write was
                    // issued.
                    nameField.setText("");
                }

                return;
            }
            case 22: {
                DialogHolder dialogRef = (DialogHolder) first;
                IntroCallback callback = (IntroCallback) second;
                // The intro key is marked as shown before the dialog closes and the callback
                // continues.
                IntroPrefs.markShown("tanitim:profiller");
                ((AlertDialog) dialogRef.dialog).dismiss();
                callback.proceed();
                return;
            }
            case 23: {
                ((OzetActivity) first).addToCart((Map) second, null);
                return;
            }
            case 24: {
                PaketYonetimActivity activity = (PaketYonetimActivity) first;
                DeliveryItem item = (DeliveryItem) second;
                String courierKey = item.courierKey;
                String deliveryId = item.deliveryId;
                String firmaKodu = activity.firmaKodu;
                if (firmaKodu != null) {
                    // Marks the delivery as ready at
                    // firmalar/<firmaKodu>/canliTeslimatlar/<deliveryId>/hazir. The other updates
                    // from PaketInfoUpdater are merged in the next line.
                    Map readyFlag = Collections.singletonMap("firmalar/" + firmaKodu + "/canliTeslimatlar/" + deliveryId + "/hazir", Boolean.TRUE);
                    Map updates = sh0.e(readyFlag, PaketInfoUpdater.updatesFor(activity, firmaKodu, courierKey, deliveryId));
                    RemoteDb writer = RemoteDb.INSTANCE;
                    // Re-key every update by its normalized "/"-joined path
                    Map pathUpdates = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(updates.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                        pathUpdates.put(String.join("/", CollectionUtils.plus(emptyPath, PathSegments.of((String) entry.getKey()))), entry.getValue());
                    }
                    // All paths go out in one update call.
                    writer.update(pathUpdates);
                    String courierName = CourierNames.lookup(activity, courierKey);
                    Api root = new Api(emptyPath, null);
                    // With an empty deliveryId the pending notice is sent directly. Otherwise the
                    // "bekleyenGizli" node of that delivery is read first, and
                    // PendingValueListener receives the value.
                    if (deliveryId.length() == 0) {
                        PendingNotifier.send(root, firmaKodu, courierName, courierKey);
                    } else {
                        root.i("firmalar").i(firmaKodu).i("canliTeslimatlar").i(deliveryId).i("bekleyenGizli")
                                .b(new PendingValueListener(root, firmaKodu, courierName, courierKey, (byte) 0));
                    }
                    Toast.makeText(activity, "Paket hazır olarak işaretlendi", Toast.LENGTH_SHORT).show();
                    // The toast and reload run right after the write is issued, without waiting
                    // for it to finish.
                    activity.reload(activity.currentTab);
                }

                return;
            }
            case 25: {
                PaketYonetimActivity activity = (PaketYonetimActivity) first;
                PackageEntry entry = (PackageEntry) second;
                String firmaKodu = activity.firmaKodu;
                String companyCode;
                if (firmaKodu == null) {
                    // A missing company code is passed on as "".
                    companyCode = "";
                } else {
                    companyCode = firmaKodu;
                }

                TextFieldHelper.show(activity, companyCode, activity.operatorName, entry.key);
                return;
            }
            case 26: {
                ProfilActivity activity = (ProfilActivity) first;
                ArrayList documents = (ArrayList) second;
                f3 builder = new f3(activity);
                builder.d.d = "Hangi belgeyi yükleyeceksiniz?";
                // Labels are added in the same order as documents, so index i of the chosen label
                // maps back to documents.get(i) in DocumentPickListener.
                ArrayList labels = new ArrayList<>(tl.h(documents));
                Iterator documentIterator = documents.iterator();

                while (documentIterator.hasNext()) {
                    String document = (String) documentIterator.next();
                    String label = (String) ProfilActivity.DOCUMENT_LABELS.get(document);
                    // A document with no entry in DOCUMENT_LABELS shows its raw key.
                    if (label == null) {
                        label = document;
                    }

                    labels.add(label);
                }

                String[] labelArray = (String[]) labels.toArray(new String[0]);
                builder.d((CharSequence[]) labelArray, new DocumentPickListener(activity, documents, (byte) 14));
                builder.g();
                return;
            }
            case 27: {
                RehberActivity activity = (RehberActivity) first;
                Set selected = activity.selectedIds;
                String id = ((ContactItem) second).id;
                // Toggles the contact in the shared selection set, then redraws the list so the
                // change is visible.
                if (selected.contains(id)) {
                    selected.remove(id);
                } else {
                    selected.add(id);
                }

                activity.refreshList();
                return;
            }
            case 28: {
                ((SiparisKasasiActivity) first).showTablePicker((Button) second);
                return;
            }
            default: {
                ((SiparisKasasiActivity) first).showTablePicker((TextView) second);
                return;
            }
            }
        } catch (Throwable thrown) {
            // Catches every Throwable so checked exceptions can leave onClick, which cannot
            // declare them.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
