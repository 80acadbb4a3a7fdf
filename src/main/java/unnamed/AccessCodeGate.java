/*
 * Covers an activity's window with a blocking overlay until the day's code is accepted for the
 * signed-in user and the stored firm code. checkGate is the entry point. It hides the overlay when
 * there is no session, or when unlockedKey equals the session key plus today's date. Otherwise it
 * asks the backend once per session key whether the gate applies, and sends a new request on each
 * call until gateRequired holds an answer. All state is static and shared by every activity: the
 * one overlay and its owner, the unlock key, the pending request time and the per-key answers.
 * markUnlocked records the unlock and removes the overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Manager code gate: covers the activity until today's manager code has been
 * entered for the current user and firm.
 */
public abstract class AccessCodeGate {
    /** "user|firm|date" key of the gate that was last opened. */
    public static String unlockedKey;
    /**
     * The one overlay currently built, or null. Building a new one first calls hideGate, so at
     * most one is kept here.
     */
    public static FrameLayout overlay;
    /**
     * Held weakly, so this static field does not keep a finished activity in memory. It is used to
     * tell whether the attached overlay belongs to the activity being checked.
     */
    public static WeakReference overlayActivity;
    /**
     * Start time of a pending code-less access request. While it is non-null, every newly built
     * overlay resumes polling. markUnlocked and the poll timeout clear it.
     */
    public static Long accessRequestTime;
    /** "user|firm" key to whether the gate must be shown. */
    public static final HashMap gateRequired = new HashMap<>();

    /**
     * Sets unlockedKey to the session key plus '|' plus today(); for example "u7|F1" gains "|" and
     * today's yyyy-MM-dd string. Without a session key, unlockedKey is left as it was, but the
     * pending request and the overlay are still cleared.
     */
    public static void markUnlocked(Activity activity) {
        String key = sessionKey(activity);
        if (key != null) {
            unlockedKey = new StringBuilder(key).append('|').append(today()).toString();
        }
        // Clears the pending request so that a later overlay does not start polling again.
        accessRequestTime = null;
        hideGate();
    }

    /** Today's date in Istanbul time; the codes change every night. */
    public static String today() {
        // Locale.US keeps the digits ASCII whatever the device locale. Because the zone is fixed,
        // the unlock key expires at midnight in that zone, not at midnight on the device's clock.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return format.format(new Date());
    }

