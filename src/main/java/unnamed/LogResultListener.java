package unnamed;

import com.ixnolia.yonetici.GunlukLogActivity;

import java.util.ArrayList;

/**
 * The daily log's "firma_islem_gunlugu_oku" call. The order of the constructor's parameters picks
 * the role, as the two creation sites give it: payments first for the success, the counter first
 * for the failure. Either way the source is counted off, so the other source still shows.
 */
public final class LogResultListener implements ResultCallback, FailureListener {
    public final ArrayList payments;
    public final SourceCounter counter;
    public final GunlukLogActivity activity;
    public final ArrayList flow;

    public LogResultListener(ArrayList payments, SourceCounter counter, GunlukLogActivity activity, ArrayList flow) {
        this.payments = payments;
        this.counter = counter;
        this.activity = activity;
        this.flow = flow;
    }

    public LogResultListener(SourceCounter counter, GunlukLogActivity activity, ArrayList flow, ArrayList payments) {
        this(payments, counter, activity, flow);
    }

    @Override
    public final void onResult(Object result) {
        // The call answers a list of {zaman (ISO), bolum, islem, mesaj}.
        if (result instanceof java.util.List) {
            for (Object item : (java.util.List) result) {
                if (item instanceof java.util.Map) {
                    Object zaman = ((java.util.Map) item).get("zaman");
                    long time = zaman != null ? java.time.OffsetDateTime.parse(zaman.toString()).toInstant().toEpochMilli() : 0L;
                    this.payments.add(LogEntry.of((java.util.Map) item, time));
                }
            }
        }
        GunlukLogActivity.onSourceLoaded(this.counter, this.activity, this.flow, this.payments);
    }

    @Override
    public final void onFailure(Exception error) {
        // A failed call adds nothing; counting it off lets the olayLog entries show alone.
        GunlukLogActivity.onSourceLoaded(this.counter, this.activity, this.flow, this.payments);
    }
}
