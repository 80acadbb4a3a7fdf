/*
 * Fills a settings form from a DataSnapshot whenever data arrives. The tur child selects one of
 * three pricing radio buttons, and numeric children are written into their matching text fields.
 * The package fee is routed by the same tur value, while the other amounts go to fixed fields.
 * Fields whose child is missing keep their current text, whereas the cancel switch is reset to
 * off.
 */
package unnamed;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

public final class SettingsFormBinder implements ValueListener {
   public final EditText hourlyFeeField;
   public final RadioButton onlyBaseRadio;
   public final RadioButton monthlyBaseRadio;
   public final EditText resetDayField;
   public final EditText monthlyPackageFeeField;
   public final Switch cancelSwitch;
   public final EditText kmPackageField;
   public final RadioButton hourlyPackageRadio;
   public final EditText hourlyPackageFeeField;
   public final EditText salaryField;
   public final EditText onlyPackageFeeField;

   public SettingsFormBinder(RadioButton hourlyPackageRadio, RadioButton onlyBaseRadio, RadioButton monthlyBaseRadio, Switch cancelSwitch, EditText hourlyFeeField, EditText hourlyPackageFeeField, EditText onlyPackageFeeField, EditText monthlyPackageFeeField, EditText kmPackageField, EditText resetDayField, EditText salaryField) {
      this.hourlyPackageRadio = hourlyPackageRadio;
      this.onlyBaseRadio = onlyBaseRadio;
      this.monthlyBaseRadio = monthlyBaseRadio;
      this.cancelSwitch = cancelSwitch;
      this.hourlyFeeField = hourlyFeeField;
      this.hourlyPackageFeeField = hourlyPackageFeeField;
      this.onlyPackageFeeField = onlyPackageFeeField;
      this.monthlyPackageFeeField = monthlyPackageFeeField;
      this.kmPackageField = kmPackageField;
      this.resetDayField = resetDayField;
      this.salaryField = salaryField;
   }

   @Override
   public final void onData(DataSnapshot it) {
      // A missing tur is treated as empty text, which matches none of the three cases, so no radio
      // is checked and none is unchecked either.
      CharSequence typeText = (CharSequence)it.child("tur").getValue(String.class);
      if (typeText == null) {
         typeText = "";
      }

      String tur = typeText.toString();
      // Each case compares the hash first and then the exact string, so a different text with the
      // same hash leaves the radios untouched.
      switch (tur.hashCode()) {
         case -1659586483:
            if (tur.equals("sadecePaketBasi")) {
               this.onlyBaseRadio.setChecked(true);
            }
            break;
         case -1242643106:
            if (tur.equals("saatlikPaketKm")) {
               this.hourlyPackageRadio.setChecked(true);
            }
            break;
         case 1026810504:
            if (tur.equals("aylikPaketBasi")) {
               this.monthlyBaseRadio.setChecked(true);
            }
      }

      Double amount = (Double)it.child("saatlikUcret").getValue(Double.TYPE);
      if (amount != null) {
         double hourlyFee = amount.doubleValue();
         // String.valueOf on a double keeps a decimal part, so a stored 25 appears as 25.0.
         this.hourlyFeeField.setText(String.valueOf(hourlyFee));
      }

      amount = (Double)it.child("paketBasiUcret").getValue(Double.TYPE);
      if (amount != null) {
         // With an unknown tur the fee is read but written to no field.
         double packageFee = amount.doubleValue();
         // The package fee goes to the field of the selected pricing type
         switch (tur.hashCode()) {
            case -1659586483:
               if (tur.equals("sadecePaketBasi")) {
                  this.onlyPackageFeeField.setText(String.valueOf(packageFee));
               }
               break;
            case -1242643106:
               if (tur.equals("saatlikPaketKm")) {
                  this.hourlyPackageFeeField.setText(String.valueOf(packageFee));
               }
               break;
            case 1026810504:
               if (tur.equals("aylikPaketBasi")) {
                  this.monthlyPackageFeeField.setText(String.valueOf(packageFee));
               }
         }
      }

      amount = (Double)it.child("kmBasinaPaket").getValue(Double.TYPE);
      if (amount != null) {
         double kmPackage = amount.doubleValue();
         this.kmPackageField.setText(String.valueOf(kmPackage));
      }

      Integer resetDay = (Integer)it.child("sifirlamaGunu").getValue(Integer.TYPE);
      if (resetDay != null) {
         int day = resetDay.intValue();
         // The reset day is read as an integer, so it shows without a decimal part, for example
         // 15.
         this.resetDayField.setText(String.valueOf(day));
      }

      amount = (Double)it.child("maas").getValue(Double.TYPE);
      if (amount != null) {
         double salary = amount.doubleValue();
         this.salaryField.setText(String.valueOf(salary));
      }

      // Unlike the other values, a missing iptalDahil is not ignored: it forces the switch off.
      Boolean cancelIncluded = (Boolean)it.child("iptalDahil").getValue(Boolean.TYPE);
      boolean checked;
      if (cancelIncluded != null) {
         checked = cancelIncluded.booleanValue();
      } else {
         checked = false;
      }

      this.cancelSwitch.setChecked(checked);
   }

   @Override
   public final void onError(DataError e) {
   }
}