    public static boolean isAlive(Activity activity) {
        // checkGate does nothing for a finishing or destroyed activity, so no overlay is added to
        // a dying window.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static final void checkGate(Activity activity) {
        try {
            if (isAlive(activity)) {
                // A null key means nobody is signed in or no firm code is stored. No gate applies
                // then, and any existing overlay is removed.
                String key = sessionKey(activity);
                if (key == null) {
                    hideGate();
                    return;
                }
                // The gate was already opened today for this same user and firm. A new day,
                // another user or another firm changes the key, and the gate comes back.
                if (Equality.equal(unlockedKey, new StringBuilder(key).append('|').append(today()).toString())) {
                    hideGate();
                    return;
                }
                // The answer is cached per "user|firm"; null means the backend has not answered
                // yet.
                Boolean required = (Boolean) gateRequired.get(key);
                if (required == null) {
                    String firmCode = storedFirmCode(activity);
                    if (firmCode != null) {
                        // Ask the backend whether this firm needs the gate.
                        JSONObject object = new JSONObject().put("f", firmCode);
                        // checkGate stops here without showing anything. The backend reply goes to
                        // GateCheckCallback together with this activity and key.
                        ApiClient.call("kod_kapisi", object).addCallback(new GateCheckCallback(activity, key));
                        return;
                    }
                } else {
                    if (!required) {
                        hideGate();
                        return;
                    }
                    // An overlay already attached to this same activity is left in place. Repeated
                    // checks therefore neither stack a second overlay nor reset the typed code or
                    // a running poll.
                    View current = overlay;
                    ViewGroup group = null;
                    if ((current != null ? current.getParent() : null) != null) {
                        Reference ref = overlayActivity;
                        if ((ref != null ? (Activity) ref.get() : null) == activity) {
                            return;
                        }
                    }
                    // An overlay owned by another activity, or a detached one, is removed first.
                    hideGate();
                    View decorView = activity.getWindow().getDecorView();
                    // The overlay goes on the decor view so that it covers the whole window. If
                    // the decor view is not a ViewGroup, no overlay is shown.
                    if (decorView instanceof ViewGroup) {
                        group = (ViewGroup) decorView;
                    }
                    if (group != null) {
                        String firmCode = storedFirmCode(activity);
                        TextView errorText = new TextView(activity);
                        errorText.setTextColor(Color.parseColor("#B91C1C"));
                        errorText.setTextSize(14.0F);
                        errorText.setVisibility(View.GONE);
                        TextView statusText = new TextView(activity);
                        statusText.setTextColor(Color.parseColor("#92400E"));
                        statusText.setTextSize(13.0F);
                        statusText.setVisibility(View.GONE);
                        EditText codeInput = new EditText(activity);
                        codeInput.setHint("6 haneli kod");
                        codeInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                        codeInput.setTextSize(26.0F);
                        codeInput.setGravity(android.view.Gravity.CENTER);
                        codeInput.setLetterSpacing(0.3F);
                        // Input is capped at 9 characters.
                        codeInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(9)});
                        Button openButton = new Button(activity);
                        openButton.setText("A\u00e7");
                        openButton.setAllCaps(false);
                        View showCodeLink = linkText(activity, "Kodumu g\u00f6ster");
                        TextView noPhoneLink = linkText(activity, "Telefonuma ula\u015fam\u0131yorum");
                        LinearLayout card = JsonHelper.linearLayout(activity, 1);
                        card.setPadding(dp(activity, 24), dp(activity, 24), dp(activity, 24), dp(activity, 24));
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(dp(activity, 18));
                        drawable.setColor(-1);
                        card.setBackground(drawable);
                        TextView title = new TextView(activity);
                        // The title wording depends on isManager.
                        title.setText(isManager(activity) ? "M\u00fcd\u00fcr kodunuzu giriniz"
                                : "M\u00fcd\u00fcr kodunu giriniz");
                        title.setTextSize(20.0F);
                        title.setTypeface(title.getTypeface(), 1);
                        card.addView(title);
                        TextView description = new TextView(activity);
                        description.setText("Bug\u00fcnk\u00fc kodunuz Panelo'da Profil \u203a \u0130\u015f t\u00fcrlerim'de M\u00fcd\u00fcr sat\u0131r\u0131n\u0131n alt\u0131nda yazar (a\u015fa\u011f\u0131dan da g\u00f6rebilirsiniz). Kod yaln\u0131z bu i\u015fletmede ge\u00e7er, her gece de\u011fi\u015fir.");
                        description.setTextSize(13.0F);
                        description.setTextColor(Color.parseColor("#71717A"));
                        description.setPadding(0, dp(activity, 6), 0, dp(activity, 10));
                        card.addView(description);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                        card.addView(codeInput, new LinearLayout.LayoutParams(-1, -2));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.topMargin = dp(activity, 8);
                        card.addView(openButton, params);
                        card.addView(errorText);
                        card.addView(showCodeLink);
                        card.addView(noPhoneLink);
                        card.addView(statusText);
                        FrameLayout frame = new FrameLayout(activity);
                        frame.setBackgroundColor(Color.parseColor("#B3272727"));
                        // Being clickable and focusable, the dim backdrop consumes touches, so
                        // they never reach the views underneath.
                        frame.setClickable(true);
                        frame.setFocusable(true);
                        // Full width minus 24dp on each side, height wrapped to the content,
                        // centred (17 is Gravity.CENTER).
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -2, 17);
                        frameParams.leftMargin = dp(activity, 24);
                        frameParams.rightMargin = dp(activity, 24);
                        frame.addView(card, frameParams);
                        // Stored before being attached, so later checkGate and hideGate calls can
                        // find and remove it.
                        overlay = frame;
                        overlayActivity = new WeakReference<>(activity);
                        group.addView(frame, new ViewGroup.LayoutParams(-1, -1));
                        // ActionClickListener does the code check; it receives the input, the
                        // error text and the firm code.
                        openButton.setOnClickListener(new ActionClickListener(errorText, openButton, codeInput, firmCode, activity));
                        showCodeLink.setOnClickListener(new LinkClickListener(firmCode, showCodeLink, errorText, (byte) 8));
                        noPhoneLink.setOnClickListener(new GateClickListener(errorText, firmCode, activity, frame, noPhoneLink,
                                statusText, (byte) 4));
                        // Polling restarts with attempt 0 but keeps the original request time. An
                        // overlay that was rebuilt therefore gets a fresh run of polls.
                        Long requestTime = accessRequestTime;
                        if (requestTime != null) {
                            // A code-less access request is already pending: keep polling for it.
                            long longValue = requestTime.longValue();
                            noPhoneLink.setVisibility(View.GONE);
                            statusText.setText("Kodsuz eri\u015fim izni istendi. Merkez ya da Panelo uzaktan a\u00e7\u0131nca bu ekran kendili\u011finden a\u00e7\u0131l\u0131r\u2026");
                            statusText.setVisibility(View.VISIBLE);
                            pollAccessRequest(0, longValue, activity, frame, noPhoneLink, statusText);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException. rethrow passes it and any other
            // Throwable on unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Truncates toward zero. For example, 24 at density 2.75 gives 66.
     */
    public static int dp(Activity activity, int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns null when no firm code has been saved.
     */
    public static String storedFirmCode(Activity activity) {
        return activity.getSharedPreferences("patron", android.content.Context.MODE_PRIVATE).getString("firmaKodu", null);
    }

    /** "user|firm", or null while no user is signed in or no firm code is stored. */
    public static String sessionKey(Activity activity) {
        // For example, user id "u7" and firm "F1" give "u7|F1". Both the unlock key and the
        // gateRequired key are derived from this.
        CompanyInfo user = AppStateHolder.INSTANCE.currentInfo();
        String userId;
        if (user != null) {
            userId = user.id;
        } else {
            userId = null;
        }
        if (userId != null) {
            String firmCode = storedFirmCode(activity);
            if (firmCode != null) {
                return new StringBuilder(userId).append('|').append(firmCode).toString();
            }
        }
        return null;
    }

    /** Polls every 5 seconds, up to 360 times, before the access request expires. */
    public static void pollAccessRequest(int attempt, long requestTime, Activity activity, FrameLayout frame,
            TextView requestLink, TextView statusText) {
        // 360 attempts at 5 seconds each is 30 minutes. After that the expiry text is shown, the
        // request link is visible again and the pending time is cleared. This method only
        // schedules; the check itself and any further call happen in AccessRequestPoller on the
        // main thread.
        if (attempt >= 360) {
            statusText.setText("\u0130zin iste\u011finin s\u00fcresi doldu.");
            requestLink.setText("Yeniden iste");
            requestLink.setVisibility(View.VISIBLE);
            accessRequestTime = null;
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                new AccessRequestPoller(attempt, requestTime, activity, frame, requestLink, statusText), 5000L);
    }

    public static final boolean isManager(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("oturum", android.content.Context.MODE_PRIVATE);
        // && binds tighter than ||. The result is true when the role is "mudur", or when "ikiRol"
        // is set and "yonetimRolu" is "mudur".
        return Equality.equal(sharedPreferences.getString("rol", null), "mudur") || sharedPreferences.getBoolean("ikiRol", false)
                && Equality.equal(sharedPreferences.getString("yonetimRolu", null), "mudur");
    }

    public static final TextView linkText(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(13.0F);
        view.setGravity(android.view.Gravity.CENTER);
        view.setPadding(0, dp(activity, 12), 0, 0);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; the OR keeps the flags that were already set.
        view.setPaintFlags(view.getPaintFlags() | 8);
        view.setTextColor(Color.parseColor("#52525B"));
        return view;
    }

    /**
     * Detaches the overlay if it still has a ViewGroup parent. Both statics are cleared even when
     * the overlay was null or already detached, so a second call does nothing more.
     */
    public static void hideGate() {
        View current = overlay;
        if (current != null) {
            ViewParent parent = current.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(current);
            }
        }
        overlay = null;
        overlayActivity = null;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it. Returning
     * RuntimeException lets callers write "throw rethrow(...)". It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
