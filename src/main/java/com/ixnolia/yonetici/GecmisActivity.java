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
    }

    public int page;
    public java.lang.Object requestKey;
}
