package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * The buttons of the assistant's auto-mode card: kind 0 picks how often the assistant checks
 * ("Sıklık", otomatik_siklik), kind 1 stops auto mode ("Durdur, ben devralıyorum").
 */
public final class AutoModeAction implements Action {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AutoModeAction(AsistanActivity activity, LinearLayout box, byte kind) {
        this.first = activity;
        this.second = box;
        this.kind = kind;
    }

    @Override
    public Object run() {
        AsistanActivity activity = (AsistanActivity) this.first;
        LinearLayout box = (LinearLayout) this.second;
        switch (this.kind) {
            case 0: {
                // The choices keep the order of frequencyLabels; DialogActionListener 0 sends the
                // picked key with otomatik_siklik and redraws the card.
                java.util.ArrayList keys = new java.util.ArrayList(activity.frequencyLabels.keySet());
                CharSequence[] labels = (CharSequence[]) activity.frequencyLabels.values().toArray(new CharSequence[0]);
                new android.app.AlertDialog.Builder(activity).setTitle("Sıklık")
                        .setItems(labels, new DialogActionListener(activity, keys, box, (byte) 0)).show();
                return NoValue.INSTANCE;
            }
            case 1:
                // The owner takes over: auto mode is switched off (the off call of otomatik_ayarla)
                // and the card is drawn again from the new status.
                try {
                    activity.callFunction("otomatik_ayarla", new org.json.JSONObject().put("acik", false),
                            new LayoutRefreshCallback(activity, box, (byte) 2));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
