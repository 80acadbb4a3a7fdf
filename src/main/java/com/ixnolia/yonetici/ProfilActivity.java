package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.ApiClient;
import unnamed.CartLoader;
import unnamed.DeviceListState;
import unnamed.DeviceListView;
import unnamed.MainExecutor;

/** "Profil": the business profile header and the company devices (depot or waiter screens). */
public final class ProfilActivity extends unnamed.ActivityContext {
    public static Map DOCUMENT_LABELS = new LinkedHashMap();
    public static Map DOCUMENT_NAMES = DOCUMENT_LABELS;
    public static java.util.LinkedHashMap ITEMS = new LinkedHashMap();
    public ViewGroup container;
    public String firmaKodu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened with no extras: the firm is the one the panel signed in to.
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        container = new LinearLayout(this);
        ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
        root.addView(container);
        Button devices = new Button(this);
        devices.setText("\u015eirket cihazlar\u0131");
        devices.setOnClickListener(v -> showDevices());
        root.addView(devices);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        loadProfile();
    }

    /** The header from isletme_profilim; a failed read leaves CartLoader case 20's error text. */
    public final void loadProfile() {
        try {
            ApiClient.post("isletme_profilim", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        Map profil = result instanceof Map ? (Map) result : null;
                        if (profil == null) {
                            new CartLoader(this, null, (byte) 20).onResult(null);
                            return;
                        }
                        container.removeAllViews();
                        addDocumentRow(container, String.valueOf(profil.get("ad")), "Firma kodu: " + firmaKodu, null, null);
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> new CartLoader(this, null, (byte) 20).onResult(null));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The firm's company devices; ActionClickListener2 case 4 opens one, or adds one after the last. */
    public final void showDevices() {
        try {
            ApiClient.post("sirket_cihazlarim", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        if (isFinishing()) {
                            return;
                        }
                        Object list = result instanceof Map ? ((Map) result).get("cihazlar") : null;
                        ArrayList devices = list instanceof List ? new ArrayList((List) list) : new ArrayList();
                        List<String> names = new ArrayList<>();
                        for (Object device : devices) {
                            Map d = (Map) device;
                            names.add(d.get("ad") + " (" + d.get("tur") + ")");
                        }
                        names.add("+ Yeni cihaz");
                        new AlertDialog.Builder(this).setTitle("\u015eirket cihazlar\u0131")
                                .setItems(names.toArray(new String[0]), new ActionClickListener2(devices, this, firmaKodu,
                                        new DeviceListState(), new DeviceListView(), (byte) 4))
                                .setNegativeButton("Kapat", null).show();
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> unnamed.DeviceUtils.showDeviceError(this, e));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One row of a title, a grey detail line and an optional click (icon is unused here). */
    public <T> T addDocumentRow(Object box, Object title, Object detail, Object icon, Object onClick) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 12, 0, 12);
        TextView titleView = new TextView(this);
        titleView.setText(String.valueOf(title));
        titleView.setTextSize(16.0f);
        row.addView(titleView);
        TextView detailView = new TextView(this);
        detailView.setText(String.valueOf(detail));
        detailView.setTextSize(12.0f);
        detailView.setTextColor(-9735552);
        row.addView(detailView);
        if (onClick instanceof View.OnClickListener) {
            row.setOnClickListener((View.OnClickListener) onClick);
        }
        ((ViewGroup) box).addView(row);
        return null;
    }

    public <T> T select(Object a0, Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
