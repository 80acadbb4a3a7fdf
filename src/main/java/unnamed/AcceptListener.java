/*
 * Decides which existing region absorbs an accepted border request, then posts the acceptance to
 * the server. The activity, firm name, request map, region list and request id arrive through the
 * constructor, and invoke reads them in that order. It scores every region by running inside both
 * ways between the request's ring and the region's ring. The reply carries the winning region's
 * id, or JSON null when no region scored.
 */
package unnamed;

/** "Kabul et" on a border request in HavuzBolgeleriActivity: merges the requested area into the most overlapping region (kind 0). */
public final class AcceptListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public AcceptListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, long fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // The request id arrives as a long and is stored boxed; it is sent back as "talep".
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0: the region that shares the most corners with the request (its corners inside the
        // region and the region's inside it) takes it in; with none the server makes a new region.
        com.ixnolia.yonetici.HavuzBolgeleriActivity activity = (com.ixnolia.yonetici.HavuzBolgeleriActivity) this.first;
        String firma = (String) this.second;
        java.util.List istek = com.ixnolia.yonetici.AppUtils.asList(((java.util.Map) this.third).get("cizgi"));
        java.util.Map best = null;
        // Starting at zero means a region must share at least one corner to win, and only a
        // strictly higher count replaces best, so ties keep the earlier region: counts 2, 3, 3
        // pick the second region.
        int bestCount = 0;
        for (Object item : (java.util.List) this.fourth) {
            java.util.Map region = (java.util.Map) item;
            java.util.List cizgi = com.ixnolia.yonetici.AppUtils.asList(region.get("cizgi"));
            int count = 0;
            for (Object p : istek) {
                if (inside((java.util.Map) p, cizgi)) count++;
            }
            for (Object p : cizgi) {
                if (inside((java.util.Map) p, istek)) count++;
            }
            if (count > bestCount) {
                best = region;
                bestCount = count;
            }
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("h", activity.getFirmId()).put("talep", this.fifth).put("kabul", true)
                    .put("bolge", best == null ? org.json.JSONObject.NULL : (long) com.ixnolia.yonetici.AppUtils.toDouble(best.get("id")));
            String message = best == null ? "\"" + firma + "\" isteği yeni bölge oldu." : "\"" + firma + "\" isteği \"" + best.get("ad") + "\" bölgesine katıldı.";
            activity.postRequest("ortak_havuz_sinir_talebi_yanitla", body, new DispatchCallback(activity, message, new TableMenuHelper((byte) 8), (byte) 13));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }

    /** Whether the point {lat, lng} lies inside the ring of points (even-odd rule). */
    public static boolean inside(java.util.Map point, java.util.List ring) {
        double lat = com.ixnolia.yonetici.AppUtils.toDouble(point.get("lat"));
        double lng = com.ixnolia.yonetici.AppUtils.toDouble(point.get("lng"));
        boolean in = false;
        // j trails i, so each pass tests the edge from the previous point to the current one, and
        // the first pass closes the ring from the last point; an empty ring yields false.
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            java.util.Map a = (java.util.Map) ring.get(i);
            java.util.Map b = (java.util.Map) ring.get(j);
            double aLat = com.ixnolia.yonetici.AppUtils.toDouble(a.get("lat")), aLng = com.ixnolia.yonetici.AppUtils.toDouble(a.get("lng"));
            double bLat = com.ixnolia.yonetici.AppUtils.toDouble(b.get("lat")), bLng = com.ixnolia.yonetici.AppUtils.toDouble(b.get("lng"));
            // The edge must straddle the point's latitude, which also keeps bLat − aLat nonzero.
            // For the square with corners (0,0) and (2,2) and the point (1,1), the edges at lng 0
            // and lng 2 straddle, and only 1 < 2 flips, so the point is inside.
            if ((aLat > lat) != (bLat > lat) && lng < (bLng - aLng) * (lat - aLat) / (bLat - aLat) + aLng) {
                in = !in;
            }
        }
        return in;
    }
}
