package com.ixnolia.yonetici;

/**
 * The courier board: one card per courier of the firm (DispatchCallback kind 19) whose status dot,
 * badge and stat columns follow CourierBoard's live rows; a card opens the courier's detail.
 */
public final class KuryelerActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kuryeler");
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        if (firmaKodu == null) {
            finish();
            return;
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        list.setPadding(dp(16), dp(16), dp(16), dp(16));
        scroll.addView(list);
        setContentView(scroll);
        couriersRef = new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(firmaKodu).child("kuryeler");
        couriersListener = couriersRef.observe(new unnamed.ValueListener() {
            @Override
            public void onData(unnamed.DataSnapshot snapshot) {
                couriers = snapshot;
                reload(null);
            }
        });
        board = unnamed.CourierBoard.loadCourierBoard(firmaKodu, new BoardUpdate(this));
    }

    @Override
    protected void onDestroy() {
        if (couriersListener != null) {
            unnamed.Api.removeListener(couriersListener);
        }
        if (board != null) {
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
    public java.util.Map boardRows;
    private unnamed.Api couriersRef;
    private unnamed.ValueListener couriersListener;
    private unnamed.ActionTask3 board;

    /** Writes the live board rows into the cards: on shift green, in delivery a badge. */
    public void fillRows() {
        if (boardRows == null) {
            return;
        }
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        for (Object o : rows.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            unnamed.CourierRowViews views = (unnamed.CourierRowViews) entry.getValue();
            unnamed.CourierRow row = (unnamed.CourierRow) boardRows.get(entry.getKey());
            if (row == null) {
                continue;
            }
            ((android.graphics.drawable.GradientDrawable) views.statusDot.getBackground()).setColor(row.onShift ? -14312668 : -2829096);
            views.badge.setText(row.activePackages > 0 ? "Dağıtımda" : "Mesaide");
            views.badge.setVisibility(row.onShift || row.activePackages > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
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
    public <T> T handleAction(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    /** Rebuilds the cards from the last courier list; only all-digit keys are couriers. */
    public <T> T reload(java.lang.Object a0) {
        list.removeAllViews();
        rows.clear();
        java.util.List<unnamed.DataSnapshot> all = couriers != null ? couriers.children() : new java.util.ArrayList<unnamed.DataSnapshot>();
        for (unnamed.DataSnapshot k : all) {
            String tel = k.getKey();
            if (unnamed.CourierBoard.extractDigits(tel).length() == 0 || !tel.equals(unnamed.CourierBoard.extractDigits(tel))) {
                continue;
            }
            String ad = (String) k.child("ad").getValue(String.class);
            unnamed.DispatchCallback card = new unnamed.DispatchCallback(this, firmaKodu, actions, (byte) 19);
            list.addView((android.view.View) card.invoke(new unnamed.ValuePair(new unnamed.CourierInfo(tel), ad != null && ad.length() > 0 ? ad : tel)));
        }
        if (rows.isEmpty()) {
            android.widget.TextView empty = new android.widget.TextView(this);
            empty.setText("Kayıtlı kurye yok");
            list.addView(empty);
        }
        fillRows();
        return null;
    }
    /** One statistics column of a courier row: the value over its title; (column, value view). */
    public unnamed.ValuePair statColumn(String title) {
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
