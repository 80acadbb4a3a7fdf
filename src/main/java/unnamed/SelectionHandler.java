/*
 * Runs one choice of the assistant's provider picker, with the activity, the chosen provider map
 * and the picker's holder passed in. Kind 0 builds an address, model and key form in an
 * AlertDialog and gives its save button to FormClickListener. Kind 1 sends the shared-model
 * setting through activity.request, and DispatchCallback takes the reply. Both kinds return
 * NoValue.INSTANCE.
 */
package unnamed;

/**
 * Choices in the assistant's provider picker: kind 1 picks a partner service, kind 0 opens the
 * form for another AI service.
 */
public class SelectionHandler implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /**
     * first is the AsistanActivity, second the chosen provider's map and third the picker's
     * DialogHolder; run casts each to these types.
     */
    public SelectionHandler(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
        java.util.Map chosen = (java.util.Map) this.second;
        DialogHolder holder = (DialogHolder) this.third;
        try {
            switch (this.kind) {
                case 0: {
                    // Another service by its address, model and key; a stored "ozel" setting fills
                    // the form and its key may stay empty (the stored one is kept).
                    boolean stored = Checks.same(chosen.get("saglayici"), "ozel");
                    android.widget.LinearLayout form = new android.widget.LinearLayout(activity);
                    form.setOrientation(android.widget.LinearLayout.VERTICAL);
                    form.setPadding(activity.dp(20), activity.dp(8), activity.dp(20), 0);
                    android.widget.EditText address = new android.widget.EditText(activity);
                    address.setHint("Adres (https://…)");
                    android.widget.EditText model = new android.widget.EditText(activity);
                    model.setHint("Model");
                    android.widget.EditText key = new android.widget.EditText(activity);
                    // The key is never filled in, so for a stored setting the hint says that
                    // leaving it empty keeps the saved key.
                    key.setHint(stored ? "Anahtar (boş bırakılırsa aynı kalır)" : "Anahtar");
                    // The password variation masks the typed key on screen.
                    key.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Only a stored "ozel" setting fills in address and model, through
                    // String.valueOf, so a missing value shows as the text "null".
                    if (stored) {
                        address.setText(String.valueOf(chosen.get("adres")));
                        model.setText(String.valueOf(chosen.get("model")));
                    }
                    form.addView(address);
                    form.addView(model);
                    form.addView(key);
                    // The Kaydet listener is null here and is set after show(), because getButton
                    // returns null before the dialog is shown.
                    android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).setTitle("Farklı yapay zekâ")
                            .setView(form).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
                    // A listener set on the button itself does not close the dialog by itself, so
                    // FormClickListener can check the fields and keep the form open.
                    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                            new FormClickListener(new DialogHost(holder, (byte) 0), dialog, address, model, key, activity, stored));
                    return NoValue.INSTANCE;
                }
                case 1:
                    // A shared model: saved, then the picker closes with a note (DispatchCallback 1).
                    activity.request("yz_saglayici_ayarla", new org.json.JSONObject().put("saglayici", "ortak").put("model", chosen.get("kod"))
                            .put("adres", org.json.JSONObject.NULL).put("anahtar", org.json.JSONObject.NULL),
                            new DispatchCallback(holder, activity, chosen, (byte) 1));
                    return NoValue.INSTANCE;
                default:
                    throw new UnsupportedOperationException("gap");
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
