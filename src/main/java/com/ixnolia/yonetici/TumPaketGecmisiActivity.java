/*
 * Shows the firm's package history, read from firmalar/<code>/paketGecmisi. The date range is
 * applied in the server query; the search text, state chips and courier set are applied in memory;
 * rows appear 20 at a time. reload reads the range afresh into all and resets shown and page. Each
 * loadNextPage call filters all again, appends the next slice to shown and redraws everything in
 * shown. The courier filter comes back through onActivityResult, which filters again without a new
 * read. The reads counter lets only the latest read's answer count.
 */
package com.ixnolia.yonetici;

/**
 * All packages' history (firmalar/<f>/paketGecmisi, newest first): a search (DeferredActionTask
 * 19), a from/to date range read from the tree (cleared by DispatchTask 21), state chips
 * (ClickActionListener 24), rows that open on a tap (ClickActionListener 23) and pages of 20.
 */
public final class TumPaketGecmisiActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Tüm paket geçmişi");
        // The firm code is read from the "patron" preferences; without it there is nothing to
        // query, so the screen closes before any view is built.
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        if (firmaKodu == null) {
            finish();
            return;
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        searchField = new android.widget.EditText(this);
        searchField.setHint("Adisyon, müşteri, kurye, adres");
        root.addView(searchField);
        android.widget.LinearLayout dates = new android.widget.LinearLayout(this);
        // The date buttons' labels are rewritten by reload to show the chosen days, so they are
        // kept in fields.
        fromButton = button("Başlangıç", v -> pickDate(true));
        toButton = button("Bitiş", v -> pickDate(false));
        dates.addView(button("Ara", new unnamed.DeferredActionTask(this, searchField, (byte) 19)));
        dates.addView(fromButton);
        dates.addView(toButton);
        // Created once here and reused on every tap of "Tarihleri temizle".
        final unnamed.DispatchTask clearDates = new unnamed.DispatchTask(this, (byte) 21);
        dates.addView(button("Tarihleri temizle", v -> clearDates.b()));
        // The courier filter comes back from KuryeFiltreActivity (onActivityResult).
        dates.addView(button("Kurye", v -> startActivityForResult(new android.content.Intent(this, KuryeFiltreActivity.class)
                .putExtra("firmaKodu", firmaKodu).putExtra("hepsi", courierFilter == null)
                .putStringArrayListExtra("kuryeler", new java.util.ArrayList<String>(courierFilter != null ? courierFilter : new java.util.HashSet<String>())),
                PICK_COURIERS)));
        root.addView(dates);
        android.widget.LinearLayout chips = new android.widget.LinearLayout(this);
        // Each pair is a stored durum value and its chip label; the first element is what
        // statusFilter holds and what rows are compared against.
        String[][] states = {{"teslimEdildi", "Teslim edildi"}, {"iptalEdildi", "İptal"}, {"kuryeBirakti", "Kurye bıraktı"}, {"geriAlindi", "Geri alındı"}};
        for (String[] state : states) {
            final android.widget.Button chip = button(state[1], null);
            // The toggle listener is given the same statusFilter set that loadNextPage reads, so
            // both see the same chosen states.
            final android.view.View.OnClickListener toggle = new unnamed.ClickActionListener(statusFilter, state[0], this, (byte) 24);
            final String key = state[0];
            chip.setOnClickListener(v -> {
                toggle.onClick(v);
                // Read after the toggle has run, so the chip's selected state and bold face show
                // whether its state is now in the filter.
                chip.setSelected(statusFilter.contains(key));
                chip.setTypeface(statusFilter.contains(key) ? android.graphics.Typeface.DEFAULT_BOLD : android.graphics.Typeface.DEFAULT);
            });
            chips.addView(chip);
        }
        android.widget.HorizontalScrollView chipScroll = new android.widget.HorizontalScrollView(this);
        chipScroll.addView(chips);
        root.addView(chipScroll);
        message = new android.widget.TextView(this);
        root.addView(message);
        list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(list);
        moreButton = button("Daha fazla", v -> loadNextPage());
        root.addView(moreButton);
        scroll.addView(root);
        setContentView(scroll);
        // reload runs last because it writes to fromButton, toButton, message, moreButton and
        // list, which must already exist.
        reload();
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /**
     * Number of rows each loadNextPage call adds; page × PAGE_SIZE is where the next slice starts.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Ids of rows opened by a tap; render shows the detail lines only for ids in this set.
     */
    public java.util.Set expandedIds = new java.util.HashSet();
    /** The couriers' phones picked in KuryeFiltreActivity; null ("Tümü") shows every courier's packages. */
    public java.util.Set<String> courierFilter;
    private static final int PICK_COURIERS = 1;
    /** The chosen states (durum); none chosen shows all. */
    public final java.util.Set statusFilter = new java.util.HashSet();
    /** Start of the first day and end of the last day shown, in ms; null leaves that side open. */
    public java.lang.Object filterFrom;
    public java.lang.Object filterTo;
    /** The next page loadNextPage adds. */
    public java.lang.Object page = 0;
    /**
     * The search text in use; loadNextPage lowercases it and treats null as "".
     */
    public java.lang.Object query = "";
    public String firmaKodu;
    public android.widget.EditText searchField;
    public android.widget.LinearLayout list;
    public android.widget.TextView message;
    public android.widget.Button moreButton;
    private android.widget.Button fromButton;
    private android.widget.Button toButton;
    /** The history read for the date range, newest first; null until it arrives. */
    private java.util.List<java.util.Map> all;
    /** The rows shown so far. */
    private final java.util.List<java.util.Map> shown = new java.util.ArrayList<>();
    /** Which read is the latest, so a slower older one is dropped. */
    private int reads;

    /** Empties the rows shown; the next loadNextPage starts again from the read history. */
    public <T> T clearList() {
        shown.clear();
        list.removeAllViews();
        return null;
    }

    /** Adds the next page of rows that pass the search and the state chips. */
    public <T> T loadNextPage() {
        // Before the first read arrives (or after reload has cleared it) there is nothing to page
        // through, so the call does nothing; onData calls it again once rows arrive.
        if (all == null) {
            return null;
        }
        java.util.List<java.util.Map> matching = new java.util.ArrayList<>();
        // The query is lowercased once here; matches lowercases each field the same way, so the
        // search ignores case.
        String text = String.valueOf(query == null ? "" : query).toLowerCase(java.util.Locale.ROOT);
        for (java.util.Map row : all) {
            // A row passes when no state is chosen or its durum is chosen, when the text matches,
            // and when there is no courier filter or the row's courier phone, as reduced by
            // CourierBoard.extractDigits, is in the set.
            if ((statusFilter.isEmpty() || statusFilter.contains(row.get("durum"))) && matches(row, text)
                    && (courierFilter == null || courierFilter.contains(unnamed.CourierBoard.extractDigits(PaketYonetimActivity.plain(row.get("kuryeTel")))))) {
                matching.add(row);
            }
        }
        // Example: 45 matching rows. Page 0 adds rows 0–19, page 1 adds 20–39, and page 2 adds
        // 40–44, after which shown holds all 45.
        int from = ((Integer) page) * PAGE_SIZE;
        if (from < matching.size()) {
            // When the start lies past the end, nothing is added, but page still moves on below.
            shown.addAll(matching.subList(from, Math.min(from + PAGE_SIZE, matching.size())));
        }
        page = (Integer) page + 1;
        // The button stays while rows are left; in the 45-row example it is hidden after page 2,
        // when shown reaches 45.
        moreButton.setVisibility(matching.size() > shown.size() ? android.view.View.VISIBLE : android.view.View.GONE);
        message.setText(matching.size() + " paket");
        render(shown);
        return null;
    }

    /** Reads the history of the date range again and shows its first page. */
    public <T> T reload() {
        clearList();
        page = 0;
        // Clearing all makes any loadNextPage call before the new answer a no-op, so rows from the
        // old range cannot be paged.
        all = null;
        message.setText("Yükleniyor…");
        moreButton.setVisibility(android.view.View.GONE);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault());
        fromButton.setText(filterFrom != null ? "Başlangıç: " + day.format(new java.util.Date((Long) filterFrom)) : "Başlangıç");
        toButton.setText(filterTo != null ? "Bitiş: " + day.format(new java.util.Date((Long) filterTo)) : "Bitiş");
        // The history is queried on alinmaZamani; "bas" and "son" below bound it only when a date
        // has been chosen.
        unnamed.Api history = new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu).child("paketGecmisi")
                .withParam("alinmaZamani", "alan");
        if (filterFrom != null) {
            // filterFrom and filterTo hold Long milliseconds set by setDate and are passed as
            // doubles to the query.
            history = history.withParam(((Long) filterFrom).doubleValue(), "bas");
        }
        if (filterTo != null) {
            history = history.withParam(((Long) filterTo).doubleValue(), "son");
        }
        // Each read takes a new number; an answer is used only if no later reload has started
        // since.
        final int read = ++reads;
        history.readOnce(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                // A slower, older answer is dropped here, so it cannot overwrite the rows of a
                // newer range.
                if (read != reads) {
                    return;
                }
                java.util.List<java.util.Map> rows = new java.util.ArrayList<>();
                for (unnamed.DataSnapshot item : snapshot.children()) {
                    if (item.getValue(Object.class) instanceof java.util.Map) {
                        // Only map-valued children become rows; each is copied and given its key
                        // as "id", which render and expandedIds use.
                        java.util.LinkedHashMap row = new java.util.LinkedHashMap((java.util.Map) item.getValue(Object.class));
                        row.put("id", item.getKey());
                        // Inserting each row at index 0 reverses the order the children arrive in,
                        // so the last child is listed first.
                        rows.add(0, row);
                    }
                }
                all = rows;
                loadNextPage();
            }

            @Override
            public void onError(unnamed.DataError error) {
                // An error from an outdated read is ignored, so it does not overwrite the message
                // of the current one.
                if (read == reads) {
                    message.setText("Okunamadı: " + error.message);
                }
            }
        });
        return null;
    }

    /** Draws the given rows; an opened row (expandedIds) shows its details. */
    public <T> T render(java.lang.Object rows) {
        // The whole list is redrawn from rows each time, so a page load or a tap on a row rebuilds
        // every item.
        list.removeAllViews();
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", java.util.Locale.getDefault());
        for (Object o : (java.util.List) rows) {
            java.util.Map row = (java.util.Map) o;
            String id = String.valueOf(row.get("id"));
            Object taken = row.get("alinmaZamani");
            android.widget.LinearLayout item = new android.widget.LinearLayout(this);
            item.setOrientation(android.widget.LinearLayout.VERTICAL);
            item.setPadding(0, dp(8), 0, dp(8));
            android.widget.TextView title = new android.widget.TextView(this);
            title.setText("Adisyon " + PaketYonetimActivity.plain(row.get("adisyonNo")) + " · " + PaketYonetimActivity.plain(row.get("musteriAdi")));
            title.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            item.addView(title);
            android.widget.TextView line = new android.widget.TextView(this);
            // A non-numeric alinmaZamani leaves the time part empty but keeps the separators.
            line.setText((taken instanceof Number ? time.format(new java.util.Date(((Number) taken).longValue())) : "")
                    + " · " + stateName(row.get("durum")) + " · " + PaketYonetimActivity.plain(row.get("genelToplam")) + " TL");
            item.addView(line);
            // Ids are compared as strings, matching the String.valueOf form used here and the key
            // stored in onData.
            if (expandedIds.contains(id)) {
                android.widget.TextView detail = new android.widget.TextView(this);
                detail.setText("Kurye: " + PaketYonetimActivity.plain(row.get("kuryeAd")) + " (" + PaketYonetimActivity.plain(row.get("kuryeTel")) + ")\n"
                        + "Adres: " + PaketYonetimActivity.plain(row.get("adres")) + "\n"
                        + "Telefon: " + PaketYonetimActivity.plain(row.get("telefon")) + "\n"
                        + "Ödeme: " + PaketYonetimActivity.plain(row.get("odemeTuru")));
                item.addView(detail);
            }
            // The listener gets the row id and the current rows, so a tap can change expandedIds
            // and redraw from the same list.
            item.setOnClickListener(new unnamed.ClickActionListener(this, id, rows, (byte) 23));
            list.addView(item);
        }
        // The empty note is added after the loop, so it appears only when there are no rows at
        // all.
        if (((java.util.List) rows).isEmpty()) {
            android.widget.TextView empty = new android.widget.TextView(this);
            empty.setText("Geçmişte paket yok");
            list.addView(empty);
        }
        return null;
    }

    private static String stateName(Object state) {
        if ("teslimEdildi".equals(state)) {
            return "teslim edildi";
        }
        if ("iptalEdildi".equals(state)) {
            return "iptal";
        }
        if ("kuryeBirakti".equals(state)) {
            return "kurye bıraktı";
        }
        if ("geriAlindi".equals(state)) {
            return "geri alındı";
        }
        // Any other state value is shown as PaketYonetimActivity.plain renders it.
        return PaketYonetimActivity.plain(state);
    }

    private static boolean matches(java.util.Map row, String text) {
        // An empty query matches every row, so the search never hides rows until text is typed.
        if (text.length() == 0) {
            return true;
        }
        // A row matches when the text is a substring of any one of these six fields.
        for (String field : new String[] {"adisyonNo", "musteriAdi", "kuryeAd", "kuryeTel", "telefon", "adres"}) {
            if (PaketYonetimActivity.plain(row.get(field)).toLowerCase(java.util.Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The filter KuryeFiltreActivity hands back ("hepsi", "kuryeler"), applied from the first page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the current filter
        // unchanged.
        if (requestCode != PICK_COURIERS || resultCode != RESULT_OK || data == null) {
            return;
        }
        java.util.ArrayList<String> picked = data.getStringArrayListExtra("kuryeler");
        // "hepsi" defaults to true, so an intent without it, or one without a list, clears the
        // courier filter; otherwise the picked phones become a new set.
        courierFilter = data.getBooleanExtra("hepsi", true) || picked == null ? null : new java.util.HashSet<String>(picked);
        clearList();
        page = 0;
        // Only the rows already read are filtered again; if a read is still in flight, this call
        // returns at once and onData applies the new filter later.
        loadNextPage();
    }

    /** A day for one side of the range: from its start, or to its end. */
    private void pickDate(final boolean start) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        new android.app.DatePickerDialog(this, (picker, year, month, dayOfMonth) -> setDate(start, year, month, dayOfMonth),
                now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    public void setDate(boolean start, int year, int month, int dayOfMonth) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // clear() resets the hour, minute, second and millisecond fields, so set() gives local
        // midnight of the picked day; the month comes zero-based from the picker, as Calendar
        // expects.
        day.clear();
        day.set(year, month, dayOfMonth);
        if (start) {
            filterFrom = day.getTimeInMillis();
        } else {
            // The end is the last millisecond of the picked day: picking 5 March gives midnight of
            // 6 March minus 1 ms.
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            filterTo = day.getTimeInMillis() - 1;
        }
        reload();
    }

    private android.widget.Button button(String label, android.view.View.OnClickListener listener) {
        android.widget.Button button = new android.widget.Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        return button;
    }

    public int dp(int value) {
        // Scales by the screen density and rounds: at density 1.5, dp(8) is 8 × 1.5 + 0.5 = 12.5,
        // truncated to 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
}
