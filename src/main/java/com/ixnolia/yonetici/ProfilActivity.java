/*
 * Builds a scrolling profile screen from server calls and one database read, each filling its own
 * box. loadProfile fills container with the firm name and business type, loadDocuments fills
 * documents, loadIdentity refills identity on every resume, and the devices button calls
 * showDevices. Every server call sends the firm code as "f", read once from the "patron"
 * preferences in onCreate. Tapping the type row runs showProfileTypes, and select shows the types
 * with the current one checked, saves the pick and reloads the header. An upload goes
 * pickDocument, onActivityResult, storage, belge_kaydet, then loadDocuments, with pendingDocument
 * carrying the key between the first two steps.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.ActionTask4;
import unnamed.ApiClient;
import unnamed.Callback3;
import unnamed.CartLoader;
import unnamed.DeviceListState;
import unnamed.DeviceListView;
import unnamed.DialogActionListener;
import unnamed.FilePickAction;
import unnamed.ImageLoader;
import unnamed.MainExecutor;
import unnamed.StreamBytes;

/** "Profil": the business profile header and type, its documents, and the company devices (depot or waiter screens). */
public final class ProfilActivity extends unnamed.ActivityContext {
    /**
     * Maps a document key to the label used in the upload toast. It is filled once in the static
     * block and keeps insertion order.
     */
    public static Map DOCUMENT_LABELS = new LinkedHashMap();
    /**
     * This is the same map object as DOCUMENT_LABELS, not a copy, so a put through either name
     * shows in both.
     */
    public static Map DOCUMENT_NAMES = DOCUMENT_LABELS;
    public static java.util.LinkedHashMap ITEMS = new LinkedHashMap();
    public ViewGroup container;
    public String firmaKodu;
    /** The documents the platform asks for (ActionTask4 13 fills it). */
    public LinearLayout documents;
    /** The user's identity: TC number and ID photo (loadIdentity). */
    public LinearLayout identity;
    /** The document key whose file the picker is choosing. */
    public String pendingDocument;
    /**
     * This request code ties onActivityResult to the picker started in pickDocument; results with
     * any other code are ignored.
     */
    private static final int PICK_DOCUMENT = 7101;

    static {
        DOCUMENT_LABELS.put("vergi_levhasi", "Vergi levhası");
        DOCUMENT_LABELS.put("imza_sirkuleri", "İmza sirküleri");
        DOCUMENT_LABELS.put("isyeri_ruhsati", "İşyeri açma ruhsatı");
        DOCUMENT_LABELS.put("kimlik", "Kimlik kartı");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened with no extras: the firm is the one the panel signed in to.
        firmaKodu = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaKodu", "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // This padding is in raw pixels and is not scaled by display density.
        root.setPadding(32, 32, 32, 32);
        container = new LinearLayout(this);
        ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
        root.addView(container);
        documents = new LinearLayout(this);
        documents.setOrientation(LinearLayout.VERTICAL);
        root.addView(documents);
        identity = new LinearLayout(this);
        identity.setOrientation(LinearLayout.VERTICAL);
        root.addView(identity);
        Button devices = new Button(this);
        devices.setText("\u015eirket cihazlar\u0131");
        devices.setOnClickListener(v -> showDevices());
        root.addView(devices);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        // The header and documents load once here. Identity loads in onResume, which Android also
        // runs right after onCreate.
        loadProfile();
        loadDocuments();
    }

    /** The header from isletme_profilim; a failed read leaves CartLoader case 20's error text. */
    public final void loadProfile() {
        try {
            ApiClient.post("isletme_profilim", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        // Any result that is not a map, including null, takes the same path as a
                        // failed call.
                        Map profil = result instanceof Map ? (Map) result : null;
                        if (profil == null) {
                            new CartLoader(this, null, (byte) 20).onResult(null);
                            return;
                        }
                        // The box is cleared only after a good result, so a failed reload leaves
                        // the old header in place.
                        container.removeAllViews();
                        addDocumentRow(container, String.valueOf(profil.get("ad")), "Firma kodu: " + firmaKodu, null, null);
                        // A missing or non-string profil value becomes null, and that null is
                        // passed on as the current type.
                        String type = profil.get("profil") instanceof String ? (String) profil.get("profil") : null;
                        addDocumentRow(container, "İş türü", "Değiştirmek için dokunun", null,
                                (View.OnClickListener) v -> showProfileTypes(type));
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> new CartLoader(this, null, (byte) 20).onResult(null));
        } catch (org.json.JSONException e) {
            // Rethrown unchecked, so a build error never reaches the failure listener or a toast.
            throw new IllegalStateException(e);
        }
    }

