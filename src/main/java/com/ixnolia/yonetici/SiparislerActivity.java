/*
 * Runs the orders screen of the management panel. It requests orders, tables, preparation
 * settings, reservations and the auto-pool state by name. render clears the content view and
 * rebuilds it from the fields that hold that data. Waiting orders get editable cards whose carts
 * are kept in carts between rebuilds; the other orders are filtered by table and type and split
 * into open and completed cards. The checkout is built by paymentPanel, which keeps its state in
 * holder objects, registers a renderer and a summary updater per layout, and draws through
 * renderPayment. The static total helpers work in a fixed chain: base total, then treats,
 * discount, loyalty, service fee, cover charge and tip.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Action;
import unnamed.ActivityAction;
import unnamed.AddressWatcher;
import unnamed.AiResolveListener;
import unnamed.AmountWatcher;
import unnamed.ArrayUtils;
import unnamed.AutoPoolToggle;
import unnamed.BooleanHolder;
import unnamed.Callback;
import unnamed.CancelPaymentListener;
import unnamed.CapacityUtils;
import unnamed.CartState;
import unnamed.CheckoutBinder;
import unnamed.ActionTask3;
import unnamed.ClockRunnable;
import unnamed.CollectionSizeUtils;
import unnamed.CollectionUtils;
import unnamed.ConfirmOrderListener;
import unnamed.DetailRefreshAction;
import unnamed.DoubleHolder;
import unnamed.EmptyList;
import unnamed.EmptyMap;
import unnamed.ErrorListener;
import unnamed.HolderSetter;
import unnamed.Holder;
import unnamed.IndexedIterable;
import unnamed.IndexedIterator;
import unnamed.IndexedValue;
import unnamed.IntHolder;
import unnamed.IntUtils;
import unnamed.InvokeListener;
import unnamed.ItemAmountListener;
import unnamed.ItemCheckListener;
import unnamed.ItemEditListener;
import unnamed.ItemFormatter;
import unnamed.ItemToggleListener;
import unnamed.KeyValuePair;
import unnamed.ListUtil;
import unnamed.ListUtils;
import unnamed.ActionTask;
import unnamed.LiveUpdates;
import unnamed.LoyaltyPanel;
import unnamed.MainExecutor;
import unnamed.MapUtils;
import unnamed.MenuCommandListener;
import unnamed.MethodChipListener;
import unnamed.NumberParser;
import unnamed.ObjectUtils;
import unnamed.OrderAction;
import unnamed.OrderDialogClickListener;
import unnamed.OrderReceipt;
import unnamed.OrderSummaryUpdater;
import unnamed.DispatchTask;
import unnamed.PanelSetupTask;
import unnamed.PartAmountSetter;
import unnamed.NextPartTask;
import unnamed.DispatchCallback;
import unnamed.PaymentMethodListener;
import unnamed.PaymentMethodTask;
import unnamed.PaymentPanelListener;
import unnamed.PaymentTerminal;
import unnamed.ApiTask;
import unnamed.Permissions;
import unnamed.PhoneChangeListener;
import unnamed.PhoneClickListener;
import unnamed.ProductPickListener;
import unnamed.QuantityClickListener;
import unnamed.ReceiptLine;
import unnamed.ReceiptPrinter;
import unnamed.RemoveItemListener;
import unnamed.OrdersResponse;
import unnamed.DeferredActionTask;
import unnamed.SetUtils;
import unnamed.SharedHelpers;
import unnamed.SplitMethodListener;
import unnamed.SplitPartListener;
import unnamed.SplitPayListener;
import unnamed.SplitPaymentTask;
import unnamed.StringConcat;
import unnamed.StringUtils;
import unnamed.SuccessAdapter;
import unnamed.TableBillLoader;
import unnamed.TextUtils2;
import unnamed.FilterToggleListener;
import unnamed.UnmatchedItemListener;
import unnamed.ValueTriple;

/** Siparişler paneli: onay bekleyen siparişler, rezervasyonlar, açık/tamamlanan siparişler ve ödeme alma. */
public final class SiparislerActivity extends AppUtils {
    public static final int $stable;
    /**
     * Stays null until orders arrive. While it is null, render shows a loading label and returns
     * before the waiting, reservation and order sections, so a missing list is drawn differently
     * from an empty one.
     */
    public ArrayList orders;
    /**
     * Preparation settings that render reads for hazirlikDk, tabanDk and ortalama; when this is
     * null the estimate box is not drawn at all.
     */
    public Map prepSettings;
    /**
     * When true, visibleTables returns an empty list, so render drops the table chip entirely.
     */
    public boolean tablesHidden;
    /**
     * Table filter, where null means every order. loadData sets it from the masaId intent extra;
     * when set, render lists only that table's unpaid masada orders and its reservations.
     */
    public Long selectedTableId;
    /**
     * Gates the tip, cover, service fee and discount inputs and the treat section in
     * renderPayment.
     */
    public boolean extrasEnabled;
    public boolean showCompleted;
    /**
     * Incremented on every poll; reservations are requested only when its value before the
     * increment is a multiple of four.
     */
    public int pollCount;
    /**
     * Product catalog as a list of maps, where null means not yet requested. render sets it to the
     * empty list before asking for firma_urunleri, so several waiting cards in one render send
     * only one request.
     */
    public List products;
    /**
     * Id of the order whose AI resolution is running. While it is non-null every solve button is
     * disabled, and only the card with this id shows the in-progress text.
     */
    public Long aiSolvingId;
    /**
     * Auto-pool state; while null, render adds no toggle chip.
     */
    public Boolean autoPool;
    /**
     * Live-update subscription opened in onResume and closed and cleared in onPause; the null
     * check in onResume keeps a second one from being opened.
     */
    public ActionTask subscription;
    public final String path;
    public final String title;
    public List reservations;
    public List tables;
    public String filter;
    /**
     * Carts of waiting orders keyed by boxed order id. render uses an entry here in place of the
     * order's own kalemler, so cart edits survive the full rebuild.
     */
    public final LinkedHashMap carts;
    /**
     * Address text per waiting order, keyed by order id. render takes it before the customer's
     * saved address, so a rebuild does not reset what was typed.
     */
    public final LinkedHashMap addresses;
    /**
     * Pairs of countdown label and order. render clears it at the start and orderCard adds one
     * pair per countdown, so it only holds labels of the current view tree.
     */
    public final ArrayList timerViews;
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread where views may be
     * changed.
     */
    public final Handler handler;
    public final ClockRunnable pollRunnable;
    public final ClockRunnable timerRunnable;
    /**
     * Display-label lookups keyed by raw field values; wherever one misses, callers fall back to
     * the raw value.
     */
    public final Map sourceNames;
    public final Map platformNames;
    public final Map statusNames;
    public final Map packageStatusNames;
    /**
     * Values are triples of full name, short badge text and background colour, read as first,
     * second and third in orderCard and renderDetailExtras.
     */
    public final Map platformBadges;
    /**
     * Keyed by checkout layout. paymentPanel adds the entry, and the attach listener removes it on
     * detach, so rerenderCheckout does nothing for a panel that is off screen.
     */
    public final LinkedHashMap checkoutRenderers;
    /**
     * Same keying and lifetime as checkoutRenderers, used by updateSummary.
     */
    public final LinkedHashMap summaryUpdaters;

    static {
        $stable = 0;
    }

    /**
     * Sets up fixed state only; no request is made here.
     */
    public SiparislerActivity() {
        path = "/panel/siparisler";
        title = "Sipari\u015fler";
        // Tables and reservations start as the shared empty list, so code that iterates them
        // before data arrives sees nothing instead of null.
        tables = reservations = EmptyList.INSTANCE;
        filter = "";
        carts = new LinkedHashMap<>();
        addresses = new LinkedHashMap<>();
        timerViews = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        pollRunnable = new ClockRunnable(this, (byte) 1);
        timerRunnable = new ClockRunnable(this, (byte) 0);
        sourceNames = MapUtils.mapOf(new KeyValuePair("site", "Site"), new KeyValuePair("whatsapp", "WhatsApp"),
                new KeyValuePair("telefon", "Telefon"), new KeyValuePair("masa", "Masa"),
                new KeyValuePair("elle", "Elle"), new KeyValuePair("tedarik", "\u0130\u015fletme (tedarik)"),
                new KeyValuePair("platform", "Yemek platformu"), new KeyValuePair("kendi_site", "Web siteniz"),
                new KeyValuePair("api", "Kasa program\u0131"));
        platformNames = MapUtils.mapOf(new KeyValuePair("trendyol", "Trendyol Yemek"),
                new KeyValuePair("yemeksepeti", "Yemeksepeti"), new KeyValuePair("getir", "Getir Yemek"),
                new KeyValuePair("migros", "Migros Yemek"));
        KeyValuePair[] statuses = new KeyValuePair[6];
        statuses[0] = new KeyValuePair("bekliyor", "onay bekliyor");
        statuses[1] = new KeyValuePair("pakette", "havuzda");
        statuses[2] = new KeyValuePair("masada", "masada");
        statuses[3] = new KeyValuePair("gelal", "Gel-Al \u00b7 gelip al\u0131nacak");
        KeyValuePair rejected = new KeyValuePair("reddedildi", "reddedildi");
        KeyValuePair deleted = new KeyValuePair("iptal", "silindi");
        statuses[4] = rejected;
        statuses[5] = deleted;
        statusNames = MapUtils.mapOf(statuses);
        packageStatusNames = MapUtils.mapOf(new KeyValuePair("havuzda", "havuzda"),
                new KeyValuePair("yolda", "kuryede, yolda"), new KeyValuePair("teslimEdildi", "teslim edildi"),
                new KeyValuePair("iptalEdildi", "paket iptal"));
        KeyValuePair[] badges = new KeyValuePair[4];
        ValueTriple trendyol = new ValueTriple("Trendyol Yemek", "TY", -429290);
        badges[0] = new KeyValuePair("trendyol", trendyol);
        ValueTriple yemeksepeti = new ValueTriple("Yemeksepeti", "YS", -2414729);
        badges[1] = new KeyValuePair("yemeksepeti", yemeksepeti);
        ValueTriple getir = new ValueTriple("Getir", "G", -8635667);
        badges[2] = new KeyValuePair("getir", getir);
        ValueTriple migros = new ValueTriple("Migros Yemek", "MY", -2525434);
        badges[3] = new KeyValuePair("migros", migros);
        platformBadges = MapUtils.mapOf(badges);
        checkoutRenderers = new LinkedHashMap<>();
        summaryUpdaters = new LinkedHashMap<>();
    }

    /**
     * Builds a single-line decimal input prefilled with value. Each text change goes to
     * AmountWatcher together with onChange and the panel layout. The totals read the text through
     * parseAmount, which also accepts a comma, so "7,5" and "7.5" give the same amount.
     */
    public static final EditText amountField(SiparislerActivity activity, LinearLayout layout, String hint, String value,
            Callback onChange) {
        EditText text = new EditText(activity);
        text.setHint(hint);
        text.setText(value);
        text.setSingleLine();
        text.setTextSize(15.0F);
        // ondalıklı sayı girişi
        text.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        text.addTextChangedListener(new AmountWatcher(onChange, activity, layout));
        return text;
    }

    /**
     * Returns null for an amount of exactly 0.0, so a zero line produces no view. Otherwise it
     * passes flags 12 to infoRow, giving a row that is neither struck nor bold, with the prefix
     * placed before the formatted amount.
     */
    public static final LinearLayout summaryLine(SiparislerActivity activity, String name, double amount, String prefix) {
        if (amount == 0.0) {
            return null;
        }
        return infoRow(activity, name, prefix.concat(formatTl(amount)), false, 12);
    }

    /**
     * Adds the amount column of the split parts, each a two-element array of method and amount
     * text as built in paymentPanel. Text that gives no number counts as 0, so parts "50" and ""
     * sum to 50.
     */
    public static final double sumParts(List parts) {
        double sum = 0.0;
        for (String[] part : (List<String[]>) parts) {
            sum += parseAmount(part[1]);
        }
        return sum;
    }

    /**
     * Trims the text, turns a decimal comma into a dot and parses it. A missing or negative number
     * becomes 0. For example " 12,5 " gives 12.5 and "-3" gives 0, so every total below works on
     * non-negative inputs.
     */
    public static final double parseAmount(String s) {
        Double parsed = NumberParser.toDoubleOrNull(StringUtils.replace(TextUtils2.trim(s).toString(), ",", "."));
        double value;
        if (parsed != null) {
            value = parsed;
        } else {
            value = 0.0;
        }
        if (value < 0.0) {
            return 0.0;
        }
        return value;
    }

    /** Servis ücreti: kalan tutarın yüzdesi, en fazla %30. */
    public static final double serviceFee(Holder servicePercent, BooleanHolder wholeTable, boolean isTable,
            Double tableTotal, SiparislerActivity activity, Map order, List items, Set treats,
            BooleanHolder discountPercent, Holder discount, DoubleHolder loyalty) {
        // The fee base is what is left after treats, discount and loyalty, and the percentage is
        // capped at 30. Example: base 150 with "10" gives 15.0, and "45" is applied as 30, giving
        // 45.0.
        double base = baseTotal(wholeTable, isTable, tableTotal, activity, order)
                - treatTotal(items, wholeTable, isTable, tableTotal, activity, order, treats)
                - discountAmount(discountPercent, discount, wholeTable, isTable, tableTotal, activity, order, items,
                treats)
                - loyaltyAmount(loyalty, wholeTable, isTable, tableTotal, activity, order, items, treats,
                discountPercent, discount);
        return round2(Math.min(parseAmount((String) servicePercent.value), 30.0) * base / 100.0);
    }

    /**
     * Whole-table payment uses the open account total, but only for a table order whose total is
     * known. If wholeTable is set and tableTotal is null, the single order's toplam is used
     * instead.
     */
    public static final double baseTotal(BooleanHolder wholeTable, boolean isTable, Double tableTotal,
            SiparislerActivity activity, Map order) {
        if (wholeTable.value && isTable && tableTotal != null) {
            return tableTotal;
        }
        Object total = order.get("toplam");
        return asDouble(total);
    }

