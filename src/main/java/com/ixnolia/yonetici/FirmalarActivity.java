/*
 * Builds a panel screen with two halves: partner firms and suppliers read by the "ortak_firmalar"
 * request, and shared pools read by "ortak_havuz_durumu". setupScreen lays out a search field, the
 * firm and supplier list and the pool list, then starts both reads. Each reply is kept in a field
 * (firms, cariList, poolData) and drawn again by applyFilter or renderPool, so refresh only
 * repeats the two reads. Taps open AlertDialogs built from column and scroll, whose buttons send
 * further requests through helper objects made with a byte code. Map drawing goes out through
 * startActivityForResult and comes back in onActivityResult, where the two request codes tell the
 * results apart.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ActionTask2;
import unnamed.ActionTask3;
import unnamed.CallbackDispatcher;
import unnamed.ChannelListLoader;
import unnamed.ClickDispatcher;
import unnamed.DialogHolder;
import unnamed.DismissAction;
import unnamed.DispatchCallback;
import unnamed.OrderShareHandler;
import unnamed.ScreenState;
import unnamed.SupplierSelection;
import unnamed.Task;
import unnamed.ValuePair;
import unnamed.y10;

/**
 * "Firmalar" ("/panel/ortak-havuz"): the other firms the user runs, with what moves between them
 * (stock, product requests, vehicles, staff; a partner made a supplier), and the firm's suppliers
 * (cari): their stock items, site and orders, or their removal. The extra "firma" opens that firm's detail once the list is in. Below them, the
 * shared pools the firm is in (ScreenState): members, invitations, the view preference (the extra
 * "gorunum" sets it) and border requests.
 */
public final class FirmalarActivity extends ScreenState {
    @Override
    public String getRoutePath() {
        return "/panel/ortak-havuz";
    }

    @Override
    public String getScreenTitle() {
        return "Firmalar";
    }