    /** Read again on each return, so the identity saved in KimlikTamamlaActivity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        loadIdentity();
    }

    /**
     * The user's identity under kullanicilar/<uid>/sabit: the TC number, and the ID photo that
     * CartLoader 21 decodes; a tap opens KimlikTamamlaActivity to complete or change it.
     */
    public final void loadIdentity() {
        unnamed.CompanyInfo info = unnamed.AppStateHolder.INSTANCE.currentInfo();
        // With no signed-in user id there is no path to read, and the identity box stays as it
        // was.
        if (info == null || info.id == null) {
            return;
        }
        new unnamed.Api(unnamed.PathSegments.of("kullanicilar"), null).child(info.id).child("sabit").readOnce(sabit -> {
            if (isFinishing()) {
                return;
            }
            // Cleared before refilling, so each resume replaces the rows instead of adding to
            // them.
            identity.removeAllViews();
            String tcNo = (String) sabit.child("tcKimlikNo").getValue(String.class);
            addDocumentRow(identity, "Kimlik bilgileri", tcNo != null ? "TC kimlik no: " + tcNo : "Eksik; tamamlamak i\u00e7in dokunun", null,
                    (View.OnClickListener) v -> startActivity(new Intent(this, KimlikTamamlaActivity.class)));
            ImageView photo = new ImageView(this);
            photo.setAdjustViewBounds(true);
            // The photo view is added empty first; the loader below is what fills it from the
            // stored string.
            identity.addView(photo);
            new CartLoader(this, photo, (byte) 21).onResult(sabit.child("kimlikGorselBase64").getValue(String.class));
        });
    }

