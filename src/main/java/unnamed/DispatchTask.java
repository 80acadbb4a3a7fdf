/*
 * Packs many unrelated UI and bookkeeping actions into one Task whose b() switches on a byte kind
 * and casts the stored target to the type that branch needs. The constructors fix the kind and
 * target up front, and each call to b() runs the chosen branch against that target. Branches open
 * activities, remove listeners from shared registries, post requests, build JSON or assemble the
 * WhatsApp order dialog, and a few return a value instead of kotlin.Unit.INSTANCE. Any exception
 * thrown inside is rethrown unchanged through sneakyThrow, so checked exceptions escape without
 * being declared.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.esnavia.isletme.IsletmeApp;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.GunlukLogActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokTelefonKaydiActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of many small actions chosen by kind against target. Most branches return kotlin.Unit.INSTANCE; some
 * return a computed value instead.
 */
public final class DispatchTask implements Task {

    /**
     * Kinds 0 to 21 have their own branches; any other value, including negatives, falls through
     * to the default branch that builds the WhatsApp order dialog.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch, so pairing a kind with a target of the wrong type
     * fails with ClassCastException when b() runs, not when the task is built.
     */
    public final Object target;

    /**
     * Always builds a kind 17 task that turns the list of item maps into a JSONArray; the activity
     * argument is not stored.
     */
    public DispatchTask(ArrayList arrayList, SiparislerActivity siparislerActivity) {
        this.kind = 17;
        this.target = arrayList;
    }

