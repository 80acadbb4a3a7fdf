package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.CallbackDispatcher;
import unnamed.CollectionUtils;
import unnamed.DialogHolder;
import unnamed.DialogHost;
import unnamed.DispatchCallback;
import unnamed.MainExecutor;
import unnamed.MapValueMapper;
import unnamed.TableCallback;
import unnamed.TableDrawing;
import unnamed.TableItem;
import unnamed.ViewHost;
import unnamed.y10;

/**
 * Masa planı: alanlar (ölçüleriyle), masalar ve çizimler; "qr" ile açılınca masaların QR-menü kartları.
 * Opened from MasalarActivity ("✎ Planı düzenle", "QR kodlar") and the till's "🗺 Masa planı ›".
 */
public final class MasaPlaniActivity extends AppUtils {
    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
    /** The area whose size dialog is open (DispatchCallback kind 20 sends it as "ad"). */
    public Object areaName;
    /** The last masa_plani_oku reply. */
    public Map plan;
    public List tables = new ArrayList();
    /** The plan's area cards; a refused change is shown on it (CallbackDispatcher kind 20). */
    public ViewHost planView;

    @Override
    public String endpoint() {
        return "/panel/masa-plani";
    }

    @Override
    public String screenTitle() {
        return "Masa planı";
    }

    @Override
    public void setupScreen() {
        content().addView(label(this, "Yükleniyor…", 0.0F, -7829368, false, 10));
        planView = new ViewHost(this);
        // The read takes the base path: a failed read is shown once, not read again.
        send("masa_plani_oku", new JSONObject(), null, new TableCallback(this, (byte) 0));
    }

    /**
     * The plan's changes (tables, drawings, area sizes): a refusal is shown on the plan and the plan
     * is read again (CallbackDispatcher kind 20), so it shows what the server holds.
     */
    @Override
    public void request(String name, JSONObject body, y10 callback) {
        try {
            if (!body.has("f") && getFirmCode() != null) {
                body.put("f", getFirmCode());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiTask task = ApiClient.post(name, body);
        task.addOnSuccessListener(MainExecutor.INSTANCE, new CallResult(this, callback, null));
        task.addOnFailureListener(MainExecutor.INSTANCE, new CallbackDispatcher(planView, this, (byte) 20));
    }

    public final void setTables(Object data) {
        this.tables = (List) data;
        render();
    }

    public final void render() {
        if (isFinishing()) {
            return;
        }
        content().removeAllViews();
        if (getIntent().getBooleanExtra("qr", false)) {
            // Each table's card carries its QR-menu address; the page is printed and the cards put on the tables.
            content().addView(noteText(-9342598, "Müşteri masadaki kodu okutup menüyü görür ve sipariş verir."));
            WebView page = new WebView(this);
            page.loadDataWithBaseURL(null, "<html><body>" + CollectionUtils.joinToString(tables, "", new MapValueMapper((byte) 2), 30)
                    + "</body></html>", "text/html", "utf-8", null);
            content().addView(page, new LinearLayout.LayoutParams(-1, dp(480)));
            return;
        }
        Map areaInfo = new java.util.HashMap();
        for (Object a : asMapList(plan != null ? plan.get("alanBilgileri") : null)) {
            areaInfo.put(((Map) a).get("ad"), a);
        }
        planView.removeAllViews();
        // The area names are plain strings (asList keeps only maps).
        Object names = plan != null ? plan.get("alanlar") : null;
        List areas = names instanceof List ? (List) names : new ArrayList();
        if (areas.isEmpty()) {
            areas = java.util.Collections.singletonList("Salon");
        }
        for (Object areaValue : areas) {
            String area = String.valueOf(areaValue);
            Map info = (Map) areaInfo.get(area);
            LinearLayout areaCard = card(this, 0, 3);
            String size = info != null && info.get("gen") != null
                    ? String.format(LOCALE, " · %.2f × %.2f m", toDouble(info.get("gen")) / 100.0, toDouble(info.get("yuk")) / 100.0) : "";
            areaCard.addView(label(this, area + size, 16.0F, 0, true, 4));
            for (Object t : tables) {
                Map table = (Map) t;
                if (!area.equals(String.valueOf(table.get("alan")))) {
                    continue;
                }
                // "Sil" (ActionTask kind 27) names its server function with a blanked string, which the server refuses.
                TableItem item = new TableItem((long) toDouble(table.get("id")), String.valueOf(table.get("ad")), area, null);
                areaCard.addView(buttonRow(label(this, item.name + " · " + (int) toDouble(table.get("kisi")) + " kişilik", 14.0F, 0, false, 10),
                        actionButton("Sil", Integer.valueOf(-4645860), new ActionTask(this, item, (byte) 27))));
            }
            for (Object d : asMapList(plan != null ? plan.get("cizimler") : null)) {
                if (area.equals(String.valueOf(((Map) d).get("alan")))) {
                    TableDrawing drawing = new TableDrawing();
                    drawing.id = (long) toDouble(((Map) d).get("id"));
                    areaCard.addView(buttonRow(label(this, "Çizim #" + drawing.id, 13.0F, -9342598, false, 10),
                            actionButton("Sil", null, new ActionTask(this, drawing, (byte) 29))));
                }
            }
            areaCard.addView(buttonRow(actionButton("＋ Masa", Integer.valueOf(-16484265), new AddTableListener(this, area)),
                    actionButton("Ölçü", null, new SizeListener(this, area))));
            planView.addView(areaCard);
        }
        content().addView(planView);
    }

    /** "＋ Masa": the table's name, added to the area through the till's masa_ekle. */
    public static final class AddTableListener implements View.OnClickListener, unnamed.y10 {
        public final MasaPlaniActivity activity;
        public final String area;

        public AddTableListener(MasaPlaniActivity activity, String area) {
            this.activity = activity;
            this.area = area;
        }

        @Override
        public void onClick(View view) {
            activity.showInputDialog(area + " · masa ekle", "Masa adı", null, false, "Ekle", this);
        }

        @Override
        public Object a(Object name) {
            if (String.valueOf(name).isEmpty()) {
                activity.showMessage("Masa adı yazın.");
                return null;
            }
            try {
                activity.request("masa_ekle", new JSONObject().put("ad", name).put("alan", area), new TableCallback(activity, (byte) 3));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
    }

    /** "Ölçü": the area's width and length in metres (DispatchCallback kind 20 checks and sends them). */
    public static final class SizeListener implements View.OnClickListener {
        public final MasaPlaniActivity activity;
        public final String area;

        public SizeListener(MasaPlaniActivity activity, String area) {
            this.activity = activity;
            this.area = area;
        }

        @Override
        public void onClick(View view) {
            activity.areaName = area;
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(48, 16, 48, 16);
            EditText width = new EditText(activity);
            width.setHint("Genişlik (m)");
            EditText height = new EditText(activity);
            height.setHint("Uzunluk (m)");
            for (EditText field : new EditText[]{width, height}) {
                field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                box.addView(field);
            }
            DialogHolder holder = new DialogHolder();
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(area + " ölçüsü").setView(box)
                    .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
            holder.dialog = dialog;
            // The dialog stays open until the size is stored; a wrong size leaves it as it is.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    v -> new DispatchCallback(width, height, activity, (byte) 20).a(new DialogHost(holder, (byte) 0)));
        }
    }
}
