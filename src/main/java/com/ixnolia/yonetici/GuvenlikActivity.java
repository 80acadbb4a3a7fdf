package com.ixnolia.yonetici;

import unnamed.DeviceUtils;

/**
 * "Güvenlik cihazları" (opened from Ayarlar): the devices that use this account, in DeviceUtils'
 * "Cihazlarım" list (ScreenTask kind 2). Tapping a device gives the main device its actions
 * (approve, screens, buttons, remove); after one the screen reloads and lists them again.
 */
public final class GuvenlikActivity extends AppUtils {
    @Override
    public void setupScreen() {
        content().addView(hintText(-9342598, "Hesabınıza giren cihazlar. Yeni bir cihaz, ana cihaz onaylayana kadar bekler."));
        DeviceUtils.refreshDevices(this);
    }
}
