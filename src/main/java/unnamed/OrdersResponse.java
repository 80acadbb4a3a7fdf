/*
 * Stores each server answer of the orders screen in the matching field of the SiparislerActivity
 * it was built with and redraws the screen, except kind 0, which only polls again. The kind byte
 * set at construction picks the branch, and any kind the switch does not list falls to the
 * reservations branch. Every branch returns kotlin.Unit.INSTANCE, so the caller gets no value
 * back.
 */
package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/**
 * SiparislerActivity's server answers: refresh (kind 0), masalarim (4), firma_urunleri (5),
 * siparis_otomatik_havuz_durumu (6), siparislerim (7), hazirlik_ayari (10), rezerve_listesi (11).
 */
public final class OrdersResponse implements Callback3 {
    public final SiparislerActivity activity;
    public final byte kind;

    public OrdersResponse(SiparislerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        SiparislerActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.poll();
                return kotlin.Unit.INSTANCE;
            case 4: {
                // masalarim answers {"masalar": [{id, ad, alan, hesap}]}.
                Map answer = result instanceof Map ? (Map) result : null;
                // An answer that is not a map, or has no masalar key, passes null to
                // AppUtils.toList.
                activity.tables = AppUtils.toList(answer != null ? answer.get("masalar") : null);
                activity.render();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                // firma_urunleri answers the catalogue grouped [{kategori, urunler}]; the product
                // picker lists each product with its category.
                java.util.ArrayList products = new java.util.ArrayList();
                // Each group and product is cast to Map, so one of another shape throws
                // ClassCastException.
                for (Object group : AppUtils.toList(result)) {
                    for (Object product : AppUtils.toList(((Map) group).get("urunler"))) {
                        // The copy keeps the product's key order and leaves the answer unchanged;
                        // a product's own kategori is overwritten by its group's.
                        java.util.LinkedHashMap item = new java.util.LinkedHashMap((Map) product);
                        item.put("kategori", ((Map) group).get("kategori"));
                        products.add(item);
                    }
                }
                activity.products = products;
                activity.render();
                return kotlin.Unit.INSTANCE;
            }
            case 7:
                activity.orders = AppUtils.toList(result);
                activity.render();
                return kotlin.Unit.INSTANCE;
            case 10:
                // An answer that is not a map clears prepSettings to null.
                activity.prepSettings = result instanceof Map ? (Map) result : null;
                activity.render();
                return kotlin.Unit.INSTANCE;
            case 6: {
                // siparis_otomatik_havuz_durumu answers {"acik": bool}; the chip shows once known.
                Map answer = result instanceof Map ? (Map) result : null;
                // Three states: null while unknown, TRUE only for a Boolean true, FALSE for
                // anything else, such as a string "true" or a missing key.
                activity.autoPool = answer != null ? Boolean.valueOf(Boolean.TRUE.equals(answer.get("acik"))) : null;
                activity.render();
                return kotlin.Unit.INSTANCE;
            }
            // Kind 11 lands here, as does any unlisted kind.
            default:
                activity.reservations = AppUtils.toList(result);
                activity.render();
                return kotlin.Unit.INSTANCE;
        }
    }
}
