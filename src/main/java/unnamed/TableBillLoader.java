/*
 * Handles the two replies that fill SiparislerActivity's split-by-items view. Two instances share
 * one set of holders, and each stores them in a different field order. The first reply to arrive
 * can be the firm profile or the table's open bill; the LinearLayout, the item, method and
 * paid-here holders, and the IntHolder counter pass on to renderSplitPay once the counter shows
 * both loads. Later bill replies update the same holders and draw again.
 */
package unnamed;

/** Loads a table's open bill for SiparislerActivity's split-by-items dialog. */
public final class TableBillLoader implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    public TableBillLoader(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public final Object invoke(Object value) {
        // Two loads fill the view: the firm's profile (its payment methods; made with the methods
        // first) and the table's open bill (made with the counter first, also the answer of a
        // payment). The view is drawn once both are in; what a later bill lacks was paid here.
        boolean profile = this.first instanceof Holder;
        // The profile instance has the methods Holder in first and the counter in ninth, while the
        // bill instance has the counter in first. So the same object is read from a different
        // field in each case, except the selection map, which is sixth in both.
        IntHolder loaded = (IntHolder) (profile ? this.ninth : this.first);
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) (profile ? this.fifth : this.second);
        Holder items = (Holder) (profile ? this.second : this.third);
        android.widget.LinearLayout box = (android.widget.LinearLayout) (profile ? this.third : this.fourth);
        DoubleHolder paidHere = (DoubleHolder) (profile ? this.fourth : this.fifth);
        java.util.Map selection = (java.util.Map) this.sixth;
        Holder methods = (Holder) (profile ? this.first : this.seventh);
        Holder method = (Holder) (profile ? this.seventh : this.eighth);
        Action onDone = (Action) (profile ? this.eighth : this.ninth);
        java.util.Map reply = value instanceof java.util.Map ? (java.util.Map) value : null;
        if (profile) {
            java.util.List firmMethods = com.ixnolia.yonetici.AppUtils.toList(reply != null ? reply.get("odemeSekilleri") : null);
            // A missing or empty odemeSekilleri list leaves the methods already held in place, so
            // a bare profile never clears the choices.
            if (!firmMethods.isEmpty()) {
                methods.value = firmMethods;
            }
        } else {
            java.util.List lines = com.ixnolia.yonetici.AppUtils.toList(reply != null ? reply.get("kalemler") : null);
            // Once a load is counted, a new bill is compared with the items held before it. For
            // example, a previous total of 2×10 + 1×5 = 25 and a new total of 1×5 = 5 add 20 to
            // paidHere. If the new total is higher, Math.max adds 0 instead of a negative amount.
            if (loaded.value >= 1) {
                paidHere.value += Math.max(0.0, total((java.util.List) items.value) - total(lines));
            }
            items.value = lines;
        }
        loaded.value++;
        // The counter keeps rising past 2, so every later bill reply draws again. A finishing
        // activity gets no new views.
        if (loaded.value >= 2 && !activity.isFinishing()) {
            com.ixnolia.yonetici.SiparislerActivity.renderSplitPay(box, paidHere, activity, items, selection, methods, method, onDone, loaded);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sums fiyat×adet over the lines; an empty list totals 0.0.
     */
    private static double total(java.util.List lines) {
        double sum = 0.0;
        for (Object line : lines) {
            java.util.Map item = (java.util.Map) line;
            sum += com.ixnolia.yonetici.AppUtils.asDouble(item.get("fiyat")) * com.ixnolia.yonetici.AppUtils.asDouble(item.get("adet"));
        }
        return sum;
    }
}
