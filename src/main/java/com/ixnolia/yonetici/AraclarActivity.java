/*
 * Lists the firm's vehicles from the "araclarim" request and opens a detail dialog per vehicle,
 * built from "arac_detay", with its entries and one add button per entry type. Adding an entry
 * opens a form whose fields depend on the type. On save, a picked slip photo is uploaded first,
 * and the entry request then carries its storage path. One picker launcher is shared by every
 * form: each press of a pick button points slipCallback at that form, so the Uri goes to the form
 * that asked last. Two other dialogs save a new vehicle and send a rental request to a chosen
 * firm.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.Callback3;
import unnamed.ChannelListLoader;
import unnamed.FilePickAction;
import unnamed.ImageLoader;
import unnamed.MultiActionCallback;
import unnamed.RequestOptions;
import unnamed.ResultCallback;
import unnamed.ResultLauncher;
import unnamed.StorageClient;
import unnamed.StreamBytes;
import unnamed.Task;
import unnamed.y10;

/** "Araçlar": the firm's vehicles, their km, fuel, fine and toll (HGS) entries and the slip photos. */
public final class AraclarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/araclar";
    }

    @Override
    public String screenTitle() {
        return "Araçlar";
    }

    @Override
    public void setupScreen() {
        // The two buttons sit in content() ahead of list, so refreshList can clear list without
        // removing them.
        content().addView(actionButton("Yeni araç", null, v -> editVehicle()));
        content().addView(actionButton("Araç talebi", null, v -> requestVehicle()));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content().addView(list);
        // The first fetch runs as soon as the screen is set up; later redraws call refreshList
        // again.
        refreshList();
    }

    /** Class-init markers, read into unused locals. */
    public static final int CLASS_INIT = 0;
    public static final int initialFlag = 0;
    /**
     * Set to the last vehicle whose detail was opened.
     */
    public java.lang.Long selectedVehicleId;
    /** The entry types, as the entry buttons and the saved message name them. */
    public java.util.Map typeLabels = new LinkedHashMap();
    public LinearLayout list;
    /** What runs with the slip photo that slipPicker brings back (its Uri, null when the picker was closed). */
    public ResultCallback slipCallback;
    /**
     * The lambda reads slipCallback when the result arrives, not when the launcher is registered.
     * A result therefore reaches whichever callback was set last. If no pick button was pressed
     * yet, the result is dropped.
     */
    public ResultLauncher slipPicker = registerLauncher(uri -> {
        if (slipCallback != null) {
            slipCallback.onResult(uri);
        }
    }, new RequestOptions((byte) 3));

    {
        typeLabels.put("km", "Km");
        typeLabels.put("yakit", "Yakıt");
        typeLabels.put("ceza", "Ceza");
        typeLabels.put("hgs", "HGS");
    }

    /** The vehicles, each a tap that opens its detail. */
    public <T> T refreshList() {
        request("araclarim", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                Object rows = result instanceof Map ? ((Map) result).get("araclar") : null;
                list.removeAllViews();
                if (!(rows instanceof List) || ((List) rows).isEmpty()) {
                    list.addView(label(AraclarActivity.this, "Henüz araç yok.", 13.0f, -9735552, false, 0));
                    return null;
                }
                for (Object item : (List) rows) {
                    Map vehicle = (Map) item;
                    // The id is a local per row, so each card's click opens its own vehicle.
                    long id = (long) toNumber(vehicle.get("id"));
                    LinearLayout card = card(AraclarActivity.this, -1, 0);
                    // Plate and name are joined with two spaces; a missing key prints as "null".
                    card.addView(label(AraclarActivity.this, vehicle.get("plaka") + "  " + vehicle.get("ad"), TEXT_SIZE, TEXT_COLOR, true, 0));
                    card.addView(label(AraclarActivity.this, "Son km: " + vehicle.get("km"), 13.0f, -9735552, false, 0));
                    card.setOnClickListener(v -> showVehicleDetail(id));
                    list.addView(card);
                }
                return null;
            }
        });
        return null;
    }

    /** The vehicle's entries with their slips, and a button per entry type. */
    public <T> T showVehicleDetail(long id) {
        // Stored before the request, so the field is set even if the reply never comes.
        selectedVehicleId = id;
        try {
            request("arac_detay", new JSONObject().put("arac", id), new y10() {
                @Override
                public Object a(Object result) {
                    // Expects the reply to be a map whose "arac" is a map and whose "kayitlar" is
                    // a list; the loop below casts without checking.
                    Map vehicle = (Map) ((Map) result).get("arac");
                    LinearLayout box = new LinearLayout(AraclarActivity.this);
                    box.setOrientation(LinearLayout.VERTICAL);
                    box.setPadding(dp(16), dp(8), dp(16), 0);
                    for (Object item : (List) ((Map) result).get("kayitlar")) {
                        Map entry = (Map) item;
                        // Optional parts are appended only when present. For example, a fuel row
                        // with km 120500, litre 40, tuketim 7.2 and tutar 1500 reads "Yakıt
                        // <date>  120500 km, 40 L (7.2 L/100 km), 1500 TL".
                        StringBuilder text = new StringBuilder().append(typeLabels.get(entry.get("tur"))).append("  ")
                                .append(entry.get("tarih")).append("  ").append(entry.get("km")).append(" km");
                        if (entry.get("litre") != null) {
                            text.append(", ").append(entry.get("litre")).append(" L");
                        }
                        if (entry.get("tuketim") != null) {
                            text.append(" (").append(entry.get("tuketim")).append(" L/100 km)");
                        }
                        // An amount of zero or less is left out, so entries saved without a price
                        // show no TL part.
                        if (toNumber(entry.get("tutar")) > 0) {
                            text.append(", ").append(entry.get("tutar")).append(" TL");
                        }
                        box.addView(label(AraclarActivity.this, text.toString(), 13.0f, TEXT_COLOR, false, 0));
                        // Only rows that name a stored slip get a button, which receives that path
                        // as a string.
                        if (entry.get("fis") != null) {
                            box.addView(actionButton("Fişi göster", null, new ActionTask(AraclarActivity.this, String.valueOf(entry.get("fis")), (byte) 3)));
                        }
                    }
                    // A one-element array lets the button lambdas reach the dialog, which is only
                    // created after them. They read dialog[0] at click time, when show() has
                    // already filled it.
                    AlertDialog[] dialog = new AlertDialog[1];
                    for (Object type : typeLabels.keySet()) {
                        box.addView(actionButton(typeLabels.get(type) + " ekle", null, v -> addEntry(id, (String) type, dialog[0])));
                    }
                    dialog[0] = new AlertDialog.Builder(AraclarActivity.this).setTitle(vehicle.get("plaka") + "  " + vehicle.get("ad"))
                            .setView(box).setPositiveButton("Kapat", null).show();
                    return null;
                }
            });
        } catch (JSONException e) {
            // The checked exception from put is rethrown unchecked, because the request call sits
            // inside a method that declares none.
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** One entry of a type: km always, litres for fuel, an amount for the rest; MultiActionCallback 0 reports it. */
    private void addEntry(long id, String type, AlertDialog detail) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        // Every numeric field accepts decimals.
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        EditText km = input(this, form, "Km", number);
        // Only fuel entries get a litre field; null marks it as absent when the body is built.
        EditText litre = "yakit".equals(type) ? input(this, form, "Litre", number) : null;
        // For km entries the amount field is a detached EditText that is never added to the form.
        // Its text stays empty, so "tutar" is sent as an empty string and the save code needs no
        // branch.
        EditText amount = "km".equals(type) ? new EditText(this) : input(this, form, "Tutar (TL)", number);
        // A paid entry may take its slip photo; it is stored in "arac-fisleri" and named as fis (ActionTask 3 opens it).
        Uri[] slip = new Uri[1];
        Button pickSlip = actionButton("Fiş fotoğrafı ekle", null, null);
        pickSlip.setOnClickListener(b -> {
            // Replacing the shared callback on each press routes the launcher's result to this
            // form. A null Uri, when the picker is closed, keeps any earlier choice and the button
            // text.
            slipCallback = uri -> {
                if (uri != null) {
                    slip[0] = (Uri) uri;
                    pickSlip.setText("Fiş seçildi");
                }
            };
            slipPicker.a("image/*");
        });
        // Km entries get no pick button, so slip[0] stays null and they always take the direct
        // save path.
        if (!"km".equals(type)) {
            form.addView(pickSlip);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle((String) typeLabels.get(type)).setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // The listener is set after show() because getButton returns the button only once the
        // dialog is shown. Replacing the default listener keeps Kaydet from closing the dialog,
        // which is closed only by the close task.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                JSONObject body = new JSONObject().put("arac", id).put("tur", type)
                        .put("km", km.getText().toString().trim())
                        .put("tutar", amount.getText().toString().trim().replace(',', '.'));
                if (litre != null) {
                    body.put("litre", litre.getText().toString().trim().replace(',', '.'));
                }
                // The detail is drawn again by showVehicleDetail with the new entry.
                Task close = new Task() {
                    @Override
                    public Object run() {
                        // Both the form and the detail dialog it was opened from are closed.
                        dialog.dismiss();
                        detail.dismiss();
                        return null;
                    }
                };
                // Without a slip the entry is sent right away, with no upload.
                if (slip[0] == null) {
                    request("arac_kaydi_ekle", body, new MultiActionCallback(close, amount, type, this, id, (byte) 0));
                    return;
                }
                // For example, firm code F1 and vehicle 7 give "F1/7/fis-<millis>.jpg". The upload
                // prepends "arac-fisleri/", but the entry stores the path without that prefix.
                String path = getFirmCode() + "/" + id + "/fis-" + System.currentTimeMillis() + ".jpg";
                // The second task does the upload, and the first receives its error or null. The
                // entry request goes out only when there is no error, so a failed upload saves
                // nothing. In that case the form stays open for another try.
                ImageLoader.runAsync(new Callback3() {
                    @Override
                    public Object a(Object error) {
                        if (error != null) {
                            showMessage(String.valueOf(error));
                            return null;
                        }
                        try {
                            // The "fis" key is added to the shared body only after the upload
                            // succeeded.
                            request("arac_kaydi_ekle", body.put("fis", path), new MultiActionCallback(close, amount, type, AraclarActivity.this, id, (byte) 0));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        return null;
                    }
                }, new Task() {
                    @Override
                    public Object invoke() {
                        // try-with-resources closes the stream after the bytes are read. An
                        // IOException is rethrown unchecked with a readable message.
                        try (InputStream in = getContentResolver().openInputStream(slip[0])) {
                            return new FilePickAction.Upload(StorageClient.compress(StreamBytes.read(in), 1200), "arac-fisleri/" + path, "image/jpeg").invoke();
                        } catch (java.io.IOException e) {
                            throw new IllegalStateException("Fotoğraf okunamadı.", e);
                        }
                    }
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The firms that rent vehicles (kiralama_firmalari); the one picked is asked for a vehicle. */
    private void requestVehicle() {
        request("kiralama_firmalari", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                // An empty firm list shows a message instead of an empty chooser.
                List firms = asList(((Map) result).get("firmalar"));
                if (firms.isEmpty()) {
                    showMessage("Araç kiralayan firma yok.");
                    return null;
                }
                String[] names = new String[firms.size()];
                for (int i = 0; i < names.length; i++) {
                    // A missing "firmaAdi" shows as "null". The index of names matches firms, so
                    // which picks the same map.
                    names[i] = String.valueOf(((Map) firms.get(i)).get("firmaAdi"));
                }
                new AlertDialog.Builder(AraclarActivity.this).setTitle("Araç talebi")
                        .setItems(names, (d, which) -> askFirm((Map) firms.get(which))).setNegativeButton("Vazgeç", null).show();
                return null;
            }
        });
    }

    /** The request to one firm; ChannelListLoader 2 reports it sent. */
    private void askFirm(Map firm) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        EditText note = input(this, form, "Ne gerekiyor? (ör. 2 gün, 1 kamyonet)", InputType.TYPE_CLASS_TEXT);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Talep · " + firm.get("firmaAdi")).setView(form)
                .setPositiveButton("Gönder", null).setNegativeButton("Vazgeç", null).show();
        // As in the other forms, the listener set after show() keeps the dialog open until a reply
        // arrives.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                // The firm is addressed by its "firmaKodu", sent as "hedef", with the trimmed
                // note.
                request("arac_talebi_gonder", new JSONObject().put("hedef", firm.get("firmaKodu")).put("not", note.getText().toString().trim()),
                        new y10() {
                            @Override
                            public Object a(Object reply) {
                                // The dialog closes as soon as any reply arrives;
                                // ChannelListLoader then handles the reply itself.
                                dialog.dismiss();
                                return new ChannelListLoader(AraclarActivity.this, firm, (byte) 2).onResult(reply);
                            }
                        });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The save dialog of a new vehicle; ChannelListLoader 1 reports the save. */
    private void editVehicle() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        EditText plate = input(this, form, "Plaka", InputType.TYPE_CLASS_TEXT);
        EditText name = input(this, form, "Marka / model", InputType.TYPE_CLASS_TEXT);
        // Unlike the entry form, this km field has no decimal flag.
        EditText km = input(this, form, "Km", InputType.TYPE_CLASS_NUMBER);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Yeni araç").setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                JSONObject body = new JSONObject().put("plaka", plate.getText().toString().trim())
                        .put("ad", name.getText().toString().trim()).put("km", km.getText().toString().trim());
                Task close = new Task() {
                    @Override
                    public Object run() {
                        dialog.dismiss();
                        return null;
                    }
                };
                // The dialog is not closed here; the close task is handed to ChannelListLoader,
                // which decides when it runs.
                request("arac_kaydet", body, new ChannelListLoader(close, this, (byte) 1));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