    /** The firm's company devices; ActionClickListener2 case 4 opens one, or adds one after the last. */
    public final void showDevices() {
        try {
            ApiClient.post("sirket_cihazlarim", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        if (isFinishing()) {
                            return;
                        }
                        // A missing or non-list cihazlar gives an empty list, so the dialog still
                        // opens with only the add entry.
                        Object list = result instanceof Map ? ((Map) result).get("cihazlar") : null;
                        // Index i of names matches index i of devices, which the listener relies
                        // on when it maps a tapped row back to its device.
                        ArrayList devices = list instanceof List ? new ArrayList((List) list) : new ArrayList();
                        List<String> names = new ArrayList<>();
                        for (Object device : devices) {
                            Map d = (Map) device;
                            // A missing field prints as "null" in the row text, because it is
                            // joined by string concatenation.
                            names.add(d.get("ad") + " (" + d.get("tur") + ")");
                        }
                        // The add entry always sits at index devices.size(), one past the last
                        // device.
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
        // Only a real OnClickListener makes the row tappable; null or any other object leaves it
        // inert.
        if (onClick instanceof View.OnClickListener) {
            row.setOnClickListener((View.OnClickListener) onClick);
        }
        ((ViewGroup) box).addView(row);
        // Always returns null, and no caller here uses the result.
        return null;
    }

    /** The business types (is_profilleri); the dialog's "Değiştir" (DialogActionListener 17) lists them. */
    public final void showProfileTypes(String current) {
        try {
            ApiClient.post("is_profilleri", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        // A result that is not a list is dropped without a toast.
                        if (isFinishing() || !(result instanceof List)) {
                            return;
                        }
                        new AlertDialog.Builder(this).setTitle("İş türü")
                                .setMessage("İş türü, paneldeki bölümleri ve ekranları belirler.")
                                .setPositiveButton("Değiştir", new DialogActionListener(this, current, new ArrayList((List) result), (byte) 17))
                                .setNegativeButton("Vazgeç", null).show();
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> toast(e.getMessage()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The business types ({profil, ad}) with the current one checked; the one picked is saved (isletme_turu_ayarla). */
    public <T> T select(Object a0, Object a1) {
        // a1 must be a list of maps carrying "ad" and "profil"; a0 is matched against each profil
        // as text.
        ArrayList options = (ArrayList) a1;
        String[] names = new String[options.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            Map option = (Map) options.get(i);
            names[i] = String.valueOf(option.get("ad"));
            // The last matching option wins. If none matches, checked stays -1 and the list opens
            // with nothing checked.
            checked = String.valueOf(option.get("profil")).equals(a0) ? i : checked;
        }
        new AlertDialog.Builder(this).setTitle("İş türü").setSingleChoiceItems(names, checked, (dialog, which) -> {
            // The dialog closes as soon as an item is picked, so the choice is saved at once with
            // no confirm step.
            dialog.dismiss();
            Map option = (Map) options.get(which);
            try {
                ApiClient.post("isletme_turu_ayarla", new JSONObject().put("f", firmaKodu).put("profil", option.get("profil")))
                        .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                            toast("İş türü: " + option.get("ad"));
                            // Reloading the header also hands the new type to the next
                            // showProfileTypes call.
                            loadProfile();
                        })
                        .addOnFailureListener(MainExecutor.INSTANCE, e -> toast(e.getMessage()));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }).setNegativeButton("Vazgeç", null).show();
        return null;
    }

    private void toast(String text) {
        // Results can arrive after the screen has closed; no toast is shown then.
        if (!isFinishing()) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    /** The asked documents (belgelerim) as rows, uploaded or missing; ActionTask4 13 draws them. */
    public final void loadDocuments() {
        try {
            ApiClient.post("belgelerim", new JSONObject().put("f", firmaKodu))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        if (isFinishing() || !(result instanceof Map)) {
                            return;
                        }
                        List asked = (List) ((Map) result).get("gerekli");
                        HashSet uploaded = new HashSet((List) ((Map) result).get("yuklenen"));
                        ArrayList missing = new ArrayList();
                        // missing keeps the order of gerekli. For example, gerekli [vergi_levhasi,
                        // kimlik] with yuklenen [kimlik] gives [vergi_levhasi].
                        for (Object key : asked) {
                            if (!uploaded.contains(key)) {
                                missing.add(key);
                            }
                        }
                        // Cleared first, so the reload after an upload replaces the rows instead
                        // of adding to them.
                        documents.removeAllViews();
                        new ActionTask4(asked, this, uploaded, missing).a(documents);
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> toast(e.getMessage()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the file of one document (DocumentHandler 0, DocumentPickListener 14). */
    public final void pickDocument(String key) {
        // Kept in a field because the picker result arrives later in onActivityResult, which does
        // not carry the key.
        pendingDocument = key;
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), PICK_DOCUMENT);
    }

    /** The picked file goes to storage under belgeler/<firm>/, then is recorded as the document (belge_kaydet). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String key = pendingDocument;
        // A cancelled pick, a different request code, an empty result or no pending key all end
        // here silently.
        if (requestCode != PICK_DOCUMENT || resultCode != RESULT_OK || data == null || data.getData() == null || key == null) {
            return;
        }
        Uri uri = data.getData();
        byte[] bytes = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The whole file is read into a byte array on the main thread before the upload
            // starts.
            bytes = in == null ? null : StreamBytes.read(in);
        } catch (Exception e) {
            // An unreadable pick is refused below.
        }
        // Both a null stream and an exception during the read end here with the same message.
        if (bytes == null) {
            toast("Dosya okunamadı.");
            return;
        }
        // The content type may be null; the upload then falls back to application/octet-stream.
        String type = getContentResolver().getType(uri);
        // The time suffix gives each upload its own path, so key kimlik becomes
        // belgeler/<firm>/kimlik-<millis> and an older file is not overwritten.
        String path = "belgeler/" + firmaKodu + "/" + key + "-" + System.currentTimeMillis();
        ImageLoader.runAsync(new Callback3() {
            @Override
            public Object a(Object error) {
                // belge_kaydet runs only when the callback receives null; any other value is shown
                // as text and nothing is recorded.
                if (error != null) {
                    toast(String.valueOf(error));
                    return null;
                }
                try {
                    ApiClient.post("belge_kaydet", new JSONObject().put("f", firmaKodu).put("belge", key).put("yol", path))
                            .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                                // A key with no label falls back to the raw key in the toast.
                                Object label = DOCUMENT_LABELS.get(key);
                                toast((label != null ? label : key) + " yüklendi.");
                                // Reloads the document list so that the server's updated lists of
                                // required and uploaded documents show.
                                loadDocuments();
                            })
                            .addOnFailureListener(MainExecutor.INSTANCE, e -> toast(e.getMessage()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return null;
            }
        }, new FilePickAction.Upload(bytes, path, type != null ? type : "application/octet-stream"));
    }
}
