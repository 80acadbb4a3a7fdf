/*
 * Saves the payment-scheme form on click. The chosen type comes from the l01 holder's c field, and
 * nothing is sent if none is set. The type selects which named inputs go into a "duzen" object
 * with "tur" and "iptalDahil"; the request also carries the esnaf flag. The reply goes to
 * ResponseHandler kind 21.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.ixnolia.yonetici.AyarlarActivity;

import org.json.JSONObject;

/** The payment-scheme form's save button (AyarlarActivity): reads the inputs at click time. */
public final class SaveListener implements View.OnClickListener {
    /**
     * This is a holder rather than the type itself, so a choice made after the form was built is
     * still the one sent.
     */
    public final Object selectedType;
    public final Object hourlyInput;
    public final Object hourlyPackageInput;
    public final Object kmInput;
    public final AyarlarActivity activity;
    public final CheckBox cancelledIncluded;
    /**
     * Three separate inputs, this one and the hourly and monthly package fields, all land under
     * the same "paketBasiUcret" key, chosen by type.
     */
    public final Object perPackageInput;
    public final Object resetDayInput;
    public final Object monthlyPackageInput;
    public final Object salaryInput;
    /**
     * Sent unchanged as the request's "esnaf" value.
     */
    public final boolean esnaf;

    public SaveListener(Object selectedType, Object hourlyInput, Object hourlyPackageInput, Object kmInput,
            AyarlarActivity activity, CheckBox cancelledIncluded, Object perPackageInput, Object resetDayInput,
            Object monthlyPackageInput, Object salaryInput, boolean esnaf) {
        this.selectedType = selectedType;
        this.hourlyInput = hourlyInput;
        this.hourlyPackageInput = hourlyPackageInput;
        this.kmInput = kmInput;
        this.activity = activity;
        this.cancelledIncluded = cancelledIncluded;
        this.perPackageInput = perPackageInput;
        this.resetDayInput = resetDayInput;
        this.monthlyPackageInput = monthlyPackageInput;
        this.salaryInput = salaryInput;
        this.esnaf = esnaf;
    }

    @Override
    public final void onClick(View view) {
        // Only the amounts of the chosen type are sent; empty fields are left out.
        Object type = ((l01) this.selectedType).c;
        if (type == null) {
            this.activity.showMessage("Bir hakediş türü seçin.");
            return;
        }
        // Any type other than the two named ones gets the monthly fields. For example,
        // "sadecePaketBasi" with the cancel box ticked sends
        // {"tur":"sadecePaketBasi","iptalDahil":true,"paketBasiUcret":…} and none of the other
        // inputs.
        Object[][] fields = "saatlikPaketKm".equals(type)
                ? new Object[][] {{"saatlikUcret", this.hourlyInput}, {"paketBasiUcret", this.hourlyPackageInput}, {"kmBasinaPaket", this.kmInput}}
                : "sadecePaketBasi".equals(type) ? new Object[][] {{"paketBasiUcret", this.perPackageInput}}
                : new Object[][] {{"sifirlamaGunu", this.resetDayInput}, {"maas", this.salaryInput}, {"paketBasiUcret", this.monthlyPackageInput}};
        try {
            JSONObject scheme = new JSONObject().put("tur", type).put("iptalDahil", this.cancelledIncluded.isChecked());
            for (Object[] field : fields) {
                // The inputs are held as Object and only cast to EditText here, so each must be an
                // EditText by the time of the click.
                scheme.put((String) field[0], AyarlarActivity.parseAmount((android.widget.EditText) field[1]));
            }
            // The scheme is wrapped with the esnaf flag under "duzen"; ResponseHandler kind 21
            // handles what the server answers.
            this.activity.callFunction("hakedis_duzeni_kaydet", new JSONObject().put("esnaf", this.esnaf).put("duzen", scheme),
                    new ResponseHandler(this.activity, (byte) 21));
        } catch (org.json.JSONException e) {
            // A JSONException while building the body is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
