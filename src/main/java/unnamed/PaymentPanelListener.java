/*
 * One listener class drives the buttons of SiparislerActivity's payment panel. Each branch changes
 * panel state held in the captured holders or part list, then rerenderCheckout redraws the layout
 * that branch picked. Kinds 2 and 3 choose the payment scope. For any other kind, including -1
 * from the constructor without a kind, the branch is chosen from the runtime types of the first
 * two captures. The fifth capture must always be the activity, because it is cast before any
 * branch runs.
 */
package unnamed;

/** SiparislerActivity's payment panel: "Şekli değiştir", "Bu sipariş" (2), "Masanın tümü" (3), "Parçalı öde", "+ Parça". */
public final class PaymentPanelListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;
    public final Object twelfth;
    public final Object thirteenth;
    public final Object fourteenth;
    public final Object fifteenth;
    public final Object sixteenth;
    public final Object seventeenth;
    public final Object eighteenth;
    public final Object nineteenth;
    public final Object twentieth;
    public final Object arg21;
    public final Object arg22;
    public final Object arg23;
    public final Object arg24;
    public final Object arg25;
    public final Object arg26;
    public final byte kind;

    /**
     * The seventh argument comes in as a boolean and is stored boxed; kind is fixed at -1, so this
     * instance dispatches on the capture types.
     */
    public PaymentPanelListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, boolean seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth, java.lang.Object thirteenth, java.lang.Object fourteenth, java.lang.Object fifteenth, java.lang.Object sixteenth, java.lang.Object seventeenth, java.lang.Object eighteenth, java.lang.Object nineteenth, java.lang.Object twentieth, java.lang.Object arg21, java.lang.Object arg22, java.lang.Object arg23, java.lang.Object arg24, java.lang.Object arg25, java.lang.Object arg26) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
        // This creation site passes no kind.
        this.kind = -1;
    }

    /**
     * Same captures plus an explicit kind; only the values 2 and 3 are tested.
     */
    public PaymentPanelListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, boolean seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth, java.lang.Object thirteenth, java.lang.Object fourteenth, java.lang.Object fifteenth, java.lang.Object sixteenth, java.lang.Object seventeenth, java.lang.Object eighteenth, java.lang.Object nineteenth, java.lang.Object twentieth, java.lang.Object arg21, java.lang.Object arg22, java.lang.Object arg23, java.lang.Object arg24, java.lang.Object arg25, java.lang.Object arg26, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.fifth;
        android.widget.LinearLayout layout;
        // This test comes first, so for kinds 2 and 3 the types of the captures play no part.
        if (this.kind == 2 || this.kind == 3) {
            // "Bu sipariş" (2) or "Masanın tümü" (3).
            ((BooleanHolder) this.first).value = this.kind == 3;
            layout = (android.widget.LinearLayout) this.second;
        } else if (this.first instanceof java.util.List) {
            // "+ Parça": a new part, cash unless cash is already a part.
            java.util.List parts = (java.util.List) this.first;
            // hasCash becomes true when any part's name, element 0 of its String[], is exactly
            // Nakit. Every element of the list must be a String[], or the cast fails.
            boolean hasCash = false;
            for (Object part : parts) {
                hasCash |= "Nakit".equals(((String[]) part)[0]);
            }
            // Examples: with parts [[Nakit, 50]] the new part is [Kredi Kartı, ""]; with parts
            // [[Kredi Kartı, 30]] or no parts it is [Nakit, ""]. Any part added once cash is
            // present is a card part. The empty amount at index 1 is the slot PartAmountSetter
            // later writes.
            parts.add(new String[] {hasCash ? "Kredi Kart\u0131" : "Nakit", ""});
            layout = (android.widget.LinearLayout) this.second;
        } else if (this.second instanceof android.widget.LinearLayout) {
            // "Parçalı öde" turns the split parts on or off.
            BooleanHolder splitMode = (BooleanHolder) this.first;
            // Flipping the flag means a second tap turns split mode back off. The "+ Parça" branch
            // has to stay above this one, because its second capture is also a LinearLayout and
            // would otherwise land here.
            splitMode.value = !splitMode.value;
            layout = (android.widget.LinearLayout) this.second;
        } else {
            // "Şekli değiştir": the paid order's method chips, starting from the recorded method.
            ((BooleanHolder) this.first).value = true;
            ((Holder) this.second).value = String.valueOf(((java.util.Map) this.third).get("odeme"));
            // Here the layout is the fourth capture, because the second is the method holder.
            layout = (android.widget.LinearLayout) this.fourth;
        }
        // Every branch ends here, so each tap redraws the panel from the updated state.
        activity.rerenderCheckout(layout);
        return kotlin.Unit.INSTANCE;
    }
}
