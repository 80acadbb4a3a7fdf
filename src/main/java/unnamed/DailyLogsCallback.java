/*
 * Turns one reply of the daily AI log request into the contents of a dialog's layout. The layout
 * is cleared and rebuilt on every reply: channel chips first, then a quota line, a count per entry
 * type, and one line per entry. The channel ValueRef is shared with the chips and with
 * AsistanActivity.loadDailyLogs, so a tapped chip changes it before the next reply arrives. The
 * dialog is shown only once, on the first reply.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fills the "Bugün yapay zekâ" dialog with one channel's AI log (yz_gunluk_kayitlarim): the channel
 * filter chips from the channel map, then the entries.
 */
public final class DailyLogsCallback implements Callback3 {
    public final AsistanActivity activity;
    public final LinearLayout layout;
    public final Map channels;
    public final AlertDialog dialog;
    public final ValueRef channel;

    public DailyLogsCallback(AsistanActivity activity, LinearLayout layout, Map channels, AlertDialog dialog, ValueRef channel) {
        this.activity = activity;
        this.layout = layout;
        this.channels = channels;
        this.dialog = dialog;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object result) {
        // A finished activity or a non-map reply draws nothing and leaves the dialog as it is.
        if (this.activity.isFinishing() || !(result instanceof Map)) {
            return NoValue.INSTANCE;
        }
        final AsistanActivity host = this.activity;
        Map reply = (Map) result;
        Object countsValue = reply.get("kanallar");
        // When the channel counts are missing or are not a map, the empty map is used, so every
        // channel chip then shows 0.
        Map counts = countsValue instanceof Map ? (Map) countsValue : EmptyMapHolder.INSTANCE;
        this.layout.removeAllViews();
        // One chip for all channels, then one per channel with its mark and today's count; a
        // chip loads the dialog again for its channel.
        ArrayList chips = new ArrayList();
        ArrayList keys = new ArrayList();
        // The empty key stands for all channels and always comes first, labelled "Hepsi" with no
        // count.
        keys.add("");
        keys.addAll(this.channels.keySet());
        for (Object key : keys) {
            final String channelKey = (String) key;
            String label = channelKey.isEmpty() ? "Hepsi" : this.channels.get(channelKey) + " " + (int) AppUtils.toNumber(counts.get(channelKey));
            // A chip is drawn selected when its key equals the channel held in the shared ref.
            chips.add(host.makeChip(label, channelKey.contentEquals((CharSequence) this.channel.value), new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    channel.value = channelKey;
                    AsistanActivity.loadDailyLogs(host, channel, layout, channels, dialog);
                }
            }));
        }
        this.layout.addView(host.makeChipRow((android.view.View[]) chips.toArray(new android.view.View[0])));
        // The quota label starts empty; CallbackDispatcher fills it later from the
        // yz_token_durumum reply.
        TextView quota = AppUtils.makeLabel(host, "", 13.0F, -9342598, false, 8);
        this.layout.addView(quota);
        ApiClient.post("yz_token_durumum", new JSONObject(java.util.Collections.singletonMap("f", host.firmaKod())))
                .addListener(new CallbackDispatcher(quota, host));
        ArrayList entries = AppUtils.toMapList(reply.get("kayitlar"));
        // Counts entries per type in the order the types first appear; for example, types a, b, a
        // give a=2 and b=1.
        LinkedHashMap byType = new LinkedHashMap();
        for (Object item : entries) {
            Object type = ((Map) item).get("tur");
            Integer count = (Integer) byType.get(type);
            byType.put(type, count == null ? 1 : count + 1);
        }
        this.layout.addView(AppUtils.makeLabel(host, entries.isEmpty() ? "Bugün kayıt yok."
                : ListOps.join(byType.entrySet(), " · ", new AssistantCallback(host, (byte) 11), 30), 14.0F, 0, true, 4));
        for (Object item : entries) {
            Map entry = (Map) item;
            String time = String.valueOf(entry.get("zaman"));
            Object mark = this.channels.get(entry.get("kanal"));
            Object typeName = host.typeLabels.get(entry.get("tur"));
            // A time of sixteen or more characters is cut to characters 11 to 15, which is the
            // hour and minute of a "yyyy-MM-ddTHH:mm…" stamp. An unknown channel or type shows its
            // raw code.
            this.layout.addView(AppUtils.makeLabel(host, (time.length() >= 16 ? time.substring(11, 16) : time) + " · "
                    + (mark != null ? mark : entry.get("kanal")) + " · " + (typeName != null ? typeName : entry.get("tur"))
                    + " · " + entry.get("aciklama"), 13.0F, 0, false, 12));
        }
        // A chip reload reuses the same dialog, so it is shown only on the first reply.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        return NoValue.INSTANCE;
    }
}
