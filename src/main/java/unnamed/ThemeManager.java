/*
 * Keeps the chosen colour theme and the colour-transition switch in the "tema" preferences, shows
 * a dialog to change them, and restyles windows and buttons from the stored choice. getThemeName
 * migrates legacy "rgb" values before reading and falls back to "yesil". The picker saves through
 * applyTheme, which writes through a caller callback, dismisses the dialog held in DialogHolder,
 * registers a lifecycle watcher once, and recreates the activity. The colour helpers then use the
 * theme's solid colour for the status bar and for white-text buttons anywhere in a view tree.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ThemeManager {
    public static final int secondaryTagKey = -1294051025;

    public static final int resolveColorPrimary(Context context) {
        // The attribute id is looked up by name at runtime. If the id is 0 or does not resolve in
        // the theme, the fixed fallback colour is returned.
        int identifier = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        TypedValue typedValue = new TypedValue();
        return (identifier == 0 || !context.getTheme().resolveAttribute(identifier, typedValue, true)) ? -16484265 : typedValue.data;
    }

    public static final int markerTagKey = -1428588540;
    /**
     * Nine options are declared, but the picker offers and getThemeName accepts only those whose
     * key is in validThemeKeys.
     */
    public static final List themes = ListFactory.of(new ThemeOption[]{new ThemeOption(-16411031, -16359610, "yesil", "Yeşil"), new ThemeOption(-16612153, -12371766, "mavi", "Mavi"), new ThemeOption(-8635667, -6153041, "mor", "Mor"), new ThemeOption(-680437, -1419252, "turuncu", "Turuncu"), new ThemeOption(-1096636, -6743269, "kirmizi", "Kırmızı"), new ThemeOption(-1292135, -6482099, "pembe", "Pembe"), new ThemeOption(-15419226, -15638951, "turkuaz", "Turkuaz"), new ThemeOption(-12877066, -15260332, "lacivert", "Lacivert"), new ThemeOption(-9735552, -15656921, "antrasit", "Antrasit")});

    static {
        ListFactory.of(new Pair2[]{new Pair2("", "Kapalı"), new Pair2("rgb", "Yavaş"), new Pair2("rgb_dalga", "Dalga"), new Pair2("rgb_alev", "Alev"), new Pair2("rgb_hizli", "Hızlı"), new Pair2("rgb_koyu", "Koyu")});
    }

    public static final boolean isTransitionEnabled(Context context) {
        // Defaults to true when the key has never been written.
        return context.getSharedPreferences("tema", Context.MODE_PRIVATE).getBoolean("gecis", true);
    }

    public static final void showThemePicker(final Activity activity) {
        LinearLayout h = JsonHelper.createLinearLayout(activity, 1);
        h.setPadding(48, 16, 48, 8);
        final DialogHolder b = new DialogHolder();
        h.addView(createSectionHeader(activity, "Renk"));
        // The setting is read once, so every swatch in this dialog follows it, even if the switch
        // is flipped while the dialog is open.
        final boolean z = isTransitionEnabled(activity);
        Iterable<ThemeOption> themeList = themes;
        ArrayList<ThemeOption> arrayList = new ArrayList<>();
        for (ThemeOption obj : themeList) {
            // Filtering keeps the order of themes and drops keys outside validThemeKeys, so with
            // the set as declared four rows appear.
            if (validThemeKeys.contains(obj.key)) {
                arrayList.add(obj);
            }
        }
        for (final ThemeOption themeOption : arrayList) {
            final String str = themeOption.label;
            boolean a2 = getThemeName(activity).equals(themeOption.key);
            // With transitions on, a swatch shows the option's gradient. With transitions off,
            // both gradient stops are the solid colour, which gives a flat swatch.
            final int[] a3 = z ? themeOption.gradientColors() : new int[]{themeOption.solidColor, themeOption.solidColor};
            // A click on a row goes through InvoiceClickListener to a ThemeSelectAction that holds
            // the option, the activity and the shared dialog holder.
            ThemeSelectAction selectAction = new ThemeSelectAction(themeOption, activity, b, (byte) 10);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            linearLayout.setPadding(8, 12, 8, 12);
            linearLayout.setClickable(true);
            linearLayout.setOnClickListener(new InvoiceClickListener(selectAction, (byte) 10));
            if (a3 != null) {
                TextView textView = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 64);
                layoutParams.rightMargin = 28;
                textView.setLayoutParams(layoutParams);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, a3);
                gradientDrawable.setCornerRadius(18.0f);
                textView.setBackground(gradientDrawable);
                linearLayout.addView(textView);
            }
            TextView textView2 = new TextView(activity);
            textView2.setText(str + (a2 ? "  ✓" : ""));
            textView2.setTextSize(17.0f);
            textView2.setTextColor(Color.parseColor("#111827"));
            linearLayout.addView(textView2);
            h.addView(linearLayout);
        }
        h.addView(createSectionHeader(activity, "Görünüm"));
        Switch r4 = new Switch(activity);
        r4.setText("Renk geçişi");
        r4.setTextSize(17.0f);
        r4.setTextColor(Color.parseColor("#111827"));
        r4.setPadding(8, 12, 8, 12);
        r4.setChecked(z);
        r4.setOnCheckedChangeListener(new CheckedChangeListener(activity, b, (byte) 5));
        h.addView(r4);
        AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle("Renk teması");
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(h);
        // The dialog is put in the holder only after show. Actions created above read it from the
        // holder when clicked later, so they can dismiss it.
        b.dialog = title.setView(scrollView).setNegativeButton("Kapat", null).show();
    }

    public static String buildThemeKey(Activity activity) {
        boolean isTransitionEnabled = isTransitionEnabled(activity);
        migrateLegacyTheme(activity);
        // The key joins the theme name and the transition flag, for example "mavi|true||false".
        // The flag is read before migration, which only changes the "tema" and "hareket" keys.
        return new StringBuilder().append(getThemeName(activity)).append('|').append(isTransitionEnabled).append("||false").toString();
    }

    public static final void applyTheme(Activity activity, DialogHolder dialogHolder, Callback3 callback) {
        Application application;
        SharedPreferences.Editor edit = activity.getSharedPreferences("tema", Context.MODE_PRIVATE).edit();
        // The callback writes the new values into the editor before apply, so the change is saved
        // before recreate runs.
        callback.invoke(edit);
        edit.apply();
        AlertDialog alertDialog = (AlertDialog) dialogHolder.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        ThemeManager.currentThemeActivity = activity.getClass().getName();
        application = activity.getApplication();
        // Register the lifecycle callbacks only once per process.
        if (!themeCallbacksRegistered) {
            themeCallbacksRegistered = true;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher((byte) 1));
        }
        // The activity is recreated so it rebuilds with the newly saved theme.
        activity.recreate();
    }

    public static final String getThemeName(Context context) {
        // Migration runs first, so a legacy value starting with "rgb" is moved out before the
        // theme name is read.
        migrateLegacyTheme(context);
        String string = context.getSharedPreferences("tema", Context.MODE_PRIVATE).getString("tema", "yesil");
        if (string == null) {
            string = "yesil";
        }
        // A key that is declared in themes but missing from validThemeKeys is rejected too. For
        // example, a stored "kirmizi" gives "yesil".
        if (!validThemeKeys.contains(string)) {
            string = null;
        }
        return string == null ? "yesil" : string;
    }

    public static void migrateLegacyTheme(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("tema", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("tema", null);
        // Only non-null values that pass the "rgb" prefix check in StringExtKt.startsWithOptional
        // are moved. The value goes to "hareket", and "tema" is reset to "yesil".
        if (string == null || !StringExtKt.startsWithOptional(string, "rgb", false)) {
            return;
        }
        sharedPreferences.edit().putString("tema", "yesil").putString("hareket", string).apply();
    }

    public static final TextView createSectionHeader(Activity activity, String str) {
        TextView textView = new TextView(activity);
        textView.setText(str);
        textView.setTextSize(14.0f);
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setTextColor(Color.parseColor("#6B7280"));
        textView.setPadding(8, 24, 8, 4);
        return textView;
    }

    public static void applyRippleTint(View view, int i, float f) {
        if (view instanceof Button) {
            Button button = (Button) view;
            // Only buttons with an InsetDrawable background, white text (-1) and no marker tag are
            // restyled. The tag is set first, so later passes skip these buttons.
            if ((button.getBackground() instanceof InsetDrawable) && button.getCurrentTextColor() == -1 && view.getTag(markerTagKey) == null) {
                view.setTag(markerTagKey, true);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Sizes scale with f. For example, f = 2.0 gives a corner radius of 24 px and an
                // inset of 6 px at the top and bottom.
                gradientDrawable.setCornerRadius(12 * f);
                gradientDrawable.setColor(i);
                int i2 = (int) (3 * f);
                button.setBackground(new InsetDrawable(new RippleDrawable(ColorStateList.valueOf(872415231), gradientDrawable, null), 0, i2, 0, i2));
                return;
            }
            return;
        }
        // Buttons end the walk. Other view groups are searched child by child, recursively.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = viewGroup.getChildAt(i3);
                applyRippleTint(childAt, i, f);
            }
        }
    }

    /**
     * Theme names outside this set read back as "yesil" and are hidden from the picker.
     */
    public static Set validThemeKeys = SetUtils.of(new String[]{"yesil", "mavi", "mor", "turuncu"});
    public static final Set themeExcludedActivities = SetUtils.of(new String[]{"GirisActivity", "RegisterActivity"});
    public static volatile boolean themeCallbacksRegistered;
    /**
     * Holds the class name of the activity that last applied a theme. It is set just before that
     * activity is recreated.
     */
    public static volatile String currentThemeActivity;
    /** View-tag key of the decor view's layout listener; any id-shaped key distinct from the two above. */
    public static final int layoutListenerTagId = -1294051024;

    /** Floating windows (dialog-styled screens) keep the system look. */
    public static boolean skipsLayoutTracking(Activity activity) {
        return activity.getWindow().isFloating();
    }

    /** The status bar takes the chosen theme's colour. */
    public static void applyWindowSettings(Activity activity) {
        activity.getWindow().setStatusBarColor(initialOffset(activity));
    }

    /** The colour the listener applies: the chosen theme's main colour (what applyRippleTint takes). */
    public static int initialOffset(Activity activity) {
        String name = getThemeName(activity);
        for (Object option : themes) {
            if (((ThemeOption) option).key.equals(name)) {
                return ((ThemeOption) option).solidColor;
            }
        }
        // This branch is used only when the name matches no option in themes.
        return resolveColorPrimary(activity);
    }

    /** On every layout pass, buttons added since take the theme colour (applyRippleTint marks them once). */
    public static void adjustLayout(View decorView, int offset, float density) {
        applyRippleTint(decorView, offset, density);
    }
}
