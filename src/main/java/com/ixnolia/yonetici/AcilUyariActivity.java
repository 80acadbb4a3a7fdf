package com.ixnolia.yonetici;

import android.view.Gravity;
import android.widget.LinearLayout;

import unnamed.ClickDispatcher;

/** The emergency alert on the full screen: "Gördüm" or "Sesi kapat" answers it (ClickDispatcher kind 0). */
public final class AcilUyariActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String olay = getIntent().getStringExtra("olay");
        String baslik = getIntent().getStringExtra("baslik");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(-2937041);
        root.addView(AppUtils.label(this, baslik != null ? baslik : "Acil uyarı", 26.0F, -1, true, 0));
        root.addView(AppUtils.label(this, String.valueOf(getIntent().getStringExtra("metin")), 17.0F, -1, false, 0));
        root.addView(AppUtils.button(this, "Gördüm", -1, 18.0F, new ClickDispatcher(this, olay, (byte) 0), 0));
        root.addView(AppUtils.button(this, "Sesi kapat", -1, 18.0F, new ClickDispatcher(this, olay, (byte) 0), 0));
        setContentView(root);
    }
}
