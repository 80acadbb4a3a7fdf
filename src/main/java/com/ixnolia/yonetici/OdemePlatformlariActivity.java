/*
 * Shows and edits one list of names stored as child keys of a firm node. onCreate works out the
 * firm code and which node to use from the intent, builds a column holding the list area, a name
 * field and the add button, then calls reload. reload reads the node once and passes the snapshot
 * to show, which rebuilds the rows. Both fields are set before the first read, and reload does
 * nothing when no firm code was found.
 */
package com.ixnolia.yonetici;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Arrays;

import unnamed.Api;
import unnamed.ClickActionListener;
import unnamed.ClickDispatcher;
import unnamed.DataSnapshot;

/**
 * The firm's payment methods (tur "odeme", node odemeYontemleri, which the till offers) or order
 * platforms (node platformlar): names kept as keys under firmalar/<kod>/<dugumAdi>, added with
 * "Ekle" (ClickDispatcher kind 21) and deleted after a confirm (ClickActionListener kind 18).
 */
public final class OdemePlatformlariActivity extends unnamed.ActivityContext {
    public LinearLayout list;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("firmaKodu");
        // An intent extra takes priority; otherwise the code saved in the "patron" preferences is
        // used, and a null here makes reload skip every read.
        this.firmaKodu = code != null ? code : getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        // Any tur other than exactly "odeme", including none, selects the platforms node.
        boolean odeme = "odeme".equals(getIntent().getStringExtra("tur"));
        this.dugumAdi = odeme ? "odemeYontemleri" : "platformlar";
        setTitle(odeme ? "Ödeme yöntemleri" : "Sipariş platformları");
        // 12 dp converted to pixels; for example, a density of 2.0 gives 24 px of padding on each
        // side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        this.list = new LinearLayout(this);
        this.list.setOrientation(LinearLayout.VERTICAL);
        column.addView(this.list);
        EditText name = new EditText(this);
        name.setSingleLine();
        name.setHint(odeme ? "Yeni ödeme yöntemi (ör. Yemek kartı)" : "Yeni platform adı");
        column.addView(name);
        // The dispatcher receives the field itself, so the name is read at tap time, not now.
        column.addView(AppUtils.button(this, "Ekle", -1, 15.0F, new ClickDispatcher(name, this, (byte) 21), 0));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
        reload();
    }

    /** Reads the node again and lists its names, each with "Sil". */
    public void reload() {
        if (this.firmaKodu == null) {
            return;
        }
        // This is a single read, not a listener, so the list changes only when reload runs again.
        new Api(Arrays.asList("firmalar", this.firmaKodu, this.dugumAdi), null).readOnce(snapshot -> show(snapshot));
    }

    public final void show(DataSnapshot snapshot) {
        // The read can answer after the screen has closed; drawing is skipped then.
        if (isFinishing()) {
            return;
        }
        // Rows are rebuilt on each call, so repeated reloads never stack duplicates.
        this.list.removeAllViews();
        if (snapshot.children().isEmpty()) {
            this.list.addView(AppUtils.label(this, "Henüz kayıt yok.", 14.0F, -7829368, false, 0));
        }
        for (DataSnapshot child : snapshot.children()) {
            LinearLayout row = new LinearLayout(this);
            // Width 0 with weight 1 gives the name all the room the button leaves.
            row.addView(AppUtils.label(this, child.key(), 16.0F, AppUtils.TEXT_COLOR, false, 0), new LinearLayout.LayoutParams(0, -2, 1.0F));
            row.addView(AppUtils.button(this, "Sil", -1, 14.0F, new ClickActionListener(this, child.key(), this.firmaKodu, (byte) 18), 0));
            this.list.addView(row);
        }
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_FLAG = 0;
    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    public java.lang.String dugumAdi;
    public java.lang.String firmaKodu;
}
