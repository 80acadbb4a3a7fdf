package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.PatronActivity;

import java.util.List;
import java.util.Map;

/**
 * Device-screen options ("cihaz_ekran_secenekleri"): kinds 0 and 3 handle the answer, 1 and 4 the
 * failure.
 */
public final class DeviceCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeviceCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResult(Object result) {
        PatronActivity activity = (PatronActivity) this.first;
        ScreenPicker picker = (ScreenPicker) this.third;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0: {
                // The screens this device may take: chosen ones are ticked, full ones say so. The
                // dialog is kept as the approval dialog so a resume does not stack another.
                Object list = result instanceof Map ? ((Map) result).get("ekranlar") : null;
                List ekranlar = list instanceof List ? (List) list : EmptyList.INSTANCE;
                String[] adlar = new String[ekranlar.size()];
                final boolean[] secili = new boolean[ekranlar.size()];
                for (int i = 0; i < adlar.length; i++) {
                    Map ekran = (Map) ekranlar.get(i);
                    boolean dolu = AppUtils.toNumber(ekran.get("dolu")) >= AppUtils.toNumber(ekran.get("sinir"));
                    adlar[i] = ekran.get("ad") + (dolu ? " (dolu)" : "");
                    secili[i] = ObjectUtils.areEqual(ekran.get("secili"), Boolean.TRUE);
                }
                DeviceUtils.approvalDialog = new AlertDialog.Builder(activity).setTitle("Bu cihazda hangi ekranlar açılsın?")
                        .setCancelable(false)
                        .setMultiChoiceItems(adlar, secili, (dialog, which, checked) -> secili[which] = checked)
                        .setPositiveButton("Kaydet", new ActionClickListener2(ekranlar, activity, this.second, picker, secili, (byte) 1))
                        .show();
                return;
            }
            default:
                // kind 3: the screens were saved; the panel starts again with them.
                Toast.makeText(activity, "Ekranlar kaydedildi", Toast.LENGTH_SHORT).show();
                picker.invoke();
                return;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        // kinds 1 and 4: the options or the choice could not be had; the server's CIHAZ text shows.
        DeviceUtils.showDeviceError((PatronActivity) this.first, error);
    }
}
