/*
 * Does one of two things to a split part, chosen by the type of first. With an activity in first,
 * it moves the part to the next payment method. Otherwise first is the part itself, and its amount
 * becomes what the other parts leave of the order total. A part is a String array with the method
 * name at index 0 and the typed amount at index 1. Either way the checkout layout is redrawn
 * afterwards.
 */
package unnamed;

/** SiparislerActivity's split parts: a part's method button and "Kalanı yaz". */
public final class SplitPartListener implements Task {
    /**
     * Fields are values taken in by position, and their meaning depends on which action the
     * instance serves.
     */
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
    public final Object arg27;

    public SplitPartListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh, java.lang.Object eighth, java.lang.Object ninth, java.lang.Object tenth, java.lang.Object eleventh, java.lang.Object twelfth, java.lang.Object thirteenth, java.lang.Object fourteenth, java.lang.Object fifteenth, java.lang.Object sixteenth, java.lang.Object seventeenth, java.lang.Object eighteenth, java.lang.Object nineteenth, java.lang.Object twentieth, java.lang.Object arg21, java.lang.Object arg22, java.lang.Object arg23, java.lang.Object arg24, java.lang.Object arg25, java.lang.Object arg26, java.lang.Object arg27) {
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
        this.arg27 = arg27;
    }

    @Override
    public final Object invoke() {
        if (this.first instanceof com.ixnolia.yonetici.SiparislerActivity) {
            // A part's method button steps to the next payment method.
            java.util.List methods = (java.util.List) ((Holder) this.second).value;
            String[] part = (String[]) this.third;
            // The index wraps around. With methods [A, B, C] and part[0] C, (2+1)%3 gives 0, so
            // the part becomes A. A name not in the list has indexOf -1 and moves to A. The list
            // must not be empty, since modulo by size 0 throws.
            part[0] = String.valueOf(methods.get((methods.indexOf(part[0]) + 1) % methods.size()));
            ((com.ixnolia.yonetici.SiparislerActivity) this.first).rerenderCheckout((android.widget.LinearLayout) this.fourth);
            return kotlin.Unit.INSTANCE;
        }
        // "Kalanı yaz": this part gets what the other parts leave of the total.
        String[] part = (String[]) this.first;
        double others = 0.0;
        for (Object other : (java.util.List) this.sixteenth) {
            // Other parts are matched by identity, so only this array is skipped, even if another
            // part holds the same text.
            others += other == part ? 0.0 : com.ixnolia.yonetici.SiparislerActivity.parseAmount(((String[]) other)[1]);
        }
        // grandTotal needs second through fifteenth in this order, and each is cast to the type it
        // expects.
        double total = com.ixnolia.yonetici.SiparislerActivity.grandTotal((Holder) this.second, (BooleanHolder) this.third,
                (Boolean) this.fourth, (Double) this.fifth, (com.ixnolia.yonetici.SiparislerActivity) this.sixth,
                (java.util.Map) this.seventh, (java.util.List) this.eighth, (java.util.Set) this.ninth,
                (BooleanHolder) this.tenth, (Holder) this.eleventh, (DoubleHolder) this.twelfth, (Holder) this.thirteenth,
                (Holder) this.fourteenth, (Holder) this.fifteenth);
        // Example: a total of 150 with others at 90.5 gives "59.50". If the others exceed the
        // total, the part gets "0.00" and never a negative amount. Locale.ROOT keeps the dot as
        // the decimal mark.
        part[1] = String.format(java.util.Locale.ROOT, "%.2f", Math.max(0.0, total - others));
        ((com.ixnolia.yonetici.SiparislerActivity) this.sixth).rerenderCheckout((android.widget.LinearLayout) this.seventeenth);
        return kotlin.Unit.INSTANCE;
    }
}
