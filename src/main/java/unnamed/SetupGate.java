/*
 * Static gate that decides, from the shared settings map, whether a screen may open, and that
 * manages a full-screen overlay while the device is not set up. isPhoneAllowed rejects small
 * screens first and then defers to isScreenAllowed, which lets everything through while settings
 * is null. updateSetupOverlay can be called repeatedly: it adds the tagged overlay once and
 * removes it when the "ayarlanmadi" flag is not true. fetchDevicePermissions sends this device's
 * id to "cihaz_yetkim" and passes the response, with the caller's callback, to
 * ActivityResultHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class SetupGate {

    /**
     * Checked only when "mudur" is true and "satis" is false; in that case any name in this set is
     * refused.
     */
    public static final Set allowedScreens = ListUtils.setOf(new String[]{"sSiparisGir", "sSatis", "sOdeme", "sIndirim", "sIkram", "sCekmece"});
    /**
     * Volatile so other threads see a newly assigned map; null means no settings are loaded yet.
     */
    public static volatile Map settings;

    /**
     * Small screens are always refused, whatever the settings say.
     */
    public static final boolean isPhoneAllowed(Context context, String str) {
        // Throws NullPointerException at once on a null context.
        context.getClass();
        if (!isSmallScreen(context)) {
            return isScreenAllowed(str);
        }
        return false;
    }

    public static final boolean isScreenAllowed(String str) {
        Map hashMap = settings;
        if (hashMap != null) {
            // A manager whose sales right is explicitly off cannot open these screens
            if (ObjectUtils.areEqual(hashMap.get("mudur"), true) && ObjectUtils.areEqual(hashMap.get("satis"), false) && allowedScreens.contains(str)) {
                return false;
            }
            Map hashMap2 = settings;
            if (hashMap2 != null) {
                // Only "ana" true with "mudur" not true returns true directly. For example
                // {"ana":true} gives true, while {"ana":true,"mudur":true} or {} goes to
                // FeatureAccess.
                if (!ObjectUtils.areEqual(hashMap2.get("ana"), true) || ObjectUtils.areEqual(hashMap2.get("mudur"), true)) {
                    // A value that is not a Map is passed as null.
                    Object features = hashMap.get("ozellikler");
                    return FeatureAccess.isAllowed(str, features instanceof Map ? (Map) features : null);
                }
                return true;
            }
        }
        return true;
    }

    public static final boolean isSmallScreen(Context context) {
        context.getClass();
        // Uses the smallest width, so rotation does not change the result: 411dp is small, 800dp
        // is not.
        if (context.getResources().getConfiguration().smallestScreenWidthDp < 600) {
            return true;
        } else {
            return false;
        }
    }

    // Shows a blocking overlay while the device is not configured yet, and removes it otherwise
    public static void updateSetupOverlay(final Activity activity) {
        View viewFindViewById = activity.findViewById(android.R.id.content);
        // Without a FrameLayout content view there is nowhere to attach the overlay, so nothing is
        // done.
        FrameLayout frameLayout = !(viewFindViewById instanceof FrameLayout) ? null : (FrameLayout) viewFindViewById;
        if (frameLayout == null) {
            return;
        }
        // The tag finds an overlay from an earlier call, so overlays never stack.
        View viewFindViewWithTag = frameLayout.findViewWithTag("ayarlanmadiPerdesi");

        Map map = settings;
        // A null map, or any "ayarlanmadi" value other than Boolean true, means no overlay should
        // show.
        if (map == null || !ObjectUtils.areEqual(map.get("ayarlanmadi"), true)) {
            if (viewFindViewWithTag != null) {
                frameLayout.removeView(viewFindViewWithTag);
            }
            return;
        }
        if (viewFindViewWithTag != null) {
            return;
        }

        // Converts dp to pixels. At density 2.0 the 24dp padding becomes 48px.
        float f = activity.getResources().getDisplayMetrics().density;

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setTag("ayarlanmadiPerdesi");
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(android.view.Gravity.CENTER);
        linearLayout.setBackgroundColor(-723211);
        // Being clickable, the overlay consumes touches so the views underneath cannot be used.
        linearLayout.setClickable(true);
        int i = (int) (24.0f * f);
        linearLayout.setPadding(i, i, i, i);

        TextView textView = new TextView(activity);
        textView.setText("\u23f3");
        textView.setTextSize(40.0f);
        textView.setGravity(android.view.Gravity.CENTER);
        linearLayout.addView(textView);

        TextView textView2 = new TextView(activity);
        textView2.setText("Ana cihaz bu cihaz\u0131 ayarl\u0131yor");
        textView2.setTextSize(18.0f);
        textView2.setGravity(android.view.Gravity.CENTER);
        // Style 1 is Typeface.BOLD.
        textView2.setTypeface(textView2.getTypeface(), 1);
        textView2.setTextColor(-15198181);
        int i2 = (int) (8.0f * f);
        textView2.setPadding(0, i2, 0, i2);
        linearLayout.addView(textView2);

        TextView textView3 = new TextView(activity);
        StringBuilder sb = new StringBuilder();
        Map map2 = settings;
        // The "ad" value is prefixed with ": " only when it is a String; otherwise nothing is
        // prefixed.
        Object obj = map2 != null ? map2.get("ad") : null;
        String name = (obj instanceof String) ? (String) obj : null;
        sb.append(name != null ? name.concat(": ") : "");
        sb.append("Ana cihaz Ayarlar \u203a Cihazlar'dan bu cihaz\u0131n profilini ve d\u00fc\u011fmelerini se\u00e7ince ekran a\u00e7\u0131l\u0131r.");
        textView3.setText(sb.toString());
        textView3.setTextSize(14.0f);
        textView3.setGravity(android.view.Gravity.CENTER);
        textView3.setTextColor(-11382181);
        linearLayout.addView(textView3);

        Button button = new Button(activity);
        button.setText("Yenile");
        button.setAllCaps(false);
        button.setOnClickListener(new ActivityClickHandler(activity, (byte) 0));

        // -2 is WRAP_CONTENT, so the button keeps its natural size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = (int) (f * 16.0f);
        linearLayout.addView(button, layoutParams);

        // -1 is MATCH_PARENT. Added last, the overlay fills the content frame and draws above it.
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    public static void fetchDevicePermissions(final Activity activity, final ResultCallback2 yVar) {
        String androidId = DeviceUtils.getAndroidId(activity);
        try {
            // The request body is {"cihaz": androidId}.
            JSONObject jSONObject = new JSONObject().put("cihaz", androidId);
            jSONObject.getClass();
            ApiClient.request("cihaz_yetkim", jSONObject).onSuccess(new ActivityResultHandler(activity, yVar, (byte) 1));
        } catch (Throwable undeclared$) {
            throw rethrowUnchecked(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
