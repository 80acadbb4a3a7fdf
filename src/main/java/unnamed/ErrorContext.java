/*
 * Shows a bar in the given container for the page's cash drawer ("kasa") and keeps it current.
 * refresh fetches the drawer status and subscribes once to live updates on "kasa", "siparis" and
 * "masa". render rebuilds the bar from pageState, and showOpenDrawerDialog prompts to open a
 * closed drawer. State shared between these calls lives in the mutable fields pageState,
 * openDialog, loader and suppressAutoOpen. The callbacks built here are handed this object.
 * cancelLoad clears the subscription field so that refresh may subscribe again.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.ixnolia.yonetici.AppUtils;

public final class ErrorContext
{
   public final AppUtils activity;
   public final String token;
   public final LinearLayout container;
   public final float density;
   /**
    * Read by render and the open dialog: "kasaNo" (a Number), "oturum" (a Map while a session is
    * open) and "pinli" (exactly true adds a PIN field).
    */
   public Map pageState;
   /**
    * Last dialog built by showOpenDrawerDialog, which checks it to avoid stacking a second one;
    * render dismisses it once a session appears.
    */
   public AlertDialog openDialog;
   /**
    * Live-update subscription handle; while non-null, refresh does not subscribe again.
    */
   public ActionTask loader;
   /**
    * When true, render shows the closed hint without popping up the open dialog.
    */
   public boolean suppressAutoOpen;

   public ErrorContext(AppUtils activity, String token, LinearLayout container) {
      this.activity = activity;
      this.token = token;
      this.container = container;
      // Density is cached once for every dp conversion.
      this.density = activity.getResources().getDisplayMetrics().density;
   }

   /**
    * Uses a Number directly, parses the string form of any other non-null value with NumberParser,
    * and falls back to 0.0 for null or unparsable input; e.g. Integer 7 gives 7.0 and null gives
    * 0.0.
    */
   public static double toDouble(Object obj){
      Double result = null;
      Number num = null;
      if (obj instanceof Number)
         num = (Number) obj ;
      if (num != null)
         result = num.doubleValue();
      if (num == null && obj != null) {
         String txt = obj.toString();
         if (txt != null)
            result = NumberParser.toDoubleOrNull(txt);
      }
      if (result != null)
         return result.doubleValue();
      return 0.0;
   }
   public static String formatCurrency(Object obj) {
      Locale loc = new Locale("tr", "TR");
      Double res = null;
      Number num = null;
      if (obj instanceof Number) {
         num = (Number) obj;
      }
      if (num != null) {
         res = num.doubleValue();
      } else if (obj != null) {
         String s = obj.toString();
         if (s != null) {
            res = NumberParser.toDoubleOrNull(s);
         }
      }
      double d = 0.0;
      if (res != null)
         d = res.doubleValue();
      return String.format(loc, "%,.2f TL", new Object[]{Double.valueOf(d)});
   }

   /**
    * Bit 4 of i replaces col with a fixed color; render passes 12 (bit set, col ignored) while the
    * dialog passes 8 (bit clear, col used).
    */
   public static TextView createLabel(ErrorContext ctx, String text, float sizeF, int col, int i) {
      return ctx.newTextView(text, sizeF, (i & 4) != 0 ? -16363973 : col, false);
   }
   public final void refresh() {
      fetchDrawerStatus();
      // This guard keeps repeated refresh calls from opening duplicate subscriptions.
      if (this.loader == null) {
         Set keys = ListUtils.setOf(new String[]{"kasa", "siparis", "masa"});
         DispatchTask callback = new DispatchTask(this, (byte) 10);
         this.loader = LiveUpdates.subscribe(this.token, keys, callback);
      }
   }

   public final void render() {
      LinearLayout container = this.container;
      // The bar is rebuilt from scratch on each call, so render can run any number of times.
      container.removeAllViews();
      Object kasaNo = null;
      if (this.pageState != null)
         kasaNo = this.pageState.get("kasaNo");
      Number num = null;
      if (kasaNo instanceof Number)
         num = (Number) kasaNo;
      Integer kasa = null;
      if (num != null)
         kasa = Integer.valueOf(num.intValue());
      // Without a numeric "kasaNo" the bar is hidden and nothing else happens, not even the
      // dialog.
      if (kasa == null) {
         container.setVisibility(View.GONE);
         return;
      }
      container.setVisibility(View.VISIBLE);
      container.setOrientation(LinearLayout.HORIZONTAL);
      container.setGravity(android.view.Gravity.CENTER_VERTICAL);
      container.setPadding(dp(10), dp(6), dp(10), dp(6));
      Map session = null;
      if (this.pageState != null)
         kasaNo = this.pageState.get("oturum");
      if (kasaNo instanceof Map)
         session = (Map) kasaNo;
      // An open session dismisses any pending open-drawer dialog, because the drawer is no longer
      // closed.
      if (session != null) {
         Dialog d = this.openDialog;
         if (d != null)
            d.dismiss();
         this.openDialog = null;
         Map ozet = null;
         Object z = session.get("ozet");
         if (z instanceof Map)
            ozet = (Map) z;
         GradientDrawable bg = new GradientDrawable();
         bg.setCornerRadius(dp(8));
         bg.setColor(-1245707);
         bg.setStroke(dp(1), -5770288);
         container.setBackground(bg);
         StringBuilder sb = new StringBuilder();
         sb.append("Kasa ");
         // The drawer number shown comes from the session map, not from the page's "kasaNo".
         sb.append((int) toDouble(session.get("kasaNo")));
         sb.append("  ·  ");
         Object v = session.get("kasiyer");
         if (v == null) v = "";
         sb.append(v);
         sb.append(" · ");
         Object v2 = session.get("acilis");
         String time = new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date((long)toDouble(v2)));
         sb.append(time);
         sb.append("'den beri  ·  Nakit ");
         double nCash = toDouble(session.get("acilisNakit"));
         Object ozetNakit = ozet != null ? ozet.get("nakit") : null;
         // The cash shown is the opening cash plus the summary's "nakit"; e.g. 100 and 250.5 give
         // "350,50 TL". A missing ozet adds 0.
         nCash = nCash + toDouble(ozetNakit);
         sb.append(formatCurrency(nCash));
         sb.append("  ·  Tahsilat ");
         Object ozetTahsilat = ozet != null ? ozet.get("toplam") : null;
         sb.append(formatCurrency(ozetTahsilat));
         String msg = sb.toString();
         TextView msgView = createLabel(this, msg, 13.0F, 0, 12);
         // Weight 1.0 gives the text the remaining width, which keeps the button at the end.
         ExceptionFactory.addWeighted(0, -2, 1.0F, container, msgView);
         TextView btn = this.newTextView("Kasayı kapat", 13.0F, -16484265, true);
         btn.setPadding(this.dp(10), this.dp(4), this.dp(10), this.dp(4));
         GradientDrawable btnBg = new GradientDrawable();
         btnBg.setCornerRadius(this.dp(6));
         btnBg.setColor(-1);
         btnBg.setStroke(this.dp(1), -9508937);
         btn.setBackground(btnBg);
         btn.setOnClickListener(new ClickDispatcher(this, session, (byte) 12));
         container.addView((View)btn);
      } else {
         GradientDrawable bgClosed = new GradientDrawable();
         bgClosed.setCornerRadius(this.dp(8));
         bgClosed.setColor(-1045);
         bgClosed.setStroke(this.dp(1), -137590);
         container.setBackground(bgClosed);
         String hintKasa = "Kasa " + kasa + " kapalı: satış yapılamaz.  Kasayı aç ›";
         TextView hint = this.newTextView(hintKasa, 13.0F, -8899313, true);
         // Unlike the open bar, which passes the session map, the closed hint's handler gets the
         // drawer number.
         hint.setOnClickListener(new ClickDispatcher(this, kasa, (byte) 13));
         container.addView((View)hint);
         // Otherwise every render of a closed drawer tries the dialog, relying on the guard in
         // showOpenDrawerDialog to skip it while one is showing.
         if (!this.suppressAutoOpen) {
            this.showOpenDrawerDialog(kasa.intValue());
         }
      }
   }
   public final void showOpenDrawerDialog(int siradaki) {
      Dialog dlg = this.openDialog;
      // Returning early keeps repeated renders from stacking dialogs and never shows a window for
      // a finishing activity.
      if ((dlg != null && dlg.isShowing()) || this.activity.isFinishing())
         return;
      Map state = this.pageState;
      boolean pinli = false;
      // Only an exact Boolean true under "pinli" enables the PIN field; missing state or any other
      // value leaves it off.
      if (state != null)
         pinli = ObjectUtils.areEqual(state.get("pinli"), true);
      LinearLayout box = new LinearLayout(this.activity);
      box.setOrientation(LinearLayout.VERTICAL);
      box.setPadding(this.dp(20), this.dp(8), this.dp(20), 0);
      TextView desc2 = createLabel(this, "Satış için vardiyayı açın; satışlar bu kasaya ve kasiyere yazılır.", 14.0F, -11382181, 8);
      box.addView((View)desc2);
      EditText pinInput = new EditText(this.activity);
      pinInput.setHint("Kasiyer PIN");
      pinInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
      pinInput.setTextSize(22.0F);
      pinInput.setGravity(android.view.Gravity.CENTER);
      // PIN digits are masked and capped at six.
      pinInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(6)});
      if (pinli)
         box.addView((View)pinInput);
      TextView cashLabel = createLabel(this, "Açılış nakdi (çekmecedeki para)", 13.0F, -11382181, 8);
      cashLabel.setPadding(0, this.dp(8), 0, 0);
      box.addView((View)cashLabel);
      EditText cashInput = new EditText(this.activity);
      cashInput.setHint("0");
      // The decimal flag allows a fractional opening cash amount.
      cashInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
      cashInput.setGravity(android.view.Gravity.END);
      cashInput.setTextSize(18.0F);
      box.addView((View)cashInput);
      // Starts empty and is handed to the show listener together with both inputs.
      TextView errLabel = createLabel(this, "", 13.0F, -4645860, 8);
      box.addView((View)errLabel);
      // The positive button gets a null listener here; the show listener receives the dialog, both
      // inputs, the error label and pinli. Because the dialog is not cancelable, back presses and
      // outside taps do not close it.
      AlertDialog alert = (new AlertDialog.Builder(this.activity)).setTitle("Kasa " + siradaki + " kapalı").setView((View)box).setCancelable(false).setPositiveButton("Kasayı aç", (android.content.DialogInterface.OnClickListener)null).setNegativeButton("Açmadan bak", (android.content.DialogInterface.OnClickListener)(new DialogClickHandler(this, (byte) 4))).create();
      alert.setOnShowListener(new OpenDrawerShowListener(this, alert, pinInput, cashInput, errLabel, pinli));
      // Stored before show so that the guard at the top sees it on the next call.
      this.openDialog = alert;
      alert.show();
   }

   /**
    * Runs the stored task and clears the field so that a later refresh subscribes again.
    */
   public final void cancelLoad() {
      ActionTask task = this.loader;
      if (task != null)
         task.run();
      this.loader = null;
   }

   public final void fetchDrawerStatus() {
      try {
         // The request carries the token under "f"; the checked JSONException from put is rethrown
         // unchecked below.
         JSONObject request = new JSONObject().put("f", this.token);
         ApiClient.call("kasa_durumum", request)
         .onSuccess(new DrawerStatusCallback(this, (byte) 16));
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }
   /**
    * Truncates toward zero; e.g. a density of 2.75 makes dp(10) equal 27.
    */
   public final int dp(int i) {
      return (int)((float)i * this.density);
   }
   public final TextView newTextView(String s, float sizeF, int color, boolean bold) {
      TextView tv = new TextView(this.activity);
      tv.setText(s);
      tv.setTextSize(sizeF);
      tv.setTextColor(color);
      // Style 1 is Typeface.BOLD, applied on top of the current typeface.
      if (bold)
         tv.setTypeface(tv.getTypeface(), 1);
      return tv;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
