/*
 * Reacts to settings check boxes in AyarlarActivity, with the constructor's mode choosing what a
 * toggle does. Modes 0 and 2 send the new state as "acik" to a named server function with a
 * callback. Every mode other than 0, 1 and 2 saves the state as "nakitSiniri" through
 * saveSettings. Mode 1 turns call screening on or off: enabling it stores the flag only if the app
 * already holds the CALL_SCREENING role, and otherwise launches a role request or, failing that,
 * unchecks the box and shows a toast.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixnolia.yonetici.AyarlarActivity;

import org.json.JSONObject;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

   public final byte mode;
   public final AyarlarActivity activity;


   /**
    * Always selects the call-screening mode 1.
    */
   public SettingsCheckListener(AyarlarActivity activity, CheckBox checkBox) {
      this.mode = (byte)1;
      this.activity = activity;
   }

   public SettingsCheckListener(AyarlarActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      try {
         byte mode = this.mode;
         AyarlarActivity activity = this.activity;
         switch(mode) {
            case 0: {
               int flags = AyarlarActivity.stabilityFlags;
               // JSONObject.put can throw JSONException, which reaches the catch at the end of
               // this method.
               JSONObject payload = new JSONObject().put("acik", isChecked);
               activity.callFunction("paket_ilani_ozel_ayarla", payload, new ToggleResultCallback(activity, isChecked, (byte)1));
               return;
            }
            case 1: {
               int flags = AyarlarActivity.stabilityFlags;
               // Turning the box off only writes false to the stored flag; the role itself is left
               // as is.
               if(!isChecked) {
                  activity.getSharedPreferences("dukkan_telefonu", android.content.Context.MODE_PRIVATE).edit().putBoolean("acik", false).apply();
               } else {
                  RoleManager roleManager = activity.getSystemService(RoleManager.class);
                  Intent intent = null;
                  // A missing RoleManager or an unavailable role is treated the same as not
                  // holding the role.
                  if(roleManager == null || !roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
                     roleManager = null;
                  }

                  if(roleManager != null && roleManager.isRoleHeld("android.app.role.CALL_SCREENING")) {
                     activity.getSharedPreferences("dukkan_telefonu", android.content.Context.MODE_PRIVATE).edit().putBoolean("acik", true).apply();
                  } else {
                     RoleManager requestManager = activity.getSystemService(RoleManager.class);
                     if(requestManager == null || !requestManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
                        requestManager = null;
                     }

                     if(requestManager != null) {
                        intent = requestManager.createRequestRoleIntent("android.app.role.CALL_SCREENING");
                     }

                     // intent stays null only when the role manager is missing or the role is
                     // unavailable, so the box is reverted and the user is told.
                     if(intent == null) {
                        CompoundButton checkBox = activity.callScreeningCheckBox;
                        if(checkBox != null) {
                           checkBox.setChecked(false);
                        }

                        Toast.makeText(activity, "Bu telefonda arama filtreleme yok", Toast.LENGTH_SHORT).show();
                     } else {
                        Object result;
                        // A launch failure is captured as a ResultFailure instead of propagating,
                        // so the box can be reverted and a toast shown; on success nothing is
                        // stored here.
                        try {
                           activity.roleRequestLauncher.launch(intent);
                           result = UnitValue.INSTANCE;
                        } catch(Throwable e) {
                           result = new ResultFailure(e);
                        }

                        if(ResultSupport.exceptionOrNull(result) != null) {
                           CompoundButton checkBox = activity.callScreeningCheckBox;
                           if(checkBox != null) {
                              checkBox.setChecked(false);
                           }

                           Toast.makeText(activity, "Arama filtreleme izni istenemedi", Toast.LENGTH_SHORT).show();
                        }
                     }
                  }
               }

               return;
            }
            case 2: {
               int flags = AyarlarActivity.stabilityFlags;
               JSONObject payload = new JSONObject().put("acik", isChecked);
               activity.callFunction("isletme_kurye_ayarla", payload, new SettingsReply(activity, (byte)20));
               return;
            }
            default: {
               int flags = AyarlarActivity.stabilityFlags;
               JSONObject payload = new JSONObject().put("nakitSiniri", isChecked);
               AyarlarActivity.saveSettings(activity, payload, "Kaydedildi.");
               return;
            }
         }
      } catch(Throwable thrown) {
         // Any failure in the branches, including a JSONException from building a payload, reaches
         // the caller as is.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
