package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PanelNavigator;

/** The web window, opened as the drawer opens a panel path without a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class WebPencereActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jWP1_opensAnUnknownPanelPathOnTheServer() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(context);
            PatronActivity patron = Robolectric.buildActivity(PatronActivity.class).setup().get();
            while (shadowOf(patron).getNextStartedActivity() != null) {
                // the home screen the panel opens by itself is not this test's concern
            }
            PanelNavigator.navigate(patron, StubServer.FIRM, "/panel/entegrasyon", "Entegrasyon");
            Intent intent = shadowOf(patron).getNextStartedActivity();
            WebPencereActivity window = Robolectric.buildActivity(WebPencereActivity.class, intent).setup().get();
            assertEquals("Entegrasyon", window.getTitle().toString());
            assertEquals(server.url + "/panel/entegrasyon", shadowOf(window.web).getLastLoadedUrl());
        }
    }
}