    public static final double totalBeforeTip(BooleanHolder wholeTable, boolean isTable, Double tableTotal,
            SiparislerActivity activity, Map order, List items, Set treats, BooleanHolder discountPercent,
            Holder discount, DoubleHolder loyalty, Holder servicePercent, Holder coverPersons, Holder coverPrice) {
        // Worked chain: toplam 200, treats 20, discount 10% gives 18, loyalty 12, service 10% of
        // 150 gives 15. That leaves net 165; cover 2 × 5 makes 175, and grandTotal adds the tip.
        double net = baseTotal(wholeTable, isTable, tableTotal, activity, order)
                - treatTotal(items, wholeTable, isTable, tableTotal, activity, order, treats)
                - discountAmount(discountPercent, discount, wholeTable, isTable, tableTotal, activity, order, items,
                treats)
                - loyaltyAmount(loyalty, wholeTable, isTable, tableTotal, activity, order, items, treats,
                discountPercent, discount)
                + serviceFee(servicePercent, wholeTable, isTable, tableTotal, activity, order, items, treats,
                discountPercent, discount, loyalty);
        // kuver kişi sayısı en fazla 200
        double persons = Math.min((int) Math.round(parseAmount((String) coverPersons.value)), 200);
        // The person count is rounded to a whole number before the cap, so "2,6" counts as 3 and
        // "250" as 200.
        return round2(parseAmount((String) coverPrice.value) * persons + net);
    }

    /**
     * Rounds half up to cents via Math.round, so 3.14159 gives 3.14. Every computed total passes
     * through here before it is shown or sent.
     */
    public static final double round2(double d) {
        return Math.round(d * 100.0) / 100.0;
    }

