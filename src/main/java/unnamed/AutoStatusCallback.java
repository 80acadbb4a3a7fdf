package unnamed;

/**
 * Replies of otomatik_durumum (the assistant's auto-mode status) that carry a start time: kind 1
 * after the level became "tam" on the assistant screen or from the panel's auto-status chip,
 * kind 2 the panel's check for news since the last view.
 */
public class AutoStatusCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final long time;
    public final Object third;
    public final byte kind;

    public AutoStatusCallback(Object first, long time, byte kind) {
        this(first, null, time, null, kind);
    }

    public AutoStatusCallback(Object first, Object second, long time, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.time = time;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            case 1: {
                // What full control did since it started, counted by kind ("Paket atama: 3"),
                // with the last summary; "Yenile" asks again for the same period.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                if (!(result instanceof java.util.Map) || activity.isFinishing()) {
                    return NoValue.INSTANCE;
                }
                java.util.Map status = (java.util.Map) result;
                java.util.LinkedHashMap counts = new java.util.LinkedHashMap();
                for (Object item : com.ixnolia.yonetici.AppUtils.toMapList(status.get("islemler"))) {
                    java.util.Map action = (java.util.Map) item;
                    Object type = action.get("tur");
                    if (!java.util.Arrays.asList("basladi", "bitti", "ozet").contains(type)
                            && com.ixnolia.yonetici.AppUtils.toNumber(action.get("zaman")) >= this.time) {
                        Integer count = (Integer) counts.get(type);
                        counts.put(type, count == null ? 1 : count + 1);
                    }
                }
                String text = counts.isEmpty() ? "Henüz bir işlem yapılmadı."
                        : ListOps.join(counts.entrySet(), "\n", new AssistantCallback(activity, (byte) 11), 30);
                String summary = com.ixnolia.yonetici.AppUtils.textOrNull(status.get("sonOzet"));
                new android.app.AlertDialog.Builder(activity).setTitle("Yapay zekâ tam kontrolde")
                        .setMessage(summary != null ? text + "\n\nSon özet: " + summary : text)
                        .setPositiveButton("Tamam", null)
                        .setNeutralButton("Yenile", new AutoStatusClickListener(activity, this.time)).show();
                // The owner has now seen what the assistant did: the panel's check (kind 2) counts from here.
                activity.getSharedPreferences("ogretici", android.content.Context.MODE_PRIVATE).edit().putLong("yzSonBakis", System.currentTimeMillis()).apply();
                return NoValue.INSTANCE;
            }
            default: {
                // What the assistant did since the owner last looked: told once, then the time moves on.
                final com.ixnolia.yonetici.PatronActivity activity = (com.ixnolia.yonetici.PatronActivity) this.first;
                if (!(result instanceof java.util.Map) || activity.isFinishing()) {
                    return NoValue.INSTANCE;
                }
                int count = 0;
                for (Object item : com.ixnolia.yonetici.AppUtils.toMapList(((java.util.Map) result).get("islemler"))) {
                    java.util.Map action = (java.util.Map) item;
                    if (!java.util.Arrays.asList("basladi", "bitti", "ozet").contains(action.get("tur"))
                            && com.ixnolia.yonetici.AppUtils.toNumber(action.get("zaman")) > this.time) {
                        count++;
                    }
                }
                ((android.content.SharedPreferences) this.second).edit().putLong("yzSonBakis", System.currentTimeMillis()).apply();
                if (count > 0) {
                    final String firma = (String) this.third;
                    new android.app.AlertDialog.Builder(activity).setTitle("Yapay zekâ")
                            .setMessage("Son bakışınızdan beri yapay zekâ " + count + " işlem yaptı.")
                            .setPositiveButton("Gör", (dialog, which) -> PanelNavigator.navigate(activity, firma, "/panel/asistan", "Asistan"))
                            .setNegativeButton("Kapat", null).show();
                }
                return NoValue.INSTANCE;
            }
        }
    }
}
