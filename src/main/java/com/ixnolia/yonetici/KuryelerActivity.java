/*
 * Shows the firm's couriers as cards with live statistics, and below them the side couriers and
 * pending applications, and writes courier actions to the remote database. onCreate takes the firm
 * code from preferences, builds the page and registers three value listeners: the courier list
 * feeds reload, while the side-courier and application snapshots each feed showOthers. A
 * CourierBoard load runs beside them, and its BoardUpdate callback stores boardRows and calls
 * fillRows. Cards and board rows can arrive in either order, so reload and BoardUpdate both end in
 * fillRows. handleAction turns a button's key into one multi-path update, and onDestroy removes
 * the listeners and runs the board handle.
 */
package com.ixnolia.yonetici;

/**
 * The courier board: one card per courier of the firm (DispatchCallback kind 19) whose status dot,
 * badge and stat columns follow CourierBoard's live rows; a card opens the courier's detail, a long
 * press offers the queue actions. Below it the side couriers and the waiting applications (showOthers).
 */
public final class KuryelerActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kuryeler");
        // The firm code comes only from the "patron" preferences. Without it the screen closes
        // before any listener or board exists, which is why onDestroy checks each of them for
        // null.
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        if (firmaKodu == null) {
            finish();
            return;
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        // dp rounds to whole pixels. At density 2.0, dp(16) is 16 × 2 + 0.5 = 32.5, which
        // truncates to 32.
        list.setPadding(dp(16), dp(16), dp(16), dp(16));
        // Below the board: the side couriers and the applications (showOthers).
        others = new android.widget.LinearLayout(this);
        others.setOrientation(android.widget.LinearLayout.VERTICAL);
        others.setPadding(dp(16), 0, dp(16), dp(16));
        android.widget.LinearLayout page = new android.widget.LinearLayout(this);
        page.setOrientation(android.widget.LinearLayout.VERTICAL);
        // The settings screen with only its courier sections (SettingsAction kind 17 reads yalnizKurye).
        android.widget.Button settings = new android.widget.Button(this);
        settings.setText("Kurye ayarları");
        settings.setAllCaps(false);
        settings.setOnClickListener(v -> {
            if (!unnamed.PanelNavigator.settingsClosed(this)) {
                startActivity(unnamed.PanelNavigator.createRouteIntent(this, firmaKodu, "/panel/ayarlar", "Kurye ayarları")
                        .putExtra("yalnizKurye", true));
            }
        });
        page.addView(settings);
        page.addView(list);
        page.addView(others);
        scroll.addView(page);
        setContentView(scroll);
        // Each change under firmalar/<firma>/kuryeler replaces the whole snapshot. reload then
        // rebuilds every card from it.
        couriersRef = new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu).child("kuryeler");
        couriersListener = couriersRef.observe(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                couriers = snapshot;
                reload(null);
            }
        });
        // The returned handle is kept so onDestroy can run it. Board results reach the screen only
        // through BoardUpdate.
        board = unnamed.CourierBoard.loadCourierBoard(firmaKodu, new BoardUpdate(this));
        // Side couriers only refresh the lower section. The cards are not rebuilt for them.
        sideListener = ROOT.child("firmalar").child(firmaKodu).child("yanKuryeler").observe(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                sideCouriers = snapshot;
                showOthers();
            }
        });
        // Couriers sign up naming the firm (basvurular/<tel>/firmaKodu); those not yet on the board wait here.
        applicationsListener = ROOT.child("basvurular").param("firmaKodu", "alan").param(firmaKodu, "esit").observe(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                // Both this listener and the side-courier listener redraw the entire lower section
                // through showOthers. Neither keeps any partial state of its own.
                applications = snapshot;
                showOthers();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // All three listeners are removed the same way, and a listener still null because onCreate
        // returned early is skipped.
        for (unnamed.ValueListener listener : new unnamed.ValueListener[]{couriersListener, sideListener, applicationsListener}) {
            if (listener != null) {
                unnamed.Api.removeListener(listener);
            }
        }
        if (board != null) {
            // The board handle is run once here, before the activity itself is torn down.
            board.run();
        }
        super.onDestroy();
    }

    /** Hands CourierBoard's rows (by courier id) to the screen. */
    public static final class BoardUpdate extends unnamed.BoardListener implements unnamed.ResultCallback {
        public final KuryelerActivity activity;

        public BoardUpdate(KuryelerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(Object result) {
            activity.boardRows = (java.util.Map) result;
            activity.fillRows();
        }
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** The views of each courier card by courier id, refreshed by fillRows. */
    public java.util.Map rows = new java.util.HashMap();
    public String firmaKodu;
    public android.widget.LinearLayout list;
    public final unnamed.CourierActions actions = new unnamed.CourierActions();
    public unnamed.DataSnapshot couriers;
    /** The side couriers and the applications, as their listeners last reported them. */
    public unnamed.DataSnapshot sideCouriers;
    public unnamed.DataSnapshot applications;
    /** The rows under the board, by courier phone; handleAction finds a row's record here. */
    public final java.util.Map records = new java.util.HashMap();
    public android.widget.LinearLayout others;
    private android.app.AlertDialog actionDialog;
    private unnamed.ValueListener sideListener;
    private unnamed.ValueListener applicationsListener;
    private static final unnamed.Api ROOT = new unnamed.Api(unnamed.EmptyList.INSTANCE, null);
    public java.util.Map boardRows;
    private unnamed.Api couriersRef;
    private unnamed.ValueListener couriersListener;
    private unnamed.ActionTask3 board;

    /** Writes the live board rows into the cards: on shift green, in delivery a badge. */
    public void fillRows() {
        // Until the first board result arrives, every stat column keeps the "–" that statColumn
        // gave it.
        if (boardRows == null) {
            return;
        }
        // shiftStart and shiftEnd are formatted as epoch milliseconds in the device's default
        // locale and time zone.
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        for (Object o : rows.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            unnamed.CourierRowViews views = (unnamed.CourierRowViews) entry.getValue();
            unnamed.CourierRow row = (unnamed.CourierRow) boardRows.get(entry.getKey());
            // A card with no matching board row keeps whatever values it showed last.
            if (row == null) {
                continue;
            }
            ((android.graphics.drawable.GradientDrawable) views.statusDot.getBackground()).setColor(row.onShift ? -14312668 : -2829096);
            // Delivery wins over shift for the badge. onShift false with 2 active packages shows
            // "Dağıtımda", onShift true with 0 shows "Mesaide", and both false hides the badge.
            views.badge.setText(row.activePackages > 0 ? "Dağıtımda" : "Mesaide");
            views.badge.setVisibility(row.onShift || row.activePackages > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            // A courier without a queue rank shows an en dash instead of a number.
            views.queueText.setText(row.rank != null ? String.valueOf(row.rank) : "–");
            views.packageText.setText(String.valueOf(row.totalPackages));
            views.lateText.setText(String.valueOf(row.latePackages));
            views.cancelText.setText(String.valueOf(row.cancelledPackages));
            views.loginText.setText(row.shiftStart != null ? time.format(new java.util.Date(row.shiftStart)) : "–");
            views.logoutText.setText(row.shiftEnd != null ? time.format(new java.util.Date(row.shiftEnd)) : "–");
        }
    }
    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
    /**
     * One courier action (ClickActionListener kind 15): tel, then the action's key. The queue
     * actions come from a board card's long press; kabul/red answer an application; cikar takes a
     * side courier off the firm. Removals end in ActionTask4 kind 7, which also drops the firm from
     * the courier's side firms.
     */
    public <T> T handleAction(java.lang.Object a0, java.lang.Object a1) {
        String tel = (String) a0;
        String action = (String) a1;
        // Closes the long-press dialog if one is open. For the row buttons below the board it is
        // normally null already.
        if (actionDialog != null) {
            actionDialog.dismiss();
            actionDialog = null;
        }
        // Every key is a path from the database root, and all of them go out together in one
        // update. A null value deletes that path.
        String firm = "firmalar/" + firmaKodu + "/";
        java.util.Map<String, Object> writes = new java.util.HashMap<String, Object>();
        String done;
        // The record exists only for rows drawn by showOthers. For a queue action from a card it
        // is null unless that phone is also a side courier or applicant.
        unnamed.CourierRecord record = (unnamed.CourierRecord) records.get(tel);
        switch (action) {
            case "sira":
                // Entering the queue stores the current time in milliseconds under zaman.
                writes.put(firm + "sira/" + tel, java.util.Collections.singletonMap("zaman", System.currentTimeMillis()));
                done = "Kurye sıraya alındı";
                break;
            case "siradanCikar":
                writes.put(firm + "sira/" + tel, null);
                done = "Kurye sıradan çıkarıldı";
                break;
            case "kabul":
                // Writing the name makes the courier-list listener fire. reload then shows the new
                // card, and its showOthers call drops the application because the courier now
                // exists. With no record, the phone number becomes the name.
                writes.put(firm + "kuryeler/" + tel + "/ad", record != null ? record.adSoyad : tel);
                done = "Başvuru kabul edildi; kurye listede";
                break;
            case "red":
                // Rejecting clears three firm fields of the application but leaves the application
                // entry itself.
                for (String field : new String[]{"firmaKodu", "firmaAdi", "anaFirmaTuru"}) {
                    writes.put("basvurular/" + tel + "/" + field, null);
                }
                done = null;
                break;
            // Removing a side courier also takes the courier out of the firm's queue in the same
            // update.
            case "cikar":
                writes.put(firm + "yanKuryeler/" + tel, null);
                writes.put(firm + "sira/" + tel, null);
                done = null;
                break;
            // An unknown key writes nothing and shows nothing.
            default:
                return null;
        }
        final String message = done;
        // Rejection and removal show no toast. Instead ActionTask4 kind 7 follows on success, but
        // only when a record was found; otherwise success passes silently.
        final unnamed.ActionTask4 removed = done == null && record != null
                ? new unnamed.ActionTask4(ROOT, record, this, action, (byte) 7) : null;
        unnamed.ApiTask task = unnamed.RemoteDb.INSTANCE.update(writes);
        // Both outcome callbacks are delivered through MainExecutor.INSTANCE, and they touch the
        // UI only through Toast.
        task.addOnSuccessListener(unnamed.MainExecutor.INSTANCE, new unnamed.ResultCallback() {
            @Override
            public void onResult(Object result) {
                if (removed != null) {
                    removed.invoke(result);
                } else if (message != null) {
                    android.widget.Toast.makeText(KuryelerActivity.this, message, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
        task.addOnFailureListener(unnamed.MainExecutor.INSTANCE, new unnamed.FailureListener() {
            @Override
            public void onFailure(Exception error) {
                // A failure shows the exception message in a long toast, whatever action was
                // attempted.
                android.widget.Toast.makeText(KuryelerActivity.this, "Yapılamadı: " + error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
            }
        });
        return null;
    }

    /** A board card's long press: the queue actions of that courier (CourierActions), one button each. */
    public void showActions(unnamed.CourierActions actions, String tel) {
        android.widget.LinearLayout buttons = new android.widget.LinearLayout(this);
        buttons.setOrientation(android.widget.LinearLayout.VERTICAL);
        buttons.setPadding(dp(16), dp(8), dp(16), 0);
        // Each item is a {key, label} pair. The label is shown, and the key travels with the phone
        // to handleAction through ClickActionListener kind 15.
        for (String[] item : actions.items) {
            android.widget.Button button = new android.widget.Button(this);
            button.setText(item[1]);
            button.setAllCaps(false);
            button.setOnClickListener(new unnamed.ClickActionListener(this, tel, item[0], (byte) 15));
            buttons.addView(button);
        }
        // Kept so that handleAction can dismiss the dialog once a choice is made.
        actionDialog = new android.app.AlertDialog.Builder(this).setTitle(tel).setView(buttons).setNegativeButton("Vazgeç", null).show();
    }

    /**
     * The side couriers (firmalar/<f>/yanKuryeler) and the applications not yet on the board, as
     * rows of CourierRecord: a row opens the courier's detail (ClickActionListener kind 14), its
     * buttons act through handleAction.
     */
    public void showOthers() {
        others.removeAllViews();
        records.clear();
        // A snapshot not yet delivered counts as an empty list, so the heading and the "none" note
        // still appear.
        java.util.List<unnamed.DataSnapshot> side = sideCouriers != null ? sideCouriers.children() : new java.util.ArrayList<unnamed.DataSnapshot>();
        others.addView(heading("Yan kuryeler"));
        for (unnamed.DataSnapshot k : side) {
            String ad = (String) k.child("ad").getValue(String.class);
            String etiket = (String) k.child("firmaAdi").getValue(String.class);
            Integer puan = (Integer) k.child("puan").getValue(Integer.class);
            // A side courier's name falls back to its phone, and its label is the firm name stored
            // on it. It has no uid and carries the stored score.
            unnamed.CourierRecord record = new unnamed.CourierRecord(k.getKey(), ad != null ? ad : k.getKey(), etiket, false, null, puan);
            others.addView(recordRow(record, new String[][]{{"cikar", "Listeden çıkar"}}));
        }
        if (side.isEmpty()) {
            others.addView(note("Yan kurye yok"));
        }
        others.addView(heading("Başvurular"));
        int waiting = 0;
        java.util.List<unnamed.DataSnapshot> all = applications != null ? applications.children() : new java.util.ArrayList<unnamed.DataSnapshot>();
        for (unnamed.DataSnapshot k : all) {
            // Owners and managers are in basvurular too; a courier already on the board is no longer waiting.
            if (!"kurye".equals(k.child("rol").getValue(String.class)) || (couriers != null && couriers.child(k.getKey()).exists())) {
                continue;
            }
            String ad = (String) k.child("adSoyad").getValue(String.class);
            // Applications are marked with the "Başvuru" label and the true flag, and they carry
            // the applicant's uid.
            unnamed.CourierRecord record = new unnamed.CourierRecord(k.getKey(), ad != null ? ad : k.getKey(), "Başvuru", true,
                    (String) k.child("uid").getValue(String.class), null);
            others.addView(recordRow(record, new String[][]{{"kabul", "Kabul et"}, {"red", "Reddet"}}));
            waiting++;
        }
        // Only applications actually shown are counted. The note therefore appears even when
        // basvurular holds this firm's owners or already-accepted couriers.
        if (waiting == 0) {
            others.addView(note("Bekleyen başvuru yok"));
        }
    }

    private android.widget.TextView heading(String text) {
        android.widget.TextView view = new android.widget.TextView(this);
        view.setText(text);
        view.setTextSize(17.0F);
        view.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        view.setPadding(0, dp(12), 0, dp(6));
        return view;
    }

    private android.widget.TextView note(String text) {
        android.widget.TextView view = new android.widget.TextView(this);
        view.setText(text);
        view.setTextColor(-9342598);
        return view;
    }

    private android.view.View recordRow(unnamed.CourierRecord record, String[][] buttons) {
        // Registering here is what lets handleAction find this row's record by phone.
        records.put(record.tel, record);
        android.widget.LinearLayout row = new android.widget.LinearLayout(this);
        row.setOrientation(android.widget.LinearLayout.VERTICAL);
        row.setPadding(0, dp(4), 0, dp(8));
        android.widget.TextView name = new android.widget.TextView(this);
        // Joins the optional parts with " · ". For example, name Ali, label Firma and score 4 give
        // "Ali · Firma · 4 puan".
        name.setText(record.adSoyad + (record.etiket != null ? " · " + record.etiket : "") + (record.puan != null ? " · " + record.puan + " puan" : ""));
        name.setTextSize(15.0F);
        android.widget.TextView tel = note(record.tel);
        android.widget.LinearLayout line = new android.widget.LinearLayout(this);
        line.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        for (String[] item : buttons) {
            android.widget.Button button = new android.widget.Button(this);
            button.setText(item[1]);
            button.setAllCaps(false);
            button.setOnClickListener(new unnamed.ClickActionListener(this, record.tel, item[0], (byte) 15));
            line.addView(button);
        }
        row.addView(name);
        row.addView(tel);
        row.addView(line);
        // Tapping the row itself, rather than one of its buttons, opens the courier's detail
        // through kind 14 with the firm code and record.
        row.setOnClickListener(new unnamed.ClickActionListener(this, firmaKodu, record, (byte) 14));
        return row;
    }
    /** Rebuilds the cards from the last courier list; only all-digit keys are couriers. */
    public <T> T reload(java.lang.Object a0) {
        list.removeAllViews();
        rows.clear();
        java.util.List<unnamed.DataSnapshot> all = couriers != null ? couriers.children() : new java.util.ArrayList<unnamed.DataSnapshot>();
        for (unnamed.DataSnapshot k : all) {
            String tel = k.getKey();
            // A key is kept only when its extracted digits are non-empty and equal to the key
            // itself. So "5551234567" stays, while "+905551234567" or a key with no digits is
            // skipped.
            if (unnamed.CourierBoard.extractDigits(tel).length() == 0 || !tel.equals(unnamed.CourierBoard.extractDigits(tel))) {
                continue;
            }
            String ad = (String) k.child("ad").getValue(String.class);
            // Each card gets its own callback, but all cards share the single actions object that
            // a long press passes on to showActions.
            unnamed.DispatchCallback card = new unnamed.DispatchCallback(this, firmaKodu, actions, (byte) 19);
            list.addView((android.view.View) card.invoke(new unnamed.ValuePair(new unnamed.CourierInfo(tel), ad != null && ad.length() > 0 ? ad : tel)));
        }
        // The empty note depends on rows, not on the snapshot, so a list made only of skipped keys
        // also counts as empty.
        if (rows.isEmpty()) {
            android.widget.TextView empty = new android.widget.TextView(this);
            empty.setText("Kayıtlı kurye yok");
            list.addView(empty);
        }
        // Repaints right away with the last board rows, so rebuilt cards don't wait for the next
        // board update.
        fillRows();
        // An application disappears once its courier is on the board.
        showOthers();
        return null;
    }
    /** One statistics column of a courier row: the value over its title; (column, value view). */
    public unnamed.ValuePair statColumn(String title) {
        // Returns the column and its value view as a pair. The value starts as "–" until fillRows
        // writes a real figure into it.
        android.widget.LinearLayout column = new android.widget.LinearLayout(this);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.setGravity(android.view.Gravity.CENTER);
        android.widget.TextView value = new android.widget.TextView(this);
        value.setText("–");
        value.setTextSize(16.0F);
        value.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        value.setGravity(android.view.Gravity.CENTER);
        android.widget.TextView label = new android.widget.TextView(this);
        label.setText(title);
        label.setTextSize(11.0F);
        label.setGravity(android.view.Gravity.CENTER);
        column.addView(value);
        column.addView(label);
        return new unnamed.ValuePair(column, value);
    }
}
