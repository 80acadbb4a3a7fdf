/*
 * One Callback3 that serves seven screen actions, chosen by kind when the task is built. target is
 * the screen the action works on, or an ExtraOption for kind 6, and flag is a per-action switch
 * whose meaning differs by kind. invoke casts target and arg to the types its branch expects, so
 * the constructor's kind and target must match. Most branches return UnitResult.INSTANCE, but kind
 * 4 builds an invoice row and returns the LinearLayout. Any Throwable, checked ones included, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiteActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ScreenTask implements Callback3 {
    /**
     * 0 assistant sharing, 1 settings message, 2 device list, 3 courier share save, 4 invoice row,
     * 5 code dialog, 6 cart extra; any other value goes to the site screen.
     */
    public final byte kind;
    public final Object target;
    public final boolean flag;

    /**
     * This constructor always selects kind 6, so target is a till product's paid extra and arg is
     * expected to be the basket line (SiparisKasasiActivity.editSingleUnit).
     */
    public ScreenTask(boolean flag, ExtraOption cardItem) {
        kind = 6;
        this.flag = flag;
        this.target = cardItem;
    }

    @Override
    public final Object invoke(Object arg) {
        // JSONObject.put in kind 3 throws the checked JSONException; the catch below lets it leave
        // invoke, which declares no checked exceptions.
        try {
            byte kind = this.kind;
            // Used in place of a missing map in kind 0, and as the recipient map in kind 4 unless
            // the invoice has one.
            Map fallback = Defaults.EMPTY;
            String blank = "";
            Map none = null;
            boolean flag = this.flag;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        AsistanActivity activity = (AsistanActivity) target;
                        Map settings = activity.status;
                        // A null status is built up from fallback, so the nested keys are created
                        // on first use.
                        Map baseSettings = settings == null ? fallback : settings;
                        Object sharingValue;
                        if (settings != null) {
                            sharingValue = settings.get("paylasim");
                        } else {
                            sharingValue = null;
                        }
                        Map sharing;
                        // A "paylasim" value that is not a Map is treated like a missing one.
                        if (sharingValue instanceof Map) {
                            sharing = (Map) sharingValue;
                        } else {
                            sharing = null;
                        }
                        Map baseSharing = sharing != null ? sharing : fallback;
                        Boolean value = flag;
                        Map updatedSharing = MapBuilder.plus(baseSharing, new Pair2("gelistirme", value));
                        // status is reassigned to the map MapBuilder.plus returns, not edited in
                        // place.
                        activity.status = MapBuilder.plus(baseSettings, new Pair2("paylasim", updatedSharing));
                        return UnitResult.INSTANCE;
                    }
                case 1:
                    {
                        AyarlarActivity activity = (AyarlarActivity) target;
                        int defaultValue = AyarlarActivity.DEFAULT_VALUE;
                        // flag picks which of the two messages is shown.
                        activity.showMessage(flag ? "\u00d6zel paket a\u00e7\u0131k." : "\u00d6zel paket kapal\u0131.");
                        return UnitResult.INSTANCE;
                    }
                case 2:
                    {
                        Activity activity = (Activity) target;
                        Map response = (Map) arg;
                        AlertDialog activeDialog = DeviceUtils.approvalDialog;
                        List devices = DeviceUtils.parseDeviceList(response);
                        // isMain is true only when "buAna" is exactly Boolean.TRUE; a missing key
                        // or any other value gives false.
                        boolean isMain = ObjectUtils.areEqual(response.get("buAna"), Boolean.TRUE);
                        Iterable iterable = (Iterable) devices;
                        boolean isCollection = iterable instanceof Collection;
                        // Number of devices that are not waiting for approval
                        int approvedCount;
                        if (isCollection && ((Collection) iterable).isEmpty()) {
                            approvedCount = 0;
                        } else {
                            approvedCount = 0;
                            for (Map device : (Iterable<Map>) iterable) {
                                // The increment runs only for devices whose "durum" is not
                                // "bekliyor"; e.g. statuses ana, onayli, bekliyor give 2. A count
                                // that wraps past Integer.MAX_VALUE goes negative and triggers
                                // throwCountOverflow.
                                if (!ObjectUtils.areEqual(device.get("durum"), "bekliyor") && ++approvedCount < 0) {
                                    CollectionChecks.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        ArrayList labels = new ArrayList<>(CollectionFactory.sizeOrDefault(iterable));
                        for (Map device : (Iterable<Map>) iterable) {
                            Object status = device.get("durum");
                            // "ana" and "onayli" get their own labels; any other status, null
                            // included, shows as awaiting approval.
                            String statusText = ObjectUtils.areEqual(status, "ana") ? "ana cihaz"
                                    : ObjectUtils.areEqual(status, "onayli") ? "onayl\u0131" : "ONAY BEKL\u0130YOR";
                            StringBuilder builder = new StringBuilder();
                            Object name = device.get("ad");
                            if (name == null) {
                                name = "Cihaz";
                            }
                            StringBuilder withName = builder.append(name);
                            Object current = device.get("bu");
                            Boolean yes = Boolean.TRUE;
                            // Example: ad "Tablet", bu true, durum "onayli", kasaNo 2, kullanimAd
                            // "Salon" yields "Tablet (bu cihaz)", a newline, then "onaylı · Kasa 2
                            // · Salon · son: " and the formatted "sonGorulme".
                            StringBuilder withStatus = withName.append(ObjectUtils.areEqual(current, yes) ? " (bu cihaz)" : "")
                                    .append('\n').append(statusText)
                                    .append(ObjectUtils.areEqual(device.get("ayarlanmadi"), yes) ? " \u00b7 AYARLANMADI" : "");
                            Object registerValue = device.get("kasaNo");
                            Number registerNumber;
                            // A kasaNo that is not a Number leaves the register part out; intValue
                            // truncates, so 2.7 shows as "Kasa 2".
                            if (registerValue instanceof Number) {
                                registerNumber = (Number) registerValue;
                            } else {
                                registerNumber = null;
                            }
                            String registerText;
                            if (registerNumber != null) {
                                registerText = " \u00b7 Kasa " + registerNumber.intValue();
                            } else {
                                registerText = null;
                            }
                            if (registerText == null) {
                                registerText = "";
                            }
                            StringBuilder withRegister = withStatus.append(registerText);
                            Object usageValue = device.get("kullanimAd");
                            String usageName;
                            // A kullanimAd that is not a String leaves the usage part out.
                            if (usageValue instanceof String) {
                                usageName = (String) usageValue;
                            } else {
                                usageName = null;
                            }
                            String usageText;
                            if (usageName != null) {
                                usageText = " \u00b7 ".concat(usageName);
                            } else {
                                usageText = null;
                            }
                            if (usageText == null) {
                                usageText = "";
                            }
                            labels.add(withRegister.append(usageText).append(" \u00b7 son: ")
                                    .append(DeviceUtils.formatTimestamp(device.get("sonGorulme"))).toString());
                        }
                        // Labels are built in the same order as devices, and ChoiceListener
                        // receives that same devices list, isMain, activity and flag.
                        String[] items = (String[]) labels.toArray(new String[0]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Example: 2 non-waiting devices and "sinir" 3 give "Cihazlarım (2/3)"; a
                        // missing or non-numeric "sinir" shows "-".
                        StringBuilder title = new StringBuilder("Cihazlar\u0131m (").append(approvedCount).append('/');
                        Object limitValue = response.get("sinir");
                        Number limit;
                        if (limitValue instanceof Number) {
                            limit = (Number) limitValue;
                        } else {
                            limit = null;
                        }
                        AlertDialog.Builder dialogBuilder = builder.setTitle(title.append(limit != null
                                ? (Object) Integer.valueOf(limit.intValue()) : "-").append(')').toString())
                                .setItems((CharSequence[]) items, new ChoiceListener(devices, isMain, activity, flag))
                                .setPositiveButton("Kapat", null);
                        if (!isCollection || !((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            Map device;
                            // Offer the neutral button only when this device is an approved one
                            do {
                                // Running out of devices without a match shows the dialog here and
                                // returns, so the final show below runs only after the neutral
                                // button was added or when the list is an empty collection.
                                if (!iterator.hasNext()) {
                                    dialogBuilder.show();
                                    return UnitResult.INSTANCE;
                                }
                                device = (Map) iterator.next();
                            } while (!ObjectUtils.areEqual(device.get("bu"), Boolean.TRUE)
                                    || !ObjectUtils.areEqual(device.get("durum"), "onayli"));
                            // NeutralClickListener kind 0 receives only the activity.
                            dialogBuilder.setNeutralButton("Bu cihaz\u0131 ana yap", new NeutralClickListener(activity, (byte) 0));
                        }
                        dialogBuilder.show();
                        return UnitResult.INSTANCE;
                    }
                case 3:
                    {
                        FirmaKuryeActivity activity = (FirmaKuryeActivity) target;
                        JSONObject layoutJson = (JSONObject) arg;
                        int defaultValue = FirmaKuryeActivity.DEFAULT_VALUE;
                        // The request carries the session key under "h", the layout JSON under
                        // "duzen" and flag under "esnaf"; "Kaydedildi." is the message passed with
                        // the post.
                        JSONObject request = new JSONObject().put("h", activity.sessionKey()).put("duzen", layoutJson)
                                .put("esnaf", flag);
                        activity.postAction("firma_kurye_payi_kaydet", request, "Kaydedildi.", new CourierTeamAction(activity, (byte) 14));
                        return UnitResult.INSTANCE;
                    }
                case 4:
                    {
                        MuhasebeActivity activity = (MuhasebeActivity) target;
                        Map invoice = (Map) arg;
                        int defaultValue = MuhasebeActivity.DEFAULT_VALUE;
                        // Each invoice becomes a column: header with title and total, a details
                        // line, a status label, an optional error line and an optional row of
                        // buttons.
                        LinearLayout layout = AppUtils.createColumn(activity, 0, 3);
                        Object statusValue = invoice.get("durum");
                        String status;
                        if (statusValue instanceof String) {
                            status = (String) statusValue;
                        } else {
                            status = null;
                        }
                        // A missing or non-string "durum" becomes "", so the equals and hashCode
                        // calls on status below cannot hit null.
                        if (status == null) {
                            status = "";
                        }
                        Object recipientValue = invoice.get("alici");
                        Map recipient;
                        if (recipientValue instanceof Map) {
                            recipient = (Map) recipientValue;
                        } else {
                            recipient = null;
                        }
                        // A "alici" map replaces fallback, which is from here on read as the
                        // recipient.
                        if (recipient != null) {
                            fallback = recipient;
                        }
                        LinearLayout header = new LinearLayout(activity);
                        header.setOrientation(LinearLayout.HORIZONTAL);
                        StringBuilder titleBuilder = new StringBuilder();
                        // The type label comes from typeLabels; an unknown "tur" is shown as its
                        // raw value.
                        Object typeLabel = (String) activity.typeLabels.get(invoice.get("tur"));
                        StringBuilder title = titleBuilder.append(typeLabel == null ? invoice.get("tur") : typeLabel)
                                .append(ObjectUtils.areEqual(invoice.get("ortam"), "test") ? " (test)" : "").append(" \u00b7 ");
                        // Without a "belgeNo" the title uses "#" and the numeric id truncated to
                        // long, e.g. id 42.0 gives "#42".
                        String documentNo = AppUtils.stringOrNull(invoice.get("belgeNo"));
                        ExceptionFactory.addWeighted(0, -2, 1.0F, header,
                                AppUtils.createText(activity,
                                title.append(documentNo == null ? "#" + (long) AppUtils.numberValue(invoice.get("id"))
                                : documentNo).toString(), 14.0F, 0, true, 4));
                        header.addView(AppUtils.createText(activity,
                                AppUtils.formatMoney(invoice.get("toplam")), 14.0F, 0, true, 4));
                        layout.addView(header);
                        StringBuilder details = new StringBuilder(AppUtils.formatDate(invoice.get("olusturma")))
                                .append(" \u00b7 ");
                        String recipientText;
                        // Corporate recipients ("kurumsal") show "unvan (vkn)"; all others show
                        // "ad", or "Nihai tüketici" when it is missing.
                        if (ObjectUtils.areEqual(fallback.get("tur"), "kurumsal")) {
                            recipientText = fallback.get("unvan") + " (" + fallback.get("vkn") + ")";
                        } else {
                            recipientText = AppUtils.stringOrNull(fallback.get("ad"));
                            if (recipientText == null) {
                                recipientText = "Nihai t\u00fcketici";
                            }
                        }
                        layout.addView(AppUtils.createText(activity,
                                details.append(recipientText).append(" \u00b7 KDV ")
                                .append(AppUtils.formatMoney(invoice.get("kdv"))).toString(), 12.0F, -9342598,
                                false, 8));
                        String statusLabel = (String) activity.statusLabels.get(status);
                        // The cancelling note is appended when "iptalIstegi" is present, unless
                        // the status is already "iptal".
                        String statusText = (statusLabel == null ? status : statusLabel)
                                .concat(invoice.get("iptalIstegi") != null && !status.equals("iptal")
                                ? " \u00b7 iptal ediliyor" : blank);
                        // String hash codes are compared first and equals confirms each match; any
                        // other status, or a matching hash with different text, gets the same
                        // default colour value used for the details line.
                        int hashCode = status.hashCode();
                        int color;
                        if (hashCode != -1833280205) {
                            if (hashCode != -867963929) {
                                if (hashCode == 933550522 && status.equals("reddedildi")) {
                                    color = -4645860;
                                } else {
                                    color = -9342598;
                                }
                            } else if (status.equals("onaylandi")) {
                                color = -16484265;
                            } else {
                                color = -9342598;
                            }
                        } else if (status.equals("gonderildi")) {
                            color = -4959479;
                        } else {
                            color = -9342598;
                        }
                        String error = ExceptionFactory.addViewAndGet(layout, activity.createLabel(statusText, 12.0F, color, true), invoice, "hata");
                        if (error != null) {
                            // An invoice with status "iptal" never shows its error line.
                            if (status.equals("iptal")) {
                                error = null;
                            }
                            if (error != null) {
                                layout.addView(AppUtils.createText(activity, error, 11.0F, -4645860, false, 8));
                            }
                        }
                        ArrayList buttons = new ArrayList<>();
                        long id = (long) AppUtils.numberValue(invoice.get("id"));
                        // The PDF button appears only when "pdf" is exactly Boolean.TRUE.
                        if (ObjectUtils.areEqual(invoice.get("pdf"), Boolean.TRUE)) {
                            buttons.add(activity.createButton("PDF", null, new ActionClickListener3(activity, id, (byte) 2)));
                        }
                        // Send-now is offered only when flag is set and the invoice is still
                        // "kuyrukta".
                        if (flag && status.equals("kuyrukta")) {
                            buttons.add(activity.createButton("\u015eimdi g\u00f6nder", null, new ActionClickListener3(activity, id, (byte) 3)));
                        }
                        // Cancel is offered unless the invoice is "iptal" or "reddedildi", already
                        // has a cancel request, or is an "e_fatura" that is "gonderildi" or
                        // "onaylandi"; e.g. another type that is "gonderildi" still gets the
                        // button.
                        if (!CollectionUtils.setOf(new String[]{"iptal", "reddedildi"}).contains(status) && invoice.get("iptalIstegi") == null
                                && (!ObjectUtils.areEqual(invoice.get("tur"), "e_fatura")
                                || !CollectionUtils.setOf(new String[]{"gonderildi", "onaylandi"}).contains(status))) {
                            buttons.add(activity.createButton("\u0130ptal", Integer.valueOf(-4645860),
                                    new CancelClickListener(activity, invoice, id, status, (byte) 2)));
                        }
                        // The button row is added only when at least one button was made; copyOf
                        // passes the views as the varargs array.
                        if (!buttons.isEmpty()) {
                            View[] views = (View[]) buttons.toArray(new View[0]);
                            layout.addView(activity.buttonRow(Arrays.copyOf(views, views.length)));
                        }
                        return layout;
                    }
                case 5:
                    {
                        PatronActivity activity = (PatronActivity) target;
                        int defaultValue = PatronActivity.DEFAULT_VALUE;
                        UnitResult done = UnitResult.INSTANCE;
                        Map response;
                        // A non-map response shows nothing, and the branch still returns done.
                        if (arg instanceof Map) {
                            response = (Map) arg;
                        } else {
                            response = null;
                        }
                        if (response != null) {
                            Object codeValue = response.get("kod");
                            // A missing "kod" becomes "", and any other value is shown through
                            // toString.
                            String code = (codeValue == null ? "" : codeValue).toString();
                            TextView view = new TextView(activity);
                            // The code is split with chunked(3, ...) and the pieces are joined
                            // with single spaces.
                            view.setText(IterableUtils.joinToString(StringUtils.chunked(3, code), " ", null, 62));
                            view.setTextSize(40.0F);
                            view.setLetterSpacing(0.15F);
                            view.setGravity(android.view.Gravity.CENTER);
                            // Style 1 is Typeface.BOLD, applied on top of the view's current
                            // typeface.
                            view.setTypeface(view.getTypeface(), 1);
                            view.setPadding(0, 32, 0, 16);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            // flag selects the daily manager title and adds the end-shift neutral
                            // button; without it the title is the owner one and there is no
                            // neutral button.
                            String title = flag ? "G\u00fcnl\u00fck m\u00fcd\u00fcr kodum" : "Patron kodum";
                            Object companyValue = response.get("firmaAdi");
                            String companyName;
                            if (companyValue instanceof String) {
                                companyName = (String) companyValue;
                            } else {
                                companyName = null;
                            }
                            AlertDialog.Builder dialogBuilder = builder.setTitle(title.concat(companyName != null ? " \u00b7 ".concat(companyName)
                                    : blank))
                                    .setMessage("\u015eube cihaz\u0131 \"kodunu giriniz\" derse bu kodu yaz\u0131n. Kod her gece de\u011fi\u015fir.")
                                    .setView(view).setPositiveButton("Tamam", null);
                            if (flag) {
                                dialogBuilder.setNeutralButton("\u23f9 Mesai bitir", new EndShiftListener(activity, (byte) 1));
                            }
                            dialogBuilder.show();
                        }
                        return done;
                    }
                case 6:
                    {
                        ExtraOption cardItem = (ExtraOption) target;
                        // arg must be the CartLine; its extras list is changed in place, so the
                        // caller sees the result without a return value.
                        CartLine cardHolder = (CartLine) arg;
                        Map defaultMap = SiparisKasasiActivity.SOURCE_LABELS;
                        ArrayList selected = cardHolder.extras;
                        String id = cardItem.name;
                        // flag true (the extra is on) removes its name from the line's extras and false adds it.
                        // ArrayList.add does not check for duplicates, and remove drops only the
                        // first occurrence.
                        if (flag) {
                            selected.remove(id);
                        } else {
                            selected.add(id);
                        }
                        return UnitResult.INSTANCE;
                    }
                default:
                    {
                        SiteActivity activity = (SiteActivity) target;
                        List defaultList = SiteActivity.DEFAULT_LIST;
                        // Any kind outside 0 to 6 lands here; a non-map arg is passed on as null.
                        activity.showSite(arg instanceof Map ? (Map) arg : none, flag);
                        return UnitResult.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The original Throwable leaves unchanged; the throw keyword is there only because
            // sneakyThrow is declared to return a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used for the kinds whose target is an Activity; kind 6 goes through the ExtraOption
     * constructor.
     */
    public ScreenTask(Activity activity, boolean flag, byte kind) {
        this.kind = kind;
        target = activity;
        this.flag = flag;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the Throwable is thrown as it is,
        // whatever its type.
        throw (T) thrown;
    }
}
