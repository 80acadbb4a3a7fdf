/*
 * Handles results for a supplier shown in FirmalarActivity, with type choosing between two jobs.
 * Type 0 takes the order payload, delivers the order text by the first channel that applies, then
 * reloads the list. Any other type saves a website address for the supplier. Both paths return
 * VoidResult, and a JSONException escapes unchecked.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.FirmalarActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderShareHandler implements Callback3 {

    public final FirmalarActivity obj;
    public final Map value;
    /**
     * 0 selects order delivery; every other value selects the site save.
     */
    public final byte type;

    public OrderShareHandler(FirmalarActivity activity, Map supplier, byte type) {
        this.type = type;
        this.obj = activity;
        this.value = supplier;
    }

    @Override
    public final Object onResult(Object value) {
        Map supplier = this.value;
        FirmalarActivity activity = this.obj;
        try {
            switch (this.type) {
                case 0: {
                    Map payload;
                    // A missing or non-map result falls back to the empty map, so the lookups
                    // below run against it.
                    if (value instanceof Map) payload = (Map) value;
                    else payload = null;

                    if (payload == null) payload = EmptyItemMap.INSTANCE;

                    Object text = payload.get("metin");

                    // Without a metin entry, the message body stays empty.
                    String message = "";
                    if (text != null) message = text.toString();
                    // The payload's phone takes precedence, with the supplier's telefon as the
                    // fallback. The email comes only from the supplier.
                    String phone = AppUtils.stringOrNull(payload.get("telefon"));
                    if (phone == null) phone = AppUtils.stringOrNull(supplier.get("telefon"));

                    String email = AppUtils.stringOrNull(supplier.get("eposta"));
                    // Channels are tried in this order: platform delivery, then email, then a
                    // phone with digits, then the clipboard. Only the first match runs.
                    if (ObjectChecks.areEqual(payload.get("kanal"), "platform")) {
                        activity.showMessage(supplier.get("ad")
                                + " siparişi aldı; onaylayınca yolunu buradan izleyebilirsiniz.");
                    } else if (email != null) {
                        // The subject and body are URI-encoded, so a message x y appears as
                        // body=x%20y.
                        activity.openLink(Helpers.builderOf("mailto:", email, "?subject=").append(Uri.encode("Sipariş"))
                                .append("&body=").append(Uri.encode(message)).toString());
                        activity.showMessage("E-posta programınızda sipariş hazırlandı; gönderin.");
                    } else if (FirmalarActivity.digitsOf(phone).length() > 0) {
                        StringBuilder whatsappLink = new StringBuilder();
                        whatsappLink.append("https://wa.me/");
                        whatsappLink.append(FirmalarActivity.digitsOf(phone));
                        whatsappLink.append("?text=");
                        whatsappLink.append(Uri.encode(message));
                        activity.openLink(whatsappLink.toString());
                        activity.showMessage("WhatsApp açıldı; mesajı gönderin.");
                    } else {
                        Object service = activity.getSystemService("clipboard");
                        ClipboardManager clipboard;
                        // If the clipboard service is not a ClipboardManager, clipboard stays null
                        // and the copy is skipped.
                        if (service instanceof ClipboardManager) clipboard = (ClipboardManager) service;
                        else clipboard = null;

                        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("Sipariş", message));

                        String link = AppUtils.stringOrNull(supplier.get("site"));
                        if (link != null) {
                            String url = link;
                            if (!StringExtKt.startsWith(link, "http", false)) {
                                StringBuilder withScheme = new StringBuilder();
                                withScheme.append("https://");
                                withScheme.append(link);
                                url = withScheme.toString();
                            }
                            activity.openLink(url);
                        }

                        String notice;
                        // The notice checks the raw site entry rather than link, so it mentions
                        // the site whenever that entry is non-null.
                        if (supplier.get("site") != null) notice = "Tedarikçinin sitesi açıldı; sipariş listesi panoya kopyalandı.";
                        else notice = "Sipariş listesi panoya kopyalandı.";
                        activity.showMessage(notice);
                    }
                    // Every delivery channel ends by reloading the list.
                    activity.reloadList();

                    return VoidResult.INSTANCE;
                }
                default: {
                    // In this branch the result is the site text to store. The supplier id is sent
                    // beside it as a long.
                    String site = (String) value;

                    JSONObject params = new JSONObject().put("id", (long) AppUtils.numberOf(supplier.get("id"))).put("site", site);

                    // callAndNotify receives the confirmation text together with a type-0
                    // RefreshCallback.
                    activity.callAndNotify("tedarikci_site_kaydet", params, "Site adresi kaydedildi.", new RefreshCallback(activity, (byte) 0));
                    return VoidResult.INSTANCE;
                }
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T becomes RuntimeException at the call site, so the checked JSONException passes through
        // unwrapped, and the method never returns normally.
        throw (T) thrown;
    }
}
