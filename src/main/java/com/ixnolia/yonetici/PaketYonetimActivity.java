package com.ixnolia.yonetici;

/**
 * Package management: the firm's courier pool (firmalar/<f>/havuz, the package orders the orders
 * screen sends there) and the live deliveries (…/canliTeslimatlar) in two tabs ("/panel/dagitim"
 * opens the second). A pool package is assigned to a courier (PackageActionTask 2), shown with its
 * platform check (1), or deleted (0); a live one is marked ready (ClickDispatcher 24), taken back
 * to the pool (CartLoader 16) or written to the history (DeferredActionTask 8; CartLoader 17 when
 * the history holds it already), and its courier gets a message (ClickDispatcher 25). A search
 * filters the shown tab (ChannelListLoader 28); a tab's tap shows its package count (ActionTask3 21).
 */
public final class PaketYonetimActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Paket yönetimi");
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        if (firmaKodu == null) {
            finish();
            return;
        }
        // One firm runs its own pool here: the owner, pool and writing firm are all its code.
        companyId = firmaKodu;
        companyCode = firmaKodu;
        ownerId = firmaKodu;
        ownerKey = firmaKodu;
        poolFirmId = firmaKodu;
        currentUserId = firmaKodu;
        companyPath = firmaKodu + "/havuz/";
        operatorName = getSharedPreferences("oturum", MODE_PRIVATE).getString("telefon", "");
        currentTab = "dagitim".equals(getIntent().getStringExtra("sekme")) ? "dagitim" : "havuz";
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        android.widget.LinearLayout tabs = new android.widget.LinearLayout(this);
        // render() sets the tabs' taps: the tab and its package count (ActionTask3 21).
        poolTab = button("Havuz", null);
        liveTab = button("Dağıtım", null);
        tabs.addView(poolTab);
        tabs.addView(liveTab);
        tabs.addView(button("Tüm geçmiş ›", v -> startActivity(new android.content.Intent(this, TumPaketGecmisiActivity.class))));
        root.addView(tabs);
        // The search over the shown tab's packages (ChannelListLoader 28 in render).
        android.widget.EditText search = new android.widget.EditText(this);
        search.setHint("Paket ara");
        search.setSingleLine();
        search.addTextChangedListener(new unnamed.TextWatcherAdapter(new unnamed.y10() {
            @Override
            public Object a(Object text) {
                currentFilter = (String) text;
                render();
                return null;
            }
        }, (byte) 0));
        root.addView(search);
        message = new android.widget.TextView(this);
        root.addView(message);
        list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(list);
        scroll.addView(root);
        setContentView(scroll);
        unnamed.Api firm = new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu);
        watch(firm.child("havuz"), 0);
        watch(firm.child("canliTeslimatlar"), 1);
        watch(firm.child("kuryeler"), 2);
        watch(firm.child("yanKuryeler"), 3);
    }

    @Override
    protected void onDestroy() {
        for (unnamed.ValueListener listener : listeners) {
            unnamed.Api.removeListener(listener);
        }
        super.onDestroy();
    }

    public java.util.Set activeCourierIds = new java.util.HashSet();
    public java.lang.Object companyCode;
    public java.lang.String companyId;
    public java.lang.Object companyPath;
    public java.lang.Object currentFilter;
    public java.lang.Object currentTab;
    public java.lang.String currentUserId;
    public java.lang.String firmaKodu;
    public java.lang.Object operatorName;
    public java.lang.String ownerId;
    public java.lang.String ownerKey;
    public java.util.Map packageRows = new java.util.HashMap();
    public java.util.LinkedHashMap pendingByKey = new java.util.LinkedHashMap();
    public java.util.Set pendingPackages = new java.util.HashSet();
    public java.lang.Object poolFirmId;
    public java.lang.Object selectedPosition;
    public java.lang.Object selectedSnapshot;
    /** The last value of havuz, canliTeslimatlar, kuryeler and yanKuryeler, in that order. */
    public final unnamed.DataSnapshot[] sections = new unnamed.DataSnapshot[4];
    /** The open package details (SessionDialogHelper.show) and how to draw them again. */
    public android.app.AlertDialog detailsDialog;
    public Runnable detailsAgain;
    public android.widget.LinearLayout list;
    public android.widget.TextView message;
    private android.widget.Button poolTab;
    private android.widget.Button liveTab;
    private final java.util.List<unnamed.ValueListener> listeners = new java.util.ArrayList<>();

    private void watch(unnamed.Api node, final int section) {
        listeners.add(node.observe(new Section(section)));
    }

    /** Keeps one section's latest value and draws the lists again. */
    private final class Section implements unnamed.ValueListener {
        private final int section;

        Section(int section) {
            this.section = section;
        }

        @Override
        public void onData(unnamed.DataSnapshot snapshot) {
            keep(section, snapshot);
        }

        @Override
        public void onError(unnamed.DataError error) {
            message.setText("Okunamadı: " + error.message);
        }
    }

    private void keep(int section, unnamed.DataSnapshot snapshot) {
        sections[section] = snapshot;
        if (section == 3) {
            activeCourierIds.clear();
            for (unnamed.DataSnapshot courier : snapshot.children()) {
                activeCourierIds.add(courier.getKey());
            }
        }
        render();
    }

    /** Reads the pool and the live deliveries again, e.g. after a write found them changed. */
    public void load(java.lang.Object filter) {
        currentFilter = filter;
        unnamed.Api firm = new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu);
        firm.child("havuz").readOnce(new Section(0));
        firm.child("canliTeslimatlar").readOnce(new Section(1));
    }

    public void refreshList(java.lang.Object filter) {
        load(filter);
    }

    /** Shows the given tab ("havuz" or "dagitim"). */
    public void reload(java.lang.Object tab) {
        currentTab = tab;
        render();
    }

    /** The couriers of the firm and its side couriers; only all-digit keys are couriers. */
    public java.util.List<unnamed.DataSnapshot> couriers() {
        java.util.List<unnamed.DataSnapshot> found = new java.util.ArrayList<>();
        for (int i = 2; i <= 3; i++) {
            for (unnamed.DataSnapshot courier : children(sections[i])) {
                String key = courier.getKey();
                if (key.length() > 0 && key.equals(unnamed.CourierBoard.extractDigits(key))) {
                    found.add(courier);
                }
            }
        }
        return found;
    }

    /** The pool record of a package, null once it left the pool. */
    public unnamed.DataSnapshot poolEntry(String id) {
        return sections[0] == null ? null : sections[0].child(id);
    }

    public void render() {
        boolean pool = !"dagitim".equals(currentTab);
        poolTab.setEnabled(!pool);
        liveTab.setEnabled(pool);
        list.removeAllViews();
        packageRows.clear();
        unnamed.DataSnapshot live = sections[1];
        // A package waits in pendingByKey (ActionTask3 22) until it shows as a live delivery or has
        // left the pool; then the same courier can be given it again later.
        for (Object pending : pendingByKey.values()) {
            java.util.Iterator it = ((java.util.List) pending).iterator();
            while (it.hasNext()) {
                String key = ((unnamed.Wrapper) it.next()).key;
                if (live != null && live.child(key).exists() || sections[0] != null && !sections[0].child(key).exists()) {
                    it.remove();
                }
            }
        }
        java.util.List<unnamed.DataSnapshot> waiting = new java.util.ArrayList<>();
        for (unnamed.DataSnapshot item : children(sections[0])) {
            if (live == null || !live.child(item.getKey()).exists()) {
                waiting.add(item);
            }
        }
        java.util.List<unnamed.DataSnapshot> onRoad = children(live);
        String poolSummary = "Havuzda " + waiting.size() + " paket", liveSummary = "Yolda " + onRoad.size() + " paket";
        poolTab.setOnClickListener(new unnamed.ActionTask3(this, new unnamed.CardInfo("havuz"), poolSummary, message, (byte) 21));
        liveTab.setOnClickListener(new unnamed.ActionTask3(this, new unnamed.CardInfo("dagitim"), liveSummary, message, (byte) 21));
        // The shown tab's count stays current after a package is returned or delivered, not only on a tap.
        unnamed.PackageHelper.refresh(this, pool ? poolSummary : liveSummary, message);
        java.util.List<unnamed.DataSnapshot> shown = new java.util.ArrayList<>();
        new unnamed.ChannelListLoader(pool ? waiting : onRoad, shown, (byte) 28).invoke(currentFilter == null ? "" : String.valueOf(currentFilter));
        for (unnamed.DataSnapshot item : shown) {
            list.addView(pool ? poolCard(item) : liveCard(item));
        }
        if (packageRows.isEmpty()) {
            list.addView(text((pool ? waiting : onRoad).isEmpty() ? (pool ? "Havuzda paket yok" : "Yolda paket yok") : "Aramaya uyan paket yok", 14.0F, false));
        }
    }

    private android.view.View poolCard(final unnamed.DataSnapshot item) {
        android.widget.LinearLayout card = card(item.getKey());
        card.addView(text("Adisyon " + str(item, "adisyonNo") + " · " + str(item, "musteriAdi"), 15.0F, true));
        card.addView(text(str(item, "adres"), 13.0F, false));
        StringBuilder line = new StringBuilder(str(item, "genelToplam") + " TL");
        append(line, str(item, "odemeTuru"));
        append(line, str(item, "platform"));
        append(line, "hazir".equals(str(item, "durum")) ? "hazır" : "");
        append(line, item.child("rezerveKuryeAd").exists() ? "ayrıldı: " + str(item, "rezerveKuryeAd") : "");
        append(line, item.child("geriAlindi").exists() ? "kuryeden geri alındı" : "");
        card.addView(text(line.toString(), 13.0F, false));
        final unnamed.SessionInfo session = session(item);
        final unnamed.PackageRow row = new unnamed.PackageRow();
        row.id = item.getKey();
        row.detail = item.getValue(Object.class);
        android.widget.LinearLayout buttons = new android.widget.LinearLayout(this);
        buttons.addView(button("Kuryeye ata", v -> new unnamed.PackageActionTask(this, (byte) 2).a(session)));
        buttons.addView(button("Ayrıntı", v -> new unnamed.PackageActionTask(this, (byte) 1).a(session)));
        buttons.addView(button("Sil", v -> new unnamed.PackageActionTask(this, (byte) 0).a(row)));
        card.addView(buttons);
        return card;
    }

    private android.view.View liveCard(final unnamed.DataSnapshot item) {
        android.widget.LinearLayout card = card(item.getKey());
        card.addView(text(str(item, "kuryeAd") + " · Adisyon " + str(item, "adisyonNo"), 15.0F, true));
        if (str(item, "adres").length() > 0) {
            card.addView(text(str(item, "adres"), 13.0F, false));
        }
        String total = str(item, "genelToplam");
        final android.widget.TextView state = text(stateOf(item) + (total.length() > 0 ? " · " + total + " TL" : ""), 13.0F, false);
        card.addView(state);
        android.widget.LinearLayout buttons = new android.widget.LinearLayout(this);
        if (!Boolean.TRUE.equals(item.child("hazir").getValue(Boolean.class))) {
            unnamed.DeliveryItem delivery = new unnamed.DeliveryItem();
            delivery.courierKey = str(item, "kuryeTel");
            delivery.deliveryId = item.getKey();
            buttons.addView(button("Hazır", new unnamed.ClickDispatcher(this, delivery, (byte) 24)));
        }
        final unnamed.Wrapper wrapper = wrapper(item);
        buttons.addView(button("Havuza geri al", v -> new unnamed.CartLoader(this, state, (byte) 16).onResult(wrapper)));
        buttons.addView(button("Teslim edildi", v -> saveToHistory(item)));
        if (str(item, "kuryeTel").length() > 0) {
            // A message to the delivery's courier (ClickDispatcher 25).
            buttons.addView(button("Mesaj", new unnamed.ClickDispatcher(this, new unnamed.PackageEntry(str(item, "kuryeTel"), null, null), (byte) 25)));
        }
        card.addView(buttons);
        return card;
    }

    /** A live delivery's state as the courier moves it on. */
    public static String stateOf(unnamed.DataSnapshot item) {
        String durum = str(item, "durum");
        if ("teslimEdildi".equals(durum)) {
            return "teslim edildi";
        }
        if (unnamed.CourierBoard.finalStatuses.contains(durum) || "iptalEdildi".equals(durum)) {
            return "iptal";
        }
        if (Boolean.TRUE.equals(item.child("yolaCikti").getValue(Boolean.class))) {
            return "yola çıktı";
        }
        if (Boolean.TRUE.equals(item.child("teslimAlindi").getValue(Boolean.class))) {
            return "kurye teslim aldı";
        }
        return Boolean.TRUE.equals(item.child("hazir").getValue(Boolean.class)) ? "hazır" : "hazırlanıyor";
    }

    /**
     * Closes a live delivery: it goes to the history (paketGecmisi, which the courier board and the
     * history screen read) and leaves the live list, the courier's assignments and the pool. A
     * package already in the history (its courier delivered it meanwhile) keeps that record and is
     * not written again (CartLoader 17). pendingPackages holds the packages whose
     * write runs, so a second tap starts no second one.
     */
    public void saveToHistory(final unnamed.DataSnapshot item) {
        final String id = item.getKey();
        if (!pendingPackages.add(id)) {
            return;
        }
        new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu).child("paketGecmisi").child(id)
                .readOnce(new unnamed.ValueListener() {
                    @Override
                    public void onData(unnamed.DataSnapshot done) {
                        if (done.exists()) {
                            new unnamed.CartLoader(PaketYonetimActivity.this, id, (byte) 17).onResult(null);
                        } else {
                            writeHistory(item);
                        }
                    }

                    @Override
                    public void onError(unnamed.DataError error) {
                        pendingPackages.remove(id);
                        message.setText("Okunamadı: " + error.message);
                    }
                });
    }

    private void writeHistory(unnamed.DataSnapshot item) {
        final String id = item.getKey();
        String courier = unnamed.CourierBoard.extractDigits(str(item, "kuryeTel"));
        java.util.LinkedHashMap entry = new java.util.LinkedHashMap((java.util.Map) item.getValue(Object.class));
        long now = System.currentTimeMillis();
        Object assigned = item.child("atanmaZamani").getValue(Long.class);
        entry.put("alinmaZamani", assigned != null ? assigned : now);
        entry.put("teslimZamani", now);
        entry.put("durum", "teslimEdildi");
        String firm = "firmalar/" + firmaKodu + "/";
        java.util.LinkedHashMap<String, Object> updates = new java.util.LinkedHashMap<>();
        updates.put(firm + "paketGecmisi/" + id, entry);
        updates.put(firm + "canliTeslimatlar/" + id, null);
        updates.put(firm + "havuz/" + id, null);
        if (courier.length() > 0) {
            updates.put(firm + "kuryeler/" + courier + "/atananPaketler/" + id, null);
            updates.put(firm + "yanKuryeler/" + courier + "/atananPaketler/" + id, null);
        }
        final unnamed.PackageTask reread = () -> load(currentFilter);
        unnamed.RemoteDb.INSTANCE.update(updates)
                .onSuccess(result -> {
                    pendingPackages.remove(id);
                    new unnamed.DeferredActionTask(this, reread, (byte) 8).run();
                })
                .onFailure(error -> {
                    pendingPackages.remove(id);
                    android.widget.Toast.makeText(this, error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                });
    }

    /** A pool or live record as the delivery row the handlers take. */
    public static unnamed.SessionInfo session(unnamed.DataSnapshot item) {
        unnamed.SessionInfo session = new unnamed.SessionInfo();
        session.id = item.getKey();
        session.adisyonNo = str(item, "adisyonNo");
        session.platform = str(item, "platform");
        // Pool records carry no platform-side order id, so a platform order is always checked
        // for a rejection first (PackageActionTask 1).
        session.externalId = null;
        session.courierPhone = item.child("kuryeTel").exists() ? str(item, "kuryeTel") : null;
        return session;
    }

    /** A pool or live record as the package that is handed on (assigned or taken back). */
    public static unnamed.Wrapper wrapper(unnamed.DataSnapshot item) {
        unnamed.Wrapper p = new unnamed.Wrapper();
        p.key = item.getKey();
        p.packageId = item.getKey();
        p.ticketNo = str(item, "adisyonNo");
        p.phone = item.child("telefon").getValue(Object.class);
        p.address = item.child("adres").getValue(Object.class);
        p.note = item.child("aciklama").getValue(Object.class);
        p.orderNo = item.child("siparisNo").getValue(Object.class);
        p.receiptNo = item.child("fisNo").getValue(Object.class);
        p.items = item.child("urunler").getValue(Object.class);
        p.total = item.child("genelToplam").getValue(Object.class);
        p.platform = item.child("platform").getValue(Object.class);
        p.customerName = item.child("musteriAdi").getValue(Object.class);
        p.courierName = item.child("kuryeAd").exists() ? str(item, "kuryeAd") : null;
        p.value = item.getValue(Object.class);
        return p;
    }

    private android.widget.LinearLayout card(String id) {
        android.widget.LinearLayout card = new android.widget.LinearLayout(this);
        card.setOrientation(android.widget.LinearLayout.VERTICAL);
        card.setPadding(0, dp(8), 0, dp(8));
        packageRows.put(id, card);
        return card;
    }

    private static java.util.List<unnamed.DataSnapshot> children(unnamed.DataSnapshot snapshot) {
        return snapshot == null ? new java.util.ArrayList<unnamed.DataSnapshot>() : snapshot.children();
    }

    public static String str(unnamed.DataSnapshot item, String field) {
        return plain(item.child(field).getValue(Object.class));
    }

    /** A value as the screen writes it: whole numbers without decimals, nothing for null. */
    public static String plain(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    private static void append(StringBuilder line, String part) {
        if (part.length() > 0) {
            line.append(" · ").append(part);
        }
    }

    private android.widget.TextView text(String value, float size, boolean bold) {
        android.widget.TextView view = new android.widget.TextView(this);
        view.setText(value);
        view.setTextSize(size);
        if (bold) {
            view.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private android.widget.Button button(String label, android.view.View.OnClickListener listener) {
        android.widget.Button button = new android.widget.Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        return button;
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
}
