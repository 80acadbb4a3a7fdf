package com.ixnolia.yonetici;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.Api;
import unnamed.ClickActionListener;
import unnamed.DataSnapshot;
import unnamed.EmptyList;

/**
 * Courier filter: one button a courier of the firm (its own and side couriers), picked with
 * ClickActionListener kind 12, and "Tümü" for no filter. The pick goes back as the result: "hepsi"
 * and the picked phones in "kuryeler"; the same extras on the opening intent preselect.
 */
public final class KuryeFiltreActivity extends unnamed.ActivityContext {
    private static final int SELECTED = -16484265;
    private static final int UNSELECTED = -2039584;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kurye filtresi");
        String firmaKodu = getIntent().getStringExtra("firmaKodu");
        if (firmaKodu == null) {
            firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", null);
        }
        if (firmaKodu == null) {
            finish();
            return;
        }
        ArrayList<String> picked = getIntent().getStringArrayListExtra("kuryeler");
        if (picked != null) {
            selectedFilters.addAll(picked);
        }
        allSelected = getIntent().getBooleanExtra("hepsi", selectedFilters.isEmpty());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        allButton = new Button(this);
        allButton.setText("Tümü");
        allButton.setAllCaps(false);
        allButton.setOnClickListener(v -> {
            // "All" drops the single picks and shows every button unselected again.
            allSelected = true;
            selectedFilters.clear();
            for (Button button : filterButtons) {
                paint(button, false);
            }
            refreshAllButton();
        });
        root.addView(allButton);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        Button apply = new Button(this);
        apply.setText("Uygula");
        apply.setAllCaps(false);
        apply.setOnClickListener(v -> apply());
        root.addView(apply);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        refreshAllButton();
        new Api(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu).readOnce(this::showCouriers);
    }

    /** Set while no single courier is picked. */
    public boolean allSelected;
    /** The picked couriers' phones. */
    public java.util.Set selectedFilters = new LinkedHashSet();
    public LinearLayout list;
    private Button allButton;
    private final List<Button> filterButtons = new ArrayList<>();

    /** One button a courier under kuryeler and yanKuryeler, named by its "ad" or its phone. */
    public void showCouriers(DataSnapshot firm) {
        if (isFinishing()) {
            return;
        }
        list.removeAllViews();
        filterButtons.clear();
        for (String node : new String[]{"kuryeler", "yanKuryeler"}) {
            for (DataSnapshot courier : firm.child(node).children()) {
                String tel = courier.getKey();
                String ad = (String) courier.child("ad").getValue(String.class);
                Button button = new Button(this);
                button.setText(ad != null && ad.length() > 0 ? ad : tel);
                button.setAllCaps(false);
                paint(button, selectedFilters.contains(tel));
                button.setOnClickListener(new ClickActionListener(this, tel, button, (byte) 12));
                filterButtons.add(button);
                list.addView(button);
            }
        }
        if (filterButtons.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("Kayıtlı kurye yok");
            list.addView(empty);
        }
    }

    private static void paint(Button button, boolean selected) {
        button.setBackgroundColor(selected ? SELECTED : UNSELECTED);
        button.setTextColor(selected ? -1 : -15198181);
    }

    /** Shows "Tümü" selected while allSelected holds. */
    public <T> T refreshAllButton() {
        paint(allButton, allSelected);
        return null;
    }

    /** Hands the filter back; nothing picked and "Tümü" off is no filter at all, so it is asked again. */
    public void apply() {
        if (!allSelected && selectedFilters.isEmpty()) {
            Toast.makeText(this, "Bir kurye seçin ya da Tümü'ne dokunun", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("hepsi", allSelected)
                .putStringArrayListExtra("kuryeler", new ArrayList<String>(selectedFilters)));
        finish();
    }
}
