package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeferredActionTask;
import unnamed.DispatchTask;
import unnamed.OrderActionTask;
import unnamed.PendingCart;
import unnamed.y10;

/**
 * "WhatsApp": an order that came by WhatsApp or phone. The dialog (DispatchTask 22) takes the
 * customer, Gel-Al or delivery, payment and the order text; the server reads the text into lines
 * and the phrases it could not match, which are picked from the products here; the order is then
 * saved with siparis_gir, into the orders that the orders panel lists.
 */
public final class WhatsAppActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/whatsapp";
    }

    @Override
    public String screenTitle() {
        return "WhatsApp";
    }

    @Override
    public void setupScreen() {
        content().addView(createHint(-7829368, "WhatsApp ya da telefonla gelen siparişin yazısını yapıştırın; sepeti kontrol edip kaydedin."));
        content().addView(actionButton("+ WhatsApp / telefon siparişi", -16484265, v -> new DispatchTask(this, (byte) 22).b()));
        cartView = new LinearLayout(this);
        cartView.setOrientation(LinearLayout.VERTICAL);
        content().addView(cartView);
        refreshCart();
    }

    /** Class-init marker, read into unused locals. */
    public static final int DEFAULT_VALUE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int REQUEST_CODE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    /** Class-init marker, read into unused locals. */
    public static final int requestCode = 0;

    /** The prepared order's cart; null while no order is being prepared. */
    public PendingCart cart;
    /** The prepared order's body for siparis_gir without its lines: musteri, gelal, odeme, kaynak, yz. */
    public JSONObject order;
    public LinearLayout cartView;

    /** "Siparişi hazırla": the server reads the text; its lines and unmatched phrases become the cart. */
    public void prepareOrder(AlertDialog dialog, String text, JSONObject body) {
        try {
            request("whatsapp_siparis_hazirla", new JSONObject().put("metin", text), UrunlerActivity.fn(result -> {
                Map answer = result instanceof Map ? (Map) result : new java.util.HashMap();
                PendingCart prepared = new PendingCart();
                prepared.items = new ArrayList(asMapList(answer.get("kalemler")));
                Object unmatched = answer.get("eslesmeyen");
                prepared.pendingTerms = unmatched instanceof List ? new ArrayList((List) unmatched) : new ArrayList();
                this.cart = prepared;
                this.order = body;
                dialog.dismiss();
                return refreshCart();
            }));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lists the firm's products (firma_urunleri) to pick one; the picked product map goes to onPick. */
    public void openPicker(y10 onPick, String title) {
        request("firma_urunleri", new JSONObject(), UrunlerActivity.fn(result -> {
            ArrayList products = new ArrayList();
            for (Object group : asMapList(result)) {
                for (Object product : asMapList(((Map) group).get("urunler"))) {
                    if (!Boolean.FALSE.equals(((Map) product).get("aktif"))) {
                        products.add(product);
                    }
                }
            }
            if (products.isEmpty()) {
                showMessage("Önce Ürünler ekranında ürün ekleyin.");
                return null;
            }
            String[] names = new String[products.size()];
            for (int i = 0; i < names.length; i++) {
                Map product = (Map) products.get(i);
                names[i] = product.get("ad") + " · " + formatMoney(product.get("fiyat"));
            }
            new AlertDialog.Builder(this).setTitle(title)
                    .setItems(names, (dialog, which) -> onPick.a(products.get(which)))
                    .setNegativeButton("Vazgeç", null).show();
            return null;
        }));
    }

    /** Draws the prepared order: its customer line, the cart lines, the phrases still unmatched, the total. */
    public <T> T refreshCart() {
        cartView.removeAllViews();
        if (cart == null) {
            cartView.addView(createHint(-7829368, "Hazırlanan sipariş yok."));
            return null;
        }
        JSONObject customer = order.optJSONObject("musteri");
        String name = customer.optString("ad");
        String phone = customer.optString("telefon");
        cartView.addView(sectionTitle((name.isEmpty() ? "Müşteri" : name) + (phone.isEmpty() ? "" : " · " + phone)));
        cartView.addView(createHint(-7829368, (order.optBoolean("gelal") ? "🥡 Gel-Al" : "Adres: " + customer.optString("adres"))
                + " · Ödeme: " + order.optString("odeme") + " · Kaynak: " + ("telefon".equals(order.optString("kaynak")) ? "Telefon" : "WhatsApp")));
        double total = 0;
        List items = (List) cart.items;
        for (int i = 0; i < items.size(); i++) {
            Map item = (Map) items.get(i);
            int count = (int) toDouble(item.get("adet"));
            total += count * toDouble(item.get("fiyat"));
            final int index = i;
            cartView.addView(createRow(createText(count + " × " + item.get("ad") + "  " + formatMoney(count * toDouble(item.get("fiyat"))), 15.0F, 0, false),
                    actionButton("−", null, v -> changeCount(index, -1)), actionButton("+", null, v -> changeCount(index, 1))));
        }
        for (Object term : new ArrayList(cart.pendingTerms)) {
            cartView.addView(createRow(createText("❓ " + term, 15.0F, -3394765, false),
                    actionButton("Ürün seç", null, v -> openPicker(new OrderActionTask(cart, (String) term, this), "“" + term + "” hangi ürün?")),
                    actionButton("Çıkar", null, v -> {
                        cart.pendingTerms.remove(term);
                        refreshCart();
                    })));
        }
        cartView.addView(actionButton("Ürün ekle", null, new DeferredActionTask(this, cart, (byte) 21)));
        cartView.addView(sectionTitle("Toplam: " + formatMoney(total)));
        cartView.addView(createRow(actionButton("Vazgeç", null, v -> {
            cart = null;
            refreshCart();
        }), actionButton("Siparişi kaydet", -16484265, v -> save())));
        return null;
    }

    /** − and + on a cart line; a line brought to zero leaves the cart. */
    public void changeCount(int index, int change) {
        List items = (List) cart.items;
        Map item = (Map) items.get(index);
        int count = (int) toDouble(item.get("adet")) + change;
        if (count <= 0) {
            items.remove(index);
        } else {
            item.put("adet", Math.min(99, count));
        }
        refreshCart();
    }

    /** Saves the cart as an order (siparis_gir) once every phrase of the text has its product or is taken out. */
    public void save() {
        if (!cart.pendingTerms.isEmpty()) {
            showMessage("Eşleşmeyen ürünler için ürün seçin ya da çıkarın.");
            return;
        }
        if (cart.items.isEmpty()) {
            showMessage("Sepet boş.");
            return;
        }
        try {
            JSONArray lines = new JSONArray();
            for (Object line : cart.items) {
                Map item = (Map) line;
                lines.put(new JSONObject().put("urunId", (long) toDouble(item.get("urunId"))).put("adet", (int) toDouble(item.get("adet"))));
            }
            JSONObject body = new JSONObject(order.toString()).put("kalemler", lines);
            runAction("siparis_gir", body, "Sipariş kaydedildi.", UrunlerActivity.fn(result -> {
                cart = null;
                order = null;
                return refreshCart();
            }));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
