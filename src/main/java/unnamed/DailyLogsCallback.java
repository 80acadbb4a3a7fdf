package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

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
        throw new UnsupportedOperationException("gap");
    }
}
