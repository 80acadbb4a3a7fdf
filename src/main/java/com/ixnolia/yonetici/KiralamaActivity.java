/*
 * Manages a firm's vehicle rentals on one screen with two tabs: rentals and rental customers.
 * setupScreen fetches rentals, vehicles and customers in a single kiralamalarim reply and draws
 * whichever tab screen names. A rental card opens when its id equals selectedId, and its buttons
 * depend on durum. The dialogs post changes and then call refresh. Signature photos upload one
 * after another through uploadNext, which chains itself on each success, and their stored paths
 * are linked to the rental after the last one. Fines and tolls are passed on one at a time through
 * processFrom, which always posts against selectedId. uploadState and each dialog's LoadState drop
 * taps that arrive while a call is still running.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ActionTask3;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.Callback;
import unnamed.Callback3;
import unnamed.CallbackDispatcher;
import unnamed.CartLoader;
import unnamed.ClickActionListener;
import unnamed.ClickDispatcher;
import unnamed.DispatchCallback;
import unnamed.ImageLoader;
import unnamed.KeyValuePair;
import unnamed.KiralamaErrorHandler;
import unnamed.LoadState;
import unnamed.MainExecutor;
import unnamed.MultiActionCallback;
import unnamed.Pair2;
import unnamed.RentalRetryCallback;
import unnamed.RentalSaveCallback;
import unnamed.RentalState;
import unnamed.RequestOptions;
import unnamed.ResultLauncher;
import unnamed.SelectionDialog;
import unnamed.SignedUrlTask;
import unnamed.StorageClient;
import unnamed.StreamBytes;
import unnamed.Task;
import unnamed.TaskRunner;
import unnamed.y10;

/**
 * "Kiralama": the firm's vehicles (the Araçlar records) rented to its rental customers: a rental with its
 * daily price, the hand-over report with the signature photo, fines and tolls passed on, and the damage
 * noted when the vehicle comes back.
 */
