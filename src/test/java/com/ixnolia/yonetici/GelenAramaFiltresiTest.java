/*
 * Robolectric tests of the call screening service that records incoming callers on the server.
 * setUp turns the shop phone preference on, stores the firm code, and makes the screening role
 * available and held, so by default every guard passes. The first test repeats a caller; the
 * second breaks one guard per call. Rows are read back from the server's gelen_aramalar table, and
 * the server is closed after each test.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Context;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.TelecomManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;

@RunWith(RobolectricTestRunner.class)
public class GelenAramaFiltresiTest {
    /**
     * Filters to firm 123456, the code setUp stores in the patron preferences, and orders by id so
     * that index 1 is the later caller.
     */
    private static final String TABLE = "gelen_aramalar?firma_kod=eq.123456&order=id";
    private StubServer server;
    private Context context;
    private GelenAramaFiltresi service;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the service already sees both values on its first call.
        context.getSharedPreferences("dukkan_telefonu", Context.MODE_PRIVATE).edit().putBoolean("acik", true).commit();
        context.getSharedPreferences("patron", Context.MODE_PRIVATE).edit().putString("firmaKodu", "123456").commit();
        RoleManager roles = context.getSystemService(RoleManager.class);
        // Holding the screening role is one of the guards; the second test removes it for a single
        // call.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        service = Robolectric.setupService(GelenAramaFiltresi.class);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds an incoming call with a tel handle, then writes the presentation by reflection into
     * the details' private field so a test can mark the number hidden.
     */
    private Call.Details incoming(String number, int presentation) {
        Call.Details details = CallDetailsBuilder.newBuilder()
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setHandle(Uri.fromParts("tel", number, null))
                .build();
        org.robolectric.util.ReflectionHelpers.setField(details, "mHandlePresentation", presentation);
        return details;
    }

    @Test
    public void recordsEachCallerOnceWithinAMinute() throws Exception {
        // The number is padded with spaces, and the assertion below expects it stored trimmed.
        service.onScreenCall(incoming(" 05321112233 ", TelecomManager.PRESENTATION_ALLOWED));
        JSONArray rows = server.awaitRows(TABLE, 1);
        assertEquals(1, rows.length());
        assertEquals("05321112233", rows.getJSONObject(0).getString("numara"));
        // The call itself was let through untouched.
        ShadowCallScreeningService shadow = shadowOf(service);
        // A response was sent, and it does not disallow the call.
        assertTrue(shadow.getLastRespondToCallInput().isPresent());
        assertTrue(!shadow.getLastRespondToCallInput().get().getCallResponse().getDisallowCall());

        // The same caller again within the minute, then a new caller; only the new one may add a
        // row.
        service.onScreenCall(incoming("05321112233", TelecomManager.PRESENTATION_ALLOWED));
        service.onScreenCall(incoming("05324445566", TelecomManager.PRESENTATION_ALLOWED));
        rows = server.awaitRows(TABLE, 2);
        // awaitRows returns as soon as two rows exist, so this pause gives a late duplicate time
        // to arrive before the exact count of 2 is checked.
        Thread.sleep(200);
        rows = server.rows(TABLE);
        assertEquals(2, rows.length());
        assertEquals("05324445566", rows.getJSONObject(1).getString("numara"));
    }

    @Test
    public void sendsNothingWhenAGuardFails() throws Exception {
        // Hidden number, then the role not held, then the shop phone off.
        service.onScreenCall(incoming("05321112233", TelecomManager.PRESENTATION_RESTRICTED));
        shadowOf(context.getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_CALL_SCREENING);
        service.onScreenCall(incoming("05321112234", TelecomManager.PRESENTATION_ALLOWED));
        shadowOf(context.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        context.getSharedPreferences("dukkan_telefonu", Context.MODE_PRIVATE).edit().putBoolean("acik", false).commit();
        service.onScreenCall(incoming("05321112235", TelecomManager.PRESENTATION_ALLOWED));
        // There is nothing to await when nothing should be written, so a fixed pause lets any
        // stray write land before the count of zero is checked.
        Thread.sleep(300);
        assertEquals(0, server.rows(TABLE).length());
        // No guard failure may store the last caller's number in the shop phone preferences
        // either.
        assertEquals(null, context.getSharedPreferences("dukkan_telefonu", Context.MODE_PRIVATE).getString("sonNumara", null));
    }
}
