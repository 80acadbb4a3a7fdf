/*
 * Implements one Callback whose invoke(value) runs one of many unrelated bodies, chosen by the
 * kind byte. The fields first, second and third hold the context captured at construction, and
 * value is whatever the caller hands back, such as an update list, a JSON object, a Task or an
 * error. Each branch casts the three fields to its own types, so whoever builds an instance must
 * pass objects that match the kind; a mismatch shows up as a ClassCastException from invoke. Kinds
 * 19 and 24 return a built card view and the other bodies return VoidResult.INSTANCE. Kind 15
 * chains into kind 16 by building a new instance, and every throwable escapes unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.isletme.R;
import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.StokActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchCallback implements Callback {
    // Selects which callback body runs in invoke().
    public final byte kind;
    /**
     * Context objects whose runtime types depend on kind: the same field is an activity in one
     * branch and a Task, Holder, list or String in another, so read each branch's casts before
     * reusing an instance.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Argument order differs between the three constructors: here kind comes first and third comes
     * before the String second. Kind 15 uses this form to build its kind 16 follow-up with the
     * activity, the onLoaded callback and the query.
     */
    public DispatchCallback(byte kind, Object first, Object third, String second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Kind 24: value is one courier JSONObject. The card title is "ad", plus a parenthesized
     * suffix when "tur" equals "yan", plus " · " and "kuryeNo" when that field has text. The score
     * comes from "puan" and defaults to 100 when absent, and the body text has three lines built
     * from the "mesaiGec", "paketGec" and "donusGec" objects by describeLateness.
     */
    private Object buildPerformanceCard(Object value) {
        PerformansActivity activity = (PerformansActivity) this.first;
        // The CallbackDispatcher in third is wrapped for the card's action task, which also
        // receives the phone, the type, the whole courier object and code 23.
        PerformanceHost host = new PerformanceHost((CallbackDispatcher) this.third);
        String period = (String) this.second;
        JSONObject courier = (JSONObject) value;
        String phone = courier.optString("tel");
        String type = courier.optString("tur");
        StringBuilder title = new StringBuilder().append(courier.optString("ad"))
                .append(Checks.areEqual(type, "yan") ? " (arac\u0131)" : "");
        // With Android's org.json, optString renders a JSON null as the text "null", so the suffix
        // checks for that text as well as for empty.
        String courierNo = courier.optString("kuryeNo");
        ViewGroup card = PerformanceViews.card(activity,
                title.append(courierNo.length() > 0 && !courierNo.equals("null") ? " \u00b7 ".concat(courierNo) : "").toString(),
                courier.optInt("puan", 100),
                "Mesaiye ge\u00e7: " + PerformanceViews.describeLateness(courier.optJSONObject("mesaiGec")) + "\nPaket ge\u00e7: "
                + PerformanceViews.describeLateness(courier.optJSONObject("paketGec")) + "\nMerkeze ge\u00e7 d\u00f6n\u00fc\u015f: "
                + PerformanceViews.describeLateness(courier.optJSONObject("donusGec")),
                new ActionTask3(host, phone, type, courier, (byte) 23));
        // isNull is true both for a missing key and for JSON null, and both show as 0; otherwise
        // optInt reads the stored number.
        int weekNote = courier.isNull("haftaNotu") ? 0 : courier.optInt("haftaNotu");
        TextView noteView = new TextView(activity);
        // The mutable holder is passed both to bindWeekNote and to the click listener, so both
        // work on the same week-note value rather than on separate copies.
        DurationHolder noteHolder = new DurationHolder();
        noteHolder.value = weekNote;
        PerformanceViews.bindWeekNote(noteView, noteHolder);
        noteView.setTextSize(14.0F);
        noteView.setTextColor(-14856488);
        noteView.setPadding(0, 12, 0, 0);
        // The listener gets the period from second, the courier phone, the shared holder and the
        // view it is attached to, so an edit can be written back to this same TextView.
        noteView.setOnClickListener(new ActionClickListener(activity, period, phone, noteHolder, noteView));
        card.addView(noteView);
        return card;
    }

    /**
     * Kind 25 diffs the new value against the child map stored in the Holder second and reports
     * the differences to the ChildListener third. Example: previous {a:1, b:2} and current {b:3,
     * c:4} give onChildRemoved for a first, then, in snapshot child order, onChildChanged for b
     * and onChildAdded for c.
     */
    private Object dispatchChildEvents(Object value) throws IOException {
        Api ref = (Api) this.first;
        Holder previous = (Holder) this.second;
        ChildListener listener = (ChildListener) this.third;
        Map current = DataTree.toChildMap(value);
        // Added and changed events carry these snapshots of the new value; removed children have
        // no new snapshot and are rebuilt further down from the path and the old value.
        List children = CollectionUtils.toList(ref.snapshotOf(value).children());
        // previous.value must already hold a Map before the first call; an empty map there makes
        // every child of the first value an addition.
        Iterable previousKeys = ((Map) previous.value).keySet();
        // Removed keys are collected before any listener runs, so the event order is fixed: all
        // removals, then additions and changes.
        ArrayList removedKeys = new ArrayList<>();
        for (Object key : previousKeys) {
            if (!current.containsKey((String) key)) {
                removedKeys.add(key);
            }
        }
        int size = removedKeys.size();
        int index = 0;
        while (index < size) {
            Object item = removedKeys.get(index);
            index++;
            String key = (String) item;
            // A removed child's snapshot uses ref.path extended by its key and the value it had in
            // the previous map, with null as the third argument.
            listener.onChildRemoved(new DataSnapshot(CollectionUtils.plus((Collection) ref.path, key),
                    ((Map) previous.value).get(key), null));
        }
        for (DataSnapshot child : (List<DataSnapshot>) children) {
            String key = child.key();
            if (!((Map) previous.value).containsKey(key)) {
                listener.onChildAdded(child);
                continue;
            }
            // Children are compared by the string form of their normalized values, so two distinct
            // objects that normalize to the same text do not count as a change.
            if (!Checks.areEqual(DataTree.normalize(((Map) previous.value).get(key)).toString(),
                    DataTree.normalize(current.get(key)).toString())) {
                listener.onChildChanged(child);
            }
        }
        // The stored map is replaced only after every event of this pass has fired, so the next
        // call diffs against this value.
        previous.value = current;
        return VoidResult.INSTANCE;
    }

    /**
     * Kind 28: value is the note text typed for the cancellation. The order reference is built
     * from the Map in second, "notu" is set to the note or to JSONObject.NULL when it is empty,
     * and "siparis_iptal" is sent with a result action bound to the OrderPanel third.
     */
    private Object cancelOrder(Object value) throws JSONException {
        AppUtils activity = (SiparislerActivity) this.first;
        Map order = (Map) this.second;
        OrderPanel panel = (OrderPanel) this.third;
        String note = (String) value;
        // JSONObject.NULL is used because putting a plain Java null into a JSONObject removes the
        // key instead of sending an explicit null.
        JSONObject request = SiparislerActivity.orderRef(order).put("notu", note.length() == 0 ? JSONObject.NULL : note);
        activity.request("siparis_iptal", request, new CancelResultAction(panel, (byte) 1));
        return VoidResult.INSTANCE;
    }

    /**
     * Runs the body selected by kind. The caller of each kind decides what value holds, and the
     * cast to the expected type happens inside that branch.
     */
    @Override
    public final Object invoke(Object value) {
        // The whole switch sits inside this try so that checked exceptions such as JSONException
        // and IOException leave through sneakyThrow without being wrapped.
        try {
            switch (this.kind) {
                // Kind 0 merges live location updates into the cached tree. Each update Map whose
                // "tur" equals second, and whose "tel" equals third when third is set, overwrites
                // its courier's "konum" Map, and the cache is republished only if at least one
                // update changed something.
                case 0:
                    {
                        TreeCache cache = (TreeCache) this.first;
                        String type = (String) this.second;
                        String onlyPhone = (String) this.third;
                        List updates = (List) value;
                        // closed is checked before taking the lock and paused inside it; when
                        // either is set, the whole batch of updates is dropped.
                        if (!cache.closed) {
                            synchronized (cache) {
                                if (!cache.paused) {
                                    // The loop works on a local reference that is replaced by each
                                    // successful setAt result; the identity check against
                                    // cache.tree after the loop tells whether any update was
                                    // applied.
                                    Object tree = cache.tree;
                                    if (tree != null) {
                                        for (Map update : (List<Map>) updates) {
                                            if (Checks.areEqual(update.get("tur"), type)) {
                                                Object phoneValue = update.get("tel");
                                                if (phoneValue != null) {
                                                    String phone = phoneValue.toString();
                                                    // When third names a single phone, updates for any
                                                    // other number are skipped.
                                                    if (phone == null || onlyPhone != null && !phone.equals(onlyPhone)) {
                                                        continue;
                                                    }
                                                    List path;
                                                    // With a single phone in third, the courier node is
                                                    // read at the root of the tree; otherwise it is read
                                                    // under the key equal to the update's phone.
                                                    if (onlyPhone != null) {
                                                        path = EmptyList.INSTANCE;
                                                    } else {
                                                        path = Lists.singleton(phone);
                                                    }
                                                    Object node = DataTree.getAt(tree, path);
                                                    Map courier;
                                                    if (node instanceof Map) {
                                                        courier = (Map) node;
                                                    } else {
                                                        courier = null;
                                                    }
                                                    // An update for a courier that has no Map node in
                                                    // the tree is ignored; no node is created for it.
                                                    if (courier == null) {
                                                        continue;
                                                    }
                                                    Object locationValue = courier.get("konum");
                                                    Map location;
                                                    if (locationValue instanceof Map) {
                                                        location = (Map) locationValue;
                                                    } else {
                                                        location = null;
                                                    }
                                                    // A missing or non-Map "konum" is treated as an
                                                    // empty map, so a first location is written unless
                                                    // the update's lat, lng and zaman are all null.
                                                    if (location == null) {
                                                        location = EmptyMapHolder.MAP;
                                                    }
                                                    // Equal lat, lng and zaman mean the position has not
                                                    // moved; skipping leaves the tree reference
                                                    // unchanged, so repeated identical updates never
                                                    // trigger a publish.
                                                    if (Checks.areEqual(location.get("lat"), update.get("lat"))
                                                            && Checks.areEqual(location.get("lng"), update.get("lng"))
                                                            && Checks.areEqual(location.get("zaman"), update.get("zaman"))) {
                                                        continue;
                                                    }
                                                    // The copy keeps any other keys of the old location
                                                    // map and keeps their insertion order; only the
                                                    // three position fields and the "sahte" flag are
                                                    // rewritten.
                                                    AbstractMap updated = new LinkedHashMap<>(location);
                                                    updated.put("lat", update.get("lat"));
                                                    updated.put("lng", update.get("lng"));
                                                    updated.put("zaman", update.get("zaman"));
                                                    // "sahte" is kept only when the update carries
                                                    // exactly Boolean.TRUE; any other value removes a
                                                    // flag left by an earlier update.
                                                    Object fake = update.get("sahte");
                                                    Boolean yes = Boolean.TRUE;
                                                    if (Checks.areEqual(fake, yes)) {
                                                        updated.put("sahte", yes);
                                                    } else {
                                                        updated.remove("sahte");
                                                    }
                                                    // The new location is written at the courier path
                                                    // extended by "konum"; a null result skips the
                                                    // update and keeps the previous tree.
                                                    Object newTree = DataTree.setAt(tree, CollectionUtils.plus((Collection) path, "konum"), updated);
                                                    if (newTree == null) {
                                                        continue;
                                                    }
                                                    tree = newTree;
                                                }
                                            }
                                        }
                                        // The cache is published with its current version only
                                        // when at least one update replaced the tree reference.
                                        if (tree != cache.tree) {
                                            cache.publish(cache.version.get(), tree);
                                        }
                                    }
                                }
                            }
                        }
                        return VoidResult.INSTANCE;
                    }
                // Kind 1 closes the dialog held in the DialogHolder first and shows a toast
                // starting with the "ad" value of the Map third. The holder must already hold its
                // dialog, or throwUninitialized is called with "pencere".
                case 1:
                    {
                        DialogHolder dialogHolder = (DialogHolder) this.first;
                        AsistanActivity activity = (AsistanActivity) this.second;
                        Map provider = (Map) this.third;
                        Object dialog = dialogHolder.dialog;
                        if (dialog == null) {
                            Checks.throwUninitialized("pencere");
                            // throw null raises a NullPointerException if throwUninitialized ever
                            // returns normally, so this branch never goes on with a missing
                            // dialog.
                            throw null;
                        }
                        ((AlertDialog) dialog).dismiss();
                        activity.showToast(provider.get("ad") + " Ornekia \u00fczerinden kullan\u0131l\u0131yor \u2713");
                        return VoidResult.INSTANCE;
                    }
                // Kind 2 dismisses the dialog, closes the host and then asks the activity to try
                // another provider, using an AssistantCallback with code 2 for the result.
                case 2:
                    {
                        Dialog dialog = (AlertDialog) this.first;
                        DialogHost host = (DialogHost) this.second;
                        AsistanActivity activity = (AsistanActivity) this.third;
                        dialog.dismiss();
                        host.close();
                        activity.tryOtherProvider(new AssistantCallback(activity, (byte) 2));
                        return VoidResult.INSTANCE;
                    }
                // Kind 3 renders the auto-mode card into the container and only then shows the
                // dialog; when value is null or not a Map, nothing is rendered and the dialog
                // stays hidden.
                case 3:
                    {
                        Dialog dialog = (AlertDialog) this.first;
                        AsistanActivity activity = (AsistanActivity) this.second;
                        LinearLayout container = (LinearLayout) this.third;
                        Map provider;
                        if (value instanceof Map) {
                            provider = (Map) value;
                        } else {
                            provider = null;
                        }
                        if (provider != null) {
                            AsistanActivity.renderAutoModeCard(activity, container, provider);
                            dialog.show();
                        }
                        return VoidResult.INSTANCE;
                    }
                // Kind 4: value is a category list. Each category's "urunler" list goes into one
                // product list, dropping only products whose "aktif" is exactly Boolean.FALSE, so
                // a missing flag counts as active. giftButton is then labelled with the product
                // whose id equals the Long in selectedId.
                case 4:
                    {
                        AyarlarActivity activity = (AyarlarActivity) this.first;
                        Button giftButton = (Button) this.second;
                        Holder selectedId = (Holder) this.third;
                        ArrayList categories = AppUtils.toMapList(value);
                        ArrayList products = new ArrayList<>();
                        int categoryCount = categories.size();
                        int categoryIndex = 0;
                        while (categoryIndex < categoryCount) {
                            Object category = categories.get(categoryIndex);
                            categoryIndex++;
                            ArrayList categoryProducts = AppUtils.toMapList(((Map) category).get("urunler"));
                            ArrayList activeProducts = new ArrayList<>();
                            int productCount = categoryProducts.size();
                            int productIndex = 0;
                            while (productIndex < productCount) {
                                Object product = categoryProducts.get(productIndex);
                                productIndex++;
                                if (!Checks.areEqual(((Map) product).get("aktif"), Boolean.FALSE)) {
                                    activeProducts.add(product);
                                }
                            }
                            ListUtils.addAll(products, activeProducts);
                        }
                        int count = products.size();
                        int index = 0;
                        Object match;
                        long id;
                        Long selected;
                        // The loop stops at the first product whose id matches, and match is null
                        // when the list runs out or selectedId holds null. Example: selectedId 7
                        // and product ids 3, 7, 9 select the second product.
                        do {
                            if (index >= count) {
                                match = null;
                                break;
                            }
                            match = products.get(index);
                            index++;
                            id = (long) AppUtils.toDouble(((Map) match).get("id"));
                            selected = (Long) selectedId.value;
                        } while (selected == null || id != selected.longValue());
                        Map gift = (Map) match;
                        // When nothing matches, the button keeps whatever text it had before.
                        if (gift != null) {
                            giftButton.setText("Hediye: " + gift.get("ad"));
                        }
                        // The listener gets the full flattened list and the same holder, so a
                        // later pick updates selectedId, which this body reads.
                        giftButton.setOnClickListener(new GiftButtonListener(activity, products, selectedId, giftButton, (byte) 0));
                        return VoidResult.INSTANCE;
                    }
                // Kind 5 writes the chosen date string under "sigortaBaslangic" in the employee
                // JSONObject itself, then refreshes both insurance buttons from that updated
                // object.
                case 5:
                    {
                        JSONObject employee = (JSONObject) this.first;
                        Button startButton = (Button) this.second;
                        Button otherButton = (Button) this.third;
                        String date = (String) value;
                        employee.put("sigortaBaslangic", date);
                        CalisanlarActivity.updateInsuranceButtons(startButton, employee, otherButton);
                        return VoidResult.INSTANCE;
                    }
                // Kind 6: value is the price schedule. The request carries the activity's account
                // key as "h", the schedule as "duzen", the offer's courier as "kurye"
                // (JSONObject.NULL when absent) and "ben_veren", which is true only when
                // "benVeren" is exactly Boolean.TRUE.
                case 6:
                    {
                        FirmaKuryeActivity activity = (FirmaKuryeActivity) this.first;
                        Map offer = (Map) this.second;
                        AlertDialog dialog = (AlertDialog) this.third;
                        JSONObject schedule = (JSONObject) value;
                        JSONObject request = new JSONObject().put("h", activity.accountKey()).put("duzen", schedule);
                        Object courier = offer.get("kurye");
                        JSONObject payload = request.put("kurye", courier == null ? JSONObject.NULL : courier)
                                .put("ben_veren", Checks.areEqual(offer.get("benVeren"), Boolean.TRUE));
                        // The success text and a ProposalSentAction holding the dialog and
                        // activity are passed to sendAction, which decides when they are used.
                        activity.sendAction("firma_kurye_fiyat_oner", payload, "\u00d6neri g\u00f6nderildi.",
                                new ProposalSentAction(dialog, activity, (byte) 16));
                        return VoidResult.INSTANCE;
                    }
                // Kind 7 shows the message only when there is one, and always finishes the task.
                case 7:
                    {
                        String message = (String) this.second;
                        Task task = (Task) this.first;
                        FirmaKuryeActivity activity = (FirmaKuryeActivity) this.third;
                        if (message != null) {
                            activity.showNotice(message);
                        }
                        task.finish();
                        return VoidResult.INSTANCE;
                    }
                // Kind 8 shows the message first and then opens the detail view of the firm whose
                // key is in third.
                case 8:
                    {
                        FirmalarActivity activity = (FirmalarActivity) this.first;
                        String message = (String) this.second;
                        String firmKey = (String) this.third;
                        activity.showMessage(message);
                        activity.openDetail(firmKey);
                        return VoidResult.INSTANCE;
                    }
                // Kind 9 shows the message and then finishes the task.
                case 9:
                    {
                        String message = (String) this.second;
                        Task task = (Task) this.first;
                        FirmalarActivity activity = (FirmalarActivity) this.third;
                        activity.showMessage(message);
                        task.finish();
                        return VoidResult.INSTANCE;
                    }
                // Kind 10: first holds ValuePair rows of an id Number and a CheckBox. Only rows
                // that are both checked and enabled are sent. Example: row 4 checked and enabled,
                // row 5 checked but disabled and row 6 unchecked give "idler" [4].
                case 10:
                    {
                        ArrayList rows = (ArrayList) this.first;
                        FirmalarActivity activity = (FirmalarActivity) this.third;
                        String accountKey = (String) this.second;
                        Task task = (Task) value;
                        VoidResult done = VoidResult.INSTANCE;
                        ArrayList selectedRows = new ArrayList<>();
                        int rowCount = rows.size();
                        int rowIndex = 0;
                        while (rowIndex < rowCount) {
                            Object item = rows.get(rowIndex);
                            rowIndex++;
                            ValuePair row = (ValuePair) item;
                            if (((CheckBox) row.second).isChecked() && ((CheckBox) row.second).isEnabled()) {
                                selectedRows.add(item);
                            }
                        }
                        ArrayList ids = new ArrayList<>(CollectionSizes.sizeOf(selectedRows));
                        int selectedCount = selectedRows.size();
                        int selectedIndex = 0;
                        while (selectedIndex < selectedCount) {
                            Object item = selectedRows.get(selectedIndex);
                            selectedIndex++;
                            // Each id is converted to Long through Number.longValue, so fractional
                            // ids are truncated before they go into the JSON array.
                            ids.add(Long.valueOf(((Number) ((ValuePair) item).first).longValue()));
                        }
                        // With nothing selected, only a prompt is shown; no request is made and
                        // the task is left unfinished.
                        if (ids.isEmpty()) {
                            activity.showMessage("\u00c7al\u0131\u015fan se\u00e7in.");
                        } else {
                            // The account key from second goes in as "h", next to the id array.
                            JSONObject request = JsonHelper.with("h", accountKey).put("idler", new JSONArray(ids));
                            activity.runAction("profil_calisan_gorevlendir", request,
                                    "G\u00f6revlendirildi; \u00c7al\u0131\u015fanlar listenizde.", new ProfileCallback(task, (byte) 1));
                        }
                        return done;
                    }
                // Kind 11 works like kind 10, but a row only has to be checked, not enabled. The
                // selected ids are linked to the supplier picked in third, and the success message
                // gives the number of ids followed by the supplier's name.
                case 11:
                    {
                        ArrayList rows = (ArrayList) this.first;
                        FirmalarActivity activity = (FirmalarActivity) this.second;
                        SupplierSelection supplier = (SupplierSelection) this.third;
                        Task task = (Task) value;
                        VoidResult done = VoidResult.INSTANCE;
                        ArrayList selectedRows = new ArrayList<>();
                        int rowCount = rows.size();
                        int rowIndex = 0;
                        while (rowIndex < rowCount) {
                            Object item = rows.get(rowIndex);
                            rowIndex++;
                            if (((CheckBox) ((ValuePair) item).second).isChecked()) {
                                selectedRows.add(item);
                            }
                        }
                        ArrayList ids = new ArrayList<>(CollectionSizes.sizeOf(selectedRows));
                        int selectedCount = selectedRows.size();
                        int selectedIndex = 0;
                        while (selectedIndex < selectedCount) {
                            Object item = selectedRows.get(selectedIndex);
                            selectedIndex++;
                            ids.add(Long.valueOf(((Number) ((ValuePair) item).first).longValue()));
                        }
                        if (!ids.isEmpty()) {
                            // The supplier name is looked up in activity.cariList by comparing
                            // each entry's id, truncated to a long and printed as text, with
                            // supplier.selectedId(); when no entry matches or it has no "ad", the
                            // name is empty.
                            Iterator iterator = ((Iterable) activity.cariList).iterator();
                            Object match;
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (!Checks.areEqual(String.valueOf((long) AppUtils.toDouble(((Map) match).get("id"))),
                                    supplier.selectedId()));
                            Map supplierMap = (Map) match;
                            Object supplierName;
                            if (supplierMap == null || (supplierName = supplierMap.get("ad")) == null) {
                                supplierName = "";
                            }
                            JSONObject request = new JSONObject().put("stoklar", new JSONArray(ids))
                                    .put("cari", Long.parseLong(supplier.selectedId()));
                            activity.runAction("stok_tedarikci_ata", request,
                                    ids.size() + " kalem " + supplierName + " tedarik\u00e7isine ba\u011fland\u0131.",
                                    new SupplierResultAction(task, activity, (byte) 3));
                            return done;
                        }
                        // Reached only when no row is checked; a prompt is shown and nothing is
                        // sent.
                        activity.showMessage("Kalem se\u00e7in.");
                        return done;
                    }
                // Kind 12 renders a history summary, but only when activity.requestKey still
                // equals second, so a response to an earlier request is dropped instead of
                // overwriting newer results.
                case 12:
                    {
                        GecmisActivity activity = (GecmisActivity) this.first;
                        String requestKey = (String) this.second;
                        ViewGroup container = (LinearLayout) this.third;
                        VoidResult done = VoidResult.INSTANCE;
                        if (Checks.areEqual(activity.requestKey, requestKey)) {
                            Map summary;
                            if (value instanceof Map) {
                                summary = (Map) value;
                            } else {
                                summary = null;
                            }
                            // A value that is not a Map leaves the container untouched; otherwise
                            // it is cleared and rebuilt from the summary.
                            if (summary != null) {
                                container.removeAllViews();
                                LinearLayout header = AppUtils.newSection(activity, 0, 3);
                                // The header label shows the "adet" count and the formatted
                                // "toplam". addAndList receives the header, that label, the
                                // summary and "odemeler", and the list it returns drives the
                                // payment rows.
                                ArrayList payments = ExceptionFactory.addAndList(header,
                                        AppUtils.label(activity,
                                        (int) AppUtils.toDouble(summary.get("adet"))
                                        + " kapanan hesap \u00b7 toplam "
                                        + AppUtils.formatMoney(summary.get("toplam")), 15.0F, 0, true, 4), summary,
                                        "odemeler");
                                int paymentCount = payments.size();
                                int paymentIndex = 0;
                                while (paymentIndex < paymentCount) {
                                    Object item = payments.get(paymentIndex);
                                    paymentIndex++;
                                    Map payment = (Map) item;
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(payment.get("odeme"));
                                    builder.append(": ");
                                    builder.append(AppUtils.formatMoney(payment.get("toplam")));
                                    // Each payment row reads "odeme: total (count)", with the
                                    // count taken from the payment's "adet" through appendAndRead
                                    // and cast to int.
                                    header.addView(AppUtils.label(activity,
                                            builder.append((int) ExceptionFactory.appendAndRead(builder, " (", payment, "adet")).append(')')
                                            .toString(), 13.0F, -9342598, false, 8));
                                }
                                // The "iptal" line is added only when that count is above zero.
                                if (AppUtils.toDouble(summary.get("iptal")) > 0.0) {
                                    header.addView(AppUtils.label(activity,
                                            ExceptionFactory.appendInt(new StringBuilder(),
                                            (int) AppUtils.toDouble(summary.get("iptal")),
                                            " silinen sipari\u015f"), 13.0F, -4645860, false, 8));
                                }
                                container.addView(header);
                                ArrayList bills = AppUtils.toMapList(summary.get("liste"));
                                // An empty bill list adds a notice, and the loop below then adds
                                // no bill cards.
                                if (bills.isEmpty()) {
                                    container.addView(AppUtils.label(activity, "Bu tarihlerde kapanan hesap yok.",
                                            0.0F, -7829368, false, 10));
                                }
                                // One formatter is built per render and shared by every bill's
                                // closing, opening and title times.
                                DateFormat format = new SimpleDateFormat("dd.MM HH:mm", AppUtils.LOCALE);
                                int billCount = bills.size();
                                int billIndex = 0;
                                while (billIndex < billCount) {
                                    Object item = bills.get(billIndex);
                                    billIndex++;
                                    Map bill = (Map) item;
                                    LinearLayout billView = AppUtils.newSection(activity, 0, 3);
                                    StringBuilder titleBuilder = new StringBuilder()
                                            .append(format.format(new Date((long) AppUtils.toDouble(bill.get("kapanis")))))
                                            .append(" \u00b7 Masa ").append(bill.get("masa")).append(" \u2713");
                                    String area = AppUtils.stringOrNull(bill.get("alan"));
                                    // The bill title is the closing time, the table and, when
                                    // "alan" is present, " · " and the area. The "kalemler" items
                                    // are joined with ", " through an AddressPickerActivity
                                    // instance and the number 30.
                                    billView.addView(AppUtils.label(activity,
                                            CollectionUtils.joinToString(ExceptionFactory.addAndList(billView,
                                            activity.heading(titleBuilder.append(area != null ? " \u00b7 ".concat(area) : "").toString(), 13.0F,
                                            -16484265, true), bill, "kalemler"), ", ", new AddressPickerActivity(activity, (byte) 20), 30), 13.0F,
                                            0, false, 12));
                                    StringBuilder paymentLine = new StringBuilder();
                                    Object paymentType = bill.get("odeme");
                                    // A missing "odeme" is shown as a dash, so the payment line
                                    // always has a type before the total.
                                    if (paymentType == null) {
                                        paymentType = "\u2014";
                                    }
                                    billView.addView(AppUtils.label(activity,
                                            paymentLine.append(paymentType).append(" \u00b7 ")
                                            .append(AppUtils.formatMoney(bill.get("toplam"))).toString(),
                                            14.0F, 0, true, 4));
                                    LinearLayout details = new LinearLayout(activity);
                                    details.setOrientation(LinearLayout.VERTICAL);
                                    // The details start hidden; the click listener set on the bill
                                    // card below toggles them.
                                    details.setVisibility(View.GONE);
                                    long openedAt = (long) AppUtils.toDouble(bill.get("acilis"));
                                    long closedAt = (long) AppUtils.toDouble(bill.get("kapanis"));
                                    ArrayList items = ExceptionFactory.addAndList(details,
                                            AppUtils.label(activity,
                                            JsonHelper.appendLong(new StringBuilder("A\u00e7\u0131l\u0131\u015f ")
                                            .append(format.format(new Date(openedAt))).append(" \u00b7 kapan\u0131\u015f ")
                                            .append(format.format(new Date(closedAt))).append(" \u00b7 "), (closedAt - openedAt) / 60000L,
                                            " dk"), 12.0F, -9342598, false, 8), bill, "kalemler");
                                    int itemCount = items.size();
                                    int itemIndex = 0;
                                    while (itemIndex < itemCount) {
                                        Object entry = items.get(itemIndex);
                                        itemIndex++;
                                        Map line = (Map) entry;
                                        StringBuilder lineBuilder = new StringBuilder()
                                                .append((int) AppUtils.toDouble(line.get("adet")))
                                                .append(" \u00d7 ").append(line.get("ad"));
                                        Object price = line.get("fiyat");
                                        String amount;
                                        // A line with no "fiyat" shows no amount; otherwise price
                                        // times quantity is formatted. Example: fiyat 12.5 and
                                        // adet 3 give 37.5.
                                        if (price != null) {
                                            double quantity = AppUtils.toDouble(line.get("adet"));
                                            amount = "  ".concat(AppUtils.formatMoney(AppUtils.toDouble(price) * quantity));
                                        } else {
                                            amount = "";
                                        }
                                        details.addView(AppUtils.label(activity,
                                                lineBuilder.append(amount).toString(), 13.0F, 0, false, 12));
                                    }
                                    billView.addView(details);
                                    billView.setOnClickListener(new ToggleVisibilityListener(details, (byte) 3));
                                    container.addView(billView);
                                }
                                int total = (int) AppUtils.toDouble(summary.get("adet"));
                                // Results are paged 50 at a time.
                                if (total > 50) {
                                    View previousButton = activity.button("\u2039 \u00d6nceki", null, new PageAction(activity, (byte) 1));
                                    previousButton.setEnabled(activity.page > 0);
                                    View nextButton = activity.button("Sonraki \u203a", null, new PageAction(activity, (byte) 2));
                                    nextButton.setEnabled((activity.page + 1) * 50 < total);
                                    String range = activity.page * 50 + 1 + "\u2013" + Math.min(total, (activity.page + 1) * 50) + " / " + total;
                                    container.addView(AppUtils.label(activity, range, 13.0F, -9342598, false, 8));
                                    container.addView(activity.row(previousButton, nextButton));
                                }
                            }
                        }
                        return done;
                    }
                // Kind 13 shows the message, finishes the task and then reloads the activity, in
                // that order.
                case 13:
                    {
                        HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) this.first;
                        String message = (String) this.second;
                        Task task = (Task) this.third;
                        activity.showInfo(message);
                        task.finish();
                        activity.reload();
                        return VoidResult.INSTANCE;
                    }
                // Kind 14 shows a short toast made of the name in second plus a fixed suffix, then
                // finishes the task.
                case 14:
                    {
                        Activity activity = (Activity) this.first;
                        String name = (String) this.second;
                        Task task = (Task) this.third;
                        Toast.makeText(activity, name.concat(" engellendi."), Toast.LENGTH_SHORT).show();
                        task.finish();
                        return VoidResult.INSTANCE;
                    }
                // Kind 15 finishes the task first, then turns value into a query: a Number becomes
                // its long value as text (42.0 gives "42"), any other non-null value its toString,
                // and null gives "".
                case 15:
                    {
                        Task task = (Task) this.first;
                        AppUtils activity = (KiralamaActivity) this.second;
                        Callback onLoaded = (Callback) this.third;
                        task.finish();
                        Number number;
                        if (value instanceof Number) {
                            number = (Number) value;
                        } else {
                            number = null;
                        }
                        String query;
                        if (number == null || (query = Long.valueOf(number.longValue()).toString()) == null) {
                            if (value != null) {
                                query = value.toString();
                            } else {
                                query = "";
                            }
                        }
                        // The request itself always sends an empty "q"; the query derived above
                        // reaches only the kind 16 step, which passes it to onLoaded.
                        activity.request("kiralama_musterileri", ExceptionFactory.jsonOf("q", ""), new DispatchCallback((byte) 16, activity, onLoaded, query));
                        return VoidResult.INSTANCE;
                    }
                // Kind 16 replaces the customer list with the loaded maps, calls onLoaded with the
                // query and only then renders, so onLoaded runs before renderCustomers.
                case 16:
                    {
                        KiralamaActivity activity = (KiralamaActivity) this.first;
                        Callback onLoaded = (Callback) this.third;
                        String query = (String) this.second;
                        activity.customers = AppUtils.toMapList(value);
                        onLoaded.invoke(query);
                        activity.renderCustomers();
                        return VoidResult.INSTANCE;
                    }
                // Kind 17 renders the courier profile, unless the activity is already finishing.
                case 17:
                    {
                        Activity activity = (Activity) this.first;
                        LinearLayout container = (LinearLayout) this.third;
                        String phone = (String) this.second;
                        JSONObject profile = (JSONObject) value;
                        if (!activity.isFinishing()) {
                            CourierProfileViews.render(activity, container, phone, profile);
                        }
                        return VoidResult.INSTANCE;
                    }
                // Kind 18 shows a load error only when the activity is not finishing and no cached
                // profile was passed in second; when a cached profile exists, its view is left as
                // it is.
                case 18:
                    {
                        Activity activity = (Activity) this.first;
                        JSONObject cached = (JSONObject) this.second;
                        ViewGroup container = (LinearLayout) this.third;
                        Throwable error = (Exception) value;
                        if (!activity.isFinishing() && cached == null) {
                            container.removeAllViews();
                            ViewGroup card = CourierProfileViews.newCard(activity);
                            String message = error.getMessage();
                            if (message != null) {
                                // When the separator is found, only the text after ": " is kept,
                                // so a message such as "X: timeout" is shown as "timeout"; a null
                                // message gets a fixed fallback text.
                                int separator = StringTools.indexOf(message, ": ", 6);
                                if (separator != -1) {
                                    message = message.substring(2 + separator, message.length());
                                }
                            } else {
                                message = "ba\u011flant\u0131y\u0131 kontrol edin";
                            }
                            card.addView(CourierProfileViews.label(activity, "Kurye profili okunamad\u0131: ".concat(message), -4645860, 15.0F));
                            container.addView(card);
                        }
                        return VoidResult.INSTANCE;
                    }
                // Kind 19 builds one courier card from a ValuePair of CourierInfo and display
                // name. It has a title row with a status dot, the name and a hidden badge, then an
                // id line, then a row with a pass icon and seven stat columns.
                case 19:
                    {
                        LinearLayout[] columns = new LinearLayout[7];
                        KuryelerActivity activity = (KuryelerActivity) this.first;
                        String hash = (String) this.second;
                        CourierActions actions = (CourierActions) this.third;
                        ValuePair entry = (ValuePair) value;
                        CourierInfo courier = (CourierInfo) entry.first;
                        String name = (String) entry.second;
                        String courierId = courier.id;
                        LinearLayout card = new LinearLayout(activity);
                        card.setOrientation(LinearLayout.VERTICAL);
                        card.setPadding(activity.dp(12), activity.dp(10), activity.dp(12), activity.dp(10));
                        GradientDrawable background = new GradientDrawable();
                        background.setColor(-1);
                        background.setCornerRadius(activity.dp(12));
                        background.setStroke(activity.dp(2), -15681151);
                        card.setBackground(background);
                        card.setClickable(true);
                        LinearLayout titleRow = new LinearLayout(activity);
                        titleRow.setOrientation(LinearLayout.HORIZONTAL);
                        titleRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        View statusDot = new View(activity);
                        GradientDrawable dotBackground = new GradientDrawable();
                        // Shape 1 is GradientDrawable.OVAL, which makes the dot a circle.
                        dotBackground.setShape(1);
                        dotBackground.setColor(-2829096);
                        statusDot.setBackground(dotBackground);
                        ViewGroup.MarginLayoutParams dotParams = new LinearLayout.LayoutParams(activity.dp(12), activity.dp(12));
                        dotParams.setMarginEnd(activity.dp(10));
                        titleRow.addView(statusDot, dotParams);
                        TextView nameView = new TextView(activity);
                        nameView.setText(name);
                        nameView.setTextSize(17.0F);
                        // Style 1 is Typeface.BOLD; a width of 0 with weight 1 lets the name take
                        // the space left over by the dot and the badge.
                        nameView.setTypeface(null, 1);
                        titleRow.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        TextView badge = new TextView(activity);
                        badge.setTextSize(11.0F);
                        badge.setPadding(activity.dp(8), activity.dp(2), activity.dp(8), activity.dp(2));
                        badge.setVisibility(View.GONE);
                        titleRow.addView(badge);
                        card.addView(titleRow);
                        TextView idView = new TextView(activity);
                        idView.setText(courierId);
                        idView.setTextSize(13.0F);
                        idView.setTextColor(-9342598);
                        idView.setPadding(activity.dp(22), 0, 0, activity.dp(6));
                        card.addView(idView);
                        LinearLayout statsRow = new LinearLayout(activity);
                        statsRow.setOrientation(LinearLayout.HORIZONTAL);
                        statsRow.setGravity(android.view.Gravity.BOTTOM);
                        ImageView passIcon = new ImageView(activity);
                        passIcon.setImageResource(R.drawable.ic_gecis_serbest);
                        statsRow.addView(passIcon, new LinearLayout.LayoutParams(activity.dp(30), activity.dp(30)));
                        ValuePair queueColumn = activity.statColumn("S\u0131ra");
                        columns[0] = (LinearLayout) queueColumn.first;
                        TextView queueText = (TextView) queueColumn.second;
                        ValuePair packageColumn = activity.statColumn("Paket");
                        columns[1] = (LinearLayout) packageColumn.first;
                        TextView packageText = (TextView) packageColumn.second;
                        ValuePair lateColumn = activity.statColumn("Ge\u00e7");
                        columns[2] = (LinearLayout) lateColumn.first;
                        TextView lateText = (TextView) lateColumn.second;
                        ValuePair cancelColumn = activity.statColumn("\u0130ptal");
                        columns[3] = (LinearLayout) cancelColumn.first;
                        TextView cancelText = (TextView) cancelColumn.second;
                        // The "Puan" column's text view is not kept, so the row views stored below
                        // cannot update it.
                        columns[4] = (LinearLayout) activity.statColumn("Puan").first;
                        ValuePair loginColumn = activity.statColumn("Giri\u015f");
                        columns[5] = (LinearLayout) loginColumn.first;
                        TextView loginText = (TextView) loginColumn.second;
                        ValuePair logoutColumn = activity.statColumn("\u00c7\u0131k\u0131\u015f");
                        columns[6] = (LinearLayout) logoutColumn.first;
                        TextView logoutText = (TextView) logoutColumn.second;
                        // All seven columns get width 0 and weight 1, so they share the row
                        // equally.
                        for (LinearLayout column : (List<LinearLayout>) Lists.asList(columns)) {
                            statsRow.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        }
                        card.addView(statsRow);
                        // The dot, badge, icon and stat texts are stored under the courier id, so
                        // code that reads activity.rows can update this card in place without
                        // rebuilding it.
                        activity.rows.put(courierId, new CourierRowViews(statusDot, badge, passIcon, queueText, packageText, lateText, cancelText, loginText, logoutText));
                        ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                        cardParams.setMargins(0, 0, 0, activity.dp(12));
                        card.setLayoutParams(cardParams);
                        // The click listener gets the hash from second, the courier and code 14;
                        // the long-click listener gets the CourierActions from third.
                        card.setOnClickListener(new CourierClickListener(activity, hash, courier, (byte) 14));
                        card.setOnLongClickListener(new CourierLongClickListener(actions, hash, courier, activity));
                        return card;
                    }
                // Kind 20 sends a new area size only when both fields parse to numbers above zero;
                // otherwise it does nothing and shows no message. Values are multiplied by 100 and
                // rounded, so 2.35 is sent as 235.
                case 20:
                    {
                        EditText widthInput = (EditText) this.first;
                        EditText heightInput = (EditText) this.second;
                        MasaPlaniActivity activity = (MasaPlaniActivity) this.third;
                        Task task = (Task) value;
                        VoidResult done = VoidResult.INSTANCE;
                        Double width = ExceptionFactory.parseDouble(widthInput);
                        Double height = ExceptionFactory.parseDouble(heightInput);
                        if (width != null && height != null && !(width <= 0.0) && !(height <= 0.0)) {
                            JSONObject request = new JSONObject().put("ad", activity.areaName)
                                    .put("gen", Math.round(width.doubleValue() * 100.0))
                                    .put("yuk", Math.round(height.doubleValue() * 100.0));
                            activity.request("masa_alan_boyutu", request, new AreaSizeResultAction(task, activity, (byte) 0));
                        }
                        return done;
                    }
                // Kind 21 copies both duration values into the activity's shift start and end,
                // shows a confirmation toast and refreshes.
                case 21:
                    {
                        MesaiPlaniActivity activity = (MesaiPlaniActivity) this.first;
                        DurationHolder start = (DurationHolder) this.second;
                        DurationHolder end = (DurationHolder) this.third;
                        activity.shiftStart = start.value;
                        activity.shiftEnd = end.value;
                        Toast.makeText(activity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                        activity.refresh();
                        return VoidResult.INSTANCE;
                    }
                // Kind 22: a null GeoResult reports failure to the callback with two nulls and
                // "adres"; otherwise the address in second is looked up, and the result action
                // receives the address, the location and the callback.
                case 22:
                    {
                        AddressCallback callback = (AddressCallback) this.first;
                        PaketYonetimActivity activity = (PaketYonetimActivity) this.third;
                        String address = (String) this.second;
                        GeoResult location = (GeoResult) value;
                        VoidResult done = VoidResult.INSTANCE;
                        if (location == null) {
                            callback.deliver(null, null, "adres");
                        } else {
                            AddressSearch.lookup(activity, address, new AddressResultAction(address, activity, location, callback, (byte) 8));
                        }
                        return done;
                    }
                // Kind 23 finishes the task only on success; on failure it shows the message in
                // second, reloads with the current filter and leaves the task open.
                case 23:
                    {
                        Task task = (Task) this.first;
                        PaketYonetimActivity activity = (PaketYonetimActivity) this.third;
                        String message = (String) this.second;
                        if (((ActionResult) value).ok) {
                            task.finish();
                        } else {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            activity.load(activity.currentFilter);
                        }
                        return VoidResult.INSTANCE;
                    }
                case 24:
                    return buildPerformanceCard(value);
                case 25:
                    return dispatchChildEvents(value);
                case 26:
                    {
                        SiparislerActivity activity = (SiparislerActivity) this.first;
                        Holder coverPrice = (Holder) this.second;
                        Task task = (Task) this.third;
                        // CartState.send resolves to a SaveResult (its queued flag and place in the queue).
                        SaveResult result = (SaveResult) value;
                        VoidResult done = VoidResult.INSTANCE;
                        // When the activity is finishing, the whole block is skipped: no saved
                        // cover price, no toast and no task.finish().
                        if (!activity.isFinishing()) {
                            // A non-blank cover price is saved trimmed in the "kasa" preferences
                            // under "kuverFiyat:" plus the business id, so each business keeps its
                            // own value.
                            if (!StringTools.isBlank((CharSequence) coverPrice.value)) {
                                activity.getSharedPreferences("kasa", android.content.Context.MODE_PRIVATE).edit()
                                        .putString("kuverFiyat:".concat(activity.businessId()), StringTools.trim((String) coverPrice.value).toString()).apply();
                            }
                            if (result.queued) {
                                Toast.makeText(activity,
                                        "\u0130nternet yok: \u00f6deme s\u0131raya al\u0131nd\u0131 (" + result.queuePosition
                                        + "); ba\u011flant\u0131 gelince g\u00f6nderilir.", Toast.LENGTH_LONG).show();
                            }
                            task.finish();
                        }
                        return done;
                    }
                // Kind 27 stores the new amount in the shared holder before updateSummary runs, so
                // the summary uses it; value must be a Double or the cast fails.
                case 27:
                    {
                        DoubleHolder amountHolder = (DoubleHolder) this.first;
                        SiparislerActivity activity = (SiparislerActivity) this.second;
                        LinearLayout totals = (LinearLayout) this.third;
                        double amount = (Double) value;
                        amountHolder.value = amount;
                        activity.updateSummary(totals);
                        return VoidResult.INSTANCE;
                    }
                case 28:
                    return cancelOrder(value);
                // Every kind not handled above, including negative bytes, lands here. A null
                // product in second means a new product was added, otherwise an existing one was
                // updated; the dialog is then dismissed and the list is reloaded from 0.
                default:
                    {
                        StokActivity activity = (StokActivity) this.first;
                        Map product = (Map) this.second;
                        Dialog dialog = (AlertDialog) this.third;
                        activity.pendingMessage = product != null ? "\u00dcr\u00fcn g\u00fcncellendi." : "\u00dcr\u00fcn eklendi.";
                        dialog.dismiss();
                        activity.load(0);
                        return VoidResult.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The original throwable leaves invoke with its own type, not wrapped in a
            // RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Plain order: first, second, third, then kind last.
     */
    public DispatchCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Typed variant for callers that hold a message, a Task and an AppUtils activity; the values
     * land in second, first and third.
     */
    public DispatchCallback(String second, Task first, AppUtils third, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original object; the
        // RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
