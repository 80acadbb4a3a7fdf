package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.ixnolia.yonetici.AyarlarActivity;

/** The payment-scheme form's save button (AyarlarActivity): reads the inputs at click time. */
public final class SaveListener implements View.OnClickListener {
    public final Object selectedType;
    public final Object hourlyInput;
    public final Object hourlyPackageInput;
    public final Object kmInput;
    public final AyarlarActivity activity;
    public final CheckBox cancelledIncluded;
    public final Object perPackageInput;
    public final Object resetDayInput;
    public final Object monthlyPackageInput;
    public final Object salaryInput;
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
        throw new UnsupportedOperationException("gap");
    }
}
