package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class GecmisActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/gecmis";
    }

    /**
     * The closed table accounts, newest first and 50 a page, with the day's totals by payment
     * method. Each load gets a new key, so an answer to an older page is left unshown.
     */
    @Override
    public void setupScreen() {
        android.widget.LinearLayout list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        list.addView(label(this, "Y\u00fckleniyor\u2026", 0.0F, -7829368, false, 10));
        content().addView(list);
        String key = page + ":" + System.nanoTime();
        requestKey = key;
        try {
            call("kapanan_hesaplar", new org.json.JSONObject().put("sayfa", page),
                    new unnamed.DispatchCallback(this, key, list, (byte) 12));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // Below the bills: the firm's own and side couriers, each opening its past earnings
        // (ClickDispatcher 6).
        android.widget.LinearLayout couriers = new android.widget.LinearLayout(this);
        couriers.setOrientation(android.widget.LinearLayout.VERTICAL);
        content().addView(couriers);
        new unnamed.Api(unnamed.PathSegments.of("firmalar"), null).child(companyCode()).readOnce(firm -> {
            if (isFinishing()) {
                return;
            }
            couriers.removeAllViews();
            couriers.addView(sectionTitle("Kurye hakedi\u015fleri"));
            for (String node : new String[]{"kuryeler", "yanKuryeler"}) {
                for (unnamed.DataSnapshot courier : firm.child(node).children()) {
                    String tel = courier.getKey();
                    String ad = (String) courier.child("ad").getValue(String.class);
                    unnamed.CourierEntry entry = new unnamed.CourierEntry(tel, ad != null && ad.length() > 0 ? ad : tel, tel,
                            "kuryeler".equals(node) ? "ana" : "yan");
                    couriers.addView(button(entry.name, null, new unnamed.ClickDispatcher(this, entry, (byte) 6)));
                }
            }
            if (couriers.getChildCount() == 1) {
                couriers.addView(label(this, "Kay\u0131tl\u0131 kurye yok", 0.0F, -7829368, false, 10));
            }
        });
    }

    public int page;
    public java.lang.Object requestKey;
}