public final class KiralamaActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/kiralama";
    }

    @Override
    public String screenTitle() {
        return "Kiralama";
    }

    /** The tabs, the new-rental or new-customer button, and the list that kiralamalarim fills. */
    @Override
    public void setupScreen() {
        // Each chip is marked selected when screen equals its tab. A tap goes through show, which
        // stores the tab and calls refresh, so the chips and buttons here depend on screen being
        // set before setupScreen runs.
        content().addView(chipRow(chip("Kiralamalar", "liste".equals(screen), v -> show("liste")),
                chip("Müşteriler", "musteriler".equals(screen), v -> show("musteriler"))));
        if ("musteriler".equals(screen)) {
            content().addView(actionButton("+ Yeni müşteri", null, v -> showCustomerDialog(NOTHING)));
        } else {
            // The new-rental path uses ClickDispatcher kind 16 with rentalState. Per
            // showRentalDialog, that is the branch without a rental, and it refuses to open while
            // vehicles is empty.
            content().addView(actionButton("+ Yeni kiralama", null, new ClickDispatcher(this, rentalState, (byte) 16)));
        }
        // The container is rebuilt on every setupScreen. renderCustomers returns early while it is
        // still null, so a render before this line draws nothing.
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content().addView(list);
        // All three lists arrive in one reply and each goes through asList. Drawing waits for the
        // reply, and screen is read again at that moment, so a tab switched in the meantime is
        // honoured.
        request("kiralamalarim", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                Map reply = (Map) result;
                rentals = asList(reply.get("kiralamalar"));
                vehicles = asList(reply.get("araclar"));
                customers = asList(reply.get("musteriler"));
                if ("musteriler".equals(screen)) {
                    renderCustomers();
                } else {
                    renderRentals();
                }
                return null;
            }
        });
    }

    /** Class-init markers, read into unused locals. */
    public static final int MARKER = 0;
    public static final int initMarker = 0;
    public static final int stabilityFlags = 0;
    /** The firm's rental customers (maps of kiralama_musterileri). */
    public java.util.List customers = new ArrayList();
    /** The tab shown: "liste" (the rentals) or "musteriler" (the customers). */
    public java.lang.String screen = "liste";
    /** The id (as text) of the rental whose card is open with its actions. */
    public java.lang.String selectedId;
    /**
     * Rental maps as the server sends them. This screen reads id, plaka, musteriAd, musteri, bas,
     * bit, gun, gunluk, toplam, durum, ekler, hasarlar, imza, teslim and iade from them.
     */
    public List rentals = new ArrayList();
    /**
     * Vehicle maps, read for id, plaka and ad. The new-rental spinner is built in this list's
     * order and indexed back into it on save, so the two must stay aligned while that dialog is
     * open.
     */
    public List vehicles = new ArrayList();
    public LinearLayout list;
    /** The screen's state that the new-rental button (ClickDispatcher 16) hands to the dialog's result. */
    public final RentalState rentalState = new RentalState();
    /** Set while a signature upload runs, so a second tap starts none (KiralamaErrorHandler 0 clears it). */
    public final LoadState uploadState = new LoadState();
    /** What runs with the photos that photoLauncher brings back (a MultiActionCallback 1). */
    public Callback3 photoCallback;
    /** Picks the signature photo(s); the result is a list of Uri, empty when the picker was closed. */
    public ResultLauncher photoLauncher = registerLauncher(uris -> {
        if (photoCallback != null) {
            photoCallback.a(uris);
        }
    }, new RequestOptions((byte) 2));

    /**
     * A durum outside these keys gets null from the map, and string concatenation then shows it as
     * "null" on the card.
     */
    private static final Map STATUS = Map.of("rezerve", "Rezerve", "kirada", "Kirada", "iade", "İade alındı");
    private static final Map CHARGE_TYPES = Map.of("ceza", "Ceza", "hgs", "HGS");
    /** The customers tab adds a customer with nothing to select afterwards. */
    private static final Callback NOTHING = new Callback() {
        @Override
        public Object a(Object value) {
            return null;
        }
    };

    /**
     * Only the tab changes; selectedId and the loaded lists stay as they are until refresh and the
     * next reply.
     */
    private void show(String tab) {
        screen = tab;
        refresh();
    }

    /** Runs the action with whatever a call answered. */
    private static y10 after(Runnable action) {
        return new y10() {
            @Override
            public Object a(Object value) {
                action.run();
                return null;
            }
        };
    }

    /**
     * Wraps dismissal as a Task so save callbacks such as DispatchCallback and RentalSaveCallback
     * can close the dialog after a successful reply.
     */
    private static Task dismiss(AlertDialog dialog) {
        return new Task() {
            @Override
            public Object invoke() {
                dialog.dismiss();
                return null;
            }
        };
    }

    private static String id(Map row) {
        // The number is cast to long, so a reply that holds 12.0 and one that holds 12 both give
        // "12". The same conversion is used for selectedId, customer ids and the musteri of a
        // rental, which is why they compare equal.
        return String.valueOf((long) toNumber(row.get("id")));
    }

    private LinearLayout form() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16dp on the sides, 8dp on top and none at the bottom. showResult repeats these values
        // for its report box.
        form.setPadding(dp(16), dp(8), dp(16), 0);
        return form;
    }

    private static String text(EditText input) {
        // Trimmed, so an input of spaces alone is sent as an empty string and left for the server
        // to judge.
        return input.getText().toString().trim();
    }

    private AlertDialog dialog(String title, LinearLayout form) {
        // The positive button gets a null listener here, and callers replace it through getButton
        // after show. That stops the automatic dismissal, so the dialog stays open on a refused
        // check or a running call until the caller dismisses it itself.
        return new AlertDialog.Builder(this).setTitle(title).setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
    }

    /** Posts a rental change once at a time; a refusal shows the server's message (KiralamaErrorHandler). */
    private void post(String name, JSONObject body, LoadState state, y10 onDone) throws JSONException {
        // A tap that arrives while a call is running is dropped, not queued. Each dialog creates
        // its own LoadState, so the guard is per dialog.
        if (state.inProgress) {
            return;
        }
        state.inProgress = true;
        // JSONObject.put returns the same object, so the firm code is added as "f" to the caller's
        // body before it is sent.
        ApiTask task = ApiClient.post(name, body.put("f", getFirmCode()));
        // The flag is cleared on the main executor before onDone runs. If the screen is finishing,
        // onDone is skipped and only the flag is cleared.
        task.onSuccess(MainExecutor.INSTANCE, new y10() {
            @Override
            public Object a(Object reply) {
                state.inProgress = false;
                return isFinishing() ? null : onDone.a(reply);
            }
        });
        task.addOnFailureListener(new KiralamaErrorHandler(state, this, (byte) 1));
    }

    /** The rentals, newest first; a tap opens a card (ActionTask 25) with what its state allows. */
    private void renderRentals() {
        list.removeAllViews();
        // With no rentals only this line is drawn; the loop below then adds nothing.
        if (rentals.isEmpty()) {
            list.addView(label(this, "Henüz kiralama yok.", 13.0f, -9735552, false, 0));
        }
        for (Object item : rentals) {
            Map rental = (Map) item;
            String id = id(rental);
            // Only the card whose id equals selectedId expands. processFrom later posts charges
            // against that same selectedId.
            boolean open = id.equals(selectedId);
            LinearLayout card = card(this, open ? -1120293 : -1, 0);
            card.addView(label(this, "#" + id + "  " + rental.get("plaka") + " · " + rental.get("musteriAd"), TEXT_SIZE, TEXT_COLOR, true, 0));
            card.addView(label(this, rental.get("bas") + " → " + rental.get("bit") + " · " + rental.get("gun") + " gün × "
                    + formatMoney(rental.get("gunluk")) + " · " + STATUS.get(rental.get("durum")), 13.0f, -9735552, false, 0));
            card.addView(label(this, "Toplam: " + formatMoney(rental.get("toplam")), 13.0f, TEXT_COLOR, false, 0));
            // The tap goes through ActionTask kind 25 with this card's id. The actions appear only
            // after the list is drawn again with that id as selectedId.
            card.setOnClickListener(new ActionTask(this, id, (byte) 25));
            if (open) {
                addActions(card, rental);
            }
            list.addView(card);
        }
    }

    private void addActions(LinearLayout card, Map rental) {
        // Charges already passed on and recorded damages are listed first, whatever the state. An
        // ekler entry whose tur is outside CHARGE_TYPES shows "null".
        for (Object item : asList(rental.get("ekler"))) {
            Map charge = (Map) item;
            card.addView(label(this, "+ " + CHARGE_TYPES.get(charge.get("tur")) + ": " + formatMoney(charge.get("tutar")), 13.0f, TEXT_COLOR, false, 0));
        }
        for (Object item : asList(rental.get("hasarlar"))) {
            Map damage = (Map) item;
            card.addView(label(this, "Hasar: " + damage.get("aciklama") + " · " + formatMoney(damage.get("tutar")), 13.0f, TEXT_COLOR, false, 0));
        }
        Object state = rental.get("durum");
        // A reserved rental offers only price and hand-over. The early return keeps it from the
        // report and charge buttons, since those need the hand-over record.
        if ("rezerve".equals(state)) {
            card.addView(actionButton("Fiyat", null, new ClickDispatcher(this, rental, (byte) 15)));
            card.addView(actionButton("Teslim et", null, v -> showHandOver(rental)));
            return;
        }
        // The action sets by durum are: rezerve gives price and hand-over; kirada gives upload,
        // report, charges and take-back; any other value, such as iade, gives only report and
        // charges.
        if ("kirada".equals(state)) {
            // The button is made first and the listener set afterwards, so the lambda can hand
            // this same button to pickSignature, which resetUpload later enables and relabels.
            Button upload = actionButton("İmza fotoğrafı yükle", null, null);
            upload.setOnClickListener(v -> pickSignature((long) toNumber(rental.get("id")), upload));
            card.addView(upload);
        }
        card.addView(actionButton("Tutanak", null, v -> showReport(rental)));
        card.addView(actionButton("Ceza / HGS yansıt", null, v -> loadCharges(rental)));
        if ("kirada".equals(state)) {
            card.addView(actionButton("Teslim al", null, v -> showReturn(rental)));
        }
    }

    /** The customers tab: a search box whose every change filters the list again (ActionTask3 14). */
    public <T> T renderCustomers() {
        // Returns when the customers tab is not shown or setupScreen has not built the list yet,
        // for example when a customer save answers after the tab changed.
        if (!"musteriler".equals(screen) || list == null) {
            return null;
        }
        list.removeAllViews();
        EditText search = new EditText(this);
        search.setHint("Ad ya da telefon ara");
        search.setSingleLine();
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        list.addView(search);
        list.addView(box);
        // A copy taken at draw time. Searches filter this copy, so customers added later appear
        // only after the list is drawn again.
        ArrayList items = new ArrayList(customers);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the box through ActionTask3 kind 14 with the trimmed query.
                new ActionTask3(s.toString().trim(), KiralamaActivity.this, items, box, (byte) 14).invoke();
            }
        });
        // The first draw uses an empty query. contains("") is true, so every customer is shown.
        renderItems(this, items, box, "", "");
        return null;
    }

    /** The customers whose name or phone holds the query, with their rental count; empty is the none-found line ("" for the default). */
    public static <T> T renderItems(KiralamaActivity activity, ArrayList items, LinearLayout box, String query, String empty) {
        box.removeAllViews();
        // Only the name is lowercased for matching. The phone is compared as stored, so it matches
        // digits as typed.
        String wanted = query.toLowerCase(LOCALE);
        int shown = 0;
        for (Object item : items) {
            Map customer = (Map) item;
            // String.valueOf turns a missing name into "null", which the filter and card then use
            // as text.
            String name = String.valueOf(customer.get("ad"));
            String phone = customer.get("telefon") == null ? "" : customer.get("telefon").toString();
            if (!name.toLowerCase(LOCALE).contains(wanted) && !phone.contains(wanted)) {
                continue;
            }
            // Counts the rentals whose musteri, after the long conversion, equals this customer's
            // id. For example, id 7 and musteri 7.0 both give "7". This scans every rental for
            // every shown customer.
            int count = 0;
            for (Object rental : activity.rentals) {
                count += id(customer).equals(String.valueOf((long) toNumber(((Map) rental).get("musteri")))) ? 1 : 0;
            }
            LinearLayout card = card(activity, -1, 0);
            card.addView(label(activity, name, TEXT_SIZE, TEXT_COLOR, true, 0));
            card.addView(label(activity, (phone.isEmpty() ? "Telefon yok" : phone) + " · " + count + " kiralama", 13.0f, -9735552, false, 0));
            box.addView(card);
            shown++;
        }
        if (shown == 0) {
            // An empty argument falls back to the default none-found text.
            box.addView(label(activity, empty.isEmpty() ? "Müşteri bulunamadı." : empty, 13.0f, -9735552, false, 0));
        }
        return null;
    }

    /** The customers as (id, "name · phone") pairs, in list order, for the rental dialog's spinner. */
    public static <T> T optionPairs(KiralamaActivity activity) {
        ArrayList pairs = new ArrayList();
        for (Object item : activity.customers) {
            Map customer = (Map) item;
            Object phone = customer.get("telefon");
            // The key is the id text used as musteri on save. The phone part is added only when
            // telefon is present and non-empty; for example, ad "A" with telefon "5" gives "A ·
            // 5", and with no telefon gives "A".
            pairs.add(new KeyValuePair(id(customer), customer.get("ad") + (phone == null || "".equals(phone) ? "" : " · " + phone)));
        }
        return (T) pairs;
    }

    /** A new customer; DispatchCallback 15 reads the list again and hands the new id to onLoaded. */
    private void showCustomerDialog(Callback onLoaded) {
        LinearLayout form = form();
        EditText name = input(this, form, "Ad soyad", InputType.TYPE_CLASS_TEXT);
        EditText phone = input(this, form, "Telefon", InputType.TYPE_CLASS_PHONE);
        AlertDialog dialog = dialog("Yeni müşteri", form);
        // Name and phone are not checked here; any value, including empty, is sent.
        // DispatchCallback kind 15 receives the dismiss task and onLoaded.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                request("kiralama_musteri_kaydet", new JSONObject().put("ad", text(name)).put("telefon", text(phone)),
                        new DispatchCallback(dismiss(dialog), this, onLoaded, (byte) 15));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The rental dialog: for a rental (ClickDispatcher 15) its daily price alone, saved by RentalSaveCallback 1;
     * for none (ClickDispatcher 16) a new rental of a vehicle to a customer, saved by RentalSaveCallback 0.
     * onSaved then gets the server's answer.
     */
    public <T> T showRentalDialog(Object a0, Object a1) {
        Map rental = (Map) a0;
        y10 onSaved = (y10) a1;
        LinearLayout form = form();
        // One LoadState for the whole dialog, so repeated Kaydet taps during a save are dropped by
        // post.
        LoadState saving = new LoadState();
        int decimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        if (rental != null) {
            EditText price = input(this, form, "Günlük fiyat (TL)", decimal);
            // String.valueOf shows a missing gunluk as "null" in the field.
            price.setText(String.valueOf(rental.get("gunluk")));
            AlertDialog dialog = dialog("Fiyat · " + rental.get("plaka"), form);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                try {
                    post("kiralama_fiyat_kaydet", new JSONObject().put("id", id(rental)).put("gunluk", text(price)), saving, new y10() {
                        @Override
                        public Object a(Object reply) {
                            // In this branch RentalSaveCallback kind 1 runs before onSaved, and
                            // onSaved's result is returned. The new-rental branch below uses the
                            // opposite order.
                            new RentalSaveCallback(dismiss(dialog), KiralamaActivity.this, (byte) 1).onResult(reply);
                            return onSaved.a(reply);
                        }
                    });
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
            return null;
        }
        // Checked before any view is built, so with no vehicles only the message appears and no
        // dialog opens.
        if (vehicles.isEmpty()) {
            showMessage("Önce Araçlar'dan bir araç ekleyin.");
            return null;
        }
        // The labels are built in vehicles order, so the spinner position indexes straight back
        // into vehicles on save.
        List<String> plates = new ArrayList<>();
        for (Object vehicle : vehicles) {
            plates.add(((Map) vehicle).get("plaka") + "  " + ((Map) vehicle).get("ad"));
        }
        Spinner vehicle = new Spinner(this);
        vehicle.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, plates));
        form.addView(vehicle);
        SelectionDialog customer = new SelectionDialog();
        customer.spinner = new Spinner(this);
        form.addView(customer.spinner);
        // customerList fills customer.spinner and customer.values in parallel. It is called here
        // with an empty value, and it is also the onLoaded of the new-customer dialog, which hands
        // it the new customer's id.
        CartLoader customerList = new CartLoader(customer, this);
        customerList.onResult("");
        form.addView(actionButton("+ Yeni müşteri", null, v -> showCustomerDialog(customerList)));
        EditText start = input(this, form, "Başlangıç (yyyy-aa-gg)", InputType.TYPE_CLASS_DATETIME);
        // LocalDate.toString gives the yyyy-MM-dd form the hint asks for. The end defaults to the
        // day after the start.
        start.setText(LocalDate.now().toString());
        EditText end = input(this, form, "Bitiş (yyyy-aa-gg)", InputType.TYPE_CLASS_DATETIME);
        end.setText(LocalDate.now().plusDays(1).toString());
        EditText price = input(this, form, "Günlük fiyat (TL)", decimal);
        AlertDialog dialog = dialog("Yeni kiralama", form);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Checked at save time rather than at open, because a customer can still be added from
            // inside this dialog. When none exists, the dialog stays open.
            if (customer.values.isEmpty()) {
                showMessage("Önce bir müşteri ekleyin.");
                return;
            }
            try {
                // Both spinner positions index their parallel lists. Dates and price are sent as
                // typed text and are not parsed here.
                JSONObject body = new JSONObject().put("arac", id((Map) vehicles.get(vehicle.getSelectedItemPosition())))
                        .put("musteri", customer.values.get(customer.spinner.getSelectedItemPosition()))
                        .put("bas", text(start)).put("bit", text(end)).put("gunluk", text(price));
                // onSaved gets the reply first, then RentalSaveCallback kind 0 closes the dialog,
                // and its result is returned.
                post("kiralama_kaydet", body, saving, new y10() {
                    @Override
                    public Object a(Object reply) {
                        onSaved.a(reply);
                        return new RentalSaveCallback(dismiss(dialog), KiralamaActivity.this, (byte) 0).onResult(reply);
                    }
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return null;
    }

    /** The hand-over report: km, fuel and a note as the customer takes the vehicle. */
    private void showHandOver(Map rental) {
        LinearLayout form = form();
        EditText km = input(this, form, "Teslim km", InputType.TYPE_CLASS_NUMBER);
        EditText fuel = input(this, form, "Yakıt (ör. 1/2)", InputType.TYPE_CLASS_TEXT);
        EditText note = input(this, form, "Not", InputType.TYPE_CLASS_TEXT);
        AlertDialog dialog = dialog("Teslim tutanağı · " + rental.get("plaka"), form);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                // Km, fuel and note go as raw text. On success the dialog closes and the screen
                // refreshes; send shows the given message.
                send("kiralama_teslim_et", new JSONObject().put("id", id(rental)).put("km", text(km)).put("yakit", text(fuel))
                        .put("not", text(note)), "Teslim tutanağı kaydedildi. İmza fotoğrafını yükleyin.", after(() -> {
                            dialog.dismiss();
                            refresh();
                        }));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Picks the signature photos; MultiActionCallback 1 then uploads them one by one (uploadNext). */
    private void pickSignature(long id, Button button) {
        // Only one signature upload runs per screen. The flag is set before the picker opens, so
        // closing the picker must clear it, which uploadNext does when it gets an empty list.
        if (uploadState.inProgress) {
            return;
        }
        uploadState.inProgress = true;
        // A fresh paths list for each pick, filled by uploadNext as each photo is stored.
        photoCallback = new MultiActionCallback(id, button, this, "imza", new ArrayList());
        photoLauncher.a(new String[]{"image/*"});
    }

    private static void resetUpload(KiralamaActivity activity, Button button) {
        // Clears the guard and restores the button to the label that addActions gives it.
        activity.uploadState.inProgress = false;
        button.setEnabled(true);
        button.setText("İmza fotoğrafı yükle");
    }

    /**
     * Uploads the photo at index to the "kiralama" bucket under the firm and rental, then the next; after the
     * last, the stored paths are linked to the rental under key (kiralama_dosya_kaydet).
     */
    public static <T> T uploadNext(int index, long id, Button button, KiralamaActivity activity, String key, ArrayList paths, List uris) {
        // Every index has been uploaded, or the picker returned nothing.
        if (index >= uris.size()) {
            // Each successful step adds one path, so paths is empty here only when uris was empty.
            if (paths.isEmpty()) {
                // The picker was closed: nothing to store.
                resetUpload(activity, button);
                return null;
            }
            try {
                // All stored paths are linked in one call, so a rental gets either every photo of
                // this pick or, on failure, none.
                ApiTask task = ApiClient.post("kiralama_dosya_kaydet", new JSONObject().put("f", activity.getFirmCode()).put("id", id)
                        .put("tur", key).put("yollar", new JSONArray(paths)));
                task.onSuccess(MainExecutor.INSTANCE, after(() -> {
                    activity.uploadState.inProgress = false;
                    if (!activity.isFinishing()) {
                        activity.showMessage("İmza kaydedildi.");
                        activity.refresh();
                    }
                }));
                // Both failure listeners run: the error handler gets uploadState, and resetUpload
                // restores the button.
                task.addOnFailureListener(new KiralamaErrorHandler(activity.uploadState, activity, (byte) 1));
                task.addOnFailureListener(e -> resetUpload(activity, button));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
        Uri uri = (Uri) uris.get(index);
        // The index keeps names distinct when two photos share a millisecond. For example, the
        // second photo for rental 12 of firm F becomes F/12/imza-<ms>-1.jpg. The stored object key
        // adds the "kiralama/" prefix, but paths keeps the name without it.
        String path = activity.getFirmCode() + "/" + id + "/" + key + "-" + System.currentTimeMillis() + "-" + index + ".jpg";
        // Reading, compressing and uploading all happen in the task that TaskRunner starts. The
        // screen is touched only in the success step on MainExecutor.
        ApiTask task = TaskRunner.start(new Task() {
            @Override
            public Object invoke() {
                try {
                    byte[] photo;
                    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                        photo = StreamBytes.read(in);
                    }
                    byte[] jpeg = StorageClient.compress(photo, 1200);
                    int code = StorageClient.upload("kiralama/" + path, "image/jpeg", jpeg);
                    // A status outside 200 to 299 fails the task, so the chain stops and no paths
                    // are linked.
                    if (code < 200 || code >= 300) {
                        throw new IllegalStateException("İmza yüklenemedi (" + code + ").");
                    }
                    return path;
                } catch (IOException e) {
                    // KiralamaErrorHandler 0 shows its own text for a failure without a message.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
        });
        // The next photo starts only after this one succeeds. A failure ends the chain, and the
        // paths gathered so far are not linked.
        task.onSuccess(MainExecutor.INSTANCE, after(() -> {
            paths.add(path);
            uploadNext(index + 1, id, button, activity, key, paths, uris);
        }));
        task.addOnFailureListener(new KiralamaErrorHandler(activity.uploadState, activity, (byte) 0));
        task.addOnFailureListener(e -> resetUpload(activity, button));
        return null;
    }

    /** The report; with a signature, its signed address first (CartLoader 2, or CallbackDispatcher 15 on failure). */
    private void showReport(Map rental) {
        // Anything other than a List under imza counts as no signature.
        List signatures = rental.get("imza") instanceof List ? (List) rental.get("imza") : EMPTY_LIST;
        if (signatures.isEmpty()) {
            showResult(rental, this, null);
            return;
        }
        // Only the last path in the list is opened.
        ApiTask task = TaskRunner.start(new SignedUrlTask(600, "kiralama", String.valueOf(signatures.get(signatures.size() - 1))));
        task.onSuccess(MainExecutor.INSTANCE, new CartLoader(this, rental, (byte) 2));
        task.addOnFailureListener(new CallbackDispatcher(this, rental, (byte) 15));
    }

    /** The signature's signed address came: the report with it. */
    public static <T> T handleResult(Map rental, KiralamaActivity activity, String url) {
        return showResult(rental, activity, url);
    }

    /** The hand-over report of a rental, and its signature photo when url (a signed address) is given. */
    public static <T> T showResult(Map rental, KiralamaActivity activity, String url) {
        StringBuilder text = new StringBuilder().append("Araç: ").append(rental.get("plaka"))
                .append("\nMüşteri: ").append(rental.get("musteriAd"))
                .append("\nTarih: ").append(rental.get("bas")).append(" → ").append(rental.get("bit"));
        // Hand-over and return details are added only when their maps are present, so a reserved
        // rental shows just vehicle, customer, dates and total.
        if (rental.get("teslim") instanceof Map) {
            Map handOver = (Map) rental.get("teslim");
            text.append("\nTeslim km: ").append(handOver.get("km")).append("\nYakıt: ").append(handOver.get("yakit"));
            if (!"".equals(handOver.get("not"))) {
                text.append("\nNot: ").append(handOver.get("not"));
            }
        }
        if (rental.get("iade") instanceof Map) {
            text.append("\nİade km: ").append(((Map) rental.get("iade")).get("km"));
        }
        text.append("\nToplam: ").append(formatMoney(rental.get("toplam")));
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(activity.dp(16), activity.dp(8), activity.dp(16), 0);
        box.addView(label(activity, text.toString(), 13.0f, TEXT_COLOR, false, 0));
        List signatures = rental.get("imza") instanceof List ? (List) rental.get("imza") : EMPTY_LIST;
        // A null url means either no signature exists or its address could not be obtained; the
        // signatures list tells the two apart in the text.
        if (url != null) {
            box.addView(label(activity, "İmza:", 13.0f, TEXT_COLOR, true, 0));
            ImageView image = new ImageView(activity);
            // -1 is MATCH_PARENT width, with a fixed 160dp height. The bitmap arrives later
            // through ImageLoader's callback.
            box.addView(image, new LinearLayout.LayoutParams(-1, activity.dp(160)));
            ImageLoader.load(new Callback3() {
                @Override
                public Object a(Object bitmap) {
                    image.setImageBitmap((Bitmap) bitmap);
                    return null;
                }
            }, url);
        } else {
            box.addView(label(activity, signatures.isEmpty() ? "İmza alınmadı." : "İmza açılamadı.", 13.0f, -9735552, false, 0));
        }
        showInfoDialog(activity, "Teslim tutanağı · " + rental.get("plaka"), box, 0);
        return null;
    }

    /** The vehicle's entries; CartLoader 0 offers the fines and tolls not yet passed on to a rental. */
    private void loadCharges(Map rental) {
        // The record ids already passed on, as longs, so CartLoader kind 0 can leave those out of
        // the vehicle's entries.
        Set charged = new HashSet();
        for (Object item : asList(rental.get("ekler"))) {
            charged.add((long) asDouble(((Map) item).get("kayit")));
        }
        try {
            request("kiralama_arac_kayitlari", new JSONObject().put("id", id(rental)), new CartLoader(this, charged, (byte) 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fines and tolls to pick (all checked); the chosen ones go to the open rental one by one (processFrom). */
    public static <T> T showChargeDialog(int flags, KiralamaActivity activity, ArrayList records) {
        String[] labels = new String[records.size()];
        boolean[] checked = new boolean[records.size()];
        // labels and checked run parallel to records, and every entry starts checked.
        for (int i = 0; i < labels.length; i++) {
            Map record = (Map) records.get(i);
            labels[i] = CHARGE_TYPES.get(record.get("tur")) + " · " + formatMoney(record.get("tutar")) + " · " + record.get("tarih");
            checked[i] = true;
        }
        new AlertDialog.Builder(activity).setTitle("Kiralamaya yansıt")
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Yansıt", (dialog, which) -> {
                    ArrayList chosen = new ArrayList();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            chosen.add(records.get(i));
                        }
                    }
                    // With nothing ticked, nothing is posted and the dialog closes with a message.
                    if (chosen.isEmpty()) {
                        activity.showMessage("Kayıt seçilmedi.");
                        return;
                    }
                    processFrom(0, activity, chosen);
                })
                .setNegativeButton("Vazgeç", null).show();
        return null;
    }

    /**
     * Passes the entry at index on to the open rental, then the next (RentalRetryCallback, which also
     * skips an entry outside the rental or already passed on); after the last the list is read again.
     */
    public static <T> T processFrom(int index, KiralamaActivity activity, ArrayList items) {
        // The end of the chain: one message and one refresh for the whole batch, not one per
        // entry.
        if (index >= items.size()) {
            activity.showMessage("Ceza / HGS kayıtları işlendi.");
            activity.refresh();
            return null;
        }
        try {
            // Posts against selectedId, the open card, not the rental loadCharges was called with,
            // so the open card must not change while the chain runs.
            JSONObject body = new JSONObject().put("f", activity.getFirmCode()).put("id", activity.selectedId)
                    .put("kayit", (long) asDouble(((Map) items.get(index)).get("id")));
            RentalRetryCallback next = new RentalRetryCallback(index, activity, items);
            ApiTask task = ApiClient.post("kiralama_ek_ucret_ekle", body);
            // The same RentalRetryCallback handles success and failure, so the chain moves on past
            // an entry the server refuses.
            task.addOnSuccessListener(MainExecutor.INSTANCE, next);
            task.addOnFailureListener(MainExecutor.INSTANCE, next);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The vehicle comes back: km and the damage found, a row each (ClickActionListener 7). */
    private void showReturn(Map rental) {
        LinearLayout form = form();
        EditText km = input(this, form, "İade km", InputType.TYPE_CLASS_NUMBER);
        form.addView(label(this, "Hasarlar", 13.0f, TEXT_COLOR, true, 0));
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        form.addView(rows);
        // ClickActionListener kind 7 fills pairs with Pair2 text views, one pair per damage row
        // added with the button.
        ArrayList pairs = new ArrayList();
        form.addView(actionButton("+ Hasar ekle", null, new ClickActionListener(this, pairs, rows, (byte) 7)));
        AlertDialog dialog = dialog("Teslim al · " + rental.get("plaka"), form);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                JSONArray damages = new JSONArray();
                for (Object item : pairs) {
                    String note = ((TextView) ((Pair2) item).first).getText().toString().trim();
                    // A decimal comma is turned into a point, so "12,5" is sent as "12.5".
                    String cost = ((TextView) ((Pair2) item).second).getText().toString().trim().replace(',', '.');
                    // A row with both fields empty is skipped; a row with only one filled is still
                    // sent.
                    if (!note.isEmpty() || !cost.isEmpty()) {
                        damages.put(new JSONObject().put("aciklama", note).put("tutar", cost));
                    }
                }
                request("kiralama_iade_al", new JSONObject().put("id", id(rental)).put("km", text(km)).put("hasarlar", damages), new y10() {
                    @Override
                    public Object a(Object reply) {
                        dialog.dismiss();
                        // The reply holds the updated rental under kiralama, and its toplam is the
                        // total shown after the return.
                        showMessage("Araç teslim alındı. Toplam: " + formatMoney(((Map) ((Map) reply).get("kiralama")).get("toplam")));
                        refresh();
                        return null;
                    }
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
