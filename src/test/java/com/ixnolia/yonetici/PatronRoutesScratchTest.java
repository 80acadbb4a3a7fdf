package com.ixnolia.yonetici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PanelNavigator;
import unnamed.PanelRoute;
import unnamed.PanelRoutes;

@RunWith(RobolectricTestRunner.class)
public class PatronRoutesScratchTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void everyRouteOpens() throws Exception {
        try (StubServer server = new StubServer()) {
            server.signIn(app);
            PatronActivity host = Robolectric.buildActivity(PatronActivity.class).setup().get(); shadowOf(host).getNextStartedActivity();
            for (Object item : PanelRoutes.routes) {
                PanelRoute r = (PanelRoute) item;
                String line;
                try {
                    PanelNavigator.navigate(host, StubServer.FIRM, r.path, r.title);
                    Intent next = shadowOf(host).getNextStartedActivity();
                    while (next != null && next.getComponent() == null) next = shadowOf(host).getNextStartedActivity();
                    String cls = next.getComponent().getClassName();
                    line = r.path + " -> " + cls.substring(cls.lastIndexOf('.') + 1);
                    try {
                        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), next).setup().get();
                        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
                        line += " OK";
                    } catch (Throwable t) {
                        Throwable c = t; while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                        StackTraceElement[] st = c.getStackTrace();
                        line += " FAIL " + c + " at " + (st.length > 0 ? st[0] : "") + (st.length > 1 ? " / " + st[1] : "");
                    }
                } catch (Throwable t) {
                    line = r.path + " NAV FAIL " + t;
                }
                System.out.println("ROUTE " + line);
            }
        }
    }
}
