package unnamed;

/** IlanVerActivity's start (kind 0) or end (kind 1) time, set from the picker's hour and minute. */
public final class TimeSetter implements BiFunction {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TimeSetter(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object hour, Object minute) {
        com.ixnolia.yonetici.IlanVerActivity activity = (com.ixnolia.yonetici.IlanVerActivity) this.first;
        String text = String.format(java.util.Locale.ROOT, "%02d:%02d", hour, minute);
        // The button shows the chosen time; publish reads it from the activity.
        if (this.kind == 0) {
            activity.baslangic = text;
            ((android.widget.Button) this.second).setText("Başlangıç: " + text);
        } else {
            activity.bitis = text;
            ((android.widget.Button) this.second).setText("Bitiş: " + text);
        }
        return Unit.INSTANCE;
    }
}
