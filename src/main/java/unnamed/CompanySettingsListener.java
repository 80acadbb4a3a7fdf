/*
 * Runs a chain of database reads under one company's "firmalar" node to fill a parameter map, then
 * hands the map to a callback. Mode 0 reads the payment type and starts a mode 1 listener on
 * "bekleyenPaketGizle"; mode 1 either ends the chain or passes on to a SectionListener reading
 * "canliTeslimatlar". The same LinkedHashMap travels through every step, so entries added earlier
 * reach later ones.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CompanySettingsListener implements ValueListener {
   public final String companyId;
   public final Api api;
   public final LinkedHashMap params;
   public final Callback3 callback;
   public final String packageId;
   /**
    * Set by which constructor ran: params first gives 0, callback first gives 1.
    */
   public final byte mode;

   public CompanySettingsListener(LinkedHashMap params, Api api, String companyId, Callback3 callback, String packageId) {
      this.mode = (byte) 0;
      this.params = params;
      this.api = api;
      this.companyId = companyId;
      this.callback = callback;
      this.packageId = packageId;
   }

   public CompanySettingsListener(Callback3 callback, LinkedHashMap params, Api api, String companyId, String packageId) {
      this.mode = (byte) 1;
      this.callback = callback;
      this.params = params;
      this.api = api;
      this.companyId = companyId;
      this.packageId = packageId;
   }

   @Override
   public final void onData(DataSnapshot snapshot) {
      switch (this.mode) {
      case 0: {
         String paymentType = (String) snapshot.getValue(String.class);
         LinkedHashMap params = this.params;
         if (paymentType != null) {
            // Blank text counts as missing, so "odemeTuru" is set only for non-blank text and any
            // earlier entry is left as is.
            if (StringUtils.isBlank(paymentType)) {
               paymentType = null;
            }
            if (paymentType != null) {
               params.put("odemeTuru", paymentType);
            }
         }
         Api api = this.api;
         String companyId = this.companyId;
         api.child("firmalar").child(companyId).child("bekleyenPaketGizle").readOnce(new CompanySettingsListener(this.callback, params, api, companyId, this.packageId));
         return;
      }
      default: {
         // Only an explicit true continues the chain; false, null or a missing value delivers the
         // map as it stands.
         boolean enabled = ObjectChecks.areEqual(snapshot.getValue(boolean.class), Boolean.TRUE);
         LinkedHashMap params = this.params;
         Callback3 callback = this.callback;
         if (!enabled) {
            callback.onResult(params);
         } else {
            this.api.child("firmalar").child(this.companyId).child("canliTeslimatlar").readOnce(new SectionListener(this.packageId, params, callback, (byte) 0));
         }
         return;
      }
      }
   }

   @Override
   public final void onError(DataError error) {
      switch (this.mode) {
      case 0: {
         Api api = this.api;
         String companyId = this.companyId;
         // A failed payment-type read does not stop the chain; it moves on to the next setting
         // without adding "odemeTuru".
         api.child("firmalar").child(companyId).child("bekleyenPaketGizle").readOnce(new CompanySettingsListener(this.callback, this.params, api, companyId, this.packageId));
         return;
      }
      default: {
         this.callback.onResult(this.params);
         return;
      }
      }
   }
}