    /**
     * Starts the request body with the order id under siparis, truncated to a long. JSONObject.put
     * declares the checked JSONException, which sneakyThrow rethrows unchanged.
     */
    public static JSONObject orderRef(Map order) {
        try {
            return new JSONObject().put("siparis", (long) asDouble(order.get("id")));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Redraws the row from scratch, so it can be called again after the stored number changes. The
     * number is read from preferences under the given key, with an empty default.
     */
    public static final void renderSupportPhone(LinearLayout row, SiparislerActivity activity,
            SharedPreferences preferences, String key) {
        row.removeAllViews();
        row.addView(label(activity, "M\u00fc\u015fteri hizmetleri: ", 13.0F, 0, false, 12));
        String phone = preferences.getString(key, "");
        if (phone == null) {
            phone = "";
        }
        // If a number is stored, the row shows it as tappable text plus a change button. Otherwise
        // it shows only an add button. Both listeners receive the preferences, key and row.
        if (phone.length() > 0) {
            View view = activity.boldText("\ud83d\udcde ".concat(phone), 14.0F, -14856488, true);
            view.setOnClickListener(new PhoneClickListener(activity, phone, (byte) 0));
            row.addView(view);
            row.addView(activity.button("de\u011fi\u015ftir", null,
                    new PhoneChangeListener(activity, phone, preferences, key, row)));
            return;
        }
        row.addView(activity.button("+ Numara ekle", null, new ActionTask3(activity, preferences, key, row, (byte) 27)));
    }

    /**
     * A platform order needs kaynak equal to platform and a platform name that asString accepts;
     * either one alone is not enough.
     */
    public static boolean isPlatformOrder(Map order) {
        return ObjectUtils.areEqual(order.get("kaynak"), "platform") && asString(order.get("platform")) != null;
    }

    /**
     * Rejected and deleted orders count alike; both are treated as completed by isCompleted and
     * drawn struck through by orderCard.
     */
    public static boolean isCancelled(Map order) {
        return ObjectUtils.areEqual(order.get("durum"), "iptal") || ObjectUtils.areEqual(order.get("durum"), "reddedildi");
    }

    /** Masanın açık hesabını ürün seçerek ayrı ayrı ödeme görünümü; ilk çocuk (başlık) korunur. */
    public static final void renderSplitPay(LinearLayout layout, DoubleHolder paidHere, SiparislerActivity activity,
            Holder items, Map selection, Holder methods, Holder method, Action onDone, IntHolder pending) {
        int green = -16484265;
        Integer greenColor = -16484265;
        boolean bold;
        // Each pass removes the child at index 1 until one child is left. This clears earlier
        // renders and any loading label without touching the header.
        while (true) {
            int childCount = layout.getChildCount();
            bold = true;
            if (childCount <= 1) {
                break;
            }
            layout.removeViewAt(1);
        }
        double paid = paidHere.value;
        double selectedTotal = 0.0;
        if (paid > 0.0) {
            Double paidValue = paid;
            layout.addView(label(activity, "Bu ekranda \u00f6denen ".concat(formatTl(paidValue)), 13.0F, -16484265,
                    false, 8));
        }
        // With nothing left on the table, the message depends on whether anything was paid on this
        // screen. The Tamam button appears only after a payment, and it calls onDone.
        if (((List) items.value).isEmpty()) {
            double paidNow = paidHere.value;
            layout.addView(activity.boldText(paidNow > 0.0
                    ? "\u2713 Masan\u0131n \u00f6demesi bitti; masa kapand\u0131, ge\u00e7mi\u015fe kaydedildi."
                    : "Masan\u0131n \u00f6denecek hesab\u0131 yok.", 15.0F, !(paidNow > 0.0) ? -7829368 : green,
                    !(paidNow > 0.0) ? false : bold));
            if (paidHere.value > 0.0) {
                layout.addView(activity.button("Tamam", greenColor, new InvokeListener(onDone, (byte) 11)));
            }
            return;
        }
        Iterator iterator = ((Iterable) items.value).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int next = index + 1;
            Map item = (Map) iterator.next();
            Object countValue = item.get("adet");
            int count = (int) asDouble(countValue);
            // selection maps item index to the unit count chosen for payment; an index that is
            // missing counts as zero, so the box starts unchecked.
            Integer chosen = (Integer) selection.get(index);
            int chosenCount;
            if (chosen != null) {
                chosenCount = chosen;
            } else {
                chosenCount = 0;
            }
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            CheckBox box = new CheckBox(activity);
            box.setText(count + " \u00d7 " + item.get("ad"));
            box.setChecked(chosenCount > 0);
            int itemIndex = index;
            int itemCount = count;
            box.setOnCheckedChangeListener(new ItemCheckListener(itemIndex, itemCount, onDone, paidHere, pending, items,
                    methods, method, layout, activity, selection));
            row.addView(box, new LinearLayout.LayoutParams(0, -2, 1.0F));
            // The count button appears only for a checked item with more than one unit, where
            // paying part of the quantity makes sense.
            if (chosenCount > 0 && itemCount > 1) {
                String amountText = chosenCount + " adet";
                ItemAmountListener amountListener = new ItemAmountListener(itemCount, itemIndex, onDone, paidHere,
                        pending, items, methods, method, layout, activity, selection);
                row.addView(activity.button(amountText, null, amountListener));
            }
            // The price shows the chosen part, or the full line when nothing is chosen. An item of
            // 3 × 12.0 shows 36.0 unchecked and 12.0 with one unit chosen.
            double shownCount = chosenCount > 0 ? chosenCount : itemCount;
            row.addView(label(activity, formatTl(Double.valueOf(asDouble(item.get("fiyat")) * shownCount)), 0.0F,
                    -9342598, false, 10));
            layout.addView(row);
            index = next;
        }
        // Keeps only the entries with a positive count, so unchecking an item that is still in the
        // map with 0 leaves it out of the totals and the payAll test.
        LinkedHashMap chosenItems = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) selection.entrySet()) {
            if (((Number) entry.getValue()).intValue() > 0) {
                chosenItems.put(entry.getKey(), entry.getValue());
            }
        }
        // remaining is the price times count of every item still open on the table, whether or not
        // it is selected.
        double remaining = 0.0;
        for (Map item : (Iterable<Map>) items.value) {
            Object countValue = item.get("adet");
            double count = asDouble(countValue);
            remaining += asDouble(item.get("fiyat")) * count;
        }
        // selectedTotal multiplies each chosen count by its item price, with items found by their
        // list index.
        for (Map.Entry entry : (Set<Map.Entry>) chosenItems.entrySet()) {
            int itemIndex = ((Number) entry.getKey()).intValue();
            double count = ((Number) entry.getValue()).intValue();
            Object price = ((Map) ((List) items.value).get(itemIndex)).get("fiyat");
            selectedTotal = asDouble(price) * count + selectedTotal;
        }
        // tüm kalemler tam adetleriyle seçiliyse (ya da hiç seçim yoksa) kalanın tamamı ödenir
        int payAll;
        // Example: items 2 × 10 and 1 × 5. The selection {0:2, 1:1} pays the remaining 25 in full;
        // {0:1} alone is partial with a selected total of 10; {0:2} alone is also partial, because
        // the second item is left out.
        decided: {
            if (!chosenItems.isEmpty()) {
                partial: {
                    if (chosenItems.size() == ((List) items.value).size()) {
                        if (chosenItems.isEmpty()) {
                            payAll = 1;
                            break decided;
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) chosenItems.entrySet()) {
                            int itemIndex = ((Number) entry.getKey()).intValue();
                            int chosenCount = ((Number) entry.getValue()).intValue();
                            Object countValue = ((Map) ((List) items.value).get(itemIndex)).get("adet");
                            if ((int) asDouble(countValue) == chosenCount) {
                                continue;
                            }
                            break partial;
                        }
                        payAll = 1;
                        break decided;
                    }
                }
                payAll = 0;
            } else {
                payAll = 1;
            }
        }
        // The summary always shows the remaining amount, and adds the selected subtotal only when
        // something is chosen.
        StringBuilder builder = new StringBuilder("Kalan: ");
        Double remainingValue = remaining;
        StringBuilder summary = builder.append(formatTl(remainingValue));
        boolean noneChosen = chosenItems.isEmpty();
        String empty = "";
        TextView view = label(activity,
                summary.append(!noneChosen ? " \u00b7 se\u00e7ilen ara toplam ".concat(formatTl(Double.valueOf(selectedTotal))) : "")
                .toString(), 0.0F, 0, true, 6);
        view.setPadding(0, 12, 0, 8);
        layout.addView(view);
        // Method chips are rebuilt on each render, and the chip whose name equals method.value is
        // shown as selected.
        Iterable methodList = (Iterable) methods.value;
        ArrayList chips = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(methodList));
        for (String name : (Iterable<String>) methodList) {
            chips.add(activity.chip(name, ObjectUtils.areEqual(method.value, name),
                    new SplitMethodListener(method, name, layout, paidHere, activity, items, selection, methods, onDone,
                    pending)));
        }
        TextView[] views = (TextView[]) chips.toArray(new TextView[0]);
        layout.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
        String amountText;
        String prefix;
        // The button text and amount follow payAll: the whole remaining amount when everything or
        // nothing is selected, otherwise the selected subtotal.
        if (payAll != 0) {
            amountText = formatTl(remaining);
            prefix = "Son \u00f6de \u00b7 kalan\u0131n tamam\u0131 ";
        } else {
            amountText = formatTl(selectedTotal);
            prefix = "Se\u00e7ilileri \u00f6de \u00b7 ";
        }
        // The method name is appended only after one is chosen. SplitPayListener receives both
        // totals, chosenItems and all the shared holders.
        layout.addView(activity.button(prefix.concat(amountText)
                .concat(((CharSequence) method.value).length() > 0 ? " \u00b7 " + (String) method.value : empty),
                greenColor, new SplitPayListener(method, activity, chosenItems, items, remaining, selectedTotal, pending,
                paidHere, selection, layout, methods, onDone)));
        layout.addView(activity.note(-7829368,
                "Ekran\u0131 kapat\u0131rsan\u0131z kalanlar masada a\u00e7\u0131k kal\u0131r."));
    }

    /**
     * Rebuilds the extra sections under an order's detail view. Depending on the order state it
     * draws a paid-table payment panel, a platform support card, a courier-payment panel, or the
     * full checkout.
     */
    public static final void renderDetailExtras(LinearLayout layout, boolean includePaid, Map order,
            SiparislerActivity activity, DeferredActionTask refresh, boolean platform) {
        layout.removeAllViews();
        // A table order that is already paid only gets a payment panel when includePaid is set, so
        // its payment can be viewed or changed.
        if (includePaid && ObjectUtils.areEqual(order.get("durum"), "masada") && order.get("odendi") != null) {
            layout.addView(activity.paymentPanel(order, refresh,
                    new DetailRefreshAction(activity, order, layout, refresh, includePaid, platform, (byte) 0)));
        }
        // Platform orders get an info card and a support phone row in place of a checkout; the
        // last block excludes platform orders.
        if (platform) {
            ViewGroup group = activity.card(-2067, -148876);
            ValueTriple badge = (ValueTriple) activity.platformBadges.get(order.get("platform"));
            // The support number is stored per platform in the kasa preferences, under a key that
            // SharedHelpers.appendField builds from the platformDestek: prefix and the order's
            // platform field.
            String key = SharedHelpers.appendField(order, "platform", new StringBuilder("platformDestek:"));
            SharedPreferences preferences = activity.getSharedPreferences("kasa", android.content.Context.MODE_PRIVATE);
            StringBuilder builder = new StringBuilder();
            Object name;
            // Uses the badge's full name when there is one, and the raw platform value otherwise.
            if (badge == null || (name = (String) badge.first) == null) {
                name = order.get("platform");
            }
            group.addView(activity.row(label(activity, builder.append(name).append(" sipari\u015fi").toString(), 15.0F, 0,
                    true, 4), activity.button("\u21bb Yenile", null, new DispatchTask(refresh, (byte) 18))));
            group.addView(label(activity,
                    "\u00dcr\u00fcn ve \u00f6deme \u015fekli de\u011fi\u015fikli\u011fi platformdan yap\u0131l\u0131r; platform de\u011fi\u015fikli\u011fi bize g\u00f6nderir (dakikada bir).",
                    12.0F, -8639214, false, 8));
            LinearLayout phoneRow = new LinearLayout(activity);
            phoneRow.setOrientation(LinearLayout.HORIZONTAL);
            phoneRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
            renderSupportPhone(phoneRow, activity, preferences, key);
            group.addView(phoneRow);
            layout.addView(group);
        }
        // Checkout is offered only outside the includePaid mode, for orders that are neither
        // cancelled nor from a platform, and either in pakette state or when the user holds the
        // sOdeme permission.
        if (!includePaid && !isCancelled(order) && !platform
                && (ObjectUtils.areEqual(order.get("durum"), "pakette") || Permissions.has(activity, "sOdeme"))) {
            ViewGroup group;
            // Delivery orders get a reduced panel with the amount the courier collects. The
            // current payment method, or an empty text, goes to the deferred PaymentMethodTask.
            if (ObjectUtils.areEqual(order.get("durum"), "pakette")) {
                group = panel(activity, 0, 3);
                group.addView(label(activity,
                        "\u00d6deme \u015fekli \u00b7 kurye kap\u0131da al\u0131r \u00b7 "
                        .concat(formatTl(order.get("toplam"))), 0.0F, 0, true, 6));
                Object payment = order.get("odeme");
                String current;
                if (payment == null || (current = payment.toString()) == null) {
                    current = "";
                }
                activity.whenReady(new PaymentMethodTask(current, group, activity, order, refresh, (byte) 12));
            } else {
                group = activity.paymentPanel(order, refresh,
                        new DetailRefreshAction(activity, order, layout, refresh, includePaid, platform, (byte) 1));
            }
            layout.addView(group);
        }
    }

    /**
     * Stores the cart under the order id and rebuilds the whole page, so the waiting card is
     * redrawn from this cart and not from the order's original items.
     */
    public static final void saveCart(SiparislerActivity activity, long orderId, CartState cart) {
        activity.carts.put(orderId, cart);
        activity.render();
    }

    /**
     * Shows a product picker. With no catalog, whether null or still empty, it shows a loading
     * toast and returns without a dialog.
     */
    public static final void pickProduct(SiparislerActivity activity, String dialogTitle, Callback onPick) {
        List productList = activity.products;
        if (productList == null) {
            productList = EmptyList.INSTANCE;
        }
        if (productList.isEmpty()) {
            Toast.makeText(activity, "\u00dcr\u00fcn listesi y\u00fckleniyor\u2026", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(dialogTitle);
        Iterable iterable = (Iterable) productList;
        ArrayList labels = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(iterable));
        // Each label is "category · name · price", with the category part left out when it is
        // missing.
        for (Map product : (Iterable<Map>) iterable) {
            String category = asString(product.get("kategori"));
            labels.add(new StringBuilder(category != null ? category.concat(" \u00b7 ") : "")
                    .append(product.get("ad")).append(" \u00b7 ").append(formatTl(product.get("fiyat"))).toString());
        }
        // The labels are built in catalog order, so the position that ProductPickListener receives
        // matches the same position in productList.
        builder.setItems((CharSequence[]) labels.toArray(new String[0]),
                new ProductPickListener(onPick, productList, (byte) 16)).show();
    }

    /**
     * A completed order is cancelled, a paid table order, a takeaway order that was picked up, or
     * a delivery whose package was delivered or cancelled. && binds tighter than ||, so each state
     * is paired only with its own field.
     */
    public static boolean isCompleted(Map order) {
        return isCancelled(order) || ObjectUtils.areEqual(order.get("durum"), "masada") && order.get("odendi") != null
                || ObjectUtils.areEqual(order.get("durum"), "gelal") && order.get("teslimAlindi") != null
                || ObjectUtils.areEqual(order.get("durum"), "pakette")
                && (ObjectUtils.areEqual(order.get("paketDurum"), "teslimEdildi")
                || ObjectUtils.areEqual(order.get("paketDurum"), "iptalEdildi"));
    }

    /** Hazırlık hedefine kalan (ya da geçen) süreyi ve renklerini günceller. */
    public static void updateTimer(TextView view, Map order) {
        Integer white = -1;
        Object[] args = new Object[1];
        // Seconds left until hazirHedef, rounded; the value is negative once the target has
        // passed.
        long seconds = Math.round((asDouble(order.get("hazirHedef")) - System.currentTimeMillis()) / 1000.0);
        long minutes = Math.abs(seconds) / 60L;
        args[0] = Math.abs(seconds) % 60L;
        Object[] formatArgs = Arrays.copyOf(args, 1);
        String secondsText = String.format(LOCALE, "%02d", formatArgs);
        StringBuilder builder;
        String text;
        // Example: 95 s left shows "⏱ 1:35". From -59 s to 0 the label shows "Hazır". At -130 s it
        // shows "Hazır · −2:10", with minutes and seconds taken from the absolute value.
        if (seconds > 0L) {
            builder = new StringBuilder("\u23f1 ");
            text = builder.append(minutes).append(':').append(secondsText).toString();
        } else if (seconds > -60L) {
            text = "Haz\u0131r";
        } else {
            builder = new StringBuilder("Haz\u0131r \u00b7 \u2212");
            text = builder.append(minutes).append(':').append(secondsText).toString();
        }
        view.setText(text);
        KeyValuePair colors;
        // Colours fall into four bands: more than a minute overdue, due or just past, under two
        // minutes left, and two minutes or more left. Each band has its own background and text
        // colour pair.
        if (seconds <= 0L && seconds < -60L) {
            Integer bg = -2349530;
            colors = new KeyValuePair(bg, white);
        } else if (seconds <= 0L) {
            Integer bg = -16411031;
            colors = new KeyValuePair(bg, white);
        } else if (seconds < 120L) {
            Integer bg = -68665;
            Integer fg = -8899313;
            colors = new KeyValuePair(bg, fg);
        } else {
            Integer bg = -1245707;
            Integer fg = -16359610;
            colors = new KeyValuePair(bg, fg);
        }
        int background = ((Number) colors.first).intValue();
        int foreground = ((Number) colors.second).intValue();
        view.setBackgroundColor(background);
        view.setTextColor(foreground);
    }

    /**
     * defaults is a bit mask: bit 4 forces the name unstruck, and bit 8 turns bold off. With 12,
     * as summaryLine passes, the row is neither struck nor bold.
     */
    public static LinearLayout infoRow(SiparislerActivity activity, String name, String value, boolean struck,
            int defaults) {
        if ((defaults & 4) != 0) {
            struck = false;
        }
        boolean bold;
        if ((defaults & 8) != 0) {
            bold = false;
        } else {
            bold = true;
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, 4, 0, 4);
        TextView nameView = label(activity, name, 0.0F, 0, bold, 6);
        if (struck) {
            // üstü çizili
            nameView.setPaintFlags(nameView.getPaintFlags() | 0x10);
        }
        // The name takes all spare width with weight 1, which pushes the value label to the right
        // edge.
        SharedHelpers.addWeighted(0, -2, 1.0F, row, nameView);
        row.addView(label(activity, value, 0.0F, -9342598, bold, 2));
        return row;
    }

    /**
     * Refreshes the quick payment controls from the holders. The amount text shows a grey
     * placeholder when empty, the chips are rebuilt with the current method selected, and the pay
     * button text includes the parsed amount when it is positive.
     */
    public static final void renderQuickPayment(TextView amountView, Holder amount, LinearLayout chips,
            SiparislerActivity activity, Holder methods, TextView payButton, BooleanHolder busy, Holder method) {
        amountView.setText(((CharSequence) amount.value).length() == 0 ? "tutar"
                : SharedHelpers.concat(new StringBuilder(), (String) amount.value, " TL"));
        amountView.setTextColor(((CharSequence) amount.value).length() == 0 ? -7829368 : -15198181);
        chips.removeAllViews();
        Iterable methodList = (Iterable) methods.value;
        ArrayList chipViews = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(methodList));
        for (String name : (Iterable<String>) methodList) {
            chipViews.add(activity.chip(name, ObjectUtils.areEqual(method.value, name),
                    new PaymentMethodListener(method, name, amountView, amount, chips, activity, methods, payButton,
                    busy)));
        }
        TextView[] views = (TextView[]) chipViews.toArray(new TextView[0]);
        chips.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
        payButton.setText("\u00d6deme al".concat(parseQuickAmount(amount) > 0.0
                ? " \u00b7 ".concat(formatTl(Double.valueOf(parseQuickAmount(amount)))) : ""));
        // The button is fully opaque only when no payment is running, the amount is above 0 and a
        // method is chosen; otherwise it is dimmed to 0.4. Opacity is the only button state set
        // here.
        payButton.setAlpha(!busy.value && parseQuickAmount(amount) > 0.0 && ((CharSequence) method.value).length() > 0
                ? 1.0F : 0.4F);
    }

    /**
     * Unlike parseAmount, this does not trim the text or clamp negatives, and it rounds to cents.
     * "7,5" gives 7.5, and unparsable text gives 0.
     */
    public static final double parseQuickAmount(Holder amount) {
        Double parsed = NumberParser.toDoubleOrNull(StringUtils.replace((String) amount.value, ",", "."));
        return Math.round((parsed != null ? parsed.doubleValue() : 0.0) * 100.0) / 100.0;
    }

    public static boolean isTableless(Map order) {
        return ObjectUtils.areEqual(order.get("masasiz"), Boolean.TRUE);
    }

    /**
     * Always returns a map, so callers can call get on it without a null check; a missing or
     * non-map musteri field gives the shared empty map.
     */
    public static Map customer(Map order) {
        Object value = order.get("musteri");
        Map customer;
        if (value instanceof Map) {
            customer = (Map) value;
        } else {
            customer = null;
        }
        return customer == null ? EmptyMap.INSTANCE : customer;
    }

    /**
     * Alerts whose cozuldu field is set count as resolved, whatever its value.
     */
    public static ArrayList resolvedKitchenAlerts(Map order) {
        ArrayList alerts = asList(order.get("mutfakUyarilari"));
        ArrayList resolved = new ArrayList<>();
        int count = alerts.size();
        int index = 0;
        while (index < count) {
            Object alert = alerts.get(index);
            index++;
            if (((Map) alert).get("cozuldu") != null) {
                resolved.add(alert);
            }
        }
        return resolved;
    }

    /**
     * Collects the reason texts of all unresolved alerts into one flat list. An alert whose
     * nedenler is missing or not a list adds nothing.
     */
    public static ArrayList openKitchenReasons(Map order) {
        ArrayList alerts = asList(order.get("mutfakUyarilari"));
        ArrayList open = new ArrayList<>();
        int count = alerts.size();
        int reasonIndex = 0;
        int index = 0;
        while (index < count) {
            Object alert = alerts.get(index);
            index++;
            if (((Map) alert).get("cozuldu") == null) {
                open.add(alert);
            }
        }
        ArrayList reasons = new ArrayList<>();
        int openCount = open.size();
        while (reasonIndex < openCount) {
            Object alert = open.get(reasonIndex);
            reasonIndex++;
            Object value = ((Map) alert).get("nedenler");
            List reasonList;
            if (value instanceof List) {
                reasonList = (List) value;
            } else {
                reasonList = null;
            }
            if (reasonList == null) {
                reasonList = EmptyList.INSTANCE;
            }
            Iterable iterable = (Iterable) reasonList;
            ArrayList texts = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(iterable));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                SharedHelpers.addString(iterator, texts);
            }
            ListUtil.addAll(reasons, texts);
        }
        return reasons;
    }

    /** Ödeme parçalarını sırayla tahsil eder; hepsi bitince ödemeyi ayrıntılarıyla gönderir. */
    public static final void chargeParts(int index, Action refresh, BooleanHolder discountPercent,
            BooleanHolder wholeTable, DoubleHolder loyalty, Holder method, Holder tip, Holder servicePercent,
            Holder coverPersons, Holder coverPrice, Holder discount, Holder error, LoyaltyPanel loyaltyPanel,
            LinearLayout layout, SiparislerActivity activity, Double tableTotal, List charges, List payments,
            List items, Map order, Set treats, boolean isTable) {
        try {
            // Parts are charged one at a time, starting from index 0. Once index reaches the
            // number of charges the combined payment is sent, which happens at once when charges
            // is empty.
            if (index >= charges.size()) {
                // The extras record the method, tip, sorted treat indices, service percent, cover
                // persons rounded to whole numbers, and cover price, all parsed with parseAmount.
                JSONObject extras = new JSONObject().put("sekil", method.value)
                        .put("bahsis", parseAmount((String) tip.value))
                        .put("ikram", new JSONArray((Collection) CollectionUtils.sorted(treats)))
                        .put("servisYuzde", parseAmount((String) servicePercent.value))
                        .put("kuverKisi", Math.round(parseAmount((String) coverPersons.value)))
                        .put("kuverFiyat", parseAmount((String) coverPrice.value));
                // The loyalty panel adds its own fields to the same extras object.
                loyaltyPanel.writeTo(extras);
                double discountValue;
                String discountKey;
                // The discount is sent under one of two keys depending on the percent toggle; the
                // server receives either the percentage or the TL amount, never both.
                if (discountPercent.value) {
                    discountValue = parseAmount((String) discount.value);
                    discountKey = "iskontoYuzde";
                } else {
                    discountValue = parseAmount((String) discount.value);
                    discountKey = "iskontoTl";
                }
                extras.put(discountKey, discountValue);
                // masa_kapat is true only for a table order paid as a whole table, while odemeler
                // carries the per-method payments collected so far.
                JSONObject body = orderRef(order).put("f", activity.firmId())
                        .put("masa_kapat", isTable && wholeTable.value)
                        .put("odemeler", new JSONArray((Collection) payments)).put("ekler", extras);
                StringBuilder builder = new StringBuilder("\u00d6deme \u00b7 ");
                String table = asString(order.get("masa"));
                // The request label reads "Ödeme · Masa X · total", or uses the order number when
                // there is no table. The total is recomputed with grandTotal from the same
                // holders.
                ApiTask call = CartState.send("siparis_odeme_al_ayrintili", body,
                        builder.append(table != null ? "Masa ".concat(table) : "Sipari\u015f #" + (long) asDouble(order.get("id")))
                        .append(" \u00b7 ")
                        .append(formatTl(Double.valueOf(grandTotal(tip, wholeTable, isTable, tableTotal, activity, order,
                        items, treats, discountPercent, discount, loyalty, servicePercent, coverPersons, coverPrice))))
                        .toString());
                DispatchCallback onPaid = new DispatchCallback(activity, coverPrice, refresh, (byte) 26);
                SuccessAdapter onSuccess = new SuccessAdapter(onPaid, (byte) 26);
                // The success handler runs on MainExecutor. Failures go to ErrorListener with the
                // error holder and the layout.
                call.addOnSuccess(MainExecutor.INSTANCE, onSuccess);
                call.addOnFailure(new ErrorListener(activity, error, layout, (byte) 21));
                return;
            }
            // Charges the current part with its method name and amount. NextPartTask receives the
            // same arguments together with the current index.
            PaymentTerminal.charge(activity, (String) ((KeyValuePair) charges.get(index)).first,
                    ((Number) ((KeyValuePair) charges.get(index)).second).doubleValue(),
                    new NextPartTask(index, refresh, discountPercent, wholeTable, loyalty, method, tip,
                    servicePercent, coverPersons, coverPrice, discount, error, loyaltyPanel, layout, activity,
                    tableTotal, charges, payments, items, order, treats, isTable));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds the parsed tip on top of totalBeforeTip and rounds to cents. A tip of "5" on 175 gives
     * 180.0.
     */
    public static final double grandTotal(Holder tip, BooleanHolder wholeTable, boolean isTable, Double tableTotal,
            SiparislerActivity activity, Map order, List items, Set treats, BooleanHolder discountPercent,
            Holder discount, DoubleHolder loyalty, Holder servicePercent, Holder coverPersons, Holder coverPrice) {
        double total = totalBeforeTip(wholeTable, isTable, tableTotal, activity, order, items, treats, discountPercent,
                discount, loyalty, servicePercent, coverPersons, coverPrice);
        return round2(parseAmount((String) tip.value) + total);
    }

    /**
     * Draws the checkout into the layout after clearing it. There are three states: paid and not
     * being edited, paid with the method being edited, and unpaid. Every listener receives the
     * full set of holders, so it can change one and redraw through this method with the rest
     * unchanged.
     */
    public static final void renderPayment(BooleanHolder editingMethod, Holder methods, Map order, LinearLayout layout,
            SiparislerActivity activity, Holder method, boolean isTable, BooleanHolder wholeTable, Double tableTotal,
            LoyaltyPanel loyaltyPanel, Set treats, BooleanHolder treatsOpen, List items, BooleanHolder splitMode,
            List parts, Holder cashGiven, Holder error, Action refresh, Holder tip, Holder coverPersons,
            Holder coverPrice, Holder servicePercent, BooleanHolder discountPercent, Holder discount,
            DoubleHolder loyalty, Action onSplit) {
        Integer green = -16484265;
        layout.removeAllViews();
        // For a paid order not being edited, the panel shows only the confirmation, a
        // change-method button and an undo button, and returns.
        if (order.get("odendi") != null && !editingMethod.value) {
            String paidMethod = String.valueOf(order.get("odeme"));
            Object paidAt = order.get("odendi");
            layout.addView(activity.boldText("\u2713 \u00d6dendi \u00b7 " + paidMethod + " \u00b7 " + formatTime(paidAt),
                    14.0F, -16484265, true));
            layout.addView(activity.row(activity.button("\u015eekli de\u011fi\u015ftir", null,
                    new PaymentPanelListener(editingMethod, method, order, layout, activity, methods, isTable,
                    wholeTable, tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, cashGiven, error,
                    refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty,
                    onSplit)),
                    activity.button("\u00d6demeyi geri al", Integer.valueOf(-4645860),
                    new CancelPaymentListener(activity, order, refresh, (byte) 0))));
            return;
        }
        // For a paid order being edited, only the method chips and a save button are shown.
        if (order.get("odendi") != null) {
            Iterable methodList = (Iterable) methods.value;
            ArrayList chips = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(methodList));
            for (String name : (Iterable<String>) methodList) {
                chips.add(activity.chip(name, ObjectUtils.areEqual(method.value, name),
                        new MethodChipListener(method, name, layout, order, editingMethod, activity, methods, isTable,
                        wholeTable, tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, cashGiven,
                        error, refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount,
                        loyalty, onSplit, (byte) 1)));
            }
            TextView[] views = (TextView[]) chips.toArray(new TextView[0]);
            layout.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
            layout.addView(activity.button("\u015eekli kaydet", green,
                    new ActionTask3(method, activity, order, refresh, (byte) 26)));
            return;
        }
        layout.addView(label(activity, "\u00d6deme", 17.0F, 0, true, 4));
        // For table orders, two buttons choose between paying this order and the whole table. The
        // selected one is coloured from wholeTable, and the whole-table button shows the table
        // total when it is known.
        if (isTable) {
            layout.addView(activity.row(activity.button("Bu sipari\u015f \u00b7 ".concat(formatTl(order.get("toplam"))),
                    !wholeTable.value ? green : null,
                    new PaymentPanelListener(wholeTable, layout, order, editingMethod, activity, methods, isTable,
                    tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, method, cashGiven, error,
                    refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty,
                    onSplit, (byte) 2)),
                    activity.button("Masan\u0131n t\u00fcm\u00fc"
                    .concat(tableTotal != null ? " \u00b7 ".concat(formatTl(Double.valueOf(tableTotal.doubleValue()))) : ""),
                    wholeTable.value ? green : null,
                    new PaymentPanelListener(wholeTable, layout, order, editingMethod, activity, methods, isTable,
                    tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, method, cashGiven, error,
                    refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty,
                    onSplit, (byte) 3))));
        }
        // Each extra input writes into its own holder through HolderSetter. Empty text in any of
        // them counts as 0 in the totals.
        if (activity.extrasEnabled) {
            LinearLayout tipColumn = new LinearLayout(activity);
            tipColumn.setOrientation(LinearLayout.VERTICAL);
            ViewGroup tipGroup = tipColumn;
            tipGroup.addView(label(activity, "Bah\u015fi\u015f (TL)", 12.0F, -9342598, false, 8));
            tipGroup.addView(amountField(activity, layout, "0", (String) tip.value, new HolderSetter(tip, (byte) 11)));
            LinearLayout personsColumn = new LinearLayout(activity);
            personsColumn.setOrientation(LinearLayout.VERTICAL);
            ViewGroup personsGroup = personsColumn;
            personsGroup.addView(label(activity, "Kuver ki\u015fi", 12.0F, -9342598, false, 8));
            personsGroup.addView(amountField(activity, layout, "ki\u015fi", (String) coverPersons.value,
                    new HolderSetter(coverPersons, (byte) 12)));
            LinearLayout priceColumn = new LinearLayout(activity);
            priceColumn.setOrientation(LinearLayout.VERTICAL);
            ViewGroup priceGroup = priceColumn;
            priceGroup.addView(label(activity, "Kuver TL", 12.0F, -9342598, false, 8));
            priceGroup.addView(amountField(activity, layout, "TL", (String) coverPrice.value,
                    new HolderSetter(coverPrice, (byte) 13)));
            layout.addView(activity.row(tipGroup, personsGroup, priceGroup));
            LinearLayout serviceColumn = new LinearLayout(activity);
            serviceColumn.setOrientation(LinearLayout.VERTICAL);
            serviceColumn.addView(label(activity, "Servis \u00fccreti (%)", 12.0F, -9342598, false, 8));
            serviceColumn.addView(amountField(activity, layout, "0", (String) servicePercent.value,
                    new HolderSetter(servicePercent, (byte) 14)));
            // Without the sIndirim permission there is no discount input, and the service column
            // goes directly into the layout.
            if (Permissions.enabled("sIndirim")) {
                LinearLayout discountColumn = new LinearLayout(activity);
                discountColumn.setOrientation(LinearLayout.VERTICAL);
                View toggle = label(activity,
                        SharedHelpers.concat(new StringBuilder("\u0130skonto ("), discountPercent.value ? "%" : "TL",
                        ") \u00b7 de\u011fi\u015ftir"), 12.0F, -14856488, false, 8);
                toggle.setOnClickListener(new FilterToggleListener(discountPercent, layout, order, editingMethod, activity,
                        methods, isTable, wholeTable, tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode,
                        parts, method, cashGiven, error, refresh, tip, coverPersons, coverPrice, servicePercent,
                        discount, loyalty, onSplit));
                ViewGroup discountGroup = discountColumn;
                discountGroup.addView(toggle);
                discountGroup.addView(amountField(activity, layout, "0", (String) discount.value,
                        new HolderSetter(discount, (byte) 15)));
                layout.addView(activity.row(discountGroup, serviceColumn));
            } else {
                layout.addView(serviceColumn);
            }
        }
        // The loyalty view is kept across redraws and detached from its old parent first, because
        // Android throws if a view that already has a parent is added again.
        View loyaltyView = loyaltyPanel.view;
        ViewParent parent = loyaltyView.getParent();
        ViewGroup oldParent;
        if (parent instanceof ViewGroup) {
            oldParent = (ViewGroup) parent;
        } else {
            oldParent = null;
        }
        if (oldParent != null) {
            oldParent.removeView(loyaltyView);
        }
        layout.addView(loyaltyView);
        // The treat section needs both extrasEnabled and the sIkram permission. Its header shows
        // the count of treated items and an arrow for its open state.
        if (activity.extrasEnabled && Permissions.enabled("sIkram")) {
            TextView header = label(activity,
                    new StringBuilder("\ud83c\udf81 \u0130kram").append(!treats.isEmpty() ? " (" + treats.size() + ")" : "")
                    .append(!treatsOpen.value && treats.isEmpty() ? " \u25be" : " \u25b4").toString(), 13.0F, 0, true, 4);
            header.setPadding(0, 12, 0, 6);
            FilterToggleListener toggle = new FilterToggleListener(treatsOpen, layout, order, editingMethod, activity,
                    methods, isTable, wholeTable, tableTotal, loyaltyPanel, treats, items, splitMode, parts, method,
                    cashGiven, error, refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount,
                    loyalty, onSplit);
            View headerView = header;
            headerView.setOnClickListener(toggle);
            layout.addView(headerView);
            // The chips stay visible while any treat is chosen, even if the section is toggled
            // closed. This keeps chosen treats from being hidden.
            if (treatsOpen.value || !treats.isEmpty()) {
                IndexedIterable indexed = CollectionUtils.withIndex((Iterable) items);
                ArrayList chips = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(indexed));
                Iterator iterator = indexed.iterator();
                while (true) {
                    IndexedIterator indexedIterator = (IndexedIterator) iterator;
                    if (!indexedIterator.iterator.hasNext()) {
                        break;
                    }
                    IndexedValue entry = indexedIterator.next();
                    int itemIndex = entry.index;
                    Map item = (Map) entry.value;
                    chips.add(activity.chip((int) asDouble(item.get("adet")) + " \u00d7 " + item.get("ad"),
                            treats.contains(Integer.valueOf(itemIndex)),
                            new ItemToggleListener(treats, itemIndex, layout, order, editingMethod, activity, methods,
                            isTable, wholeTable, tableTotal, loyaltyPanel, treatsOpen, items, splitMode, parts, method,
                            cashGiven, error, refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent,
                            discount, loyalty, onSplit)));
                }
                TextView[] views = (TextView[]) chips.toArray(new TextView[0]);
                layout.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
            }
        }
        // The summary container is empty here and carries the tag ozet; updateSummary at the end
        // of this method runs the updater registered for this layout.
        LinearLayout summary = new LinearLayout(activity);
        summary.setOrientation(LinearLayout.VERTICAL);
        summary.setTag("ozet");
        summary.setPadding(16, 8, 16, 8);
        summary.setBackgroundColor(-1);
        layout.addView(summary);
        ArrayList chips = new ArrayList<>();
        // In split mode the single-method chips are left out, and the split chip is always added
        // after them.
        if (!splitMode.value) {
            for (String name : (Iterable<String>) methods.value) {
                chips.add(activity.chip(name, ObjectUtils.areEqual(method.value, name),
                        new MethodChipListener(method, name, layout, order, editingMethod, activity, methods, isTable,
                        wholeTable, tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, cashGiven,
                        error, refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount,
                        loyalty, onSplit, (byte) 0)));
            }
        }
        chips.add(activity.chip("Par\u00e7al\u0131 \u00f6de", splitMode.value,
                new PaymentPanelListener(splitMode, layout, order, editingMethod, activity, methods, isTable, wholeTable,
                tableTotal, loyaltyPanel, treats, treatsOpen, items, parts, method, cashGiven, error, refresh, tip,
                coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty, onSplit)));
        View[] views = (View[]) chips.toArray(new View[0]);
        layout.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
        if (splitMode.value) {
            int position = 0;
            for (Object element : parts) {
                int nextPosition = position + 1;
                // This check only fires if the index wraps past Integer.MAX_VALUE; it mirrors the
                // standard indexed-loop guard.
                if (position < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                String[] part = (String[]) element;
                // Each part row has a method button, an amount field writing into part[1], and a
                // button that fills in the remaining amount for that part.
                layout.addView(activity.row(activity.button(part[0], null,
                        new SplitPartListener(activity, methods, part, layout, order, editingMethod, isTable, wholeTable,
                        tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, parts, method, cashGiven, error,
                        refresh, tip, coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty,
                        onSplit)), amountField(activity, layout, "TL", part[1], new PartAmountSetter(part, (byte) 28)),
                        activity.button("Kalan\u0131 yaz", null,
                        new SplitPartListener(part, tip, wholeTable, isTable, tableTotal, activity, order, items, treats,
                        discountPercent, discount, loyalty, servicePercent, coverPersons, coverPrice, parts, layout,
                        editingMethod, methods, loyaltyPanel, treatsOpen, splitMode, method, cashGiven, error, refresh,
                        onSplit))));
                position = nextPosition;
            }
            Button addPart = activity.button("+ Par\u00e7a", null,
                    new PaymentPanelListener(parts, layout, order, editingMethod, activity, methods, isTable, wholeTable,
                    tableTotal, loyaltyPanel, treats, treatsOpen, items, splitMode, method, cashGiven, error, refresh,
                    tip, coverPersons, coverPrice, servicePercent, discountPercent, discount, loyalty, onSplit));
            // An empty bold label tagged parca sits beside the add button and is left for later
            // filling.
            View partsView = label(activity, "", 13.0F, 0, true, 4);
            partsView.setTag("parca");
            layout.addView(activity.row(addPart, partsView));
        }
        // nakit seçiliyse (ya da parçalardan biri nakitse) alınan nakit ve para üstü alanı
        cash: {
            // The cash block appears for the Nakit method, or in split mode when any part uses
            // Nakit. An empty parts list skips it.
            if (!ObjectUtils.areEqual(method.value, "Nakit")) {
                if (!splitMode.value) {
                    break cash;
                }
                Iterable partList = (Iterable) parts;
                if (partList instanceof Collection && ((Collection) partList).isEmpty()) {
                    break cash;
                }
                Iterator iterator = partList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break cash;
                    }
                } while (!ObjectUtils.areEqual(((String[]) iterator.next())[0], "Nakit"));
            }
            TextView cashLabel = label(activity, "Al\u0131nan nakit", 13.0F, 0, false, 12);
            EditText cashField = amountField(activity, layout, "TL", (String) cashGiven.value,
                    new HolderSetter(cashGiven, (byte) 10));
            // The change label starts empty and is tagged ust, next to the cash-given field.
            View change = activity.boldText("", 16.0F, -16484265, true);
            change.setTag("ust");
            layout.addView(activity.row(cashLabel, cashField, change));
        }
        // The pay button starts without text and carries the tag al; SplitPaymentTask receives
        // every holder, including splitMode and parts.
        Button payButton = activity.button("", green,
                new SplitPaymentTask(error, splitMode, parts, method, activity, layout, tip, wholeTable, isTable,
                tableTotal, order, items, treats, discountPercent, discount, loyalty, servicePercent, coverPersons,
                coverPrice, loyaltyPanel, refresh));
        payButton.setTag("al");
        payButton.setMinHeight(140);
        layout.addView(payButton);
        if (isTable) {
            layout.addView(activity.button("\u2611 Ayr\u0131 ayr\u0131 \u00f6de (\u00fcr\u00fcn se\u00e7erek)", null,
                    new InvokeListener(onSplit, (byte) 9)));
        }
        // A non-empty error holder is shown last, under the pay controls.
        if (((CharSequence) error.value).length() > 0) {
            layout.addView(label(activity, (String) error.value, 13.0F, -4645860, false, 8));
        }
        // This runs while the layout may not be attached yet, so the updater must already be
        // registered, which paymentPanel does before its first call.
        activity.updateSummary(layout);
    }

    /**
     * Sums price times count for each item index in treats.
     */
    public static final double treatTotal(List items, BooleanHolder wholeTable, boolean isTable, Double tableTotal,
            SiparislerActivity activity, Map order, Set treats) {
        double base = baseTotal(wholeTable, isTable, tableTotal, activity, order);
        Iterator iterator = CollectionUtils.withIndex((Iterable) items).iterator();
        double sum = 0.0;
        while (true) {
            IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.iterator.hasNext()) {
                // The sum is capped at baseTotal, so treats can never make the later amounts
                // negative; treats worth 250 on a base of 200 count as 200.
                return Math.min(base, sum);
            }
            IndexedValue entry = indexedIterator.next();
            int itemIndex = entry.index;
            Map item = (Map) entry.value;
            double value;
            if (treats.contains(itemIndex)) {
                Object price = item.get("fiyat");
                double priceValue = asDouble(price);
                value = asDouble(item.get("adet")) * priceValue;
            } else {
                value = 0.0;
            }
            sum += value;
        }
    }

    /**
     * Works on the amount left after treats. A percentage is capped at 100, applied and rounded,
     * while a TL amount is taken as typed. Either way the result is capped at that amount: base
     * 180 with "10" percent gives 18.0, and with "250" TL gives 180.
     */
    public static final double discountAmount(BooleanHolder discountPercent, Holder discount, BooleanHolder wholeTable,
            boolean isTable, Double tableTotal, SiparislerActivity activity, Map order, List items, Set treats) {
        double base = baseTotal(wholeTable, isTable, tableTotal, activity, order)
                - treatTotal(items, wholeTable, isTable, tableTotal, activity, order, treats);
        return Math.min(base, discountPercent.value
                ? round2(Math.min(parseAmount((String) discount.value), 100.0) * base / 100.0)
                : parseAmount((String) discount.value));
    }

    /**
     * Loyalty use is capped at what remains after treats and discount. With a remainder of 162, a
     * loyalty value of 200 gives 162.
     */
    public static final double loyaltyAmount(DoubleHolder loyalty, BooleanHolder wholeTable, boolean isTable,
            Double tableTotal, SiparislerActivity activity, Map order, List items, Set treats,
            BooleanHolder discountPercent, Holder discount) {
        return Math.min(loyalty.value,
                baseTotal(wholeTable, isTable, tableTotal, activity, order)
                - treatTotal(items, wholeTable, isTable, tableTotal, activity, order, treats)
                - discountAmount(discountPercent, discount, wholeTable, isTable, tableTotal, activity, order, items,
                treats));
    }

    @Override
    public final String pagePath() {
        return path;
    }

    @Override
    public final void loadData() {
        // A missing or non-positive masaId extra means no table filter.
        long tableId = getIntent().getLongExtra("masaId", 0L);
        Long boxed = tableId;
        selectedTableId = tableId <= 0L ? null : boxed;
        // Registers the refresh handler, then asks for the tables and the auto-pool state; orders
        // themselves are requested by poll.
        setOnRefresh(new OrdersResponse(this, (byte) 0));
        call("masalarim", new JSONObject(), new OrdersResponse(this, (byte) 4));
        call("siparis_otomatik_havuz_durumu", new JSONObject(), new OrdersResponse(this, (byte) 6));
    }

    /**
     * Does nothing when the layout has no registered updater, for example after the panel was
     * detached.
     */
    public final void updateSummary(LinearLayout layout) {
        Action updater = (Action) summaryUpdaters.get(layout);
        if (updater != null) {
            updater.invoke();
        }
    }

    /**
     * Builds the card for one non-waiting order: header, item summary, status details, a state
     * label or countdown, and any kitchen alerts. Tapping the card opens the order dialog.
     */
    public final LinearLayout orderCard(Map order) {
        LinearLayout card = panel(this, 0, 3);
        String table = asString(order.get("masa"));
        // The place is the table name, a no-table marker for tableless orders, or the source
        // label.
        String place = table != null ? "Masa ".concat(table)
                : isTableless(order) ? "\ud83c\udf7d Masa se\u00e7ilmedi" : sourceLabel(order);
        Object paidAt = order.get("odendi");
        String empty = "";
        String heading = place.concat(paidAt != null ? " \u2713" : "");
        StringBuilder builder = new StringBuilder(formatTime(order.get("zaman"))).append(" \u00b7 ").append(heading)
                .append(table != null ? " \u00b7 ".concat(sourceLabel(order)) : "");
        Object reservedAt = order.get("rezerveZamani");
        // The header joins time, place, a source label for table orders, the reservation time if
        // there is one, and a Gel-Al marker for takeaway orders that are not tableless. Table
        // orders get a different header colour.
        TextView headerView = boldText(builder.append(reservedAt != null ? " \u00b7 \ud83d\udcc5 ".concat(formatTime(reservedAt)) : "")
                .append(ObjectUtils.areEqual(order.get("gelal"), Boolean.TRUE) && !isTableless(order)
                ? " \u00b7 \ud83e\udd61 Gel-Al" : "")
                .toString(), 12.0F, table != null ? -7192562 : -9342598, true);
        TextView badgeView;
        // A badge appears only for platform orders whose platform has an entry in platformBadges.
        // Unknown platforms fall back to the plain header.
        if (isPlatformOrder(order)) {
            Object platform = order.get("platform");
            ValueTriple badge = (ValueTriple) platformBadges.get(platform);
            if (badge != null) {
                badgeView = boldText((String) badge.second, 10.0F, -1, true);
                badgeView.setPadding(8, 2, 8, 2);
                badgeView.setBackgroundColor(((Number) badge.third).intValue());
                badgeView.setContentDescription((CharSequence) badge.first);
            } else {
                badgeView = null;
            }
        } else {
            badgeView = null;
        }
        if (badgeView != null) {
            LinearLayout headerRow = new LinearLayout(this);
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            headerRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMarginEnd(10);
            headerRow.addView(badgeView, params);
            headerRow.addView(headerView);
            card.addView(headerRow);
        } else {
            card.addView(headerView);
        }
        String content;
        // Pickup orders (tur alim) show platform and description in place of items; the others
        // list their items through ItemFormatter.
        if (ObjectUtils.areEqual(order.get("tur"), "alim")) {
            StringBuilder pickup = new StringBuilder();
            Object pickupPlatform = order.get("alimPlatformu");
            StringBuilder pickupBuilder = pickup.append(pickupPlatform == null ? "Al\u0131m" : pickupPlatform).append(": ");
            Object description = order.get("alimAciklama");
            content = pickupBuilder.append(description == null ? "" : description).toString();
        } else {
            content = CollectionUtils.joinToString(asList(order.get("kalemler")), ", ", new ItemFormatter(this, (byte) 7),
                    30);
        }
        // When the summary is blank the free text in metin is shown, and an em dash when that is
        // missing too.
        if (TextUtils2.isBlank(content)) {
            content = asString(order.get("metin"));
            if (content == null) {
                content = "\u2014";
            }
        }
        TextView contentView = label(this, content, 14.0F, isCancelled(order) ? -7829368 : -15198181, false, 8);
        if (isCancelled(order)) {
            // üstü çizili
            contentView.setPaintFlags(contentView.getPaintFlags() | 0x10);
        }
        card.addView(contentView);
        StringBuilder details = new StringBuilder();
        Object packageStatus = order.get("paketDurum");
        String packageKey;
        if (packageStatus instanceof String) {
            packageKey = (String) packageStatus;
        } else {
            packageKey = null;
        }
        String statusText;
        // The package state label wins when paketDurum is a known string. Otherwise the status
        // label is used, and then the raw durum value.
        if (packageKey == null || (statusText = (String) packageStatusNames.get(packageKey)) == null) {
            statusText = (String) statusNames.get(order.get("durum"));
            if (statusText == null) {
                statusText = String.valueOf(order.get("durum"));
            }
        }
        String editor = SharedHelpers.appendThenString(details, statusText, order, "duzenleyen");
        details.append(editor != null ? " \u00b7 ".concat(editor) : "");
        String customerName = asString(customer(order).get("ad"));
        // orderNumber is the number returned for the tanidik field plus one, except for pakette
        // orders. The "tanıdık müşteri (N. sipariş)" text is shown only when tanidik is set and N
        // is at least 2; otherwise "yeni müşteri" appears if the customer has a phone.
        int orderNumber = (int) SharedHelpers.appendThenNumber(details,
                customerName != null ? " \u00b7 ".concat(customerName) : "", order, "tanidik")
                + (!ObjectUtils.areEqual(order.get("durum"), "pakette") ? 1 : 0);
        String detailText = details.append(order.get("tanidik") != null && orderNumber >= 2
                ? SharedHelpers.wrapInt(orderNumber, " \u00b7 tan\u0131d\u0131k m\u00fc\u015fteri (", ". sipari\u015f)")
                : asString(customer(order).get("telefon")) != null ? " \u00b7 yeni m\u00fc\u015fteri" : "")
                .append(order.get("odendi") != null ? " \u00b7 \u00f6dendi (" + order.get("odeme") + ")" : empty).toString();
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(android.view.Gravity.CENTER_VERTICAL);
        SharedHelpers.addWeighted(0, -2, 1.0F, footer,
                label(this, SharedHelpers.concat(new StringBuilder(formatTl(order.get("toplam"))), " \u00b7 ", detailText),
                12.0F, -9342598, false, 8));
        // For completed orders the footer reads "teslim edildi" if the package was delivered or
        // the takeaway was picked up. Otherwise it reads "ödendi" if paid, and "silindi" in the
        // remaining cases.
        if (isCompleted(order)) {
            footer.addView(label(this,
                    !ObjectUtils.areEqual(order.get("paketDurum"), "teslimEdildi") && order.get("teslimAlindi") == null
                    ? order.get("odendi") != null ? "\u00f6dendi" : "silindi" : "teslim edildi", 12.0F, -9342598, false,
                    8));
        } else {
            TextView stateView;
            if (isCancelled(order)) {
                stateView = label(this, "silindi", 12.0F, -7829368, false, 8);
            } else if (order.get("hazirZamani") != null) {
                stateView = boldText("\u2713 haz\u0131r", 13.0F, -16484265, true);
            } else {
                Object started = order.get("mutfakBasladi");
                Number startedNumber;
                if (started instanceof Number) {
                    startedNumber = (Number) started;
                } else {
                    startedNumber = null;
                }
                Number startedAt;
                if (startedNumber != null) {
                    startedAt = startedNumber.longValue();
                } else {
                    startedAt = null;
                }
                // Without a target time, the label shows when the kitchen started if mutfakBasladi
                // is a number, and nothing otherwise.
                if (order.get("hazirHedef") == null) {
                    if (startedAt != null) {
                        long startMillis = startedAt.longValue();
                        stateView = boldText("\ud83d\udc68\u200d\ud83c\udf73 ba\u015flad\u0131 "
                                + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(startMillis)), 12.0F,
                                -7192562, true);
                    } else {
                        stateView = null;
                    }
                } else {
                    // The countdown label is filled by updateTimer now and registered in
                    // timerViews with its order, so it can be refreshed later without a rebuild.
                    stateView = label(this, "", 13.0F, 0, true, 4);
                    stateView.setPadding(20, 10, 20, 10);
                    // The timer opens the dialog only for users who are not read-only; the
                    // card-wide click at the end applies to everyone.
                    if (!Permissions.isReadOnly(this)) {
                        stateView.setOnClickListener(new OrderDialogClickListener(this, order, (byte) 2));
                    }
                    updateTimer(stateView, order);
                    KeyValuePair timer = new KeyValuePair(stateView, order);
                    timerViews.add(timer);
                }
            }
            if (stateView != null) {
                footer.addView(stateView);
            }
        }
        card.addView(footer);
        // Open and resolved kitchen alerts get separate chips in one row. The open chip lists
        // unresolved reasons; the resolved chip joins all resolved reasons with a solved suffix.
        ArrayList openReasons = openKitchenReasons(order);
        ArrayList resolved = resolvedKitchenAlerts(order);
        if (!openReasons.isEmpty() || !resolved.isEmpty()) {
            ArrayList alerts = new ArrayList<>();
            if (!openReasons.isEmpty()) {
                TextView alert = boldText("\u26a0 Mutfak: ".concat(CollectionUtils.joinToString(openReasons, " \u00b7 ", null, 62)),
                        11.0F, -1, true);
                alert.setPadding(10, 3, 10, 3);
                alert.setBackgroundColor(-2349530);
                alerts.add(alert);
            }
            if (!resolved.isEmpty()) {
                StringBuilder resolvedBuilder = new StringBuilder("\u2713 Mutfak: ");
                ArrayList reasons = new ArrayList<>();
                int resolvedCount = resolved.size();
                int index = 0;
                while (index < resolvedCount) {
                    Object alertValue = resolved.get(index);
                    index++;
                    Object reasonValue = ((Map) alertValue).get("nedenler");
                    List reasonList;
                    if (reasonValue instanceof List) {
                        reasonList = (List) reasonValue;
                    } else {
                        reasonList = null;
                    }
                    if (reasonList == null) {
                        reasonList = EmptyList.INSTANCE;
                    }
                    ListUtil.addAll(reasons, (Iterable) reasonList);
                }
                TextView done = boldText(SharedHelpers.concat(resolvedBuilder,
                        CollectionUtils.joinToString(reasons, " \u00b7 ", null, 62),
                        " \u2014 \u00e7\u00f6z\u00fcld\u00fc"), 11.0F, -1, true);
                done.setPadding(10, 3, 10, 3);
                done.setBackgroundColor(-16411031);
                alerts.add(done);
            }
            View[] views = (View[]) alerts.toArray(new View[0]);
            card.addView(chipRow(Arrays.copyOf(views, views.length)));
        }
        card.setOnClickListener(new OrderDialogClickListener(this, order, (byte) 0));
        return card;
    }

    public final void poll() {
        call("siparislerim", new JSONObject(), new OrdersResponse(this, (byte) 7));
        call("hazirlik_ayari", new JSONObject(), new OrdersResponse(this, (byte) 10));
        // rezervasyonlar her dört turda bir
        if (pollCount++ % 4 == 0) {
            // pollCount is read before the increment, so reservations are fetched on the first
            // poll (count 0), then on the fifth, ninth and so on.
            call("rezerve_listesi", new JSONObject(), new OrdersResponse(this, (byte) 11));
        }
    }

    /**
     * Replaces the layout with a split-pay box for one table: a header row with a close button,
     * then content loaded from masa_acik_hesap. The holders created here are shared by both
     * loaders and by everything they pass on.
     */
    public final void openSplitPay(long tableId, String tableName, LinearLayout layout, DeferredActionTask onDone,
            Action onClose) {
        try {
            layout.removeAllViews();
            LinearLayout box = panel(this, 0, 3);
            layout.addView(box);
            box.addView(row(label(this, SharedHelpers.join3("Masa ", tableName, " \u00b7 ayr\u0131 ayr\u0131 \u00f6de"),
                    15.0F, 0, true, 4), button("Kapat", null, new InvokeListener(onClose, (byte) 10))));
            // pending, items, selection, method, methods and paidHere start empty. methods starts
            // as PAYMENT_METHODS and method as the empty text, meaning none is chosen.
            IntHolder pending = new IntHolder();
            Holder items = new Holder();
            items.value = EmptyList.INSTANCE;
            LinkedHashMap selection = new LinkedHashMap<>();
            Holder method = new Holder();
            method.value = "";
            Holder methods = new Holder();
            methods.value = PAYMENT_METHODS;
            DoubleHolder paidHere = new DoubleHolder();
            whenReady(new TableBillLoader(methods, items, box, paidHere, this, selection, method, onDone, pending));
            JSONObject body = new JSONObject().put("masa", tableId);
            call("masa_acik_hesap", body, new TableBillLoader(pending, this, items, box, paidHere, selection, methods,
                    method, onDone));
            // The loading label is the box's second child; renderSplitPay keeps only the first
            // child, so a render of this box removes it.
            box.addView(label(this, "Y\u00fckleniyor\u2026", 0.0F, -7829368, false, 10));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void render() {
        Integer green = -16484265;
        // Nothing is drawn once the activity is finishing.
        if (!isFinishing()) {
            // The page is rebuilt from scratch. timerViews is cleared in the same step because the
            // old labels are gone and orderCard re-adds the current ones.
            content().removeAllViews();
            timerViews.clear();
            boolean canEnter = Permissions.has(this, "sSiparisGir");
            boolean canPay = Permissions.has(this, "sOdeme");
            // The new-order button, the pickup chip and the Num chip all need sSiparisGir, and Num
            // also needs sOdeme.
            if (canEnter) {
                content().addView(button("\uff0b Yeni sipari\u015f", green, new MenuCommandListener(this, (byte) 7)));
            }
            List visible = visibleTables();
            ArrayList chips = new ArrayList<>();
            Boolean autoPool = this.autoPool;
            if (autoPool != null) {
                boolean enabled = autoPool;
                chips.add(chip("Oto havuz: ".concat(enabled ? "A\u00e7\u0131k" : "Kapal\u0131"), enabled,
                        new AutoPoolToggle(this, enabled, (byte) 2)));
            }
            // With a table selected, the chip shows its name and a close mark. Otherwise it shows
            // occupied over visible tables, where a table counts as occupied when its hesap field
            // is set; 3 of 10 reads "(dolu 3/10)".
            if (!((Collection) visible).isEmpty()) {
                Number tableId = selectedTableId;
                String tableText;
                if (tableId != null) {
                    tableText = "Masa: " + tableName(tableId.longValue()) + " \u2715";
                } else {
                    StringBuilder builder = new StringBuilder("Masa se\u00e7\u2026 (dolu ");
                    Iterable tableList = (Iterable) visible;
                    int occupied;
                    if (tableList instanceof Collection && ((Collection) tableList).isEmpty()) {
                        occupied = 0;
                    } else {
                        occupied = 0;
                        for (Map table : (Iterable<Map>) tableList) {
                            if (table.get("hesap") != null && ++occupied < 0) {
                                ListUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    tableText = builder.append(occupied).append('/').append(visible.size()).append(')').toString();
                }
                chips.add(chip(tableText, selectedTableId != null, new MenuCommandListener(this, (byte) 0)));
            }
            // Each filter chip carries its key. The empty key means all and matches the default
            // branch of the switch further down.
            for (KeyValuePair option : (List<KeyValuePair>) ListUtils.listOf(new KeyValuePair[]{
                    new KeyValuePair("", "T\u00fcm\u00fc"), new KeyValuePair("masa", "Masa"),
                    new KeyValuePair("dis", "D\u0131\u015f sipari\u015f"), new KeyValuePair("gelal", "Gel-Al"),
                    new KeyValuePair("rezerve", "Rezerve")})) {
                String key = (String) option.first;
                chips.add(chip((String) option.second, ObjectUtils.areEqual(filter, key), new DeferredActionTask(this, key, (byte) 15)));
            }
            if (canEnter) {
                chips.add(chip("\u21a9 Al\u0131m", false, new MenuCommandListener(this, (byte) 1)));
            }
            chips.add(chip("\ud83d\udc65 M\u00fc\u015fteriler", false, new MenuCommandListener(this, (byte) 2)));
            if (canEnter && canPay) {
                TextView numButton = chip("Num", false, new MenuCommandListener(this, (byte) 3));
                numButton.setBackgroundColor(-429290);
                numButton.setTextColor(-1);
                chips.add(numButton);
            }
            ViewGroup toolbar = content();
            View[] views = (View[]) chips.toArray(new View[0]);
            toolbar.addView(chipRow(Arrays.copyOf(views, views.length)));
            // The estimate line shows hazirlikDk and tabanDk truncated to whole minutes. The
            // measured average is added only when ortalama is present.
            Map settings = prepSettings;
            if (settings != null) {
                ViewGroup parentGroup = content();
                LinearLayout box = new LinearLayout(this);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setPadding(0, 8, 0, 8);
                StringBuilder builder = new StringBuilder("Tahmini haz\u0131rlanma \u015fu an ~")
                        .append((int) asDouble(settings.get("hazirlikDk"))).append(" dk (taban ")
                        .append((int) asDouble(settings.get("tabanDk"))).append(" dk + mutfak y\u00fck\u00fc)");
                Object average = settings.get("ortalama");
                String text = builder.append(average != null
                        ? SharedHelpers.appendInt(new StringBuilder(" \u00b7 son 7 g\u00fcn \u00f6l\u00e7\u00fclen ort. "),
                        (int) asDouble(average), " dk") : "").toString();
                ViewGroup boxGroup = box;
                boxGroup.addView(label(this, text, 12.0F, -9342598, false, 8));
                TextView change = label(this, "taban s\u00fcreyi de\u011fi\u015ftir \u203a", 12.0F, -14856488, false, 8);
                change.setPadding(0, 6, 0, 0);
                change.setOnClickListener(new OrderDialogClickListener(this, settings, (byte) 1));
                boxGroup.addView(change);
                parentGroup.addView(boxGroup);
            }
            ArrayList allOrders = orders;
            if (allOrders == null) {
                content().addView(label(this, "Y\u00fckleniyor\u2026", 0.0F, -7829368, false, 10));
                return;
            }
            // Waiting (bekliyor) orders are drawn first, above the heading, and are never narrowed
            // by the table or type filter.
            ArrayList waiting = new ArrayList<>();
            int orderCount = allOrders.size();
            int orderIndex = 0;
            while (orderIndex < orderCount) {
                Object element = allOrders.get(orderIndex);
                orderIndex++;
                if (ObjectUtils.areEqual(((Map) element).get("durum"), "bekliyor")) {
                    waiting.add(element);
                }
            }
            int waitingCount = waiting.size();
            int waitingIndex = 0;
            while (waitingIndex < waitingCount) {
                Object element = waiting.get(waitingIndex);
                waitingIndex++;
                Map order = (Map) element;
                ViewGroup waitingGroup = content();
                Integer red = -4645860;
                Map customer = customer(order);
                // A pickup order is one with tur alim, and prepared means hazirKayit is true; both
                // change what the card offers.
                boolean pickup = ObjectUtils.areEqual(order.get("tur"), "alim");
                Object readyRecord = order.get("hazirKayit");
                Boolean yes = Boolean.TRUE;
                boolean prepared = ObjectUtils.areEqual(readyRecord, yes);
                LinearLayout card = card(-1, pickup ? -13058568 : -278748);
                StringBuilder builder = new StringBuilder();
                Object source;
                // For pickups the source is the pickup platform or the word Alım. For other orders
                // it is the platform's display name, then the source label, then the raw kaynak
                // value.
                if (pickup) {
                    source = order.get("alimPlatformu");
                    if (source == null) {
                        source = "Al\u0131m";
                    }
                } else {
                    Object platform = order.get("platform");
                    source = (String) platformNames.get(platform);
                    if (source == null) {
                        source = (String) sourceNames.get(order.get("kaynak"));
                        if (source == null) {
                            source = order.get("kaynak");
                        }
                    }
                }
                card.addView(boldText(builder.append(source).append(" \u00b7 ").append(formatAgo(order.get("zaman"))).toString(),
                        12.0F, -4959479, true));
                String name = asString(customer.get("ad"));
                if (name == null) {
                    name = "M\u00fc\u015fteri";
                }
                StringBuilder nameBuilder = new StringBuilder(name);
                Object known = order.get("tanidik");
                String knownText;
                if (known != null) {
                    knownText = SharedHelpers.appendInt(new StringBuilder(" \u00b7 tan\u0131d\u0131k \u00b7 "), (int) asDouble(known),
                            " sipari\u015f");
                } else {
                    knownText = "";
                }
                nameBuilder.append(knownText);
                // The text returned by SharedHelpers.appendThenString for the odeme field is shown
                // only for non-pickup orders. The kayitliAdres flag adds a note that the address
                // came from the saved record.
                String payment = SharedHelpers.appendThenString(nameBuilder,
                        ObjectUtils.areEqual(order.get("kayitliAdres"), yes) ? " (adres kay\u0131ttan)" : "", order, "odeme");
                String paymentText;
                if (payment != null) {
                    if (pickup) {
                        payment = null;
                    }
                    if (payment != null) {
                        paymentText = " \u00b7 ".concat(payment);
                    } else {
                        paymentText = "";
                    }
                } else {
                    paymentText = "";
                }
                String phone = SharedHelpers.addThenString(card,
                        label(this, nameBuilder.append(paymentText).toString(), 15.0F, 0, true, 4), customer, "telefon");
                if (phone != null) {
                    View phoneView = label(this, "\ud83d\udcde ".concat(phone), 14.0F, -14856488, false, 8);
                    phoneView.setOnClickListener(new PhoneClickListener(this, phone, (byte) 1));
                    card.addView(phoneView);
                }
                if (pickup) {
                    StringBuilder pickupBuilder = new StringBuilder("Al\u0131nacak: ");
                    Object description = order.get("alimAciklama");
                    if (description == null) {
                        description = "";
                    }
                    card.addView(label(this, pickupBuilder.append(description).toString(), 0.0F, 0, false, 14));
                }
                long orderId = (long) asDouble(order.get("id"));
                boolean takeaway = ObjectUtils.areEqual(order.get("gelal"), yes);
                if (takeaway) {
                    card.addView(boldText("\ud83e\udd61 Gel-Al \u00b7 gelip al\u0131nacak", 14.0F, -9623335, true));
                }
                // The address field is built for every waiting order, including takeaway ones
                // where it stays off the card, because ConfirmOrderListener receives it in both
                // cases.
                EditText addressField = new EditText(this);
                addressField.setHint(pickup ? "Al\u0131m adresi (gerekli)" : "Teslimat adresi (gerekli)");
                // Text kept in addresses wins over the customer's stored address, so an address
                // being typed is not reset by a rebuild. AddressWatcher is given the activity and
                // the order id.
                String address = (String) addresses.get(orderId);
                if (address == null) {
                    address = asString(customer.get("adres"));
                    if (address == null) {
                        address = "";
                    }
                }
                addressField.setText(address);
                addressField.addTextChangedListener(new AddressWatcher(this, orderId, (byte) 0));
                if (!takeaway) {
                    card.addView(addressField);
                }
                String note = asString(customer.get("not"));
                if (note != null) {
                    card.addView(label(this, "Not: ".concat(note), 13.0F, -9342598, false, 8));
                }
                // Prepared orders show their text and stored total as they are, with no editable
                // item rows.
                if (prepared) {
                    String text = asString(order.get("metin"));
                    if (text != null) {
                        card.addView(label(this, text, 14.0F, 0, false, 12));
                    }
                    card.addView(label(this, "Toplam ".concat(formatTl(order.get("toplam"))), 15.0F, 0, true, 4));
                }
                List catalog = EmptyList.INSTANCE;
                CartState cart;
                // Pickups and prepared orders get no cart. For the others, a cart already in carts
                // is reused, and only when none exists is a new one built from the order.
                if (!pickup && !prepared) {
                    cart = (CartState) carts.get(orderId);
                    if (cart == null) {
                        // Each item map is copied with its keys turned into strings, so edits to
                        // cart items do not change the maps inside orders.
                        ArrayList rawItems = asList(order.get("kalemler"));
                        ArrayList copies = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(rawItems));
                        int rawCount = rawItems.size();
                        int rawIndex = 0;
                        while (rawIndex < rawCount) {
                            Object rawItem = rawItems.get(rawIndex);
                            rawIndex++;
                            Iterable entries = ((Map) rawItem).entrySet();
                            // The capacity comes from CapacityUtils for the entry count, with 16
                            // as the lower limit.
                            int capacity = CapacityUtils.mapCapacity(CollectionSizeUtils.sizeOrDefault(entries));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            Map copy = new LinkedHashMap<>(capacity);
                            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                                copy.put(String.valueOf(entry.getKey()), entry.getValue());
                            }
                            copies.add(new LinkedHashMap(copy));
                        }
                        ArrayList cartItems = new ArrayList<>(copies);
                        // eslesmeyen holds texts that get the "could not match" warnings further
                        // down. A missing or non-list value gives no warnings.
                        Object unmatchedValue = order.get("eslesmeyen");
                        List unmatchedList;
                        if (unmatchedValue instanceof List) {
                            unmatchedList = (List) unmatchedValue;
                        } else {
                            unmatchedList = null;
                        }
                        if (unmatchedList == null) {
                            unmatchedList = catalog;
                        }
                        Iterable unmatchedIterable = (Iterable) unmatchedList;
                        ArrayList unmatchedTexts = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(unmatchedIterable));
                        Iterator iterator = unmatchedIterable.iterator();
                        while (iterator.hasNext()) {
                            SharedHelpers.addString(iterator, unmatchedTexts);
                        }
                        ArrayList unmatched = new ArrayList<>(unmatchedTexts);
                        // The new cart is not put into carts here. It is passed to the row
                        // listeners with orderId, and saveCart is the method that stores a cart
                        // under an id and re-renders.
                        cart = new CartState(cartItems, unmatched);
                    }
                } else {
                    cart = null;
                }
                if (cart != null) {
                    ArrayList cartItems = cart.items;
                    // Setting products to the empty list before the request means later cards in
                    // the same render, and later renders, do not send it again.
                    if (products == null) {
                        products = catalog;
                        call("firma_urunleri", new JSONObject(), new OrdersResponse(this, (byte) 5));
                    }
                    List productList = products;
                    if (productList != null) {
                        catalog = productList;
                    }
                    Iterable catalogIterable = (Iterable) catalog;
                    int capacity = CapacityUtils.mapCapacity(CollectionSizeUtils.sizeOrDefault(catalogIterable));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    // Products are indexed by id truncated to a long; if two products share an id,
                    // the later one wins.
                    LinkedHashMap productsById = new LinkedHashMap<>(capacity);
                    for (Object catalogItem : catalogIterable) {
                        productsById.put((long) asDouble(((Map) catalogItem).get("id")), catalogItem);
                    }
                    String text = asString(order.get("metin"));
                    if (text != null) {
                        TextView textView = label(this, text, 13.0F, -12632250, false, 8);
                        textView.setBackgroundColor(-723723);
                        textView.setPadding(12, 8, 12, 8);
                        card.addView(textView);
                    }
                    int itemCount = cartItems.size();
                    int itemIndex = 0;
                    int position = 0;
                    while (itemIndex < itemCount) {
                        Object cartElement = cartItems.get(itemIndex);
                        itemIndex++;
                        int nextPosition = position + 1;
                        if (position < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        Map item = (Map) cartElement;
                        LinearLayout itemRow = new LinearLayout(this);
                        itemRow.setOrientation(LinearLayout.HORIZONTAL);
                        itemRow.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        // The shown count is clamped to 1..99, so a stored 0 shows as 1 and 150 as
                        // 99. The minus and plus listeners receive this clamped value.
                        int count = IntUtils.coerceIn((int) asDouble(item.get("adet")), 1, 99);
                        itemRow.addView(button("\u2212", null, new QuantityClickListener(count, item, this, orderId, cart, (byte) 0)));
                        TextView countView = label(this, String.valueOf(count), 15.0F, 0, true, 4);
                        countView.setPadding(8, 0, 8, 0);
                        itemRow.addView(countView);
                        itemRow.addView(button("+", null, new QuantityClickListener(count, item, this, orderId, cart, (byte) 1)));
                        StringBuilder itemBuilder = new StringBuilder().append(item.get("ad"));
                        String phrase = asString(item.get("ifade"));
                        TextView nameView = label(this,
                                itemBuilder.append(phrase != null ? SharedHelpers.quote("  \"", phrase, '"') : "").toString(),
                                14.0F, -14856488, false, 8);
                        nameView.setPadding(12, 0, 0, 0);
                        nameView.setOnClickListener(new ItemEditListener(item, this, orderId, cart));
                        itemRow.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        // Removal uses the item's position in cart.items at the time of this
                        // render.
                        itemRow.addView(button("kald\u0131r", red, new RemoveItemListener(cart, position, this, orderId)));
                        card.addView(itemRow);
                        position = nextPosition;
                    }
                    // Each unmatched text gets a warning and two buttons: one links it to a
                    // product, the other ignores it. Both carry the text, the cart and the order
                    // id.
                    for (String unmatchedText : (List<String>) CollectionUtils.toList(cart.unmatched)) {
                        TextView warning = boldText(SharedHelpers.quote("Yapay zek\u00e2 e\u015fle\u015ftiremedi: \"", unmatchedText, '"'),
                                13.0F, -4959479, true);
                        warning.setPadding(0, 8, 0, 0);
                        card.addView(warning);
                        UnmatchedItemListener link = new UnmatchedItemListener(unmatchedText, cart, this, orderId);
                        card.addView(row(button("\u00dcr\u00fcne ba\u011fla (\u00f6\u011frenir)", green, link),
                                button("yok say", null, new UnmatchedItemListener(cart, unmatchedText, this, orderId))));
                    }
                    card.addView(button("\uff0b \u00dcr\u00fcn ekle", null, new OrderAction(cart, this, orderId, (byte) 6)));
                    // The total uses the current catalog price when the item's urunId is found,
                    // and the item's own price otherwise. Two units of product 7 priced 30 in the
                    // catalog give 60, even if the item says 25.
                    int totalCount = cartItems.size();
                    double total = 0.0;
                    int totalIndex = 0;
                    while (totalIndex < totalCount) {
                        Object totalElement = cartItems.get(totalIndex);
                        totalIndex++;
                        Map item = (Map) totalElement;
                        double count = asDouble(item.get("adet"));
                        Map product = (Map) productsById.get((long) asDouble(item.get("urunId")));
                        Object price;
                        if (product == null || (price = product.get("fiyat")) == null) {
                            price = item.get("fiyat");
                        }
                        total += asDouble(price) * count;
                    }
                    String totalText = "Toplam ".concat(formatTl(total));
                    // The AI button needs free text in the order, no earlier AI result (yzCozdu)
                    // and an empty cart.
                    if (SharedHelpers.addThenString(card, label(this, totalText, 14.0F, 0, true, 4), order, "metin") != null
                            && !ObjectUtils.areEqual(order.get("yzCozdu"), Boolean.TRUE) && cartItems.isEmpty()) {
                        Long solving = aiSolvingId;
                        View solve = button(solving == null || solving.longValue() != orderId
                                ? "Yapay zek\u00e2 ile \u00e7\u00f6z"
                                : "Yapay zek\u00e2 \u00e7\u00f6z\u00fcyor\u2026", green, new AiResolveListener(this, orderId, (byte) 1));
                        solve.setEnabled(aiSolvingId == null);
                        card.addView(solve);
                    }
                } else if (pickup) {
                    card.addView(label(this, "Kurye m\u00fc\u015fteriden al\u0131p i\u015fletmeye getirir.", 12.0F,
                            -9342598, false, 8));
                }
                // Pickups ask for a courier, takeaway orders start preparation, and all other
                // orders go to the package flow.
                String confirmText = pickup ? "Onayla, kurye g\u00f6ndersin"
                        : takeaway ? "Onayla, haz\u0131rla" : "Onayla, pakete ekle";
                View confirm = button(confirmText, green,
                        new ConfirmOrderListener(takeaway, addressField, this, order, customer, cart, orderId));
                // For orders with a cart, confirming needs at least one item. Pickups and prepared
                // orders can always be confirmed.
                boolean enabled;
                if (!pickup && !prepared) {
                    Collection cartItemList;
                    if (cart != null) {
                        cartItemList = cart.items;
                    } else {
                        cartItemList = null;
                    }
                    if (cartItemList == null || cartItemList.isEmpty()) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                } else {
                    enabled = true;
                }
                confirm.setEnabled(enabled);
                card.addView(row(confirm, button("Reddet", red, new OrderAction(this, order, orderId, (byte) 5))));
                waitingGroup.addView(card);
            }
            // With a table selected the heading names it; otherwise it counts every order of the
            // day, including waiting and completed ones.
            Number tableId = selectedTableId;
            TextView heading = label(this,
                    tableId != null
                    ? "Masa " + tableName(Long.valueOf(tableId.longValue())) + " \u00b7 a\u00e7\u0131k sipari\u015fler"
                    : "Bug\u00fcnk\u00fc sipari\u015fler (" + allOrders.size() + ")", 16.0F, 0, true, 4);
            heading.setPadding(0, 16, 0, 8);
            content().addView(heading);
            long now = System.currentTimeMillis();
            Iterable reservationList = (Iterable) reservations;
            // bir saat içindeki (ve geçmiş) rezervasyonlar
            ArrayList upcoming = new ArrayList<>();
            for (Object element : reservationList) {
                Map reservation = (Map) element;
                // A reservation is listed if it starts within the next hour or has already
                // started. With a table selected, only that table's reservations pass.
                if (asDouble(reservation.get("zaman")) - now < 3.6E06) {
                    if (selectedTableId != null) {
                        long reservationTable = (long) asDouble(reservation.get("masaId"));
                        Long selected = selectedTableId;
                        if (selected == null || reservationTable != selected.longValue()) {
                            continue;
                        }
                    }
                    upcoming.add(element);
                }
            }
            int upcomingCount = upcoming.size();
            int upcomingIndex = 0;
            while (upcomingIndex < upcomingCount) {
                Object element = upcoming.get(upcomingIndex);
                upcomingIndex++;
                Map reservation = (Map) element;
                double nowValue = now;
                int late;
                // late is set once the reservation time has been reached, and it switches the card
                // colour and the time text.
                if (nowValue >= asDouble(reservation.get("zaman"))) {
                    late = 1;
                } else {
                    late = 0;
                }
                LinearLayout card = panel(this, late != 0 ? -68665 : -2034946, 2);
                card.addView(boldText("\ud83d\udcc5 " + formatTime(reservation.get("zaman")) + " \u00b7 Masa "
                        + reservation.get("masa") + " \u00b7 Rezervasyon", 13.0F, -15971730, true));
                StringBuilder builder = new StringBuilder().append(reservation.get("ad")).append(" \u00b7 ")
                        .append((int) asDouble(reservation.get("kisi"))).append(" ki\u015fi");
                String phone = asString(reservation.get("telefon"));
                String preOrder = SharedHelpers.addThenString(card,
                        label(this, builder.append(phone != null ? " \u00b7 ".concat(phone) : "").toString(), 0.0F, 0,
                        false, 14), reservation, "onSiparis");
                card.addView(label(this,
                        preOrder != null
                        ? StringConcat.builderOf("\u00d6n sipari\u015f: ", preOrder)
                        .append(reservation.get("siparisId") != null ? " (mutfakta)" : " (mutfa\u011fa verilmedi)").toString()
                        : "Bo\u015f sipari\u015f", 12.0F, -9342598, false, 8));
                // Minutes until the start, rounded. At 25.4 min ahead it shows "25 dk sonra"; at
                // 0.3 min it rounds to 0 but shows 1, since the value is raised to at least 1. At
                // 7 min late it shows "(7 dk)".
                long minutes = Math.round((asDouble(reservation.get("zaman")) - nowValue) / 60000.0);
                StringBuilder timeBuilder;
                long shown;
                String suffix;
                if (late != 0) {
                    timeBuilder = new StringBuilder("\u26a0 saati ge\u00e7ti (");
                    shown = -minutes;
                    suffix = " dk)";
                } else {
                    timeBuilder = new StringBuilder();
                    shown = Math.max(1L, minutes);
                    suffix = " dk sonra";
                }
                card.addView(boldText(StringConcat.appendTail(timeBuilder, shown, suffix), 12.0F,
                        late != 0 ? -4959479 : -16553567, true));
                card.addView(reservationActions(reservation, new MenuCommandListener(this, (byte) 4)));
                content().addView(card);
            }
            ArrayList listed = new ArrayList<>();
            int listCount = allOrders.size();
            int listIndex = 0;
            while (listIndex < listCount) {
                Object element = allOrders.get(listIndex);
                listIndex++;
                Map order = (Map) element;
                // Waiting orders were drawn above. With a table selected, only that table's unpaid
                // masada orders remain.
                if (!ObjectUtils.areEqual(order.get("durum"), "bekliyor")) {
                    if (selectedTableId != null) {
                        long orderTable = (long) asDouble(order.get("masaId"));
                        Long selected = selectedTableId;
                        if (selected == null || orderTable != selected.longValue()
                                || !ObjectUtils.areEqual(order.get("durum"), "masada") || order.get("odendi") != null) {
                            continue;
                        }
                    }
                    // dis keeps delivery orders, plus orders with a customer address that are not
                    // takeaway. masa keeps orders with a table or marked tableless. gelal keeps
                    // takeaway orders that are not tableless. rezerve keeps orders with a
                    // reservation time.
                    switch (filter) {
                        case "dis":
                            if (!ObjectUtils.areEqual(order.get("durum"), "pakette")
                                    && (asString(customer(order).get("adres")) == null
                                    || ObjectUtils.areEqual(order.get("gelal"), Boolean.TRUE))) {
                                continue;
                            }
                            break;
                        case "masa":
                            if (asString(order.get("masa")) == null && !isTableless(order)) {
                                continue;
                            }
                            break;
                        case "gelal":
                            if (!(ObjectUtils.areEqual(order.get("gelal"), Boolean.TRUE) && !isTableless(order))) {
                                continue;
                            }
                            break;
                        case "rezerve":
                            if (order.get("rezerveZamani") == null) {
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    listed.add(element);
                }
            }
            // The filtered list is split with isCompleted into open orders, drawn first, and
            // completed ones, drawn behind a toggle.
            ArrayList open = new ArrayList<>();
            int listedCount = listed.size();
            int openScan = 0;
            while (openScan < listedCount) {
                Object element = listed.get(openScan);
                openScan++;
                if (!isCompleted((Map) element)) {
                    open.add(element);
                }
            }
            ArrayList completed = new ArrayList<>();
            int completedScan = 0;
            while (completedScan < listedCount) {
                Object element = listed.get(completedScan);
                completedScan++;
                if (isCompleted((Map) element)) {
                    completed.add(element);
                }
            }
            int openCount = open.size();
            int openIndex = 0;
            while (openIndex < openCount) {
                Object element = open.get(openIndex);
                openIndex++;
                Map order = (Map) element;
                content().addView(orderCard(order));
            }
            // The completed count is always shown; the cards themselves are added, half
            // transparent, only while showCompleted is true.
            if (!completed.isEmpty()) {
                ViewGroup completedGroup = content();
                TextView toggle = label(this,
                        new StringBuilder(showCompleted ? "\u25be" : "\u25b8").append(" Tamamlananlar (").append(completed.size())
                        .append(") \u00b7 teslim edilen paketler, \u00f6demesi al\u0131nan masalar, silinenler \u2014 ayr\u0131nt\u0131 Ge\u00e7mi\u015f'te")
                        .toString(), 12.0F, -9342598, false, 8);
                toggle.setPadding(0, 16, 0, 16);
                toggle.setOnClickListener(new ActivityAction(this, (byte) 16));
                completedGroup.addView(toggle);
                if (showCompleted) {
                    int completedCount = completed.size();
                    int completedIndex = 0;
                    while (completedIndex < completedCount) {
                        Object element = completed.get(completedIndex);
                        completedIndex++;
                        Map order = (Map) element;
                        ViewGroup group = content();
                        View done = orderCard(order);
                        done.setAlpha(0.5F);
                        group.addView(done);
                    }
                }
            }
            // This checks the unfiltered list, so an empty-day message appears only when there are
            // no orders at all.
            if (allOrders.isEmpty()) {
                content().addView(label(this, "Bug\u00fcn sipari\u015f yok.", 0.0F, -7829368, false, 10));
                return;
            }
            // With a table selected but none of its orders open, a short note takes the place of
            // the list.
            if (selectedTableId != null && open.isEmpty()) {
                content().addView(label(this, "Bu masan\u0131n a\u00e7\u0131k sipari\u015fi yok.", 0.0F, -7829368,
                        false, 10));
            }
        }
    }

    /**
     * Redraws a checkout panel through its registered renderer. It does nothing for a layout with
     * no entry, such as a detached panel.
     */
    public final void rerenderCheckout(LinearLayout layout) {
        Action renderer = (Action) checkoutRenderers.get(layout);
        if (renderer != null) {
            renderer.invoke();
        }
    }

    /**
     * Builds receipt lines from the order items and prints them through ReceiptPrinter with firm,
     * customer, source and fee details.
     */
    public final void printReceipt(Map order) {
        ArrayList rawItems = asList(order.get("kalemler"));
        ArrayList lines = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(rawItems));
        int count = rawItems.size();
        int index = 0;
        String noTable = null;
        while (index < count) {
            Object element = rawItems.get(index);
            index++;
            Map item = (Map) element;
            Object priceValue = item.get("fiyat");
            // An item price is passed only when it is a Number; other values print the line
            // without a price.
            Number number = priceValue instanceof Number ? (Number) priceValue : null;
            lines.add(new ReceiptLine(String.valueOf(item.get("ad")), asDouble(item.get("adet")),
                    number != null ? Double.valueOf(number.doubleValue()) : null));
        }
        ArrayList receiptLines = new ArrayList<>(lines);
        // A positive indirim adds a line of quantity 1 with the negated amount.
        if (asDouble(order.get("indirim")) > 0.0) {
            receiptLines.add(new ReceiptLine("\u0130ndirim", 1.0, Double.valueOf(-asDouble(order.get("indirim")))));
        }
        Object customerValue = order.get("musteri");
        Map customer;
        if (customerValue instanceof Map) {
            customer = (Map) customerValue;
        } else {
            customer = null;
        }
        String name = asString(customer != null ? customer.get("ad") : null);
        String phone = asString(customer != null ? customer.get("telefon") : null);
        String address = asString(customer != null ? customer.get("adres") : null);
        String note = asString(customer != null ? customer.get("not") : null);
        // Name, phone, address and note (with a Not: prefix) are joined on separate lines,
        // skipping missing ones. An empty result becomes null, so the receipt gets no customer
        // block.
        String customerText = CollectionUtils.joinToString(
                ArrayUtils.filterNotNull(new String[]{name, phone, address, note != null ? "Not: ".concat(note) : null}),
                "\n", null, 62);
        String customerBlock = customerText.length() == 0 ? null : customerText;
        // The firm name comes from the patron preferences, defaulting to the empty text.
        SharedPreferences preferences = getSharedPreferences("patron", MODE_PRIVATE);
        Object empty = "";
        String firmName = preferences.getString("firmaAdi", "");
        String firm = firmName == null ? "" : firmName;
        Locale locale = ReceiptPrinter.LOCALE;
        String orderNo = String.valueOf((long) asDouble(order.get("id")));
        long time = (long) asDouble(order.get("zaman"));
        Long boxedTime = time;
        // A missing or non-positive order time prints the current time instead.
        if (time <= 0L) {
            boxedTime = null;
        }
        long printedTime = boxedTime != null ? boxedTime.longValue() : System.currentTimeMillis();
        String sourceName = (String) sourceNames.get(order.get("kaynak"));
        String source;
        // The source prints as its display name, then the raw kaynak value, and the empty text
        // when both are missing.
        if (sourceName == null || (source = sourceName.toString()) == null) {
            Object raw = order.get("kaynak");
            source = String.valueOf(raw != null ? raw : empty);
        }
        double total = asDouble(order.get("toplam"));
        String payment = asString(order.get("odeme"));
        double extra = asDouble(order.get("ekUcret"));
        String table = asString(order.get("masa"));
        String tableText = table != null ? "Masa ".concat(table) : noTable;
        double deliveryFee = asDouble(order.get("teslimUcreti"));
        ReceiptPrinter.print(this, new OrderReceipt(firm, orderNo, printedTime, source, receiptLines, total, payment,
                extra, tableText, customerBlock, deliveryFee));
    }

    /**
     * Priority order: a waiter name, then a reservation flag, then QR table and cash-desk sources,
     * then the lookup name, and finally the raw kaynak value.
     */
    public final String sourceLabel(Map order) {
        Map customer = customer(order);
        if (customer.get("garson") != null) {
            return SharedHelpers.appendField(customer, "garson", new StringBuilder("Garson: "));
        }
        if (ObjectUtils.areEqual(customer.get("rezervasyon"), Boolean.TRUE)) {
            return "Rezervasyon";
        }
        if (ObjectUtils.areEqual(order.get("kaynak"), "masa")) {
            return "Masa QR";
        }
        if (ObjectUtils.areEqual(order.get("kaynak"), "elle")) {
            return "Kasa";
        }
        String name = (String) sourceNames.get(order.get("kaynak"));
        return name == null ? String.valueOf(order.get("kaynak")) : name;
    }

    /**
     * Linear search over tables, comparing ids as longs. An unknown id, or a table without a name,
     * gives the empty text.
     */
    public final String tableName(Long id) {
        Iterator iterator = ((Iterable) tables).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while ((long) asDouble(((Map) found).get("id")) != id.longValue());
        Map table = (Map) found;
        if (table != null) {
            Object name = table.get("ad");
            if (name != null) {
                String text = name.toString();
                if (text != null) {
                    return text;
                }
            }
        }
        return "";
    }

    /**
     * Returns the empty list while tablesHidden is set, and the loaded tables otherwise.
     */
    public final List visibleTables() {
        if (tablesHidden) {
            return EmptyList.INSTANCE;
        }
        return tables;
    }

    /**
     * Stops both posted runnables and closes the live-update subscription, so nothing is polled or
     * refreshed while the screen is paused. Clearing the field lets onResume subscribe again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ClockRunnable poll = pollRunnable;
        Handler mainHandler = handler;
        mainHandler.removeCallbacks(poll);
        mainHandler.removeCallbacks(timerRunnable);
        ActionTask current = this.subscription;
        if (current != null) {
            current.close();
        }
        this.subscription = null;
    }

    /**
     * Posts both runnables to run at once and opens a subscription for siparis and masa changes,
     * unless one is already open.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ClockRunnable poll = pollRunnable;
        Handler mainHandler = handler;
        mainHandler.post(poll);
        mainHandler.post(timerRunnable);
        if (subscription == null) {
            subscription = LiveUpdates.subscribe(firmId(), SetUtils.setOf(new String[]{"siparis", "masa"}),
                    new MenuCommandListener(this, (byte) 5));
        }
    }

    /**
     * Creates a checkout panel for one order. It builds the holders that make up its state, finds
     * the order's table total, registers the panel's renderer and summary updater, and draws it
     * once through renderPayment.
     */
    public final LinearLayout paymentPanel(Map order, DeferredActionTask refresh, Action onSplit) {
        LinearLayout layout = card(-983564, -16411031);
        BooleanHolder editingMethod = new BooleanHolder();
        Holder method = new Holder();
        method.value = "";
        Holder methods = new Holder();
        methods.value = PAYMENT_METHODS;
        boolean isTable = ObjectUtils.areEqual(order.get("durum"), "masada");
        BooleanHolder wholeTable = new BooleanHolder();
        wholeTable.value = isTable;
        // The table is matched by equal ids or equal numeric values, so a long 5 and a double 5.0
        // match. If no table matches, tableTotal stays null and whole-table payment falls back to
        // the order total.
        Iterator iterator = ((Iterable) tables).iterator();
        Object found;
        Map table;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            table = (Map) found;
        } while (!ObjectUtils.areEqual(table.get("id"), order.get("masaId"))
                && asDouble(table.get("id")) != asDouble(order.get("masaId")));
        Map tableMap = (Map) found;
        Double tableTotal;
        // tableTotal is set only when the table has a hesap map whose toplam is a Number.
        if (tableMap != null) {
            Object account = tableMap.get("hesap");
            Map accountMap;
            if (account instanceof Map) {
                accountMap = (Map) account;
            } else {
                accountMap = null;
            }
            Object totalValue;
            if (accountMap != null) {
                totalValue = accountMap.get("toplam");
            } else {
                totalValue = null;
            }
            Number number;
            if (totalValue instanceof Number) {
                number = (Number) totalValue;
            } else {
                number = null;
            }
            if (number != null) {
                tableTotal = number.doubleValue();
            } else {
                tableTotal = null;
            }
        } else {
            tableTotal = null;
        }
        ArrayList items = asList(order.get("kalemler"));
        Holder tip = new Holder();
        tip.value = "";
        Holder coverPersons = new Holder();
        coverPersons.value = "";
        Holder coverPrice = new Holder();
        // The cover price is restored from the kasa preferences under a per-firm key, so it
        // carries over between checkouts.
        String savedPrice = getSharedPreferences("kasa", MODE_PRIVATE).getString("kuverFiyat:".concat(firmId()), "");
        coverPrice.value = savedPrice == null ? "" : savedPrice;
        Holder discount = new Holder();
        discount.value = "";
        BooleanHolder discountPercent = new BooleanHolder();
        Holder servicePercent = new Holder();
        servicePercent.value = "";
        Holder cashGiven = new Holder();
        cashGiven.value = "";
        BooleanHolder splitMode = new BooleanHolder();
        LinkedHashSet treats = new LinkedHashSet<>();
        // Split payment starts with two parts, cash and card, both with empty amounts.
        ArrayList parts = ListUtils.arrayListOf(new String[][]{{"Nakit", ""}, {"Kredi Kart\u0131", ""}});
        DoubleHolder loyalty = new DoubleHolder();
        Holder error = new Holder();
        error.value = "";
        BooleanHolder treatsOpen = new BooleanHolder();
        LoyaltyPanel loyaltyPanel = new LoyaltyPanel(this, firmId(), true, new DispatchTask(items, this),
                new DispatchCallback(loyalty, this, layout, (byte) 27));
        String phone = asString(customer(order).get("telefon"));
        if (phone != null) {
            loyaltyPanel.lookup(phone, false);
            loyaltyPanel.lookup(phone, false);
        }
        // Registered before the layout is attached, because renderPayment below already calls
        // updateSummary during this method.
        CheckoutBinder binder = new CheckoutBinder(onSplit, refresh, editingMethod, wholeTable, treatsOpen, splitMode,
                discountPercent, loyalty, methods, method, cashGiven, error, tip, coverPersons, coverPrice,
                servicePercent, discount, loyaltyPanel, layout, this, tableTotal, items, parts, treats, order, isTable);
        checkoutRenderers.put(layout, binder);
        OrderSummaryUpdater updater = new OrderSummaryUpdater(layout, this, tip, wholeTable, isTable, tableTotal, order,
                items, treats, discountPercent, discount, loyalty, servicePercent, coverPersons, coverPrice, parts,
                splitMode, cashGiven, method);
        summaryUpdaters.put(layout, updater);
        // On detach both entries are removed, so the maps keep no references to panels that are
        // gone; re-attaching the same layout registers them again.
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                checkoutRenderers.put(layout, binder);
                summaryUpdaters.put(layout, updater);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                checkoutRenderers.remove(layout);
                summaryUpdaters.remove(layout);
            }
        });
        // The setup task is handed to whenReady, while renderPayment below draws the panel right
        // away either way.
        whenReady(new PanelSetupTask(onSplit, refresh, editingMethod, wholeTable, treatsOpen, splitMode,
                discountPercent, loyalty, methods, method, cashGiven, error, tip, coverPersons, coverPrice,
                servicePercent, discount, loyaltyPanel, layout, this, tableTotal, items, parts, treats, order, isTable));
        renderPayment(editingMethod, methods, order, layout, this, method, isTable, wholeTable, tableTotal, loyaltyPanel,
                treats, treatsOpen, items, splitMode, parts, cashGiven, error, refresh, tip, coverPersons, coverPrice,
                servicePercent, discountPercent, discount, loyalty, onSplit);
        return layout;
    }

    @Override
    public final String pageTitle() {
        return title;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write throw
     * sneakyThrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
