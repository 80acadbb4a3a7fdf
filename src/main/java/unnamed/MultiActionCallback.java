/*
 * Runs one of four follow-up steps when an asynchronous result arrives, chosen by kind. Each step
 * uses up to four captured objects and an id whose meaning depends on the kind. Each branch casts
 * the generic fields to the types it needs, so a constructor must store matching values or apply
 * throws ClassCastException. The general constructor takes kind explicitly; the other two fix kind
 * 1 and kind 3, and kind 3 reaches the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.MasalarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Callback shared by several screens; {@code kind} selects which action runs
 * with the captured values.
 */
public final class MultiActionCallback implements Callback3 {

    public final byte kind;
    public final Object first;
    public final Object second;
    public final long id;
    public final Object third;
    public final Object fourth;

    public MultiActionCallback(Object first, KeyEvent.Callback second, Object third, Object fourth, long id, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object r) {
        switch (kind) {
            case 0: {
            Task finishAction = (Task) first;
            EditText amountInput = (EditText) second;
            String type = (String) third;
            AraclarActivity activity = (AraclarActivity) fourth;
            // The finish action runs first, whether or not the result carries a consumption value.
            finishAction.run();
            Object tuketim = r instanceof Map ? ((Map<String, Object>) r).get("tuketim") : null;
            String suffix = "";
            if (tuketim != null) {
                suffix = " (bu dolum " + tuketim + " L/100 km)";
            }
            Double amount = InputUtils.parseDouble(amountInput);
            // A null amount counts as 0, and type km never books a cost; for example, an amount of
            // 250 with any other type adds the accounting note.
            boolean hasCost = (amount != null ? amount : 0.0d) > 0.0 && !"km".equals(type);
            String costMsg = hasCost ? "; muhasebeye gider yazıldı." : ".";
            Toast.makeText(activity, (String) activity.typeLabels.get(type) + " kaydedildi" + suffix + costMsg, Toast.LENGTH_LONG).show();
            activity.refreshList();
            Long selected = activity.selectedVehicleId;
            // The detail view is refreshed only when the currently selected vehicle is this id.
            if (selected != null && selected == id) {
                activity.showVehicleDetail(id);
            }
            return VoidResult.VALUE;
        } 
        case 1: {
            List list = (List) r;
            Button button = (Button) first;
            KiralamaActivity host = (KiralamaActivity) second;
            ArrayList mapItems = (ArrayList) fourth;
            String key = (String) third;
            // The button is disabled before the upload chain starts at index 0, so it cannot be
            // pressed again during the upload.
            button.setEnabled(false);
            button.setText("Yükleniyor…");
            KiralamaActivity.uploadNext(0, id, button, host, key, mapItems, list);
            return VoidResult.VALUE;
        } 
        case 2: {
            AlertDialog dialog = (AlertDialog) second;
            LinearLayout lin = (LinearLayout) third;
            DialogHolder ref = (DialogHolder) fourth;
            MasalarActivity activity2 = (MasalarActivity) first;
            Map<String, Object> pl = r instanceof Map ? (Map<String, Object>) r : null;
            // The plan is replaced only when the reply is a map with a non-null masalar entry;
            // otherwise the old plan is redrawn.
            if (pl != null && pl.get("masalar") != null) activity2.planData = pl;
            activity2.render();
            MasalarActivity.showTableDetail(activity2, dialog, lin, ref, id);
            return VoidResult.VALUE;
        } 
            default: {
            String content = (String) r;
            Activity activity3 = (Activity) first;
            String key = (String) third;
            File cacheFile = (File) fourth;
            Callback3 callback = (Callback3) second;
            // Cache the downloaded content and remember its version
            if (content != null && content.length() > 0 && id > 0) {
                // A failed write is ignored, and the version is still stored under surum_ plus the
                // key in the onbellek preferences.
                try { TextFiles.write(cacheFile, content); } catch (Throwable ignored) {}
                activity3.getSharedPreferences("onbellek", Context.MODE_PRIVATE).edit()
                        .putLong("surum_".concat(key), id).apply();
            }
            callback.apply(content);
            return VoidResult.VALUE;
        }
        }
    }

    public MultiActionCallback(long id, Activity activity, String key, Callback3 callback, File cacheFile) {
        this.kind = 3;
        this.id = id;
        this.first = activity;
        this.third = key;
        this.second = callback;
        this.fourth = cacheFile;
    }

    public MultiActionCallback(long id, Button button, KiralamaActivity activity, String key, ArrayList mapItems) {
        this.kind = 1;
        this.first = button;
        this.second = activity;
        this.fourth = mapItems;
        this.id = id;
        this.third = key;
    }
}
