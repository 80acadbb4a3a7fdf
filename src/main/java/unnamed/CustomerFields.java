package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;

/** Customer-record helpers of the order till: phone and address comparison, the name field, the note and saving. */
public final class CustomerFields {
    /** Digits only, and at most the last ten, so "0555…", "+90 555…" and "555…" compare equal. */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Whether the typed address differs from the saved one, ignoring case and runs of spaces. */
    public static boolean addressDiffers(Order saved, String address) {
        String old = saved.address == null ? "" : saved.address.trim().replaceAll("\\s+", " ");
        String typed = address == null ? "" : address.trim().replaceAll("\\s+", " ");
        return !old.equalsIgnoreCase(typed);
    }

    /**
     * A name field that also finds the firm's saved customers (musteri_ara): each typed text goes
     * to onChange, and a tapped suggestion goes to onPick as the customer's record.
     */
    public static View nameField(AppUtils activity, String firmCode, String hint, String value, Callback3 onChange, boolean focus, Callback3 onPick) {
        android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.EditText input = new android.widget.EditText(activity);
        input.setHint(hint);
        input.setText(value);
        input.setSingleLine();
        input.setTextSize(16.0F);
        box.addView(input);
        android.widget.LinearLayout suggestions = new android.widget.LinearLayout(activity);
        suggestions.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.addView(suggestions);
        // The watcher is added after setText, so the initial value is not looked up.
        input.addTextChangedListener(new TextWatcherAdapter(new Lookup(activity, firmCode, onChange, onPick, suggestions), (byte) 0));
        if (focus) input.requestFocus();
        return box;
    }

    /** A typed name: passed on, and looked up from two characters on; the replies are listed. */
    public static final class Lookup implements Callback3 {
        public final AppUtils activity;
        public final String firmCode;
        public final Callback3 onChange;
        public final Callback3 onPick;
        public final android.widget.LinearLayout suggestions;
        public String text = "";

        public Lookup(AppUtils activity, String firmCode, Callback3 onChange, Callback3 onPick, android.widget.LinearLayout suggestions) {
            this.activity = activity;
            this.firmCode = firmCode;
            this.onChange = onChange;
            this.onPick = onPick;
            this.suggestions = suggestions;
        }

        @Override
        public Object invoke(Object typed) {
            text = (String) typed;
            onChange.invoke(typed);
            suggestions.removeAllViews();
            if (text.trim().length() >= 2) {
                try {
                    ApiClient.post("musteri_ara", new org.json.JSONObject().put("f", firmCode).put("q", text.trim()))
                            .addOnSuccessListener(MainExecutor.INSTANCE, new Found(this));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /** The saved customers that hold the typed text, listed under the field. */
    public static final class Found implements ResultCallback {
        public final Lookup lookup;
        private final String query;

        public Found(Lookup lookup) {
            this.lookup = lookup;
            this.query = lookup.text;
        }

        @Override
        public void onResult(Object result) {
            if (!query.equals(lookup.text)) {
                return;
            }
            AppUtils activity = lookup.activity;
            lookup.suggestions.removeAllViews();
            for (Object row : AppUtils.asList(result instanceof java.util.Map ? ((java.util.Map) result).get("musteriler") : null)) {
                java.util.Map m = (java.util.Map) row;
                Order customer = new Order();
                customer.phone = AppUtils.asString(m.get("telefon"));
                customer.name = AppUtils.asString(m.get("ad"));
                customer.address = AppUtils.asString(m.get("adres"));
                customer.note = AppUtils.asString(m.get("notu"));
                TextView item = AppUtils.label(activity, (customer.name != null ? customer.name + " · " : "") + customer.phone
                        + (customer.address != null ? " · " + customer.address : ""), 14.0F, 0xFF047857, false, 8);
                item.setPadding(8, 12, 8, 12);
                item.setOnClickListener(new Pick(lookup, customer));
                lookup.suggestions.addView(item);
            }
        }
    }

    /** A tapped suggestion. */
    public static final class Pick implements View.OnClickListener {
        public final Lookup lookup;
        public final Order customer;

        public Pick(Lookup lookup, Order customer) {
            this.lookup = lookup;
            this.customer = customer;
        }

        @Override
        public void onClick(View view) {
            lookup.suggestions.removeAllViews();
            lookup.onPick.invoke(customer);
        }
    }

    /** The saved customer note, shown under the customer fields. */
    public static TextView noteView(Context context, String note) {
        return AppUtils.label(context, note, 12.0F, 0, false, 4);
    }

    /** Saves the record found by its old phone with the typed details (musteri_kaydet); a refusal goes to onError as text. */
    public static void save(AppUtils activity, String firmCode, String oldPhone, String phone, String name, String address, String note, Task onSaved, Callback3 onError) {
        try {
            ApiTask task = ApiClient.post("musteri_kaydet", new org.json.JSONObject().put("f", firmCode).put("eski_telefon", oldPhone)
                    .put("telefon", phone).put("ad", name).put("adres", address).put("notu", note));
            Saved saved = new Saved(onSaved, onError);
            task.addOnSuccessListener(MainExecutor.INSTANCE, saved);
            task.addOnFailureListener(MainExecutor.INSTANCE, saved);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer of a record save. */
    public static final class Saved implements ResultCallback, FailureListener {
        public final Task onSaved;
        public final Callback3 onError;

        public Saved(Task onSaved, Callback3 onError) {
            this.onSaved = onSaved;
            this.onError = onError;
        }

        @Override
        public void onResult(Object result) {
            onSaved.invoke();
        }

        @Override
        public void onFailure(Exception error) {
            onError.invoke(error.getMessage() != null ? error.getMessage() : "Kayıt kaydedilemedi.");
        }
    }
}
