/*
 * Value listener whose kind, fixed by the chosen constructor, decides how a snapshot is handled.
 * Kind 1 receives the current payment scheme, then reads the opposite scheme once and passes both
 * snapshots to a new kind 0 instance. Kind 0 builds the payment settings form, the calendar area
 * and, for insured staff, a history section inside the container. Kind 2 reads a user's role at
 * login and routes a boss to PatronGate and everyone else to a backend call. The view and data
 * fields are reinterpreted per kind, so each constructor fixes their types.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.GirisActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentSettingsCallback implements ValueListener {
    /**
     * 0 is settings form, 1 is settings loader and 2 is login; each constructor sets one value.
     */
    public final byte kind;
    public final ActivityContext context;
    /**
     * A LinearLayout container for kinds 0 and 1, and a String for kind 2.
     */
    public final Object view;
    public final boolean esnaf;
    /**
     * The current-scheme DataSnapshot for kind 0, an Api for kind 1 and a String passed on as
     * dataText for kind 2.
     */
    public final Object data;

    /**
     * The view argument comes before data here, and esnaf is last, unlike the other constructors.
     */
    public PaymentSettingsCallback(GirisActivity activity, String view, String data, boolean esnaf) {
        this.kind = 2;
        this.context = activity;
        this.view = view;
        this.data = data;
        this.esnaf = esnaf;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        String otherType = null;
        switch (this.kind) {
            case 0:
                AyarlarActivity ayarlarActivity = (AyarlarActivity) this.context;
                // Stops early when the activity is closing, so no views are added to a screen that
                // is going away.
                if (ayarlarActivity.isFinishing()) {
                    return;
                }
                LinearLayout container = (LinearLayout) this.view;
                DataSnapshot current = (DataSnapshot) this.data;
                int inputType = ayarlarActivity.numberInputType;
                Object currentTypeValue = current.a("tur").value;
                String currentType = currentTypeValue == null ? null : currentTypeValue.toString();
                Object otherTypeValue = snapshot.a("tur").value;
                if (otherTypeValue != null) {
                    otherType = otherTypeValue.toString();
                }
                l01 selectedType = new l01();
                // Prefers the current scheme's type and falls back to the other scheme's; if both
                // lack tur, the selector receives null.
                selectedType.c = currentType == null ? otherType : currentType;
                boolean isEsnaf = this.esnaf;
                // The two factors are reciprocals: 1.2 × 0.8333… = 1.
                double factor = isEsnaf ? 1.2d : 0.8333333333333334d;
                // Each input pairs a hint drawn from the other scheme with a value read from the
                // current one, keyed by field name and payment type. A null hint falls back to a
                // fixed Turkish label, and a null value falls back to an empty string.
                String hourlyHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "saatlikUcret", "saatlikPaketKm", true);
                if (hourlyHint == null) {
                    hourlyHint = "Saatlik ücret (₺)";
                }
                String hourlyValue = AyarlarActivity.currentValue(currentType, current, "saatlikUcret", "saatlikPaketKm");
                if (hourlyValue == null) {
                    hourlyValue = "";
                }
                EditText hourlyInput = ayarlarActivity.createInput(inputType, hourlyHint, hourlyValue);
                String hourlyPackageHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "paketBasiUcret", "saatlikPaketKm", true);
                if (hourlyPackageHint == null) {
                    hourlyPackageHint = "Paket başı ücret (₺)";
                }
                String hourlyPackageValue = AyarlarActivity.currentValue(currentType, current, "paketBasiUcret", "saatlikPaketKm");
                if (hourlyPackageValue == null) {
                    hourlyPackageValue = "";
                }
                EditText hourlyPackageInput = ayarlarActivity.createInput(inputType, hourlyPackageHint, hourlyPackageValue);
                String kmHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "kmBasinaPaket", "saatlikPaketKm", false);
                if (kmHint == null) {
                    kmHint = "Her kaç km'de 1 paket bonusu";
                }
                String kmValue = AyarlarActivity.currentValue(currentType, current, "kmBasinaPaket", "saatlikPaketKm");
                if (kmValue == null) {
                    kmValue = "";
                }
                EditText kmInput = ayarlarActivity.createInput(inputType, kmHint, kmValue);
                String perPackageHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "paketBasiUcret", "sadecePaketBasi", true);
                if (perPackageHint == null) {
                    perPackageHint = "Paket başı ücret (₺)";
                }
                String perPackageValue = AyarlarActivity.currentValue(currentType, current, "paketBasiUcret", "sadecePaketBasi");
                if (perPackageValue == null) {
                    perPackageValue = "";
                }
                EditText perPackageInput = ayarlarActivity.createInput(inputType, perPackageHint, perPackageValue);
                String resetDayHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "sifirlamaGunu", "aylikPaketBasi", false);
                if (resetDayHint == null) {
                    resetDayHint = "Her ayın kaçında sıfırlanır (1-31)";
                }
                String resetDayValue = AyarlarActivity.currentValue(currentType, current, "sifirlamaGunu", "aylikPaketBasi");
                if (resetDayValue == null) {
                    resetDayValue = "";
                }
                // Uses input type 2, Android's TYPE_CLASS_NUMBER, for a plain day number from 1 to
                // 31, instead of numberInputType.
                EditText resetDayInput = ayarlarActivity.createInput(2, resetDayHint, resetDayValue);
                String salaryHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "maas", "aylikPaketBasi", true);
                if (salaryHint == null) {
                    salaryHint = "Sabit aylık maaş (₺, isteğe bağlı)";
                }
                String salaryValue = AyarlarActivity.currentValue(currentType, current, "maas", "aylikPaketBasi");
                if (salaryValue == null) {
                    salaryValue = "";
                }
                EditText salaryInput = ayarlarActivity.createInput(inputType, salaryHint, salaryValue);
                String monthlyPackageHint = AyarlarActivity.convertedHint(otherType, snapshot, factor, "paketBasiUcret", "aylikPaketBasi", true);
                if (monthlyPackageHint == null) {
                    monthlyPackageHint = "Paket başı ücret (₺)";
                }
                String monthlyPackageValue = AyarlarActivity.currentValue(currentType, current, "paketBasiUcret", "aylikPaketBasi");
                EditText monthlyPackageInput = ayarlarActivity.createInput(inputType, monthlyPackageHint, monthlyPackageValue != null ? monthlyPackageValue : "");
                LinearLayout fieldsLayout = new LinearLayout(ayarlarActivity);
                fieldsLayout.setOrientation(LinearLayout.VERTICAL);
                fieldsLayout.setPadding(ayarlarActivity.dp(24), 0, 0, 0);
                // The selector callback, the updateTypeFields call below and SaveListener all
                // receive the same l01 holder, so a type picked later is visible to the save
                // action.
                container.addView(ayarlarActivity.createTypeSelector(ayarlarActivity.paymentTypes, (String) selectedType.c, new SettingsFieldsCallback(selectedType, hourlyInput, hourlyPackageInput, kmInput, perPackageInput, resetDayInput, salaryInput, monthlyPackageInput, fieldsLayout, ayarlarActivity, otherType, isEsnaf)));
                container.addView(fieldsLayout);
                // Fills fieldsLayout for the starting type, using the same arguments that the
                // selector callback receives.
                AyarlarActivity.updateTypeFields(selectedType, hourlyInput, hourlyPackageInput, kmInput, perPackageInput, resetDayInput, salaryInput, monthlyPackageInput, fieldsLayout, ayarlarActivity, otherType, isEsnaf);
                CheckBox checkBox = new CheckBox(ayarlarActivity);
                checkBox.setText("İptal edilen paketleri hakedişe dahil et");
                // The box is checked only when iptalDahil equals Boolean.TRUE; a missing or false
                // value leaves it unchecked.
                checkBox.setChecked(ObjectUtils.equal(current.a("iptalDahil").value, Boolean.TRUE));
                container.addView(checkBox);
                // SaveListener gets the holder rather than a fixed type, so a click saves
                // whichever type is selected at that moment.
                container.addView(ayarlarActivity.createButton("Kaydet", -16484265, new SaveListener(selectedType, hourlyInput, hourlyPackageInput, kmInput, ayarlarActivity, checkBox, perPackageInput, resetDayInput, monthlyPackageInput, salaryInput, isEsnaf)));
                String group = isEsnaf ? "esnaf" : "sigortali";
                LinearLayout calendarLayout = new LinearLayout(ayarlarActivity);
                calendarLayout.setOrientation(LinearLayout.VERTICAL);
                // calendarLayout is attached now, before the calendar data arrives, so its content
                // appears at this position under the Save button.
                calendarLayout.setPadding(0, ayarlarActivity.dp(10), 0, 0);
                container.addView(calendarLayout);
                // The weekday names run from Monday to Sunday and are passed with the group to the
                // calendar task.
                List gunler = ListUtils.asList(new String[]{"Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar"});
                JSONObject params;
                try {
                    // The request carries only the owner id.
                    params = new JSONObject().put("sahip", ayarlarActivity.ownerId());
                } catch (JSONException e) {
                    // Rethrown unchecked, as the callback cannot declare it
                    throw sneakyThrow(e);
                }
                ayarlarActivity.callFunction("odeme_takvimi_oku", params, new ActionTask4(group, ayarlarActivity, calendarLayout, gunler, (byte) 3));
                // The history query runs only for the insured group; the esnaf branch ends after
                // the calendar call.
                if (!isEsnaf) {
                    ayarlarActivity.query("hakedis_duzeni_gecmisi_oku", new JSONObject(), new HistoryCallback(ayarlarActivity, container, (byte) 9));
                    return;
                }
                return;
            // The node is flipped: esnaf true reads hakedisDuzeni. The snapshot just received
            // becomes the current scheme of the new kind 0 listener.
            case 1:
                // Reads the other payment scheme before building the form
                ((Api) this.data).child(this.esnaf ? "hakedisDuzeni" : "hakedisDuzeniEsnaf")
                        .readOnce(new PaymentSettingsCallback((AyarlarActivity) this.context, (LinearLayout) this.view, this.esnaf, snapshot));
                return;
            default:
                String dataText = (String) this.data;
                GirisActivity girisActivity = (GirisActivity) this.context;
                // When there is no user or no rol, the role defaults to kurye, so only an explicit
                // patron value reaches PatronGate.
                DataSnapshot user = snapshot.b() ? (DataSnapshot) CollectionUtils.firstOrNull(snapshot.c()) : null;
                String role = user != null ? (String) user.a("rol").e(String.class) : null;
                if ((role != null ? role : "kurye").equals("patron")) {
                    // ErrorHandler kind 5 serves the boss path, and kind 4 serves the other path.
                    PatronGate.start(girisActivity, user, dataText, this.esnaf, new ErrorHandler(girisActivity, (byte) 5));
                    return;
                }
                ActionTask4 actionTask4 = new ActionTask4(girisActivity, new OptionListener(user, girisActivity, dataText, this.esnaf), dataText, new ErrorHandler(girisActivity, (byte) 4), (byte) 15);
                // The call sends an empty JSON body. The success and failure listeners are
                // separate ResultHandler2 objects wrapping one shared ActionTask4, and only the
                // success listener is given MainExecutor.executor.
                ApiTask request = ApiClient.call("yonettigim_isletmeler", new JSONObject());
                ResultHandler2 resultHandler2 = new ResultHandler2(actionTask4);
                request.addSuccessListener(MainExecutor.executor, resultHandler2);
                request.addFailureListener(new ResultHandler2(actionTask4));
                return;
        }
    }

    @Override
    public final void onError(DataError dataError) {
        // Every kind shows the error in a long toast.
        switch (this.kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 cast the context to AyarlarActivity, and the message is prefixed
                // with "Hata: ".
                Toast.makeText((AyarlarActivity) this.context, "Hata: ".concat(ErrorText.message(dataError)), Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText((GirisActivity) this.context, "Hata: ".concat(ErrorText.message(dataError)), Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * Builds a kind 1 loader; its onData creates a kind 0 listener with the same activity,
     * container and esnaf.
     */
    public PaymentSettingsCallback(Api api, boolean esnaf, AyarlarActivity activity, LinearLayout container) {
        this.kind = 1;
        this.data = api;
        this.esnaf = esnaf;
        this.context = activity;
        this.view = container;
    }

    /**
     * Builds a kind 0 form builder, where current is the scheme snapshot whose values fill the
     * inputs.
     */
    public PaymentSettingsCallback(AyarlarActivity activity, LinearLayout container, boolean esnaf, DataSnapshot current) {
        this.kind = 0;
        this.context = activity;
        this.view = container;
        this.esnaf = esnaf;
        this.data = current;
    }

    /**
     * Because of erasure, the cast to T is unchecked, so the original checked exception is thrown
     * unchanged; the RuntimeException return type exists only so callers can write throw, and the
     * method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
