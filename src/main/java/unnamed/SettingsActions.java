/*
 * Runs one settings action, chosen by the action byte, against the item fields in values and the
 * owning AyarlarActivity. Most codes make a single call on the activity: an API request with a
 * SettingsReply or MapActivityCallback reply object, copyText on one field, showDetails, or
 * confirm. Codes 4 and 7 only ask for confirmation. Each hands confirm a new SettingsActions with
 * the same activity and values and code 6 or 5 as the follow-up. Code 1 builds a FormDialog
 * prefilled from values and hands its inputs to a FormAction. Any exception, checked or not,
 * leaves execute unchecked.
 */
package unnamed;

import android.widget.EditText;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AyarlarActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class SettingsActions implements Task {
    /**
     * Selects the branch in execute; 0 to 8 have their own cases, and every other value falls to
     * the default branch.
     */
    public final byte action;
    public final AyarlarActivity activity;
    /**
     * Item fields read by key; the same map is passed to the follow-up actions created by codes 4
     * and 7.
     */
    public final Map values;

    public SettingsActions(AyarlarActivity activity, Map values, byte action) {
        this.action = action;
        this.activity = activity;
        this.values = values;
    }

    @Override // unnamed.Task
    public final Object execute() {
        try {
            // Fallback payment day shown in the form when the item's "odeme" value is zero or
            // negative.
            int defaultPaymentDay = 5;
            // The action code selects which settings operation runs for the given item
            switch (this.action) {
                case 0:
                    {
                        // String.valueOf turns a missing "firma" entry into the text "null" rather
                        // than failing.
                        JSONObject params = new JSONObject().put("numara", String.valueOf(this.values.get("firma")));
                        this.activity.apiRequest("firma_listesine_ekle", params, new SettingsReply(this.activity, (byte) 13));
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        FormDialog form = new FormDialog(this.activity);
                        ChoiceOption[] options = new ChoiceOption[2];
                        String period = "aylik";
                        options[0] = new ChoiceOption("aylik", "Ayl\u0131k");
                        options[1] = new ChoiceOption("haftalik", "Haftal\u0131k");
                        List optionList = ListFactory.listOf(options);
                        // The period choice defaults to "aylik" and takes the item's "tur" text
                        // when present.
                        Object type = this.values.get("tur");
                        if (type != null) {
                            String typeText = type.toString();
                            if (typeText != null) {
                                period = typeText;
                            }
                        }
                        CustomerTypeSource periodField = form.addChoice("D\u00f6nem", period, optionList);
                        // The double is truncated toward zero, and any result of 0 or less counts
                        // as unset, so the field shows 30; for example 15.7 shows 15 and -2 shows
                        // 30.
                        int cutoffDay = (int) AppUtils.toDouble(this.values.get("kesim"));
                        Integer cutoff = cutoffDay;
                        Map texts = null;
                        if (cutoffDay <= 0) {
                            cutoff = null;
                        }
                        String cutoffText = String.valueOf(cutoff != null ? cutoff.intValue() : 30);
                        FieldType numberType = FieldType.SAYI;
                        EditText cutoffInput = FormDialog.addTextField(form,
                                "Hesap kesimi (haftal\u0131kta 1-7 g\u00fcn, ayl\u0131kta ay\u0131n 1-31. g\u00fcn\u00fc)",
                                cutoffText, numberType, null, 8);
                        // Same rule as the cutoff, but an unset value falls back to
                        // defaultPaymentDay, so 0 shows 5.
                        int paymentDay = (int) AppUtils.toDouble(this.values.get("odeme"));
                        Integer payment = paymentDay;
                        if (paymentDay <= 0) {
                            payment = null;
                        }
                        EditText paymentInput = FormDialog.addTextField(form, "\u00d6deme g\u00fcn\u00fc",
                                String.valueOf(payment != null ? payment.intValue() : defaultPaymentDay), numberType, null, 8);
                        Object titleValue = this.values.get("unvan");
                        Object empty = "";
                        String title;
                        // A missing title becomes an empty field instead of the text "null"; the
                        // tax number below follows the same rule.
                        if (titleValue == null || (title = titleValue.toString()) == null) {
                            title = "";
                        }
                        EditText titleInput = FormDialog.addTextField(form, "\u015eirket unvan\u0131", title, null, null, 12);
                        Object taxValue = this.values.get("vkn");
                        String taxNo;
                        if (taxValue == null || (taxNo = taxValue.toString()) == null) {
                            taxNo = "";
                        }
                        EditText taxInput = FormDialog.addTextField(form, "Vergi no", taxNo, numberType, null, 8);
                        Object textsValue = this.values.get("metinler");
                        // Anything other than a Map under "metinler" is ignored and the empty map
                        // is used, so the two lookups below never run on null.
                        if (textsValue instanceof Map) {
                            texts = (Map) textsValue;
                        }
                        if (texts == null) {
                            texts = EmptyMapHolder.INSTANCE;
                        }
                        Object pledge = texts.get("taahhut");
                        form.addNote(-8899313, String.valueOf(pledge == null ? "" : pledge));
                        StringBuilder builder = new StringBuilder("Kurye ba\u015fvururken \u015funu g\u00f6r\u00fcr ve kabul eder: \u201c");
                        Object courierText = texts.get("kurye");
                        // The courier text is wrapped in typographic quotes; when it is absent,
                        // the note shows an empty pair of quotes.
                        form.addNote(-9342598, builder.append(courierText != null ? courierText : empty).append('\u201d').toString());
                        // The FormAction is handed the period field and the four text inputs
                        // created above, with code 1.
                        FormDialog.showDialog(form, "Cari \u00f6deme ba\u015fvurusu",
                                "Taahh\u00fcd\u00fc onayl\u0131yorum \u00b7 Ba\u015fvur", null,
                                new FormAction(this.activity, periodField, cutoffInput, paymentInput, titleInput, taxInput, (byte) 1), 4);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        this.activity.copyText(String.valueOf(this.values.get("adres")));
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        this.activity.showDetails(this.values);
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        StringBuilder builder;
                        String suffix;
                        // Items with a positive "kullanim" get a close prompt instead of a delete
                        // prompt; both prompts have code 6 as their follow-up, which sends the
                        // same "kupon_sil" request.
                        if (AppUtils.toDouble(this.values.get("kullanim")) > 0.0) {
                            builder = new StringBuilder();
                            suffix = " kullan\u0131ld\u0131\u011f\u0131 i\u00e7in silinmez, kapat\u0131l\u0131r. Kapat\u0131ls\u0131n m\u0131?";
                        } else {
                            builder = new StringBuilder();
                            suffix = " silinsin mi?";
                        }
                        this.activity.confirm(TextBuilder.appendValue(this.values, "kod", builder, suffix), "Evet",
                                new SettingsActions(this.activity, this.values, (byte) 6));
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        this.activity.apiRequest("kanallarim", new JSONObject(),
                                new MapActivityCallback(this.values, this.activity, (byte) 9));
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        // The id is read as a double and cast to long, dropping any fraction,
                        // before it is sent.
                        JSONObject params = new JSONObject()
                                .put("id", (long) AppUtils.toDouble(this.values.get("id")));
                        this.activity.apiRequest("kupon_sil", params, new SettingsReply(this.activity, (byte) 19));
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        // The follow-up given to confirm is code 5, which requests "kanallarim";
                        // this case itself sends nothing.
                        this.activity.confirm(TextBuilder.appendValue(this.values, "ad", new StringBuilder("\""),
                                "\" i\u00e7in sat\u0131\u015f kanal\u0131 a\u00e7\u0131ls\u0131n m\u0131?\n\nYemeksepeti / Trendyol gibi bir platformla s\u00f6zle\u015fmeniz kendi kanal\u0131n\u0131zdan sat\u0131\u015f\u0131 k\u0131s\u0131tl\u0131yorsa \u00f6nce s\u00f6zle\u015fmenize bak\u0131n."),
                                "Sat\u0131\u015fa a\u00e7", new SettingsActions(this.activity, this.values, (byte) 5));
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        this.activity.copyText(String.valueOf(this.values.get("referansNo")));
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Unlike the other requests, this one goes through sendRequest and also
                        // carries the activity's owner alongside the id.
                        JSONObject params = new JSONObject().put("sahip", this.activity.getOwner())
                                .put("engel", (long) AppUtils.toDouble(this.values.get("id")));
                        this.activity.sendRequest("firma_kurye_engeli_kaldir", params, new SettingsReply(this.activity, (byte) 15));
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; routing through sneakyThrow lets
            // execute rethrow it, and any other throwable, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked after
        // erasure, so the original throwable is thrown unchanged; the method never returns
        // normally, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