    /**
     * Builds the whole layout once, top to bottom, and only then starts the two reads, so both
     * reply handlers find list and poolList in place.
     */
    @Override
    public void setupScreen() {
        // Opens FirmaKuryeActivity with this firm's code under the extra firmaKodu.
        content().addView(actionButton("Paylaşılan kuryeler", null,
                v -> startActivity(new Intent(this, FirmaKuryeActivity.class).putExtra("firmaKodu", getFirmCode()))));
        EditText search = new EditText(this);
        search.setHint("Firma ya da tedarikçi ara");
        search.setSingleLine();
        // A search text kept from before is put back here, before the watcher is attached, so
        // restoring it does not fire the filter.
        if (searchQuery != null) {
            search.setText(String.valueOf(searchQuery));
        }
        // One ActionTask is made for this field and reused on every edit, not one per keystroke.
        ActionTask filter = new ActionTask(this, search, (byte) 18);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including when the field is cleared.
                filter.invoke();
            }
        });
        content().addView(search);
        // The list is a field so applyFilter can clear and refill it; until this line applyFilter
        // returns early.
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content().addView(list);
        content().addView(actionButton("Tedarikçi ekle", null, v -> addSupplier()));
        content().addView(sectionTitle("Ortak havuz"));
        EditText poolSearch = new EditText(this);
        poolSearch.setHint("Havuzda firma adı ara");
        poolSearch.setSingleLine();
        poolSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the firm search, each edit builds a fresh ActionTask2 carrying the text
                // as it is now, with code 0.
                new ActionTask2(FirmalarActivity.this, s.toString(), (byte) 0).b();
            }
        });
        content().addView(poolSearch);
        // poolList is a field for the same reason as list; renderPool returns early while it is
        // null.
        poolList = new LinearLayout(this);
        poolList.setOrientation(LinearLayout.VERTICAL);
        content().addView(poolList);
        // The two reads are independent; their replies may arrive in either order, since each
        // draws only its own part.
        reloadList();
        loadPool();
    }

    /**
     * Reads the firms, suppliers and pools again and shows them (after a change, and for the pool's
     * filter and open card, ActionTask2 0 and 5), keeping the search fields as they are.
     */
    @Override
    public void refresh() {
        // A finishing activity sends no further requests.
        if (!isFinishing()) {
            reloadList();
            loadPool();
        }
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /** The suppliers as last read: maps {id, ad, telefon, eposta, site, kalem, sonSiparis}. */
    public java.lang.Object cariList = new ArrayList();
    /**
     * The firm search text as last kept; setupScreen puts it back into the field and applyFilter
     * reads it, where null counts as empty.
     */
    public java.lang.Object searchQuery;
    /** Class-init marker, read into unused locals. */
    public static final int state = 0;
    /**
     * The partner firms as last read, each a map read for ad and kod.
     */
    public List firms = new ArrayList();
    /**
     * Holds both the firm and the supplier sections, rebuilt whole on each filter pass.
     */
    public LinearLayout list;
    /** The "firma" extra is honoured once, on the first list. */
    private boolean firmOpened;
    /** The shared pools as last read (ortak_havuz_durumu: havuzlar, giden, gelen); null before. */
    public Map poolData;
    /**
     * The container renderPool empties and refills.
     */
    public LinearLayout poolList;
    /** The "gorunum" extra is applied once, on the first pool read. */
    private boolean viewApplied;
    /** The pool a border request is being drawn for. */
    private Map boundaryPool;
    /**
     * Request code for the border-request drawing; onActivityResult tells it apart from DRAW_AREA.
     */
    private static final int DRAW_BOUNDARY = 41;
    private static final int DRAW_AREA = 42;
    /**
     * Each row is a view code, then its label; row 0 is the fallback viewName shows.
     */
    private static final String[][] VIEWS = {{"tum", "Tüm havuz"}, {"alanim", "Çalışma alanım"}};

    /** Reads the partner firms and suppliers again and shows them. */
    public <T> T reloadList() {
        request("ortak_firmalar", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                // A reply that is not a map is treated as an empty one, so both lists are read
                // from missing keys instead of failing on a cast.
                Map reply = result instanceof Map ? (Map) result : new LinkedHashMap();
                firms = asList(reply.get("firmalar"));
                cariList = asList(reply.get("cariler"));
                // The list is drawn with the current search text, so a reload keeps the user's
                // filter.
                applyFilter();
                String wanted = getIntent().getStringExtra("firma");
                if (!firmOpened && wanted != null) {
                    // The flag is set before opening, so later reloads, after a deletion or a
                    // refresh, do not open the same firm again.
                    firmOpened = true;
                    openCompany(wanted);
                }
                return null;
            }
        });
        // The data arrives later through the callback; the value returned here is null.
        return null;
    }

    /** Shows the firms and suppliers whose name holds the search text. */
    public <T> T applyFilter() {
        // Before setupScreen has made the list there is nothing to draw into.
        if (list == null) {
            return null;
        }
        list.removeAllViews();
        // The query is trimmed and lower-cased once; for example "  Ab " becomes "ab" and matches
        // a firm named "ABC Ltd".
        String query = searchQuery == null ? "" : String.valueOf(searchQuery).trim().toLowerCase(LOCALE);
        list.addView(sectionTitle("Ortak firmalar"));
        int shown = 0;
        for (Object item : firms) {
            Map firm = (Map) item;
            if (!matches(firm, query)) {
                continue;
            }
            LinearLayout card = card(this, 0, 1);
            card.addView(label(this, String.valueOf(firm.get("ad")), TEXT_SIZE, TEXT_COLOR, true, 0));
            card.addView(label(this, "Firma No " + firm.get("kod"), 12.0F, -9342598, false, 0));
            // The tap handler gets the firm code as text; a missing kod becomes the text "null".
            card.setOnClickListener(new ClickDispatcher(this, String.valueOf(firm.get("kod")), (byte) 5));
            list.addView(card);
            shown++;
        }
        // With no card drawn, the hint tells an empty list apart from a search that filtered
        // everything out.
        if (shown == 0) {
            list.addView(hintText(-9342598, firms.isEmpty() ? "Yönettiğiniz başka firma yok." : "Aramaya uyan firma yok."));
        }
        list.addView(sectionTitle("Tedarikçiler"));
        // The same counter is reused for the supplier section.
        shown = 0;
        for (Object item : (List) cariList) {
            Map supplier = (Map) item;
            if (matches(supplier, query)) {
                list.addView(supplierCard(supplier));
                shown++;
            }
        }
        if (shown == 0) {
            list.addView(hintText(-9342598, ((List) cariList).isEmpty() ? "Henüz tedarikçi yok." : "Aramaya uyan tedarikçi yok."));
        }
        return null;
    }

    /**
     * An empty query matches every item; otherwise the lower-cased name must contain it, and a
     * missing name is compared as the text "null".
     */
    private static boolean matches(Map item, String query) {
        return query.isEmpty() || String.valueOf(item.get("ad")).toLowerCase(LOCALE).contains(query);
    }

    /**
     * One supplier card: the name, a detail line, and four buttons bound to this supplier's map.
     */
    private LinearLayout supplierCard(Map supplier) {
        LinearLayout card = card(this, 0, 1);
        card.addView(label(this, String.valueOf(supplier.get("ad")), TEXT_SIZE, TEXT_COLOR, true, 0));
        List<String> parts = new ArrayList<>();
        // Contact fields are added only when asString gives a non-null value for them, in the
        // order phone, e-mail, site.
        for (String key : new String[]{"telefon", "eposta", "site"}) {
            if (asString(supplier.get(key)) != null) {
                parts.add(String.valueOf(supplier.get(key)));
            }
        }
        // The item count is cut to a whole number, so 3.0 shows as "3 kalem"; this part is added
        // even when no contact field is.
        parts.add((int) toDouble(supplier.get("kalem")) + " kalem");
        // The last order time is shown only when the server sent it as a number.
        if (supplier.get("sonSiparis") instanceof Number) {
            parts.add("son sipariş " + formatDateTime(supplier.get("sonSiparis")));
        }
        // Parts are joined with " · ", so a card with only a site and 2 items reads "<site> · 2
        // kalem".
        card.addView(label(this, String.join(" · ", parts), 12.0F, -9342598, false, 0));
        card.addView(buttonRow(
                smallButton("Sipariş ver", -16484265, v -> orderFrom(supplier)),
                smallButton("Site", null, v -> showInputDialog("Site adresi", "ornek.com", asString(supplier.get("site")),
                        false, "Kaydet", new OrderShareHandler(this, supplier, (byte) 1))),
                smallButton("Kalem bağla", null, v -> linkItems(supplier)),
                smallButton("Sil", null, v -> removeSupplier(supplier))));
        return card;
    }

    /** Asks, then deletes the supplier; DispatchCallback 9 shows the text and reads the list again. */
    private void removeSupplier(Map supplier) {
        // Wraps reloadList as a Task so the callback can read the list again after the delete.
        Task reread = new Task() {
            @Override
            public Object invoke() {
                return reloadList();
            }
        };
        // Nothing is sent until the user confirms; the id goes as a whole number, 12.0 becoming
        // 12.
        new AlertDialog.Builder(this).setMessage(supplier.get("ad") + " silinsin mi?")
                .setPositiveButton("Sil", (dialog, which) -> request("tedarikci_sil", body("id", (long) toDouble(supplier.get("id"))),
                        new DispatchCallback(supplier.get("ad") + " silindi.", reread, this, (byte) 9)))
                .setNegativeButton("Vazgeç", null).show();
    }

    /** A firm row's tap (ClickDispatcher 5). */
    public <T> T openCompany(java.lang.Object kod) {
        // Firm rows and the "firma" extra both end here.
        return openDetail(kod);
    }

    /** Reads what can move between this firm and the partner and shows it in a dialog. */
    public <T> T openDetail(java.lang.Object kod) {
        // The code is sent as text under key h and kept for the dialog's later actions.
        String h = String.valueOf(kod);
        request("ortak_firma_detay", body("h", h), new y10() {
            @Override
            public Object a(Object result) {
                // A reply that is not a map shows nothing.
                if (result instanceof Map) {
                    showDetail(h, (Map) result);
                }
                return null;
            }
        });
        return null;
    }

    /**
     * Builds the partner dialog; every action inside it carries the partner code h.
     */
    private void showDetail(String h, Map detail) {
        LinearLayout body = column();
        DialogHolder holder = new DialogHolder();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(String.valueOf(detail.get("ad"))).setView(scroll(body)).create();
        // The holder gets the dialog before any vehicle button, which is handed the holder, can be
        // tapped.
        holder.dialog = dialog;
        // One dismiss task serves both the Tedarikçi yap and the Kapat buttons.
        Task close = new DismissAction(dialog, (byte) 1);
        body.addView(buttonRow(
                smallButton("Stok aktar", null, v -> amountSheet("Stok aktar", asList(detail.get("stoklar")), "miktar", "Aktar",
                        (lines, done) -> new CallbackDispatcher(this, h, (byte) 10).apply(lines, done))),
                smallButton("Ürün iste", null, v -> amountSheet("Ürün iste", asList(detail.get("urunler")), null, "İste",
                        (lines, done) -> new ActionTask3(this, h, lines, done, (byte) 10).invoke()))));
        body.addView(buttonRow(smallButton("Çalışan görevlendir", null, v -> assignStaff(h, asList(detail.get("calisanlar"))))));
        // The button shows when tedarikci is false or missing, not only when it is false.
        if (!Boolean.TRUE.equals(detail.get("tedarikci"))) {
            // The partner becomes a supplier on the platform; DispatchCallback 8 shows the text and the detail again.
            DispatchCallback reopen = new DispatchCallback(this, detail.get("ad") + " tedarikçilerinize eklendi.", h, (byte) 8);
            body.addView(buttonRow(smallButton("Tedarikçi yap", null, v -> {
                // The dialog closes before the request goes out.
                close.invoke();
                try {
                    request("tedarikci_ekle", new JSONObject().put("ad", detail.get("ad")).put("firma", h), new y10() {
                        @Override
                        public Object a(Object result) {
                            // The lists are read again so the new supplier appears, then the reply
                            // is handed on to reopen.
                            reloadList();
                            return reopen.invoke(result);
                        }
                    });
                } catch (JSONException e) {
                    // JSONObject.put throws JSONException only for a null key or a non-finite
                    // number; that case is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            })));
        }
        body.addView(sectionTitle("Araçları"));
        List vehicles = asList(detail.get("araclar"));
        if (vehicles.isEmpty()) {
            body.addView(hintText(-9342598, "Araç yok."));
        }
        for (Object item : vehicles) {
            Map vehicle = (Map) item;
            // A missing vehicle name leaves only the plate on the row.
            body.addView(buttonRow(label(this, vehicle.get("plaka") + "  " + (asString(vehicle.get("ad")) != null ? vehicle.get("ad") : ""),
                    14.0F, TEXT_COLOR, false, 0), smallButton("Al", null, new ActionTask3(this, h, vehicle, holder))));
        }
        body.addView(actionButton("Kapat", null, close));
        dialog.show();
    }

    /** The two-argument step of an amount sheet: the amounts by id, and the task that closes the sheet. */
    private interface AmountStep {
        void run(Map lines, Task done);
    }

    /** A sheet of items, each with an amount field; the button hands the positive amounts by id on. */
    private void amountSheet(String title, List items, String have, String buttonText, AmountStep step) {
        LinearLayout body = column();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(scroll(body)).create();
        Task close = new DismissAction(dialog, (byte) 1);
        // Fields are keyed by item id in sheet order; two items with the same id keep only the
        // later field.
        Map<Long, EditText> inputs = new LinkedHashMap<>();
        for (Object item : items) {
            Map row = (Map) item;
            EditText amount = new EditText(this);
            amount.setHint("0");
            // Decimal amounts such as 2.5 can be typed.
            amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // With have set, the label adds the amount and unit, for example "Un  (12 kg)";
            // formatNumber drops a zero fraction.
            String text = String.valueOf(row.get("ad")) + (have != null ? "  (" + formatNumber(row.get(have)) + " "
                    + (asString(row.get("birim")) != null ? row.get("birim") : "") + ")" : "");
            body.addView(buttonRow(label(this, text, 14.0F, TEXT_COLOR, false, 0), amount));
            inputs.put((long) toDouble(row.get("id")), amount);
        }
        if (items.isEmpty()) {
            body.addView(hintText(-9342598, "Kalem yok."));
        }
        body.addView(actionButton(buttonText, -16484265, v -> {
            Map lines = new LinkedHashMap();
            for (Map.Entry<Long, EditText> entry : inputs.entrySet()) {
                double value = toDouble(entry.getValue().getText().toString());
                // Only amounts above zero are kept, so one sheet can send just some of its items.
                if (value > 0) {
                    lines.put(entry.getKey(), value);
                }
            }
            // With no positive amount the sheet stays open and asks for one.
            if (lines.isEmpty()) {
                showMessage("Miktar yazın.");
                return;
            }
            // The step gets the close task, so it decides when the sheet goes away.
            step.run(lines, close);
        }));
        body.addView(actionButton("Vazgeç", null, close));
        dialog.show();
    }

    /**
     * Whole numbers print without a fraction: 12.0 gives "12", while 2.5 stays "2.5".
     */
    private static String formatNumber(Object value) {
        double number = toDouble(value);
        return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }

    /** The partner's staff, each a box; those already on this firm's list are shown but locked. */
    private void assignStaff(String h, List staff) {
        LinearLayout body = column();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Çalışan görevlendir").setView(scroll(body)).create();
        ArrayList rows = new ArrayList();
        for (Object item : staff) {
            Map person = (Map) item;
            CheckBox box = new CheckBox(this);
            // Staff already on this firm's list stay visible with a note but cannot be ticked.
            boolean here = Boolean.TRUE.equals(person.get("bende"));
            box.setText(person.get("adSoyad") + (here ? " (listenizde)" : ""));
            box.setEnabled(!here);
            body.addView(box);
            // Each box is paired with the person's id as a long; the pairs go to DispatchCallback
            // 10 with the partner code.
            rows.add(new ValuePair(Long.valueOf((long) toDouble(person.get("id"))), box));
        }
        if (staff.isEmpty()) {
            body.addView(hintText(-9342598, "Çalışan yok."));
        }
        Task close = new DismissAction(dialog, (byte) 1);
        DispatchCallback assign = new DispatchCallback(rows, h, this, (byte) 10);
        // The tap hands the close task to assign instead of closing here.
        body.addView(actionButton("Görevlendir", -16484265, v -> assign.invoke(close)));
        body.addView(actionButton("Vazgeç", null, close));
        dialog.show();
    }

    /** This firm's stock items, each a box, to be bound to the supplier (DispatchCallback 11). */
    private void linkItems(Map supplier) {
        // The stock list is read fresh each time this dialog opens.
        request("stok_listesi", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                LinearLayout body = column();
                AlertDialog dialog = new AlertDialog.Builder(FirmalarActivity.this).setTitle(supplier.get("ad") + " · kalemler")
                        .setView(scroll(body)).create();
                ArrayList rows = new ArrayList();
                for (Object item : asList(result)) {
                    Map stock = (Map) item;
                    CheckBox box = new CheckBox(FirmalarActivity.this);
                    box.setText(String.valueOf(stock.get("ad")));
                    // A box starts ticked when the item's tedarikci equals this supplier's id,
                    // compared as numbers so 7 and 7.0 match.
                    box.setChecked(toDouble(stock.get("tedarikci")) == toDouble(supplier.get("id")));
                    body.addView(box);
                    rows.add(new ValuePair(Long.valueOf((long) toDouble(stock.get("id"))), box));
                }
                // The id is passed as whole-number text, 7.0 becoming "7", through a
                // SupplierSelection lambda.
                String id = String.valueOf((long) toDouble(supplier.get("id")));
                SupplierSelection selection = () -> id;
                DispatchCallback link = new DispatchCallback(rows, FirmalarActivity.this, selection, (byte) 11);
                Task close = new DismissAction(dialog, (byte) 1);
                body.addView(actionButton("Bağla", -16484265, v -> link.invoke(close)));
                body.addView(actionButton("Vazgeç", null, close));
                dialog.show();
                return null;
            }
        });
    }

    /** Asks the server for the supplier's order and hands it to the supplier's channel (OrderShareHandler 0). */
    private void orderFrom(Map supplier) {
        // The supplier id goes under cari as a whole number; the reply and the supplier map go to
        // OrderShareHandler 0.
        request("tedarikci_siparisi", body("cari", (long) toDouble(supplier.get("id"))), new OrderShareHandler(this, supplier, (byte) 0));
    }

    /** The add-supplier form: a name, and a phone or e-mail the orders go to. */
    private void addSupplier() {
        LinearLayout body = column();
        // The fields appear in the order they are made here.
        EditText name = field(body, "Tedarikçi adı", InputType.TYPE_CLASS_TEXT);
        EditText phone = field(body, "Telefon", InputType.TYPE_CLASS_PHONE);
        EditText email = field(body, "E-posta", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // This form is not wrapped in a scroll view, unlike the other dialogs.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Tedarikçi ekle").setView(body).create();
        Task close = new DismissAction(dialog, (byte) 1);
        body.addView(actionButton("Ekle", -16484265, v -> {
            // A blank or space-only name keeps the form open with a message; phone and e-mail may
            // be empty and are then sent as empty text.
            if (name.getText().toString().trim().isEmpty()) {
                showMessage("Tedarikçi adını yazın.");
                return;
            }
            try {
                // All three values are sent trimmed.
                JSONObject values = new JSONObject().put("ad", name.getText().toString().trim())
                        .put("telefon", phone.getText().toString().trim()).put("eposta", email.getText().toString().trim());
                // ChannelListLoader 20 closes the form and reads the list again.
                request("tedarikci_ekle", values, new ChannelListLoader(close, this, (byte) 20));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }));
        dialog.show();
    }

    /**
     * Makes a single-line field of the given input type, adds it to body and returns it so the
     * caller can read it later.
     */
    private EditText field(LinearLayout body, String hint, int type) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        input.setInputType(type);
        body.addView(input);
        return input;
    }

    /**
     * The vertical container for dialog bodies, padded 16dp at the sides and 8dp at top and
     * bottom.
     */
    private LinearLayout column() {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(16), dp(8), dp(16), dp(8));
        return body;
    }

    /**
     * Lets long dialog bodies scroll.
     */
    private ScrollView scroll(View body) {
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        return scroll;
    }

    /**
     * Builds a one-key JSON body; a JSONException from put, possible for a non-finite number, is
     * rethrown unchecked.
     */
    private static JSONObject body(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the shared pools; the "gorunum" extra is saved for each pool once they are in (ActionTask3 19). */
    public void loadPool() {
        request("ortak_havuz_durumu", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                poolData = result instanceof Map ? (Map) result : new LinkedHashMap();
                // The pools are drawn before the view extra is applied.
                renderPool();
                String wanted = getIntent().getStringExtra("gorunum");
                if (!viewApplied && wanted != null) {
                    // Set before the loop, so a later loadPool from refresh does not send the view
                    // again.
                    viewApplied = true;
                    for (Object item : asList(poolData.get("havuzlar"))) {
                        Map pool = (Map) item;
                        // Each pool gets the wanted view, its current view and its id, in the same
                        // ActionTask3 19 form the view buttons use.
                        new ActionTask3(wanted, asString(pool.get("gorunum")), FirmalarActivity.this, String.valueOf(pool.get("id")), (byte) 19).run();
                    }
                }
                return null;
            }
        });
    }

    /**
     * The pools as cards (a tap opens one) and the firm's work area, then its pending border requests
     * (withdrawn by ActionTask2's default case) and the invitations it got (ActionTask2 6 and 7).
     */
    public void renderPool() {
        // There is nothing to draw before setupScreen made poolList or before the first reply.
        if (poolList == null || poolData == null) {
            return;
        }
        poolList.removeAllViews();
        // The member filter comes from firmName, trimmed and lower-cased; null counts as empty,
        // which shows all members.
        String query = firmName == null ? "" : firmName.trim().toLowerCase(LOCALE);
        List pools = asList(poolData.get("havuzlar"));
        if (pools.isEmpty()) {
            poolList.addView(hintText(-9342598, "Ortak havuzda değilsiniz. Havuzlar ekranından havuz kurabilir ya da bir havuza katılabilirsiniz."));
        }
        for (Object item : pools) {
            Map pool = (Map) item;
            String id = String.valueOf(pool.get("id"));
            boolean own = Boolean.TRUE.equals(pool.get("sahibi"));
            List members = asList(pool.get("uyeler"));
            LinearLayout card = card(this, 0, 1);
            card.addView(label(this, pool.get("ad") + (own ? " (sizin)" : ""), TEXT_SIZE, TEXT_COLOR, true, 0));
            card.addView(label(this, members.size() + " firma · görünüm: " + viewName(pool.get("gorunum")), 12.0F, -9342598, false, 0));
            // A tap sends the pool id to ActionTask2 5; the card drawn open is the one whose id
            // equals selectedKey.
            card.setOnClickListener(v -> new ActionTask2(this, id, (byte) 5).b());
            poolList.addView(card);
            // The open pool's details go right after its own card.
            if (id.equals(selectedKey)) {
                poolList.addView(openPool(pool, id, own, members, query));
            }
        }
        // The work-area row shows only for a firm in at least one pool.
        if (!pools.isEmpty()) {
            Object area = poolData.get("calismaAlani");
            // A list means corners were drawn and is shown by count, so a list of 5 reads "Çalışma
            // alanı: 5 köşe"; anything else reads as not drawn.
            poolList.addView(buttonRow(label(this, area instanceof List ? "Çalışma alanı: " + ((List) area).size() + " köşe"
                    : "Çalışma alanı çizilmedi.", 14.0F, TEXT_COLOR, false, 0), smallButton("Alanı çiz", null,
                    v -> startActivityForResult(new Intent(this, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                            .putExtra("baslik", "Çalışma alanı"), DRAW_AREA))));
        }
        // Each heading appears only when its list has entries.
        List out = asList(poolData.get("giden"));
        if (!out.isEmpty()) {
            poolList.addView(sectionTitle("Gönderilen istekler"));
        }
        for (Object item : out) {
            Map sent = (Map) item;
            // The pool id is captured per row, so each Geri al acts on its own request.
            String pool = String.valueOf(sent.get("havuz"));
            poolList.addView(buttonRow(label(this, sent.get("havuzAd") + " · sınır isteği bekliyor", 14.0F, TEXT_COLOR, false, 0),
                    smallButton("Geri al", null, v -> new ActionTask2(this, pool, (byte) 8).b())));
        }
        List got = asList(poolData.get("gelen"));
        if (!got.isEmpty()) {
            poolList.addView(sectionTitle("Gelen davetler"));
        }
        for (Object item : got) {
            Map invite = (Map) item;
            // Captured per invitation, so Kabul et and Reddet act on this invitation's pool.
            String pool = String.valueOf(invite.get("havuz"));
            poolList.addView(label(this, invite.get("havuzAd") + " (" + invite.get("firmaAd") + ") sizi davet etti", 14.0F, TEXT_COLOR, false, 0));
            poolList.addView(buttonRow(smallButton("Kabul et", -16484265, v -> new ActionTask2(this, pool, (byte) 6).b()),
                    smallButton("Reddet", null, v -> new ActionTask2(this, pool, (byte) 7).b())));
        }
    }

    /** An open pool: its members by the name filter, pending invitations and "Davet et" (own pool), the view, a border request. */
    private LinearLayout openPool(Map pool, String id, boolean own, List members, String query) {
        LinearLayout body = column();
        int shown = 0;
        for (Object item : members) {
            Map member = (Map) item;
            // With an empty query every member matches, since contains("") is true.
            if (String.valueOf(member.get("ad")).toLowerCase(LOCALE).contains(query)) {
                TextView line = label(this, "• " + member.get("ad") + " (Firma No " + member.get("kod") + ")", 14.0F, TEXT_COLOR, false, 0);
                // The remove button is offered only to the owner and never beside this firm's own
                // code.
                String kod = String.valueOf(member.get("kod"));
                // The owner takes a member out (ActionTask2 3); the first commit left its call's name blank.
                body.addView(own && !kod.equals(getFirmCode()) ? buttonRow(line, smallButton("Çıkar", null, v -> new ActionTask2(this, kod, (byte) 3).b())) : line);
                shown++;
            }
        }
        // The hint shows when no member passes the filter.
        if (shown == 0) {
            body.addView(hintText(-9342598, "Aramaya uyan firma yok."));
        }
        for (Object item : asList(pool.get("davetler"))) {
            body.addView(label(this, "Davet bekliyor: " + ((Map) item).get("ad"), 13.0F, -9342598, false, 0));
        }
        // current may be null; then neither view button is highlighted, while the card's viewName
        // still reads "Tüm havuz".
        String current = asString(pool.get("gorunum"));
        // Each view button carries its own code with the current one, the pool id and 19; the one
        // equal to current gets the highlight colour.
        body.addView(buttonRow(
                smallButton(VIEWS[0][1], VIEWS[0][0].equals(current) ? -16484265 : null, new ActionTask3(VIEWS[0][0], current, this, id, (byte) 19)),
                smallButton(VIEWS[1][1], VIEWS[1][0].equals(current) ? -16484265 : null, new ActionTask3(VIEWS[1][0], current, this, id, (byte) 19))));
        // Owners get Davet et; other members get the leave and border-request buttons instead.
        if (own) {
            body.addView(smallButton("Davet et", null, v -> new ActionTask2(this, id, (byte) 1).b()));
        } else {
            // A member leaves the pool (ActionTask2 4); the first commit left its call's name blank.
            body.addView(smallButton("Havuzdan ayrıl", null, v -> new ActionTask2(this, id, (byte) 4).b()));
            // The pool is stored before the map opens, because onActivityResult needs it to know
            // where the drawn border goes.
            body.addView(smallButton("Sınır isteği", null, v -> {
                boundaryPool = pool;
                startActivityForResult(new Intent(this, HaritaCizimActivity.class).putExtra("kip", "cokgen")
                        .putExtra("baslik", "Sınır isteği · " + pool.get("ad")), DRAW_BOUNDARY);
            }));
        }
        return body;
    }

    /**
     * Only "alanim" names the work-area view; any other value, null included, shows as "Tüm
     * havuz".
     */
    private static String viewName(Object value) {
        return VIEWS[1][0].equals(value) ? VIEWS[1][1] : VIEWS[0][1];
    }

    /**
     * A drawn border goes with an optional note to the pool's owner (ActionTask3 20, then ActionTask4 10);
     * a drawn work area is saved (ActionTask2 2).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, data and a non-null sonuc, so a cancelled drawing does
        // nothing; a border result also needs boundaryPool, set by the Sınır isteği button.
        if (requestCode == DRAW_BOUNDARY && resultCode == RESULT_OK && data != null && data.getStringExtra("sonuc") != null
                && boundaryPool != null) {
            new ActionTask3(this, String.valueOf(boundaryPool.get("id")), data.getStringExtra("sonuc"), boundaryPool, (byte) 20).run();
        } else if (requestCode == DRAW_AREA && resultCode == RESULT_OK && data != null && data.getStringExtra("sonuc") != null) {
            // The drawn area text goes to ActionTask2 2.
            new ActionTask2(this, data.getStringExtra("sonuc"), (byte) 2).b();
        }
    }

    /** Only the digits of a phone number, as a WhatsApp link wants them. */
    public static String digitsOf(java.lang.Object a0) {
        // Every non-digit is removed: "+1 (23) 4-5" gives "12345".
        return String.valueOf(a0).replaceAll("[^0-9]", "");
    }

    /** Opens a mailto:, WhatsApp or web address in the app that takes it. */
    public <T> T openLink(java.lang.Object a0) {
        // The address is parsed as given; with no app to take it, a message shows instead of a
        // crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(a0))));
        } catch (android.content.ActivityNotFoundException e) {
            showMessage("Bağlantıyı açacak uygulama yok.");
        }
        return null;
    }
}
