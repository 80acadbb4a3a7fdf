package com.ixnolia.yonetici;

import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import unnamed.Callback3;
import unnamed.DeviceUtils;
import unnamed.RefreshCallback;

/**
 * "Güvenlik cihazları" (opened from Ayarlar): the devices that use this account ("cihazlarim"). The
 * main device approves a waiting device or removes one ("cihaz_islemi"); the screen then reloads
 * (RefreshCallback kind 2).
 */
public final class GuvenlikActivity extends AppUtils {
    @Override
    public void setupScreen() {
        content().addView(hintText(-9342598, "Hesabınıza giren cihazlar. Yeni bir cihaz, ana cihaz onaylayana kadar bekler."));
        DeviceUtils.fetchDevices(this, new Callback3() {
            @Override
            public Object invoke(Object result) {
                if (!isFinishing()) {
                    show((Map) result);
                }
                return null;
            }
        });
    }

    /** One card a device: its name, state and, for the main device, the actions on the others. */
    public void show(Map reply) {
        List devices = DeviceUtils.parseDeviceList(reply);
        boolean main = Boolean.TRUE.equals(reply.get("buAna"));
        content().addView(sectionTitle("Cihazlarım (" + devices.size() + ", sınır " + reply.get("sinir") + ")"));
        for (Object item : devices) {
            Map device = (Map) item;
            String id = String.valueOf(device.get("cihaz"));
            Object durum = device.get("durum");
            boolean self = Boolean.TRUE.equals(device.get("bu"));
            LinearLayout card = card(-1, -2039584);
            card.addView(text(device.get("ad") + (self ? " (bu cihaz)" : ""), 15.0F, TEXT_COLOR, true));
            card.addView(hintText(-9342598, ("ana".equals(durum) ? "ana cihaz" : "onayli".equals(durum) ? "onaylı" : "ONAY BEKLİYOR")
                    + (device.get("kullanimAd") != null ? " · " + device.get("kullanimAd") : "")
                    + " · son: " + DeviceUtils.formatTimestamp(device.get("sonGorulme"))));
            if (main && !self) {
                LinearLayout actions = new LinearLayout(this);
                if ("bekliyor".equals(durum)) {
                    actions.addView(smallButton("Onayla", null, v -> DeviceUtils.performDeviceAction(this, id, "onayla", new RefreshCallback(this, (byte) 2))));
                }
                actions.addView(smallButton("Kaldır", -2937041, v -> DeviceUtils.performDeviceAction(this, id, "sil", new RefreshCallback(this, (byte) 2))));
                card.addView(actions);
            }
            content().addView(card);
        }
        if (!main) {
            content().addView(hintText(-9342598, "Cihazları yalnız ana cihaz yönetebilir."));
        }
    }
}
