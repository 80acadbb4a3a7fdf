/*
 * Handles taps for three forms, picked by kind from the constructor used: saving a custom
 * assistant provider, adding a depot or handheld terminal, and confirming a terminal's removal.
 * Each constructor stores its arguments in the same generic fields, whose real types differ by
 * kind, and onClick casts them back in the matching branch. Requests go out through the activity's
 * sendRequest or through ApiClient, with replies handled by separate listener classes. Checked
 * exceptions inside onClick are rethrown unchecked by sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

import org.json.JSONObject;

public final class FormClickListener implements View.OnClickListener {
   /**
    * 0, 1 or 2 by constructor; any value other than 0 or 1 runs the removal branch.
    */
   public final byte kind;
   public final KeyEvent.Callback primary;
   public final boolean flag;
   public final Object data;
   public final Object secondary;
   public final KeyEvent.Callback host;
   public final Object extra;
   public final Object target;

   public FormClickListener(DialogHost dialogHost, AlertDialog dialog, EditText addressInput, EditText modelInput, EditText keyInput, AsistanActivity activity, boolean keyOptional) {
      this.kind = 0;
      this.primary = addressInput;
      this.data = modelInput;
      // When true, the key field may be left short or empty.
      this.flag = keyOptional;
      this.secondary = keyInput;
      this.host = activity;
      this.extra = dialog;
      this.target = dialogHost;
   }

   public FormClickListener(Activity activity, EditText nameInput, LinearLayout layout, LinearLayout otherLayout, String firmId, String label, boolean depot) {
      this.kind = 1;
      this.primary = nameInput;
      this.flag = depot;
      this.data = firmId;
      this.secondary = activity;
      this.host = layout;
      this.extra = label;
      this.target = otherLayout;
   }

   public FormClickListener(Activity activity, LinearLayout layout, LinearLayout otherLayout, String firmId, String label, Map terminal, boolean depot) {
      this.kind = 2;
      this.primary = activity;
      this.data = terminal;
      this.secondary = firmId;
      this.host = layout;
      this.extra = otherLayout;
      this.target = label;
      this.flag = depot;
   }

   @Override
   public final void onClick(View view) {
      try {
         byte kind = this.kind;
         Object key = null;
         Object target = this.target;
         Object extra = this.extra;
         KeyEvent.Callback host = this.host;
         Object secondary = this.secondary;
         Object data = this.data;
         KeyEvent.Callback primary = this.primary;
         switch (kind) {
         case 0: {
            // Saves the provider address, model and key
            EditText addressInput = (EditText) primary;
            EditText modelInput = (EditText) data;
            EditText keyInput = (EditText) secondary;
            AsistanActivity activity = (AsistanActivity) host;
            AlertDialog dialog = (AlertDialog) extra;
            DialogHost dialogHost = (DialogHost) target;
            int zero = AsistanActivity.ZERO;
            // Trailing slashes are stripped and the completions path appended once, so "host/v1/"
            // becomes "host/v1/chat/completions", while an address already ending in that path is
            // kept.
            String address = StringUtils.trimEnd(JsonHelper.textOf(addressInput), '/');
            if (address.length() != 0 && !StringChecks.endsWith(address, "/chat/completions", false)) {
               address = address.concat("/chat/completions");
            }
            // An empty address, a blank model or, when the key is required, a key under 8
            // characters after trimming all show the same prompt and send nothing.
            if (address.length() != 0) {
               Editable modelText = modelInput.getText();
               if (!StringUtils.isBlank(modelText)) {
                  if (!this.flag) {
                     Editable keyText = keyInput.getText();
                     if (StringUtils.trim(keyText).length() < 8) {
                        activity.showMessage("Adres, model ve anahtar\u0131 yaz\u0131n.");
                        return;
                     }
                  }
                  JSONObject request = JsonHelper.jsonOf("saglayici", "ozel")
                        .put("model", StringUtils.trim(modelInput.getText().toString()).toString()).put("adres", address);
                  String keyValue = JsonHelper.textOf(keyInput);
                  if (keyValue.length() != 0) {
                     key = keyValue;
                  }
                  // An empty key is sent as JSON null rather than an empty string.
                  JSONObject payload = request.put("anahtar", key == null ? JSONObject.NULL : key);
                  // The dialog is not closed here; dialog and host are handed to the reply
                  // callback.
                  activity.sendRequest("yz_saglayici_ayarla", payload, new DispatchCallback(dialog, dialogHost, activity, (byte) 2));
                  return;
               }
            }
            activity.showMessage("Adres, model ve anahtar\u0131 yaz\u0131n.");
            return;
         }
         case 1: {
            // Adds a depot or handheld terminal
            EditText nameInput = (EditText) primary;
            String firmId = (String) data;
            Activity activity = (Activity) secondary;
            LinearLayout layout = (LinearLayout) host;
            String label = (String) extra;
            LinearLayout otherLayout = (LinearLayout) target;
            String name = JsonHelper.textOf(nameInput);
            // An empty name is ignored without any message.
            if (name.length() != 0) {
               boolean depot = this.flag;
               // The depot flag picks the command; both send the firm id as "f" and the name as
               // "ad".
               String command = depot ? "depo_terminali_ekle" : "el_terminali_ekle";
               JSONObject request = new JSONObject().put("f", firmId).put("ad", name);
               ApiTask task = ApiClient.call(command, request);
               TerminalAddedListener listener = new TerminalAddedListener(activity, nameInput, layout, otherLayout, label, firmId, depot);
               // Success runs through MainExecutor with everything needed to update the form;
               // failures go to ActivityErrorHandler with kind 17.
               task.addSuccessListener(MainExecutor.INSTANCE, listener);
               task.addFailureListener(new ActivityErrorHandler(activity, (byte) 17));
            }
            return;
         }
         default: {
            // Asks before removing a handheld terminal
            Activity activity = (Activity) primary;
            Map terminal = (Map) data;
            String firmId = (String) secondary;
            LinearLayout layout = (LinearLayout) host;
            LinearLayout otherLayout = (LinearLayout) extra;
            String label = (String) target;
            // Nothing is removed here; only the positive button's TerminalRemoveListener acts, and
            // the negative button just closes the dialog.
            new AlertDialog.Builder(activity)
                  .setMessage(terminal.get("ad")
                        + " el terminalinin ba\u011flant\u0131s\u0131 kald\u0131r\u0131ls\u0131n m\u0131? O cihaz art\u0131k kullan\u0131lamaz.")
                  .setPositiveButton("Kald\u0131r",
                        new TerminalRemoveListener(activity, layout, otherLayout, firmId, label, terminal, this.flag))
                  .setNegativeButton("Vazge\u00e7", null).show();
            return;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Casts through a type variable so the compiler accepts throwing any Throwable, checked or not,
    * without wrapping; the declared return only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
