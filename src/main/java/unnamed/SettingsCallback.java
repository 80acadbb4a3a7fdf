/*
 * Receives a string from an input prompt, stores it in a DialogHolder and redraws the settings
 * form through AyarlarActivity.refreshForm. The two constructors differ only in the order of their
 * holder arguments, and that order sets mode. mode decides which holder refreshForm receives first
 * and which third.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

public final class SettingsCallback implements InputCallback
{
   public final byte mode;
   public final DialogHolder targetHolder;
   public final LinearLayout container;
   public final AyarlarActivity settingsActivity;
   public final EditText hostField;
   public final DialogHolder otherHolder;
   public final Button button;
   public final EditText secondField;
   public final EditText thirdField;

   /**
    * Mode 0: refreshForm receives targetHolder first and otherHolder third.
    */
   public SettingsCallback(DialogHolder targetHolder, LinearLayout container, AyarlarActivity settingsActivity, EditText hostField, DialogHolder otherHolder, Button button, EditText secondField, EditText thirdField) {
      this.mode = 0;
      this.targetHolder = targetHolder;
      this.container = container;
      this.settingsActivity = settingsActivity;
      this.hostField = hostField;
      this.otherHolder = otherHolder;
      this.button = button;
      this.secondField = secondField;
      this.thirdField = thirdField;
   }

   /**
    * Mode 1: the new value still goes into targetHolder, but refreshForm receives otherHolder
    * first and targetHolder third.
    */
   public SettingsCallback(DialogHolder targetHolder, LinearLayout container, DialogHolder otherHolder, AyarlarActivity settingsActivity, EditText hostField, Button button, EditText secondField, EditText thirdField) {
      this.mode = 1;
      this.targetHolder = targetHolder;
      this.container = container;
      this.otherHolder = otherHolder;
      this.settingsActivity = settingsActivity;
      this.hostField = hostField;
      this.button = button;
      this.secondField = secondField;
      this.thirdField = thirdField;
   }
   @Override
   public final Object invoke(Object obj) {
      String str = (String) obj;
      switch (this.mode) {
         case 0:
         {
            this.targetHolder.value = str;
            AyarlarActivity.refreshForm(this.targetHolder, this.container, this.otherHolder, this.settingsActivity, this.hostField, this.button, this.secondField, this.thirdField);
            // Returns the unit value to a caller that expects a result.
            return UnitValue.INSTANCE;
         }
         default:
         {
            this.targetHolder.value = str;
            AyarlarActivity.refreshForm(this.otherHolder, this.container, this.targetHolder, this.settingsActivity, this.hostField, this.button, this.secondField, this.thirdField);
            return UnitValue.INSTANCE;
         }
      }
   }
}
