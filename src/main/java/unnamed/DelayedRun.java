package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** Clears SiparisKasasiActivity's info message after a while (kind 10); kind 11 sends a problem report. */
public final class DelayedRun implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DelayedRun(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 11) {
            // A problem report (ActionClickListener2's send step) joins the crash records in hataLog.
            final android.content.Context context = (android.content.Context) this.second;
            try {
                org.json.JSONObject report = ((org.json.JSONObject) this.first).put("zaman", System.currentTimeMillis());
                new Api(CollectionUtils.plus(EmptyList.EMPTY, PathSegments.of("hataLog")), null).push().setValue(report)
                        .addOnSuccessListener(MainExecutor.INSTANCE, new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                android.widget.Toast.makeText(context, "Bildiriminiz gönderildi", android.widget.Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        // A newer message stays; only this one is cleared.
        if (ObjectUtils.areEqual(activity.infoText, this.second)) {
            activity.infoText = "";
            activity.renderMessages();
        }
    }
}
