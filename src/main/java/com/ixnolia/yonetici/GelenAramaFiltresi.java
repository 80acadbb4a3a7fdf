/*
 * Screens incoming calls so that none is blocked, then tries to record the caller's number on the
 * server. onScreenCall answers every incoming call first with a default response. Only after that
 * does it hand the call to saveIncomingCall. saveIncomingCall runs a chain of early returns: the
 * shop-phone flag is on, the call screening role is held, the number is shown and not blank, and a
 * company code is stored. It then posts the number. The "dukkan_telefonu" preferences hold both
 * the on/off flag and the last number and time used to drop repeats.
 */
package com.ixnolia.yonetici;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallSaveCallback;
import unnamed.ErrorLogger;
import unnamed.ApiClient;
import unnamed.ObjectUtils;
import unnamed.TextUtils2;

/**
 * Gelen aramalara dokunmadan izin veren; dükkan telefonu açıkken arayan
 * numarayı sunucuya kaydeden arama filtreleme servisi.
 */
public final class GelenAramaFiltresi extends CallScreeningService {
    public static final int STABLE = 0;

    @Override
    public void onScreenCall(Call.Details callDetails) {
        // Outgoing calls return here without any response or save.
        if (callDetails.getCallDirection() != Call.Details.DIRECTION_INCOMING) return;

        // Varsayılan yanıt: arama engellenmez, olduğu gibi geçer.
        try {
            // A response built with no options set lets the call through unchanged.
            respondToCall(callDetails, new CallResponse.Builder().build());
        } catch (Throwable ignored) {
            // Yanıtlama sırasında hata çıkarsa da telefonu etkilememeliyiz.
        }

        // Saving has its own try block, so a failure while building or sending the request is only
        // logged and never reaches the screening response.
        try {
            saveIncomingCall(getApplicationContext(), callDetails);
        } catch (Throwable error) {
            ErrorLogger.logError(getApplicationContext(), "Arayan numara", error);
        }
    }

    /**
     * Arayan numarayı firma koduyla sunucuya kaydeder; aynı numara 60 sn içinde
     * yeniden gönderilmez.
     */
    public static void saveIncomingCall(Context context,
                                        Call.Details details) throws JSONException {
        {
            SharedPreferences tel = context.getSharedPreferences(
                    "dukkan_telefonu", Context.MODE_PRIVATE);
            if (!tel.getBoolean("acik", false)) return;
            // Arama filtreleme rolü elimizde değilse hiçbir şey yapma.
            RoleManager rm = context.getSystemService(RoleManager.class);
            // The role must be both available on the device and held by this app; a missing
            // RoleManager counts as not held.
            boolean roleOk = rm != null && rm.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)
                    && rm.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
            if (!roleOk) return;
            if (details.getHandlePresentation() != TelecomManager.PRESENTATION_ALLOWED) return;

            Uri handle = details.getHandle();
            if (handle == null) return;
            // For a tel: handle, the scheme-specific part is the dialled number itself.
            String number = handle.getSchemeSpecificPart();
            if (number == null) return;
            number = TextUtils2.trim(number).toString();
            // A number that is empty after trimming is treated like a missing one.
            if (number.length() <= 0) number = null;
            if (number == null) return;

            String firma = context.getSharedPreferences("patron", Context.MODE_PRIVATE)
                    .getString("firmaKodu", null);
            if (firma == null) return;

            // Aynı numarayı 60 sn içinde birden çok kez kaydetme.
            SharedPreferences last = context.getSharedPreferences("dukkan_telefonu", Context.MODE_PRIVATE);
            long simdi = System.currentTimeMillis();
            // The number is skipped only if it is the same as the last one and less than 60,000 ms
            // have passed. Example: the same number at t and again at t+30 s is skipped, while at
            // t+61 s it is sent. A different number is always sent, and on first use the default
            // time of 0 lets it pass.
            if (ObjectUtils.areEqual(last.getString("sonNumara", null), number)
                    && simdi - last.getLong("sonZaman", 0L) < 60_000L) return;
            // The last number and time are stored before the request is queued, so the 60 s window
            // starts whether or not the post later succeeds.
            last.edit().putString("sonNumara", number).putLong("sonZaman", simdi).apply();

            JSONObject body = new JSONObject().put("f", firma).put("numara", number);
            ApiClient.post("gelen_arama_kaydet", body).enqueue(new CallSaveCallback(context, (byte) 26));
        }
    }
}