    @Override
    public final Object b() {
        // The catch below rethrows every Throwable as-is, so callers see the original exception
        // type rather than a wrapper.
        try {
            // The kind selects which action this task runs on its target.
            switch (this.kind) {
                case 0:
                // Removing the callback from the shared registry means it is no longer reached
                // through CallbackRegistry.callbacks.
                y10 callback = (y10) this.target;
                CallbackRegistry.callbacks.remove(callback);
                return kotlin.Unit.INSTANCE;
                case 1:
                AppUtils baseActivity = (AppUtils) this.target;
                // Opens the settings screen for the current firm code, titled "Ayarlar" and opened
                // on the "bolumler" tab.
                baseActivity.startActivity(new Intent(baseActivity, AyarlarActivity.class).putExtra("firmaKodu", baseActivity.getFirmaKodu()).putExtra("baslik", "Ayarlar").putExtra("sekme", "bolumler"));
                return kotlin.Unit.INSTANCE;
                case 2:
                ActionTask5 actionTask5 = (ActionTask5) this.target;
                int i = CalisanlarActivity.initialFlag;
                actionTask5.run();
                return kotlin.Unit.INSTANCE;
                case 3:
                // Returns the target's iterator rather than Unit, so callers of this kind receive
                // the iterator itself.
                return ((Iterable) this.target).iterator();
                case 4:
                String identifier = (String) this.target;
                AppStateHolder appStateHolder = AppStateHolder.INSTANCE;
                // The key, "eposta" or "girdi", depends on the StringsKt.contains check against "@". This
                // branch returns null rather than kotlin.Unit.INSTANCE.
                JSONObject request = JsonHelper.of("is", "sifre_sifirla").put(kotlin.text.StringsKt.contains(identifier, "@", false) ? "eposta" : "girdi", kotlin.text.StringsKt.trim(identifier).toString());
                AppStateHolder.post(request);
                return null;
                case 5:
                DialogRequest dialogRequest = (DialogRequest) this.target;
                AlertDialog alertDialog = DialogManager.dialog;
                Reference reference = DialogManager.activityRef;
                if (reference != null) {
                    Activity activity = (Activity) reference.get();
                    if (activity != null) {
                        // The dialog appears only when the remembered activity is still alive, and
                        // then only if the request is forced or that activity's simple class name
                        // is not in hiddenScreens; otherwise the request is dropped silently.
                        if (dialogRequest.force || !DialogManager.hiddenScreens.contains(activity.getClass().getSimpleName()))
                        DialogManager.show(activity, dialogRequest);
                    }
                }
                return kotlin.Unit.INSTANCE;
                case 6:
                GunlukLogActivity gunlukLogActivity = (GunlukLogActivity) this.target;
                int i2 = GunlukLogActivity.initialFlag;
                // Prefers the firm code passed in the launching intent and falls back to the
                // "patron" preferences; if neither holds one, this branch returns null.
                String firmaKodu = gunlukLogActivity.getIntent().getStringExtra("firmaKodu");
                if (firmaKodu == null) {
                    firmaKodu = gunlukLogActivity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).getString("firmaKodu", null);
                }
                return firmaKodu;
                case 7:
                SharedPreferences sharedPreferences = (SharedPreferences) this.target;
                int i3 = IsletmeApp.initialFlag;
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so "gosterildi" reads back as true straight away.
                sharedPreferences.edit().putBoolean("gosterildi", true).apply();
                return kotlin.Unit.INSTANCE;
                case 8:
                ActionTask actionTask = (ActionTask) this.target;
                // Unregisters this action from the shared cart listener list so it stops receiving
                // cart updates.
                CartState.listeners.remove(actionTask);
                return kotlin.Unit.INSTANCE;
                case 9:
                ActionTask3 actionTask3 = (ActionTask3) this.target;
                actionTask3.run();
                return kotlin.Unit.INSTANCE;
                case 10:
                ((ErrorContext) this.target).fetchDrawerStatus();
                return kotlin.Unit.INSTANCE;
                case 11:
                KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity) this.target;
                // The pending changes are cleared before the "Kaydedildi" toast, so the screen
                // holds no unsaved edits once the confirmation is shown.
                kuryeDetayActivity.pendingChanges.clear();
                Toast.makeText(kuryeDetayActivity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                return kotlin.Unit.INSTANCE;
                case 12:
                ValueListener query = (ValueListener) this.target;
                Map map = OzetActivity.CHANNEL_LABELS;
                // Kinds 12 and 13 both detach the same kind of listener from Api; only the kind
                // value differs.
                Api.removeListener(query);
                return kotlin.Unit.INSTANCE;
                case 13:
                ValueListener query2 = (ValueListener) this.target;
                Map map2 = OzetActivity.CHANNEL_LABELS;
                Api.removeListener(query2);
                return kotlin.Unit.INSTANCE;
                case 14:
                ((ResultSink) this.target).accept(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
                case 15:
                RezerveActivity rezerveActivity = (RezerveActivity) this.target;
                int i4 = RezerveActivity.initialFlag;
                // Requests the reservation list with an empty parameter object; the returned list
                // is handled by ReserveListCallback.
                rezerveActivity.callApi("rezerve_listesi", new JSONObject(), new ReserveListCallback(rezerveActivity, (byte) 3));
                return kotlin.Unit.INSTANCE;
                case 16:
                // Returns the stored Integer as the result instead of running an action.
                return (Integer) this.target;
                case 17:
                ArrayList items = (ArrayList) this.target;
                int i5 = SiparislerActivity.ZERO;
                // Each map becomes one JSON object in list order; urunId is cast to long, while
                // adet keeps whatever numeric type toNumber returns.
                ArrayList jsonItems = new ArrayList(tl.h(items));
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    Map item = (Map) items.get(index);
                    jsonItems.add(new JSONObject().put("urunId", (long) com.ixnolia.yonetici.AppUtils.toNumber(item.get("urunId"))).put("adet", com.ixnolia.yonetici.AppUtils.toNumber(item.get("adet"))));
                }
                // An empty list yields an empty JSONArray.
                return new JSONArray(jsonItems);
                case 18:
                DeferredActionTask deferredActionTask = (DeferredActionTask) this.target;
                int i7 = SiparislerActivity.ZERO;
                deferredActionTask.run();
                return kotlin.Unit.INSTANCE;
                case 19:
                SiteAction siteAction = (SiteAction) this.target;
                List list = SiteActivity.ENTRIES;
                siteAction.run();
                return kotlin.Unit.INSTANCE;
                case 20:
                StokTelefonKayitlariActivity stokTelefonKayitlariActivity = (StokTelefonKayitlariActivity) this.target;
                List list2 = StokTelefonKayitlariActivity.records;
                // Opens the single phone-record screen for the same firm code as this list screen.
                stokTelefonKayitlariActivity.startActivity(new Intent(stokTelefonKayitlariActivity, StokTelefonKaydiActivity.class).putExtra("firmaKodu", stokTelefonKayitlariActivity.getFirmaKodu()));
                return kotlin.Unit.INSTANCE;
                case 21:
                TumPaketGecmisiActivity tumPaketGecmisiActivity = (TumPaketGecmisiActivity) this.target;
                // Both date bounds are cleared before reload(), so the reload runs with no date
                // filter applied.
                tumPaketGecmisiActivity.filterFrom = null;
                tumPaketGecmisiActivity.filterTo = null;
                tumPaketGecmisiActivity.reload();
                return kotlin.Unit.INSTANCE;
                default:
                // The five inputs are stored here in order: name, phone, address, note and order
                // text, and are added to the form in that same order.
                EditText[] editTexts = new EditText[5];
                WhatsAppActivity whatsAppActivity = (WhatsAppActivity) this.target;
                int i8 = WhatsAppActivity.initialFlag;
                LinearLayout form = new LinearLayout(whatsAppActivity);
                form.setOrientation(LinearLayout.VERTICAL);
                form.setPadding(48, 16, 48, 16);
                // The holder's c starts as "whatsapp" and the payment holder's c as "Nakit",
                // matching the initial chip labels; the click listeners receive these holders.
                l01 holder = new l01();
                holder.c = "whatsapp";
                l01 paymentHolder = new l01();
                paymentHolder.c = "Nakit";
                View sourceView = whatsAppActivity.createChip("Kaynak: WhatsApp", null, new ConstantSupplier((byte) 1));
                sourceView.setOnClickListener(new RowClickListener(holder, sourceView, (byte) 6));
                View paymentView = whatsAppActivity.createChip("Ödeme: Nakit", null, new ConstantSupplier((byte) 2));
                paymentView.setOnClickListener(new ClickActionListener(whatsAppActivity, paymentHolder, paymentView, (byte) 27));
                EditText nameInput = new EditText(whatsAppActivity);
                editTexts[0] = nameInput;
                nameInput.setHint("Müşteri adı");
                nameInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                nameInput.setSingleLine();
                EditText phoneInput = new EditText(whatsAppActivity);
                editTexts[1] = phoneInput;
                phoneInput.setHint("Telefon");
                phoneInput.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                phoneInput.setSingleLine();
                EditText addressInput = new EditText(whatsAppActivity);
                editTexts[2] = addressInput;
                addressInput.setHint("Teslimat adresi");
                addressInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                addressInput.setSingleLine();
                EditText noteInput = new EditText(whatsAppActivity);
                editTexts[3] = noteInput;
                noteInput.setHint("Not (ör. zil bozuk)");
                noteInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                noteInput.setSingleLine();
                g01 pickup = new g01();
                View pickupView = whatsAppActivity.createChip("\ud83e\udd61 Gel-Al: Hayır", null, new ConstantSupplier((byte) 3));
                // The pick-up chip's listener gets both the flag object and the address field, so
                // toggling pick-up can act on the address input.
                pickupView.setOnClickListener(new ClickActionListener(pickup, pickupView, addressInput, (byte) 28));
                EditText orderInput = new EditText(whatsAppActivity);
                editTexts[4] = orderInput;
                orderInput.setHint("Sipariş: yalnız ürünler. Mesajı yapıştırabilirsiniz.");
                orderInput.setMinLines(3);
                // Order text is capped at 2000 characters, so a longer pasted message is cut off.
                orderInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[] {new InputFilter.LengthFilter(2000)});
                form.addView(whatsAppActivity.createRow(sourceView, paymentView));
                form.addView(pickupView);
                for (EditText input : kotlin.collections.CollectionsKt.listOf(editTexts)) {
                    form.addView(input);
                }
                form.addView(whatsAppActivity.createHint(-7829368, "Yapay zekâya yalnız sipariş yazısı ve ürün listeniz gider; müşteri bilgisi gitmez."));
                AlertDialog.Builder builder = new AlertDialog.Builder(whatsAppActivity).setTitle("WhatsApp / telefon siparişi");
                ScrollView scrollView = new ScrollView(whatsAppActivity);
                scrollView.addView(form);
                // The positive button is created with a null listener; its behaviour comes from
                // OrderDialogShowListener, which receives the dialog, every input and both holders
                // when the dialog is shown.
                AlertDialog dialog = builder.setView(scrollView).setPositiveButton("Siparişi hazırla", null).setNegativeButton("Vazgeç", null).create();
                dialog.setOnShowListener(new OrderDialogShowListener(dialog, orderInput, whatsAppActivity, nameInput, phoneInput, pickup, addressInput, noteInput, holder, paymentHolder));
                dialog.show();
                return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw here only lets the compiler see that this path
            // ends.
            throw sneakyThrow(t);
        }
    }

    /**
     * General constructor: the kind and target are stored exactly as given, with no checks.
     */
    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The host is not kept; only the listener is stored as the target, and the Api static method
     * is used when the task runs.
     */
    public DispatchTask(Api host, ValueListener payload, byte kind) {
        this.kind = kind;
        this.target = payload;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, is
        // thrown through it.
        throw (T) thrown;
    }
}
