/*
 * Runs a till screen with a product grid, a basket of CartLine entries and a set of order modes
 * selected by orderType ("masa", "dis", "gelal"), the reservation flag and editOrderId.
 * setupScreen reads the launching Intent, builds the layout and calls renderTopBar,
 * renderMessages, renderProducts and renderCart, each of which clears its own container and
 * rebuilds it from the activity's fields. State changes are followed by renderCart, which redraws
 * the basket, refreshes every total view through lineTotal and basketTotal, and keeps a per-firm
 * draft basket in SharedPreferences. submitOrder turns the state into JSON through buildBasketJson
 * and chooses the server call by mode. onResume and onPause start and stop a refresh task, a poll
 * controller and a live subscription as matched pairs.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RowClickListener;
import unnamed.RequestOptions;
import unnamed.LiveUpdates;
import unnamed.CartSheet;
import unnamed.ResultLauncher;
import unnamed.PaymentButtonListener;
import unnamed.NumberParser;
import unnamed.DispatchTask;
import unnamed.LineOptionListener;
import unnamed.ClickDispatcher;
import unnamed.LineOption;
import unnamed.StringBase;
import unnamed.Order;
import unnamed.ScrollRunnable;
import unnamed.CartPanel;
import unnamed.CartLine;
import unnamed.StringExtKt;
import unnamed.SuccessAdapter;
import unnamed.OptionListener;
import unnamed.ImageLoader;
import unnamed.TableItem;
import unnamed.CustomerFields;
import unnamed.InvoiceClickListener2;
import unnamed.BooleanHolder;
import unnamed.ExtraOption;
import unnamed.ActionTask;
import unnamed.TillProduct;
import unnamed.SwitchFunction;
import unnamed.TextWatcherListener;
import unnamed.IntUtils;
import unnamed.TextWatcherAdapter;
import unnamed.TableMenuHelper;
import unnamed.ImageLoaderTarget;
import unnamed.IteratorWrapper;
import unnamed.PaymentOptionListener;
import unnamed.ListUtil;
import unnamed.ErrorContext;
import unnamed.StringUtils2;
import unnamed.EmptyList;
import unnamed.OrderReceipt;
import unnamed.Holder;
import unnamed.IteratorAdapter;
import unnamed.OrderRef;
import unnamed.DeferredActionTask;
import unnamed.ViewHelper;
import unnamed.ListUtils;
import unnamed.ReceiptLine;
import unnamed.Action;
import unnamed.IterableAdapter;
import unnamed.ReserveListener;
import unnamed.ReceiptPrinter;
import unnamed.ActivityActionHandler;
import unnamed.JsonBuilder;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.CartState;
import unnamed.MainExecutor;
import unnamed.SetupGate;
import unnamed.ActionBarHelper;
import unnamed.ClickListener;
import unnamed.ActionTask3;
import unnamed.DelayedRunnable;
import unnamed.ActionRouter;
import unnamed.JsonPaths;
import unnamed.ApiClient;
import unnamed.Callback2;
import unnamed.MapBuilder;
import unnamed.ListFactory;
import unnamed.MenuItemListener;
import unnamed.CollectionSizeUtils;
import unnamed.DialogListener;
import unnamed.OrderTimeComparator;
import unnamed.DelayedRun;
import unnamed.ToggleAction;
import unnamed.ObjectUtils;
import unnamed.KeyValuePair;
import unnamed.TextUtils2;
import unnamed.ApiTask;
import unnamed.GroupClickListener;
import unnamed.ChipListener;
import unnamed.ResultCallback2;
import unnamed.LineClickListener;
import unnamed.SaveCallback;
import unnamed.UiPost;
import unnamed.LineActions;

/**
 * Builds all of its views in code; the shared helpers it calls (dp, label, coloredButton, chip,
 * chipRow, request, firmCode, showSheet) come from AppUtils.
 */
public final class SiparisKasasiActivity extends AppUtils {
    /**
     * Turns an order's "kaynak" value into the channel text printed by showReceipt; a key missing
     * from this map prints as "Kasa".
     */
    public static final Map SOURCE_LABELS = MapBuilder.mapOf(new KeyValuePair[]{new KeyValuePair("site", "Site"), new KeyValuePair("whatsapp", "WhatsApp"), new KeyValuePair("telefon", "Telefon"), new KeyValuePair("masa", "Masa"), new KeyValuePair("elle", "Kasa"), new KeyValuePair("tedarik", "Tedarik")});
    public CartSheet cartSheet;
    public ErrorContext pollController;
    public DispatchTask refreshHandle;
    public ActionTask subscription;
    public TextView submitButton;
    /**
     * Null until the product list has loaded. renderProducts shows a loading label while it is
     * null, and renderCart writes no draft while it is null.
     */
    public ArrayList products;
    /**
     * Shown in brackets on the "Kasa" top-bar button, and it also switches that button's colours
     * when above zero.
     */
    public int openTableCount;
    public String selectedGroup;
    /**
     * Pre-incremented for every new CartLine, so line ids stay unique while the activity lives;
     * selectedLineId and buildLineRow compare against these ids.
     */
    public int lineCounter;
    /**
     * Id of the basket line whose option panel is open, or null when none is open. buildLineRow
     * expands the matching row, and renderCart scrolls to it.
     */
    public Integer selectedLineId;
    public boolean reservation;
    public boolean expanded;
    public int kitchenNoteCount;
    public double extraFee;
    /**
     * Subtracted in basketTotal unless isTableOrder() holds. resetOrder sets it back to zero.
     */
    public double prepaidAmount;
    public boolean voiceOrder;
    /**
     * True from the moment a submit starts until showError or resetOrder clears it. While it is
     * set, updateActionButton shows "Kaydediliyor…" and dims the button.
     */
    public boolean saving;
    /**
     * Read by renderMessages as a triple: first is a string id, second a number used as an order
     * id, and third the text shown in the bar beside "Fatura kes".
     */
    public OrderRef invoiceState;
    public boolean flag;
    /**
     * A non-null value puts the screen into order-editing mode. In that mode the basket title
     * changes, the reservation controls are hidden, no draft is saved, and submitOrder sends the
     * "siparis_kalemleri_degistir" call.
     */
    public Long editOrderId;
    /**
     * Maps parsed from the "kalemler" Intent extra by toMap. It stays null when that extra could
     * not be parsed.
     */
    public List editLines;
    public CartPanel cartPanel;
    public Order customer;
    public LinearLayout mainRoot;
    public LinearLayout productBox;
    public LinearLayout groupBox;
    public LinearLayout topBar;
    public LinearLayout messageBox;
    public LinearLayout basketBox;
    public LinearLayout bottomBar;
    public final String apiPath;
    public final String screenTitle;
    public List tables;
    public String searchText;
    /**
     * Basket lines in display and submission order. editSingleUnit inserts split-off units right
     * after their source line.
     */
    public final ArrayList basket;
    /**
     * The selected table's id as text, or "" when none is selected. Tables are matched by
     * comparing it with String.valueOf(TableItem.id).
     */
    public String tableId;
    /**
     * Holds "masa", "dis" or "gelal". setupScreen only accepts "dis" or "gelal" from the Intent,
     * and resetOrder restores "masa".
     */
    public String orderType;
    public final Calendar reservationTime;
    public int durationMinutes;
    public int guestCount;
    public String customerName;
    public String phone;
    public String address;
    public String note;
    public String paymentMethod;
    public List paymentOptions;
    /**
     * Raw text of the delivery-fee field. Only payableAmount parses it, and only while orderType
     * is "dis".
     */
    public String deliveryFeeInput;
    /**
     * Voice-order fragments that matched no product. renderCart lists them under the basket until
     * the next applyVoiceOrder or resetOrder.
     */
    public List unmatchedItems;
    public String errorText;
    public String infoText;
    /**
     * The TextViews that show the basket total. renderCart clears the list and adds its new total
     * labels, then refreshTotals writes the same formatted amount into each one.
     */
    public final ArrayList totalViews;
    /**
     * Bound to the main looper, so showStatus's delayed clear and refreshTask run on the UI
     * thread.
     */
    public final Handler handler;
    public final ResultLauncher permissionLauncher;
    public final DelayedRunnable refreshTask;

    /**
     * Sets the defaults for a new order: table mode, no table, 90 minutes, 2 guests, the "Nakit"
     * payment and an empty basket.
     */
    public SiparisKasasiActivity() {
        apiPath = "/panel";
        screenTitle = "Kasa";
        tables = EmptyList.INSTANCE;
        searchText = "";
        basket = new ArrayList<>();
        tableId = "";
        orderType = "masa";
        Calendar calendar = Calendar.getInstance();
        // Worked example: at 14:07 the hour is added to give 15:07, then (60 − 7) % 15 = 8 minutes
        // give 15:15. At 14:00 the expression gives 0 and the time stays 15:00.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        // round up to the next quarter hour
        calendar.add(Calendar.MINUTE, (60 - calendar.get(Calendar.MINUTE)) % 15);
        calendar.set(Calendar.SECOND, 0);
        reservationTime = calendar;
        durationMinutes = 90;
        guestCount = 2;
        customerName = "";
        phone = "";
        address = "";
        note = "";
        paymentMethod = "Nakit";
        paymentOptions = ListFactory.listOf(new String[]{"Nakit", "Kapıda kart"});
        deliveryFeeInput = "";
        unmatchedItems = EmptyList.INSTANCE;
        errorText = "";
        infoText = "";
        totalViews = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        RequestOptions contract = new RequestOptions((byte) 5);
        permissionLauncher = registerForResult(new Callback2(this, (byte) 1), contract);
        refreshTask = new DelayedRunnable(this, (byte) 19);
    }

    /**
     * A positive width gives a fixed dp width. A width of 0 wraps the content with an 80dp
     * minimum, and a negative width just wraps. Every item is 54dp tall with a 6dp end margin.
     */
    public static final void addTopBarItem(SiparisKasasiActivity uAct, TextView child, int width) {
        ViewGroup actBar = uAct.topBar;
        ViewGroup.MarginLayoutParams uTerci5 = new LinearLayout.LayoutParams(
                (width > 0) ? uAct.dp(width) : -2,
                uAct.dp(54));
        uTerci5.setMarginEnd(uAct.dp(6));
        actBar.addView(child, uTerci5);
        if (width == 0) child.setMinimumWidth(uAct.dp(80));
    }

    /**
     * Rebuilds the sheet's two mode buttons and payment chips from the holders. pickup,
     * selectedPayment and sendButton are shared by reference with every PaymentButtonListener and
     * PaymentOptionListener built here, so each listener receives the same containers and values
     * this method draws from.
     */
    public static final void renderDeliveryChoice(LinearLayout layout, SiparisKasasiActivity activity, BooleanHolder pickup,
            EditText addressInput, LinearLayout paymentBox, Holder sendButton, Holder selectedPayment) {
        layout.removeAllViews();
        boolean isPickup = pickup.value;
        int courierColor = 0xFFD97706;
        // The active mode is filled and the other is white with dark text. Kind 0 is the courier
        // button's listener and kind 1 the pickup button's.
        TextView courier = activity.coloredButton("🛵 Kurye götürür", !isPickup ? 0xFFD97706 : -1, !isPickup ? -1 : 0xFF18181B,
                14.0F, new PaymentButtonListener(pickup, layout, activity, addressInput, paymentBox, sendButton, selectedPayment, (byte) 0));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, activity.dp(44), 1.0F);
        params.setMarginEnd(activity.dp(6));
        layout.addView(courier, params);
        boolean pickupNow = pickup.value;
        int pickupBg = pickupNow ? 0xFF7C3AED : -1;
        int pickupFg = !pickupNow ? 0xFF18181B : -1;
        PaymentButtonListener pickupListener = new PaymentButtonListener(pickup, layout, activity, addressInput, paymentBox, sendButton, selectedPayment, (byte) 1);
        layout.addView(activity.coloredButton("🥡 Gel-Al (gelip alır)", pickupBg, pickupFg, 14.0F, pickupListener),
                new LinearLayout.LayoutParams(0, activity.dp(44), 1.0F));
        // The address field is only needed for courier delivery, so it is hidden while pickup is
        // chosen.
        addressInput.setVisibility(pickup.value ? View.GONE : View.VISIBLE);
        paymentBox.removeAllViews();
        paymentBox.addView(AppUtils.label(activity, "Kapıda ödeme", 13.0F, 0xFF71717A, false, 8));
        Iterable options = (Iterable) activity.paymentOptions;
        ArrayList chips = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(options));
        // One chip per entry of paymentOptions. The chip whose text equals selectedPayment.value
        // is drawn as selected.
        for (String option : (Iterable<String>) options) {
            chips.add(activity.chip(option, ObjectUtils.areEqual(selectedPayment.value, option),
                    new PaymentOptionListener(selectedPayment, option, layout, activity, pickup, addressInput, paymentBox, sendButton)));
        }
        TextView[] views = (TextView[]) chips.toArray(new TextView[0]);
        paymentBox.addView(activity.chipRow(Arrays.copyOf(views, views.length)));
        ((TextView) sendButton.value).setText(pickup.value ? "Gel-Al kaydet" : "Havuza gönder");
        ((TextView) sendButton.value).setBackgroundColor(pickup.value ? 0xFF7C3AED : courierColor);
    }

    /**
     * Converts a JSONObject recursively into a LinkedHashMap that keeps the key order. Nested
     * objects become maps, arrays become ArrayLists of their elements as JSONArray.get returns
     * them, and a top-level JSONObject.NULL becomes null.
     */
    public static LinkedHashMap toMap(JSONObject object) {
        try {
            Iterator<String> keys = object.keys();
            IteratorAdapter sequence = IterableAdapter.asSequence(keys);
            LinkedHashMap ag3 = new LinkedHashMap<>();
            for (Iterator it = ((IteratorWrapper) sequence).iterator(); it.hasNext();) {
                Object t = it.next();
                Object uDeger = object.get((String) t);
                if (uDeger instanceof JSONObject) {
                    uDeger = toMap((JSONObject) uDeger);
                } else if (uDeger instanceof JSONArray) {
                    JSONArray uAr2 = (JSONArray) uDeger;
                    // The indexes 0 until length are walked; elements inside an array are stored
                    // without converting them further.
                    IntRange range = IntUtils.until(0, uAr2.length());
                    ArrayList uListe = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(range));
                    Iterator rangeIterator = range.iterator();
                    while (true) {
                        IntProgressionIterator ints = (IntProgressionIterator) rangeIterator;
                        if (!ints.hasNext) {
                            break;
                        }
                        uListe.add(uAr2.get(ints.nextInt()));
                    }
                    uDeger = uListe;
                } else if (ObjectUtils.areEqual(uDeger, JSONObject.NULL)) {
                    uDeger = null;
                }
                ag3.put(t, uDeger);
            }
            return ag3;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives one unit's price: the product price plus the priced option selections plus the chosen
     * extras. It returns null only when the product has no price and all the additions sum to 0.
     * Example: base 50, a kind "adet" group set to a 10 value and a chosen 5 extra give 65.
     */
    public static Double lineTotal(CartLine ln) {
        TillProduct br = ln.product;
        double e = 0.0;
        for (Object item : br.options) {
            LineOption o = (LineOption) item;
            // A group with no entry in selections adds nothing, and neither does a selected name
            // that is missing from the group's values.
            String uD = (String) ln.selections.get(o.name);
            double price;
            if (uD != null) {
                ExtraOption uO = null;
                for (Object value : o.values) {
                    if (((ExtraOption) value).name.equals(uD)) {
                        uO = (ExtraOption) value;
                        break;
                    }
                }
                // A value from a kind-less group counts only when its name is "az", "bol" or
                // "yok"; any other name in such a group prices at 0. A value from a group with a
                // kind always adds its price.
                price = uO == null || o.kind == null && !ListUtils.setOf(new String[]{"az", "bol", "yok"}).contains(uO.name) ? 0.0 : uO.price;
            } else {
                price = 0.0;
            }
            e += price;
        }
        ArrayList kabul = new ArrayList<>();
        // Only extras that the product defines are summed. Names in ln.extras with no matching
        // product extra add nothing.
        for (Object o : br.extras) {
            if (ln.extras.contains(((ExtraOption) o).name)) {
                kabul.add(o);
            }
        }
        double t = 0.0;
        for (Object o : kabul) {
            t += ((ExtraOption) o).price;
        }
        t += e;
        Double taban = br.price;
        // buildLineRow shows a null result as "—", and basketTotal counts it as 0.
        if (taban == null && t == 0.0) {
            return null;
        }
        return (taban != null ? taban.doubleValue() : 0.0) + t;
    }

    /**
     * Bit 2 of mask clears addPhone: mask 0 calls submitOrder(null, true) and mask 2 calls
     * submitOrder(null, false).
     */
    public static void submitOrderDefault(SiparisKasasiActivity activity, int mask) {
        activity.submitOrder(null, (mask & 2) == 0);
    }

    /**
     * Applies edit to a single unit. Example: a line with quantity 3 drops to 2, a new quantity-1
     * line with copied selections and extras goes right after it, and only that new line is
     * edited, selected and redrawn.
     */
    public static final void editSingleUnit(CartLine line, SiparisKasasiActivity activity, ResultCallback2 edit) {
        int quantity = line.quantity;
        // split one unit off into its own line so only that unit is edited
        if (quantity > 1) {
            quantity--;
            line.quantity = quantity;
            int id = ++activity.lineCounter;
            TillProduct product = line.product;
            // The maps are copied so that editing the new line cannot change the original line's
            // selections or extras.
            LinkedHashMap selections = new LinkedHashMap<>(line.selections);
            ArrayList extras = new ArrayList<>(line.extras);
            CartLine single = new CartLine(id, product, 1, selections, extras);
            ArrayList lines = activity.basket;
            lines.add(lines.indexOf(line) + 1, single);
            line = single;
        }
        edit.invoke(line);
        activity.selectedLineId = line.id;
        activity.renderCart();
    }

    /**
     * The enabled flag goes to ToggleAction with onTap. A disabled toggle is drawn at 40% opacity.
     */
    public static final TextView createToggle(SiparisKasasiActivity uAct, String text, boolean active, boolean enabled, Action onTap) {
        TextView uT = uAct.coloredButton(text, active ? 0xFF047857 : -1, !active ? 0xFF18181B : -1, 15.0F, new ToggleAction(enabled, onTap));
        uT.setAlpha(enabled ? 1.0F : 0.4F);
        return uT;
    }

    /**
     * Only orderType "dis" has a fee. The text is trimmed and a comma becomes a dot, so "12,5"
     * gives 12.5; text that does not parse gives 0. A negative number is returned as it is, and
     * submitOrder rejects it.
     */
    public final double payableAmount() {
        if (ObjectUtils.areEqual(orderType, "dis")) {
            Double aa = NumberParser.toDoubleOrNull(StringExtKt.replace(TextUtils2.trim(deliveryFeeInput).toString(), ",", "."));
            if (aa != null) return aa;
        }
        return 0.0;
    }

    @Override
    public final String getApiPath() {
        return apiPath;
    }

    /**
     * Sums quantity × unit price, with a null unit price counted as 0, then adds the delivery fee
     * and extraFee. prepaidAmount is subtracted except when isTableOrder(). Example: 2 × 65 with
     * fee text "15" and 20 prepaid gives 130 + 15 − 20 = 125.
     */
    public final double basketTotal() {
        double t = 0.0;
        for (Object o : basket) {
            CartLine l = (CartLine) o;
            double quantity = l.quantity;
            Double lt = lineTotal(l);
            t += quantity * (lt != null ? lt.doubleValue() : 0.0);
        }
        return payableAmount() + t + extraFee - (!isTableOrder() ? prepaidAmount : 0.0);
    }

    /**
     * The Turkish locale uses '.' to group thousands and ',' for decimals, so 1234.5 is written as
     * "1.234,50 TL".
     */
    public final void refreshTotals() {
        for (Object t : totalViews) {
            ((TextView) t).setText(String.format(new Locale("tr", "TR"), "%,.2f TL", basketTotal()));
        }
    }

    /**
     * Rebuilds the group chips and the product grid. It returns early if the activity is finishing
     * or setupScreen has not yet created productBox.
     */
    public final void renderProducts() {
        if (isFinishing()) return;
        if (productBox == null) return;
        productBox.removeAllViews();
        groupBox.removeAllViews();
        ArrayList urunler = products;
        if (urunler == null) {
            productBox.addView(AppUtils.label(this, "Yükleniyor…", 0.0F, 0xFF888888, false, 10));
            return;
        }
        ArrayList groups = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(urunler));
        for (Object uP3 : urunler) groups.add(((TillProduct) uP3).group);
        List groupNames = JsonPaths.toList(JsonPaths.toSet(groups));
        // Group chips appear only when products span more than one group. "Hepsi" is selected
        // while selectedGroup is null, and a "Tüm gruplar ▾" chip is added when there are more
        // than 4 groups.
        if (groupNames.size() > 1) {
            ArrayList uGruplar = ListFactory.arrayListOf(new View[]{chip("Hepsi", selectedGroup == null, new ActionRouter(this, (byte) 28))});
            for (String ct : (List<String>) groupNames) {
                uGruplar.add(chip(ct, ObjectUtils.areEqual(selectedGroup, ct), new GroupClickListener(this, ct, (byte) 1)));
            }
            if (groupNames.size() > 4) uGruplar.add(chip("Tüm gruplar ▾", false, new DeferredActionTask(this, groupNames)));
            View[] views = (View[]) uGruplar.toArray(new View[0]);
            groupBox.addView(chipRow(Arrays.copyOf(views, views.length)));
        }
        // The search is a case-insensitive substring match on the product name. Both sides are
        // lowercased with AppUtils.LOCALE, and blank text matches every product.
        String uNorm = TextUtils2.trim(searchText).toString().toLowerCase(AppUtils.LOCALE);
        ArrayList matches = new ArrayList<>();
        List uGoster = matches;
        for (Object o : urunler) {
            TillProduct item = (TillProduct) o;
            String group = selectedGroup;
            if (group != null && !item.group.equals(group)) {
                continue;
            }
            if (uNorm.length() != 0 && !TextUtils2.contains(item.name.toLowerCase(AppUtils.LOCALE), uNorm, false)) {
                continue;
            }
            matches.add(o);
        }
        // OrderTimeComparator reorders the list only when no group filter and no search are
        // active; a filtered list keeps the order of products.
        if (selectedGroup == null && uNorm.length() == 0) {
            uGoster = JsonPaths.sortedWith(uGoster, new OrderTimeComparator((byte) 26));
        }
        // The message depends on whether the product list is empty or only the filter matched
        // nothing.
        if (uGoster.isEmpty()) {
            TextView uMesaj = AppUtils.label(this, urunler.isEmpty() ? "Satışta ürün yok; Ürünler'den ekleyin." : "Ürün bulunamadı.", 0.0F, 0xFF888888, false, 10);
            uMesaj.setPadding(dp(8), dp(16), 0, 0);
            productBox.addView(uMesaj);
            return;
        }
        // Columns = max(2, (screen width dp − 420 if wide − 16) / 132). Example: a 1280dp wide
        // screen gives 844 / 132 = 6 columns, and a 411dp phone gives 395 / 132 = 2.
        int uKolon = Math.max(2, (getResources().getConfiguration().screenWidthDp - (isWideScreen() ? 420 : 0) - 16) / 132);
        // at most 200 cards are built
        ArrayList uSatirlar = JsonPaths.chunked((Iterable) JsonPaths.take((Iterable) uGoster, 200), uKolon);
        for (Object rowObject : uSatirlar) {
            List uSatir = (List) rowObject;
            LinearLayout uRow = new LinearLayout(this);
            uRow.setOrientation(LinearLayout.HORIZONTAL);
            for (TillProduct uP2 : (List<TillProduct>) uSatir) {
                LinearLayout uHucre = new LinearLayout(this);
                uHucre.setOrientation(LinearLayout.VERTICAL);
                GradientDrawable uKartBg = new GradientDrawable();
                uKartBg.setCornerRadius(dp(12));
                uKartBg.setColor(-1);
                uHucre.setBackground(uKartBg);
                uHucre.setElevation(dp(1));
                uHucre.setClipToOutline(true);
                ImageView uFoto = new ImageView(this);
                uFoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                uFoto.setBackgroundColor(0xFFF4F4F5);
                ViewGroup uFotoKutu = new FrameLayout(this);
                uFotoKutu.addView(uFoto, new FrameLayout.LayoutParams(-1, -1));
                String imageUrl = uP2.imageUrl;
                if (imageUrl != null) {
                    // Only products with an imageUrl load a photo; the others get a centred
                    // placeholder label over the grey box.
                    ImageLoader.load(new ImageLoaderTarget(uFoto, (byte) 2), imageUrl);
                } else {
                    TextView uYer = AppUtils.label(this, "🍽\ufe0f", 30.0F, 0, false, 12);
                    uYer.setGravity(Gravity.CENTER);
                    uFotoKutu.addView(uYer, new FrameLayout.LayoutParams(-1, -1));
                }
                uHucre.addView(uFotoKutu, new LinearLayout.LayoutParams(-1, dp(78)));
                TextView uAdEt = AppUtils.label(this, uP2.name, 14.0F, 0, true, 4);
                uAdEt.setMaxLines(2);
                uAdEt.setPadding(dp(8), dp(4), dp(8), 0);
                uHucre.addView(uAdEt, new LinearLayout.LayoutParams(-1, 0, 1.0F));
                LinearLayout uAlt = new LinearLayout(this);
                uAlt.setOrientation(LinearLayout.HORIZONTAL);
                uAlt.setGravity(Gravity.BOTTOM);
                uAlt.setPadding(dp(8), 0, dp(8), dp(6));
                Double price = uP2.price;
                String uFiyat = "";
                if (price != null) {
                    uFiyat = String.format(new Locale("tr", "TR"), "%,.2f TL", price.doubleValue());
                }
                JsonBuilder.addWeighted(0, -2, 1.0F, uAlt, textLabel(uFiyat, 15.0F, 0xFF047857, true));
                // The "seçenekli" tag marks products that have any option group or extra.
                if (!uP2.options.isEmpty() || !uP2.extras.isEmpty()) uAlt.addView(AppUtils.label(this, "seçenekli", 11.0F, 0xFF71717A, false, 8));
                uHucre.addView(uAlt);
                // The theme's selectableItemBackground gives the card its touch feedback. The
                // TypedArray must be recycled once its drawable has been read.
                TypedArray uTa = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                uHucre.setForeground(uTa.getDrawable(0));
                uTa.recycle();
                uHucre.setOnClickListener(new RowClickListener(this, uP2, (byte) 0));
                LinearLayout.LayoutParams uTerci6 = new LinearLayout.LayoutParams(0, dp(160), 1.0F);
                uTerci6.setMarginEnd(dp(6));
                uTerci6.bottomMargin = dp(6);
                uRow.addView(uHucre, uTerci6);
            }
            // Empty weighted cells fill out the last row so its cards keep the same width as full
            // rows. Example: 7 products in 3 columns give rows of 3, 3 and 1, and the last row
            // gets 2 spacers.
            int uDolu = uKolon - uSatir.size();
            for (int i = 0; i < uDolu; i++) {
                View hucreBos = new View(this);
                ViewGroup.MarginLayoutParams uTerci7 = new LinearLayout.LayoutParams(0, 0, 1.0F);
                uTerci7.setMarginEnd(dp(6));
                uRow.addView(hucreBos, uTerci7);
            }
            productBox.addView(uRow);
        }
        View uAcKasa = AppUtils.moreLink(this, "Ürünler ›");
        uAcKasa.setOnClickListener(new ClickListener(this, (byte) 0));
        productBox.addView(uAcKasa);
    }

    @Override
    public final void setupScreen() {
        // A device that fails the "sSiparisGir" gate gets a toast, and the screen closes before
        // any layout is built.
        if (!SetupGate.isPhoneAllowed(this, "sSiparisGir")) {
            Toast.makeText(this, SetupGate.isSmallScreen(this)
                    ? "Telefon kontrol içindir: satış, sipariş girme ve ödeme tablet ya da bilgisayardaki kasadan yapılır." : "Bu işlem bu cihazda kapalı (ana cihaz Ayarlar › Cihazlar'dan açabilir).", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        registerCallback(new ActivityActionHandler(this, (byte) 0));
        ActionBarHelper va = barHelper();
        if (va != null && !va.hidden) {
            va.hidden = true;
            va.updateVisibility(false);
        }
        View uRoot = contentRoot().getChildAt(0);
        if (uRoot != null) uRoot.setVisibility(View.GONE);

        // Intent extras decide the mode. "tur" is taken only as "dis" or "gelal". A positive
        // "masaId" is read afterwards and forces "masa" with that table, so it wins over "tur".
        String uTur = getIntent().getStringExtra("tur");
        if (uTur != null && (uTur.equals("dis") || uTur.equals("gelal"))) orderType = uTur;
        reservation = getIntent().getBooleanExtra("rezerve", false);
        long uMasaId = getIntent().getLongExtra("masaId", 0L);
        if (uMasaId > 0L) {
            tableId = String.valueOf(uMasaId);
            orderType = "masa";
        }
        long uDuzenle = getIntent().getLongExtra("duzenle", 0L);
        // A positive "duzenle" sets editing mode. If "kalemler" cannot be parsed, editOrderId
        // stays set and editLines becomes null.
        if (uDuzenle > 0L) {
            editOrderId = uDuzenle;
            try {
                String uKalemler = getIntent().getStringExtra("kalemler");
                JSONArray uAr = new JSONArray(uKalemler == null ? "[]" : uKalemler);
                ArrayList uList = new ArrayList<>();
                int uI = 0;
                while (uI < uAr.length()) {
                    uList.add(toMap(uAr.getJSONObject(uI)));
                    uI++;
                }
                editLines = uList;
            } catch (Throwable uTerci1) {
                editLines = null;
            }
        }

        cartPanel = new CartPanel(
            this, firmCode(), false,
            new ActionRouter(this, (byte) 7), new ActivityActionHandler(this, (byte) 2)
        );
        // If a previous layout exists it is detached first, and totalViews is emptied, so the
        // rebuilt screen does not stack on the old views.
        LinearLayout eskiRoot = mainRoot;
        if (eskiRoot != null) contentRoot().removeView(eskiRoot);
        totalViews.clear();

        LinearLayout layoutLeft = new LinearLayout(this);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        layoutLeft.setPadding(dp(8), dp(8), dp(8), 0);

        LinearLayout uBar = new LinearLayout(this);
        uBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar = uBar;
        HorizontalScrollView uHSV = new HorizontalScrollView(this);
        uHSV.setHorizontalScrollBarEnabled(false);
        uHSV.addView(topBar);
        layoutLeft.addView(uHSV, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout cartOveriewBtn = new LinearLayout(this);
        cartOveriewBtn.setVisibility(View.GONE);
        LinearLayout.LayoutParams uTerci2 = new LinearLayout.LayoutParams(-1, -2);
        uTerci2.topMargin = dp(6);
        layoutLeft.addView(cartOveriewBtn, uTerci2);
        // The old poll controller, if any, is cancelled before the new one is created and
        // refreshed.
        if (pollController != null) pollController.cancelLoad();
        ErrorContext uPoll = new ErrorContext(this, firmCode(), cartOveriewBtn);
        uPoll.refresh();
        pollController = uPoll;

        TextView searchLabel = new TextView(this);
        searchLabel.setTextSize(13.0F);
        searchLabel.setPadding(dp(4), dp(4), dp(4), 0);
        searchLabel.setVisibility(View.GONE);
        layoutLeft.addView(searchLabel, new LinearLayout.LayoutParams(-1, -2));

        // The previous handle is cancelled before the new listener is registered in
        // CartState.listeners. refreshHandle is kept so onDestroy can cancel it.
        if (refreshHandle != null) refreshHandle.cancel();
        CartState state = CartState.INSTANCE;
        ViewHelper.bind(searchLabel, this);
        ActionTask uDinleyici = new ActionTask(searchLabel, this);
        CartState.listeners.add(uDinleyici);
        refreshHandle = new DispatchTask(uDinleyici, (byte) 8);

        LinearLayout uMesajlar = new LinearLayout(this);
        uMesajlar.setOrientation(LinearLayout.VERTICAL);
        messageBox = uMesajlar;
        layoutLeft.addView(uMesajlar);

        EditText uArama = new EditText(this);
        uArama.setHint("Ürün ara");
        uArama.setSingleLine();
        // The stored search text is set before the watcher is added, so filling the field does not
        // trigger a search callback.
        uArama.setText(searchText);
        uArama.setTextSize(18.0F);
        uArama.setPadding(dp(14), 0, dp(14), 0);
        GradientDrawable uLRBg = new GradientDrawable();
        uLRBg.setCornerRadius(dp(12));
        uLRBg.setColor(-1);
        uArama.setBackground(uLRBg);
        uArama.addTextChangedListener(new TextWatcherListener(this, (byte) 0));
        LinearLayout.LayoutParams uTerci3 = new LinearLayout.LayoutParams(-1, dp(52));
        uTerci3.topMargin = dp(6);
        uTerci3.bottomMargin = dp(6);
        layoutLeft.addView(uArama, uTerci3);

        LinearLayout uGruplar = new LinearLayout(this);
        uGruplar.setOrientation(LinearLayout.VERTICAL);
        groupBox = uGruplar;
        layoutLeft.addView(uGruplar);

        LinearLayout uUrunler = new LinearLayout(this);
        uUrunler.setOrientation(LinearLayout.VERTICAL);
        uUrunler.setPadding(0, dp(4), 0, dp(12));
        productBox = uUrunler;
        ScrollView sayfaKaydirmasi = new ScrollView(this);
        sayfaKaydirmasi.addView(productBox);
        layoutLeft.addView(sayfaKaydirmasi, new LinearLayout.LayoutParams(-1, 0, 1.0F));

        LinearLayout uSepet = new LinearLayout(this);
        uSepet.setOrientation(LinearLayout.VERTICAL);
        uSepet.setPadding(dp(8), dp(8), dp(8), dp(8));
        basketBox = uSepet;

        LinearLayout uAll;
        // At 720dp or wider, the basket sits beside the products in a 420dp column. On narrower
        // screens basketBox is not placed in the layout; a bottom bar is added instead, and
        // showBasketSheet moves basketBox into a sheet.
        if (isWideScreen()) {
            uAll = new LinearLayout(this);
            uAll.setOrientation(LinearLayout.HORIZONTAL);
            uAll.addView(layoutLeft, new LinearLayout.LayoutParams(0, -1, 1.0F));
            uAll.addView(basketBox, new LinearLayout.LayoutParams(dp(420), -1));
        } else {
            uAll = new LinearLayout(this);
            uAll.setOrientation(LinearLayout.VERTICAL);
            uAll.addView(layoutLeft, new LinearLayout.LayoutParams(-1, 0, 1.0F));
            LinearLayout uAltCubuk = new LinearLayout(this);
            uAltCubuk.setOrientation(LinearLayout.HORIZONTAL);
            uAltCubuk.setGravity(Gravity.CENTER_VERTICAL);
            uAltCubuk.setPadding(dp(8), dp(6), dp(8), dp(8));
            uAltCubuk.setBackgroundColor(-1);
            uAltCubuk.setElevation(dp(8));
            bottomBar = uAltCubuk;
            uAll.addView(uAltCubuk, new LinearLayout.LayoutParams(-1, -2));
        }
        uAll.setBackgroundColor(0xFFF4F4F5);
        contentRoot().addView(uAll, new FrameLayout.LayoutParams(-1, -1));
        mainRoot = uAll;
        // The containers exist from this point, so every render call can draw. The product and
        // table requests complete later through their handlers.
        renderTopBar();
        renderMessages();
        renderProducts();
        renderCart();
        request("firma_urunleri", new JSONObject(), new ActivityActionHandler(this, (byte) 1));
        loadTables();
    }

    /**
     * Rebuilds the scrolling top bar. Items given width 54 are fixed squares, and items given 0
     * wrap their text.
     */
    public final void renderTopBar() {
        if (isFinishing()) return;
        if (topBar == null) return;
        topBar.removeAllViews();
        TextView uGeri = AppUtils.button(this, "‹", -1, 26.0F, new ActionRouter(this, (byte) 11), 4);
        uGeri.setContentDescription("Geri");
        addTopBarItem(this, uGeri, 54);
        TextView uKasa = coloredButton("Kasa".concat(openTableCount > 0 ? " (" + openTableCount + ")" : ""),
                openTableCount > 0 ? 0xFFFEF3C7 : 0xFF047857, openTableCount > 0 ? 0xFF18181B : -1, 15.0F,
                new ActionRouter(this, (byte) 14));
        uKasa.setPadding(dp(10), 0, dp(10), 0);
        addTopBarItem(this, uKasa, 0);
        TextView uSiparis = AppUtils.button(this, "Sipariş", -1, 15.0F, new ActionRouter(this, (byte) 15), 4);
        uSiparis.setPadding(dp(10), 0, dp(10), 0);
        addTopBarItem(this, uSiparis, 0);
        // The selected table is found by comparing its id as text with tableId. When no table
        // matches, the button shows "Masalar ▾".
        TableItem uSecili = null;
        for (Object mm : tables) {
            if (ObjectUtils.areEqual(String.valueOf(((TableItem) mm).id), tableId)) {
                uSecili = (TableItem) mm;
                break;
            }
        }
        TextView uMasa = AppUtils.button(this,
                uSecili != null ? JsonBuilder.concat(new StringBuilder("🍽 "), uSecili.name, " ▾") : "Masalar ▾", -1,
                15.0F, new TableMenuHelper((byte) 24), 4);
        uMasa.setPadding(dp(10), 0, dp(10), 0);
        uMasa.setOnClickListener(new ClickDispatcher(this, uMasa, (byte) 29));
        addTopBarItem(this, uMasa, 0);
        TextView uRez = AppUtils.button(this, "Rezerve", -1, 15.0F, new ActionRouter(this, (byte) 16), 4);
        uRez.setPadding(dp(10), 0, dp(10), 0);
        addTopBarItem(this, uRez, 0);
        TextView uMut = coloredButton("Mutfak".concat(kitchenNoteCount > 0 ? " (" + kitchenNoteCount + ")" : ""),
                kitchenNoteCount > 0 ? 0xFFFEE2E2 : -1, kitchenNoteCount > 0 ? 0xFFB91C1C : 0xFF18181B, 15.0F,
                new ActionRouter(this, (byte) 17));
        uMut.setPadding(dp(10), 0, dp(10), 0);
        addTopBarItem(this, uMut, 0);
        TextView uOzet = AppUtils.button(this, "Özet", -1, 13.0F, new ActionRouter(this, (byte) 18), 4);
        uOzet.setPadding(0, 0, 0, 0);
        addTopBarItem(this, uOzet, 54);
        TextView uSesle = AppUtils.button(this, "🎤", -1, 22.0F, new ActionRouter(this, (byte) 19), 4);
        uSesle.setContentDescription("Sesle sipariş");
        addTopBarItem(this, uSesle, 54);
        TextView uFis = AppUtils.button(this, "🖨", -1, 22.0F, new ActionRouter(this, (byte) 20), 4);
        uFis.setContentDescription("Fiş yazıcısı");
        addTopBarItem(this, uFis, 54);
        TextView uSes = AppUtils.button(this, "🎵", -1, 22.0F, new ActionRouter(this, (byte) 12), 4);
        uSes.setContentDescription("Bu cihazın sipariş sesleri");
        addTopBarItem(this, uSes, 54);
        TextView uTam = AppUtils.button(this, "⛶", -1, 22.0F, new ActionRouter(this, (byte) 13), 4);
        uTam.setContentDescription("Tam ekran");
        addTopBarItem(this, uTam, 54);
    }

    /**
     * Starts cls with the current firm code in "firmaKodu" and the given title in "baslik".
     */
    public final void openScreen(Class cls, String title) {
        startActivity(new Intent(this, cls).putExtra("firmaKodu", firmCode()).putExtra("baslik", title));
    }

    /**
     * Turns an order map into an OrderReceipt and prints it; a device that fails the "sFis" gate
     * prints nothing. Each "kalemler" entry becomes a line whose price is null unless "fiyat" is a
     * Number.
     */
    public final void showReceipt(Map uFisM) {
        if (!SetupGate.isPhoneAllowed(this, "sFis")) return;
        ArrayList kal = AppUtils.asMapList(uFisM.get("kalemler"));
        ArrayList asiOfKalemler = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(kal));
        for (Object kl : kal) {
            Map m = (Map) kl;
            Object fiyat = m.get("fiyat");
            asiOfKalemler.add(new ReceiptLine(String.valueOf(m.get("ad")), AppUtils.asDouble(m.get("adet")),
                    fiyat instanceof Number ? Double.valueOf(((Number) fiyat).doubleValue()) : null));
        }
        ArrayList uSatirlar = new ArrayList<>(asiOfKalemler);
        // A positive "indirim" becomes one extra line with a negative price: 12.5 gives "İndirim"
        // 1 × −12.5.
        if (AppUtils.asDouble(uFisM.get("indirim")) > 0.0) {
            uSatirlar.add(new ReceiptLine("İndirim", 1.0, Double.valueOf(-AppUtils.asDouble(uFisM.get("indirim")))));
        }
        Object fu = uFisM.get("musteri");
        Map m2 = (fu instanceof Map) ? (Map) fu : null;
        String uMus = AppUtils.asString((m2 != null) ? m2.get("ad") : null);
        String uTel2 = AppUtils.asString((m2 != null) ? m2.get("telefon") : null);
        String uAdr2 = AppUtils.asString((m2 != null) ? m2.get("adres") : null);
        String uNot2 = AppUtils.asString((m2 != null) ? m2.get("not") : null);
        // The name, phone, address and "Not: "-prefixed note that are non-null are joined with
        // newlines. An empty result becomes null so the receipt has no customer block.
        String uMustMetin = JsonPaths.joinToString(ListUtil.listOfNotNull(new String[]{uMus, uTel2, uAdr2, (uNot2 != null) ? "Not: ".concat(uNot2) : null}), "\n", null, 62);
        String uMust = uMustMetin.length() == 0 ? null : uMustMetin;
        Object m3 = uFisM.get("masa");
        String uMasa;
        // The table name comes from the loaded tables when the ids match; otherwise it is "Masa "
        // followed by the raw value.
        if (m3 != null) {
            TableItem found = null;
            for (Object o : tables) {
                if (((TableItem) o).id == (long) AppUtils.asDouble(m3)) {
                    found = (TableItem) o;
                    break;
                }
            }
            uMasa = found != null ? found.name : "Masa " + m3;
        } else {
            uMasa = null;
        }
        Locale locale = ReceiptPrinter.LOCALE;
        String uFirmaAdi = getSharedPreferences("patron", MODE_PRIVATE).getString("firmaAdi", "");
        String uFirma = uFirmaAdi == null ? "" : uFirmaAdi;
        String uNo = String.valueOf((long) AppUtils.asDouble(uFisM.get("id")));
        long asiOfSaat = (long) AppUtils.asDouble(uFisM.get("zaman"));
        // A missing or zero "zaman" prints the current time.
        long uZaman = asiOfSaat > 0L ? asiOfSaat : System.currentTimeMillis();
        String uKanalAdi = (String) SOURCE_LABELS.get(uFisM.get("kaynak"));
        String uKanal = uKanalAdi == null ? "Kasa" : uKanalAdi;
        double uToplam = AppUtils.asDouble(uFisM.get("toplam"));
        String uOdeme = AppUtils.asString(uFisM.get("odeme"));
        double uEkUcret = AppUtils.asDouble(uFisM.get("ekUcret"));
        double uTeslim = AppUtils.asDouble(uFisM.get("teslimUcreti"));
        ReceiptPrinter.print(this, new OrderReceipt(uFirma, uNo, uZaman, uKanal, uSatirlar, uToplam, uOdeme, uEkUcret, uMasa, uMust, uTeslim));
    }

    /**
     * Requires orderType "dis" and a non-blank address; "dis" with a blank address is not treated
     * as a delivery order.
     */
    public final boolean isDeliveryOrder() {
        return ObjectUtils.areEqual(orderType, "dis") && !TextUtils2.isBlank(address);
    }

    /**
     * A "gelal" order loses this status in edit mode.
     */
    public final boolean isPickupOrder() {
        return ObjectUtils.areEqual(orderType, "gelal") && editOrderId == null;
    }

    /**
     * 720dp is the same threshold that setupScreen uses to choose the side-by-side layout.
     */
    public final boolean isWideScreen() {
        return getResources().getConfiguration().screenWidthDp >= 720;
    }

    /**
     * True only when the reservation flag is on with orderType "masa".
     */
    public final boolean isTableOrder() {
        return reservation && ObjectUtils.areEqual(orderType, "masa");
    }

    /**
     * The message shows at once. The runnable posted to handler for 6 seconds later carries the
     * message it was posted for.
     */
    public final void showStatus(String msg) {
        this.infoText = msg;
        renderMessages();
        DelayedRun uSilZaman = new DelayedRun(this, msg, (byte) 10);
        handler.postDelayed(uSilZaman, 6000L);
    }

    /**
     * Clears the saving state and trims prefixes from the message. "Permission denied: MASA: Masa
     * dolu" becomes "Masa dolu", and a null message becomes "Hata". renderCart then shows the text
     * in the basket.
     */
    public final void showError(Exception err) {
        saving = false;
        String message = err.getMessage();
        errorText = StringUtils2.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*",
                StringUtils2.replaceRegex("^Permission denied:\\s*", message == null ? "Hata" : message, ""), "");
        renderCart();
    }

    /**
     * Builds one basket row. It holds the product name, a summary of the choices, the unit price
     * and line total, the −, + and ✕ buttons, and, when the line is selected, the option panel.
     */
    public final LinearLayout buildLineRow(CartLine ln) {
        Double cizgi = lineTotal(ln);
        ArrayList eks = ln.extras;
        LinkedHashMap uSec = ln.selections;
        TillProduct product = ln.product;
        ArrayList productExtras = product.extras;
        ArrayList uSecNotlar = new ArrayList<>();
        for (Object o : product.options) {
            if (((LineOption) o).kind != null) uSecNotlar.add(o);
        }
        ArrayList uYalinlar = new ArrayList<>();
        for (Object o : product.options) {
            if (((LineOption) o).kind == null) uYalinlar.add(o);
        }
        // Counts the option groups and extras the product offers. When it is zero the name gets no
        // ▾/▴ arrow and the row never expands.
        int uSecSay = uSecNotlar.size() + uYalinlar.size() + productExtras.size();
        Integer selected = selectedLineId;
        boolean uAcik = selected != null && selected.intValue() == ln.id;

        ArrayList uSecParcalar = new ArrayList<>(uSec.size());
        // Summary parts: "yok" becomes "key yok", "bol"/"az" go before the key, and any other
        // value goes after it. Example: {Boy: Büyük, Soğan: az} with extra Peynir gives "Boy Büyük
        // · az Soğan · + Peynir".
        for (Map.Entry entry : (Set<Map.Entry>) uSec.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            String part;
            if (value.equals("yok")) {
                part = key + " yok";
            } else if (value.equals("bol") || value.equals("az")) {
                part = value + ' ' + key;
            } else {
                part = key + ' ' + value;
            }
            uSecParcalar.add(part);
        }
        ArrayList uEkParcalar = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(eks));
        for (Object o : eks) {
            uEkParcalar.add("+ " + (String) o);
        }
        String uSecYazi = JsonPaths.joinToString(JsonPaths.plus(uSecParcalar, uEkParcalar), " · ", null, 62);

        LinearLayout kalem = new LinearLayout(this);
        kalem.setOrientation(LinearLayout.VERTICAL);
        kalem.setPadding(dp(6), dp(4), dp(2), dp(4));
        if (uAcik) kalem.setBackgroundColor(0xFFECFDF5);

        LinearLayout satir = new LinearLayout(this);
        satir.setOrientation(LinearLayout.HORIZONTAL);
        satir.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout aciklama = new LinearLayout(this);
        aciklama.setOrientation(LinearLayout.VERTICAL);
        TextView uAdSatir = AppUtils.label(this, product.name + (uSecSay > 0 ? (uAcik ? " ▴" : " ▾") : ""), 16.0F, 0, true, 4);
        uAdSatir.setMaxLines(2);
        aciklama.addView(uAdSatir);
        if (uSecYazi.length() > 0) aciklama.addView(AppUtils.label(this, uSecYazi, 12.0F, 0xFF047857, false, 8));
        LinearLayout fiyatSatir = new LinearLayout(this);
        fiyatSatir.setOrientation(LinearLayout.HORIZONTAL);
        // "quantity × unit" on the left. The line total is shown on the right only when lineTotal
        // is not null.
        JsonBuilder.addWeighted(0, -2, 1.0F, fiyatSatir, AppUtils.label(this, ln.quantity + " × " + ((cizgi != null) ? String.format(new Locale("tr", "TR"), "%,.2f TL", cizgi.doubleValue()) : "—"), 13.0F, 0xFF71717A, false, 8));
        if (cizgi != null) fiyatSatir.addView(AppUtils.label(this, String.format(new Locale("tr", "TR"), "%,.2f TL", ln.quantity * cizgi.doubleValue()), 15.0F, 0, true, 4));
        aciklama.addView(fiyatSatir);
        aciklama.setMinimumHeight(dp(48));
        aciklama.setOnClickListener(new LineClickListener(this, uAcik, ln));
        ViewGroup.MarginLayoutParams uTerci21 = new LinearLayout.LayoutParams(0, -2, 1.0F);
        uTerci21.setMarginEnd(dp(6));
        satir.addView(aciklama, uTerci21);

        View uEksi = AppUtils.button(this, "−", 0xFFE4E4E7, 24.0F, new LineActions(ln, this, (byte) 0), 4);
        // At quantity 1 the minus button is dimmed to 30% opacity; the listener is still attached.
        uEksi.setAlpha((ln.quantity > 1) ? 1.0F : 0.3F);
        ViewGroup.MarginLayoutParams uTerci21b = new LinearLayout.LayoutParams(dp(48), dp(48));
        uTerci21b.setMarginEnd(dp(4));
        satir.addView(uEksi, uTerci21b);
        TextView uArti = AppUtils.button(this, "+", 0xFFE4E4E7, 24.0F, new LineActions(ln, this, (byte) 1), 4);
        ViewGroup.MarginLayoutParams uTerci21c = new LinearLayout.LayoutParams(dp(48), dp(48));
        uTerci21c.setMarginEnd(dp(4));
        satir.addView(uArti, uTerci21c);
        View uSil = coloredButton("✕", 0xFFFEE2E2, 0xFFB91C1C, 20.0F, new LineActions(this, ln));
        uSil.setContentDescription("Çıkar");
        satir.addView(uSil, new LinearLayout.LayoutParams(dp(48), dp(48)));
        kalem.addView(satir);

        // The option panel is shown only for the selected line of a product with choices. Groups
        // with a kind come first, labelled "adet" when the kind is "adet" and "gramaj" otherwise,
        // then extras, then the kind-less groups.
        if (uAcik && uSecSay > 0) {
            LinearLayout uDetaySaran = new LinearLayout(this);
            uDetaySaran.setOrientation(LinearLayout.VERTICAL);
            uDetaySaran.setPadding(dp(4), dp(4), dp(4), dp(8));
            for (Object groupObject : uSecNotlar) {
                LineOption uGrup = (LineOption) groupObject;
                uDetaySaran.addView(AppUtils.label(this, uGrup.name + " · " + (ObjectUtils.areEqual(uGrup.kind, "adet") ? "adet" : "gramaj"), 13.0F, 0xFF71717A, false, 8));
                ArrayList uDegerler = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(uGrup.values));
                for (Object valueObject : uGrup.values) {
                    ExtraOption uO = (ExtraOption) valueObject;
                    boolean uS = ObjectUtils.areEqual(uSec.get(uGrup.name), uO.name);
                    // A zero-priced value shows no price suffix.
                    String uFiyat = uO.price == 0.0 ? "" : " +".concat(String.format(new Locale("tr", "TR"), "%,.2f TL", uO.price));
                    uDegerler.add(chip(uO.name.concat(uFiyat), uS, new LineOptionListener(uS, uGrup, uO, ln, this)));
                }
                TextView[] views = (TextView[]) uDegerler.toArray(new TextView[0]);
                uDetaySaran.addView(chipRow(Arrays.copyOf(views, views.length)));
            }
            if (!productExtras.isEmpty()) {
                uDetaySaran.addView(AppUtils.label(this, "Ekstra", 13.0F, 0xFF71717A, false, 8));
                ArrayList uEkstralar = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(productExtras));
                for (Object extraObject : productExtras) {
                    ExtraOption uE2 = (ExtraOption) extraObject;
                    boolean uAcik2 = eks.contains(uE2.name);
                    uEkstralar.add(chip("+ " + uE2.name + ((uE2.price == 0.0) ? "" : (" " + String.format(new Locale("tr", "TR"), "%,.2f TL", uE2.price))), uAcik2, new OptionListener(uAcik2, uE2, ln, this, (byte) 2)));
                }
                TextView[] views = (TextView[]) uEkstralar.toArray(new TextView[0]);
                uDetaySaran.addView(chipRow(Arrays.copyOf(views, views.length)));
            }
            if (!uYalinlar.isEmpty()) {
                // Each kind-less chip shows its current state: "bol"/"az" go before the name and
                // "yok" adds " (yok)". The chip is drawn as selected for any value except null or
                // "yok". ActionTask3 receives the current value.
                uDetaySaran.addView(AppUtils.label(this, "İçerik · dokundukça bol → az → yok", 13.0F, 0xFF71717A, false, 8));
                ArrayList uYalChips = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(uYalinlar));
                for (Object optionObject : uYalinlar) {
                    LineOption uO = (LineOption) optionObject;
                    String uD = (String) uSec.get(uO.name);
                    uYalChips.add(chip((ObjectUtils.areEqual(uD, "bol") ? "bol " : ObjectUtils.areEqual(uD, "az") ? "az " : "") + uO.name + ((uO.detail != null) ? " ".concat(uO.detail) : "") + (ObjectUtils.areEqual(uD, "yok") ? " (yok)" : ""), uD != null && !uD.equals("yok"), new ActionTask3(uD, uO, ln, this, (byte) 25)));
                }
                TextView[] views = (TextView[]) uYalChips.toArray(new TextView[0]);
                uDetaySaran.addView(chipRow(Arrays.copyOf(views, views.length)));
            }
            kalem.addView(uDetaySaran);
        }
        return kalem;
    }

    /**
     * choice is null on a first call, or "kaydet"/"kaydetme" after the customer-change dialog.
     * addPhone is passed through to every callback. Each branch ends in one async call or a
     * dialog, so the outcome arrives through the listeners.
     */
    public final void submitOrder(String choice, boolean addPhone) {
        try {
            Order uMusteri = customer;
            // Only a first, non-edit delivery submit with a loaded customer record checks the
            // record. The dialog opens if the normalised phone or the address differs from the
            // record.
            if (choice == null && editOrderId == null && isDeliveryOrder() && uMusteri != null) {
                String uKayitliTel = uMusteri.phone;
                if (!CustomerFields.normalizePhone(uKayitliTel).equals(CustomerFields.normalizePhone(phone))
                        || CustomerFields.addressDiffers(uMusteri, address)) {
                    // Lists which of "telefon" and "adres" differ, joined with ", ". The title
                    // uses the customer's name, or the record's phone when there is no name.
                    String uF = JsonPaths.joinToString(ListUtil.listOfNotNull(new String[]{
                            CustomerFields.normalizePhone(uKayitliTel).equals(CustomerFields.normalizePhone(phone)) ? null : "telefon",
                            !CustomerFields.addressDiffers(uMusteri, address) ? null : "adres"}), ", ", null, 62);
                    String uAd = uMusteri.name;
                    new AlertDialog.Builder(this)
                        .setTitle("Kayıt değişti")
                        .setMessage(new StringBuilder(uAd != null ? uAd : uKayitliTel).append(": ").append(uF)
                            .append(" kayıttakinden farklı. Kayıt değiştirilsin mi?").toString())
                        .setPositiveButton("Kaydet", new DialogListener(this, addPhone, (byte) 0))
                        .setNegativeButton("Kaydetme", new DialogListener(this, addPhone, (byte) 1))
                        .setNeutralButton("Vazgeç", null)
                        .show();
                    return;
                }
            }
            // "kaydet" updates the customer record first. The call gets the record's old phone and
            // the current fields, and this method stops here, leaving the rest to the
            // CustomerFields callbacks.
            if (ObjectUtils.areEqual(choice, "kaydet") && uMusteri != null) {
                saving = true;
                renderCart();
                String uNotu = uMusteri.note;
                CustomerFields.save(this, firmCode(), uMusteri.phone, phone, customerName, address,
                    uNotu != null ? uNotu : "",
                        new ToggleAction(this, addPhone, (byte) 0),
                        new ActivityActionHandler(this, (byte) 7));
                return;
            }
            saving = true;
            errorText = "";
            renderCart();
            JSONArray uSatirlar = buildBasketJson();
            Long uDuzenlenen = editOrderId;
            // Edit mode only replaces the items of order editOrderId; the customer, table and fee
            // fields are not sent.
            if (uDuzenlenen != null) {
                long uId = uDuzenlenen.longValue();
                JSONObject payload2 = new JSONObject().put("f", firmCode()).put("siparis", uId).put("kalemler", uSatirlar);
                ApiTask uIstek = ApiClient.call("siparis_kalemleri_degistir", payload2);
                ReserveListener uDinleyici = new ReserveListener(this, uId, (byte) 2);
                uIstek.addOnSuccessListener(MainExecutor.INSTANCE, uDinleyici);
                uIstek.addOnFailureListener(new Callback2(this, (byte) 4));
                return;
            }
            // A reservation whose time has already passed is rejected locally before any request
            // is made.
            if (reservation && reservationTime.getTimeInMillis() <= System.currentTimeMillis()) {
                saving = false;
                errorText = "Rezerve saati ileri bir saat olmalı.";
                renderCart();
                return;
            }
            // Instant.toString gives UTC ISO-8601 text ending in "Z". It is computed for every
            // mode but used only by the two reservation paths below.
            String tISO = Instant.ofEpochMilli(reservationTime.getTimeInMillis()).toString();

            // A table reservation sends "rezerve_masa". tableId must be numeric here: an empty or
            // non-numeric value makes parseLong throw, and the exception is rethrown from the
            // catch. A blank phone or note becomes JSON null, and so does an empty basket.
            if (isTableOrder()) {
                JSONObject masa = new JSONObject().put("f", firmCode()).put("masa", Long.parseLong(tableId)).put("ad", customerName);
                Object uTel = TextUtils2.isBlank(phone) ? null : phone;
                JSONObject uR1 = masa.put("telefon", uTel == null ? JSONObject.NULL : uTel).put("kisi", guestCount)
                        .put("zaman", tISO).put("sure_dk", durationMinutes);
                Object uNot = !TextUtils2.isBlank(note) ? note : null;
                JSONObject uR2 = uR1.put("notu", uNot == null ? JSONObject.NULL : uNot)
                        .put("kalemler", uSatirlar.length() <= 0 ? JSONObject.NULL : uSatirlar);
                ApiTask uTalep2 = ApiClient.call("rezerve_masa", uR2);
                Callback2 uBasari = new Callback2(this, (byte) 5);
                uTalep2.addOnSuccessListener(MainExecutor.INSTANCE, uBasari);
                uTalep2.addOnFailureListener(new Callback2(this, (byte) 6));
                return;
            }
            JSONObject musteri;
            // A delivery order sends the full customer record, marked "kayitsiz" when the user
            // chose "kaydetme". Other orders send the note, a trimmed phone if one is given, and
            // the name only for "gelal".
            if (isDeliveryOrder()) {
                musteri = new JSONObject().put("ad", customerName).put("telefon", phone).put("adres", address).put("not", note);
                if (ObjectUtils.areEqual(choice, "kaydetme")) musteri.put("kayitsiz", true);
            } else {
                musteri = new JSONObject().put("not", note);
                if (!TextUtils2.isBlank(phone)) musteri.put("telefon", TextUtils2.trim(phone).toString());
                if (isPickupOrder() && !TextUtils2.isBlank(customerName))
                    musteri.put("ad", TextUtils2.trim(customerName).toString());
            }
            // Rounds to cents: 12.345 gives round(1234.5) = 1235, which is 12.35. A negative fee
            // stops the submit with an error.
            double uTesUc = Math.round(payableAmount() * 100.0) / 100.0;
            if (uTesUc < 0.0) {
                saving = false;
                errorText = "Teslimat ücreti sıfır ya da daha büyük bir tutar olmalı.";
                renderCart();
                return;
            }

            JSONObject uGovde = new JSONObject().put("f", firmCode()).put("kalemler", uSatirlar).put("musteri", musteri);
            Object uMasaNo;
            // "masa" is null for delivery or "gelal" orders or when tableId is not a number;
            // otherwise it is the parsed id.
            if (isDeliveryOrder() || isPickupOrder() || (uMasaNo = StringBase.toLongOrNull(tableId)) == null) {
                uMasaNo = JSONObject.NULL;
            }
            JSONObject jobj = uGovde.put("masa", uMasaNo).put("odeme", paymentMethod).put("kaynak", "elle").put("yz", voiceOrder)
                    .put("teslim_ucreti", !isDeliveryOrder() ? 0.0 : uTesUc);
            if (extraFee > 0.0) jobj.put("ek_ucret", extraFee);
            if (isPickupOrder()) jobj.put("gelal", true);
            CartPanel uPanel = cartPanel;
            // CartPanel fills its fields into the body first. Then the top-level "telefon" is
            // removed and, for non-delivery orders, the panel's trimmed phone replaces the
            // customer phone; doing it in the other order would lose the change.
            if (uPanel != null) {
                uPanel.fillOrder(jobj);
                jobj.remove("telefon");
                if (!isDeliveryOrder() && !TextUtils2.isBlank(uPanel.phone))
                    musteri.put("telefon", TextUtils2.trim(uPanel.phone).toString());
            }
            // An order without a reservation goes through CartState.submit with a label such as
            // "Gel-Al · 1.234,50 TL". A reserved delivery goes straight to ApiClient, and
            // SaveCallback receives the ISO time and addPhone.
            if (!reservation) {
                jobj.put("masasiz", addPhone && isPickupOrder());
                String emirAdi = isPickupOrder() ? "Gel-Al" : isDeliveryOrder() ? "Dış sipariş" : "Masa";
                ApiTask uIstek3 = CartState.submit("siparis_gir", jobj,
                        emirAdi + " · " + String.format(new Locale("tr", "TR"), "%,.2f TL", basketTotal()));
                ActivityActionHandler uKaydedildi = new ActivityActionHandler(this, (byte) 8);
                uIstek3.addOnSuccessListener(MainExecutor.INSTANCE, new SuccessAdapter(uKaydedildi, (byte) 25));
                uIstek3.addOnFailureListener(new Callback2(this, (byte) 2));
                return;
            }
            ApiTask uIstek4 = ApiClient.call("siparis_gir", jobj);
            uIstek4.addOnSuccessListener(MainExecutor.INSTANCE, new SaveCallback(this, tISO, addPhone));
            uIstek4.addOnFailureListener(new Callback2(this, (byte) 3));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the submit label with whether it is enabled, checking in priority order: edit mode,
     * table reservation, reserved delivery, "gelal", delivery, "dis" without an address, then
     * table. Example: a table reservation with tableId "5" and a blank name gives "Adı yazın" and
     * false.
     */
    public final KeyValuePair getActionLabel() {
        if (editOrderId != null) return new KeyValuePair("Değişikliği kaydet", Boolean.valueOf(!basket.isEmpty()));
        if (isTableOrder()) {
            String lbl = (tableId.length() != 0) ? (TextUtils2.isBlank(customerName) ? "Adı yazın" : basket.isEmpty() ? "Masayı rezerve et" : "Masayı rezerve et + ön sipariş") : "Masa seçin";
            return new KeyValuePair(lbl, Boolean.valueOf(tableId.length() > 0 && !TextUtils2.isBlank(customerName)));
        }
        if (reservation) {
            String lbl = isDeliveryOrder() ? "Rezerve paket" : "Adresi yazın";
            return new KeyValuePair(lbl, Boolean.valueOf(isDeliveryOrder() && !basket.isEmpty()));
        }
        if (isPickupOrder()) return new KeyValuePair("🥡 Gel-Al", Boolean.valueOf(!basket.isEmpty()));
        if (isDeliveryOrder()) return new KeyValuePair("Havuza ekle", Boolean.valueOf(!basket.isEmpty()));
        if (ObjectUtils.areEqual(orderType, "dis")) return new KeyValuePair("Adresi yazın", Boolean.FALSE);
        String lbl = (tableId.length() != 0) ? "Masaya ekle" : "Masa seçin";
        return new KeyValuePair(lbl, Boolean.valueOf(!basket.isEmpty() && tableId.length() > 0));
    }

    /**
     * submitButton exists only in reservation or edit mode, because renderCart sets it to null in
     * every other mode, so this returns early there.
     */
    public final void updateActionButton() {
        TextView uTextView = submitButton;
        if (uTextView == null) return;
        KeyValuePair aa = getActionLabel();
        String text = (String) aa.first;
        boolean enabled = (Boolean) aa.second;
        uTextView.setText(saving ? "Kaydediliyor…" : text);
        // A disabled or saving state only dims the button to 45% opacity; the text and alpha are
        // all this method changes.
        uTextView.setAlpha((enabled && !saving) ? 1.0F : 0.45F);
    }

    @Override
    public final void onDestroy() {
        // Cancels the handle from setupScreen and drops the reference before the activity is torn
        // down.
        if (refreshHandle != null) refreshHandle.cancel();
        refreshHandle = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Each resource started in onResume is stopped here, and subscription is set to null so
        // the next onResume opens a fresh one.
        super.onPause();
        handler.removeCallbacks(refreshTask);
        if (pollController != null) pollController.cancelLoad();
        if (subscription != null) subscription.close();
        subscription = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.post(refreshTask);
        if (pollController != null) pollController.refresh();
        // Opens the live subscription for the "siparis" and "masa" topics only when none is open
        // and the activity is not finishing.
        if (subscription == null && !isFinishing()) {
            subscription = LiveUpdates.subscribe(firmCode(), ListUtils.setOf(new String[]{"siparis", "masa"}), new ActionRouter(this, (byte) 24));
        }
    }

    /**
     * Builds a single-line field. The value is set before the watcher is attached, so filling it
     * in does not call cb.
     */
    public final EditText createInputField(String hint, String value, int inputType, ResultCallback2 cb) {
        EditText uAlan = new EditText(this);
        uAlan.setHint(hint);
        uAlan.setText(value);
        uAlan.setInputType(inputType);
        uAlan.setTextSize(16.0F);
        uAlan.setSingleLine();
        uAlan.addTextChangedListener(new TextWatcherAdapter(cb, (byte) 0));
        return uAlan;
    }

    /**
     * Menu ids are -1 for removing the current table (listed only when one is selected), 0..n−1
     * for the tables in list order, and -2 for the table plan, placed after them. Each table shows
     * its area if known, and "dolu" with its total or "boş".
     */
    public final void showTablePicker(TextView anchor) {
        PopupMenu uMK = new PopupMenu(this, anchor);
        if (tableId.length() > 0) uMK.getMenu().add(0, -1, 0, "✕ Masayı kaldır");
        int uK = 0;
        for (Object o : tables) {
            int next = uK + 1;
            TableItem uM = (TableItem) o;
            Menu menu = uMK.getMenu();
            String area = uM.area;
            Number total = uM.total;
            String state = total != null
                    ? "dolu · ".concat(String.format(new Locale("tr", "TR"), "%,.2f TL", total.doubleValue()))
                    : "boş";
            menu.add(0, uK, next, uM.name + (area != null ? " · ".concat(area) : "") + "  —  " + state);
            uK = next;
        }
        uMK.getMenu().add(0, -2, tables.size() + 2, "🗺 Masa planı ›");
        uMK.setOnMenuItemClickListener(new MenuItemListener(this));
        uMK.show();
    }

    public final void loadTables() {
        request("masalarim", new JSONObject(), new ActivityActionHandler(this, (byte) 3));
    }

    /**
     * Rebuilds the message area from infoText and invoiceState. Either part is left out when its
     * value is empty or null.
     */
    public final void renderMessages() {
        if (messageBox == null) return;
        messageBox.removeAllViews();

        if (infoText.length() > 0) {
            TextView uMsjG = AppUtils.label(this, "✓ " + infoText, 14.0F, 0xFF047857, false, 8);
            uMsjG.setPadding(dp(10), dp(6), dp(10), dp(6));
            GradientDrawable uArkaplanG = new GradientDrawable();
            uArkaplanG.setCornerRadius(dp(8));
            uArkaplanG.setColor(0xFFECFDF5);
            uMsjG.setBackground(uArkaplanG);

            LinearLayout.LayoutParams uGPar = new LinearLayout.LayoutParams(-1, -2);
            uGPar.topMargin = dp(6);
            messageBox.addView(uMsjG, uGPar);
        }
        OrderRef invoice = invoiceState;
        if (invoice != null) {
            String uAid = (String) invoice.first;
            long uOid = ((Number) invoice.second).longValue();
            String uMik = (String) invoice.third;
            LinearLayout uCubugH = new LinearLayout(this);
            uCubugH.setOrientation(LinearLayout.HORIZONTAL);
            uCubugH.setGravity(Gravity.CENTER_VERTICAL);
            uCubugH.setPadding(dp(10), dp(2), dp(4), dp(2));
            GradientDrawable uArkaplan = new GradientDrawable();
            uArkaplan.setCornerRadius(dp(8));
            uArkaplan.setColor(-1);
            uCubugH.setBackground(uArkaplan);
            TextView uDurum = AppUtils.label(this, uMik, 14.0F, 0, false, 12);
            uDurum.setMaxLines(1);
            uCubugH.addView(uDurum, new LinearLayout.LayoutParams(0, -2, 1.0F));
            // "Fatura kes" receives the triple's string id and order id.
            uCubugH.addView(smallButton("Fatura kes", Integer.valueOf(0xFF047857), new InvoiceClickListener2(this, uAid, uOid)));
            uCubugH.addView(smallButton("✕", null, new ActionRouter(this, (byte) 27)), new LinearLayout.LayoutParams(dp(52), -2));
            LinearLayout.LayoutParams uTerci10 = new LinearLayout.LayoutParams(-1, -2);
            uTerci10.topMargin = dp(6);
            messageBox.addView(uCubugH, uTerci10);
        }
    }

    /**
     * Applies a customer record. The name and address are replaced only when the record has them,
     * while the phone is always taken from the record. The panel is told the phone and whether
     * orderType is "dis".
     */
    public final void applyCustomer(Order kayit) {
        customer = kayit;
        String name = kayit.name;
        customerName = name == null ? customerName : name;
        phone = kayit.phone;
        String addr = kayit.address;
        address = addr == null ? address : addr;
        if (cartPanel != null) cartPanel.update(phone, ObjectUtils.areEqual(orderType, "dis"));
        renderCart();
    }

    /**
     * Each line becomes {urunId, adet}, plus "secim" and "ekstra" only when they are non-empty.
     * Example: {"urunId": 4, "adet": 2, "ekstra": ["Peynir"]}. The same array is saved in the
     * draft basket.
     */
    public final JSONArray buildBasketJson() {
        try {
            JSONArray jarr = new JSONArray();
            for (Object o : basket) {
                CartLine ln = (CartLine) o;
                TillProduct br = ln.product;
                Collection uSecEkler = ln.extras;
                Map uSec = ln.selections;
                JSONObject sat = new JSONObject().put("urunId", br.id).put("adet", ln.quantity);
                if (!uSec.isEmpty()) sat.put("secim", new JSONObject(uSec));
                if (!uSecEkler.isEmpty()) sat.put("ekstra", new JSONArray(uSecEkler));
                jarr.put(sat);
            }
            return jarr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the whole basket area and the narrow bottom bar, then refreshes totals, saves the
     * draft and scrolls to the selected line. Most state changes end with a call to this method.
     */
    public final void renderCart() {
        try {
            if (isFinishing() || basketBox == null) return;
            totalViews.clear();
            ViewGroup uYg2 = bottomBar;
            // bottomBar exists only in the narrow layout. It shows kinds and units, for example 3
            // lines with quantities 2, 1 and 4 give "3 çeşit · 7 adet", plus the first total
            // label.
            if (uYg2 != null) {
                uYg2.removeAllViews();
                LinearLayout uTbg = new LinearLayout(this);
                uTbg.setOrientation(LinearLayout.VERTICAL);
                int uTadet = 0;
                for (Object uL : basket) uTadet += ((CartLine) uL).quantity;
                TableItem uSeciliMasa = null;
                for (Object uM : tables) {
                    if (ObjectUtils.areEqual(String.valueOf(((TableItem) uM).id), tableId)) {
                        uSeciliMasa = (TableItem) uM;
                        break;
                    }
                }
                uTbg.addView(AppUtils.label(this, basket.size() + " çeşit · " + uTadet + " adet"
                        + (uSeciliMasa != null ? " · 🍽 ".concat(uSeciliMasa.name) : ""), 12.0F, 0xFF71717A, false, 8));
                TextView uCts = AppUtils.label(this, "", 22.0F, 0, true, 4);
                totalViews.add(uCts);
                uTbg.addView(uCts);
                uTbg.setOnClickListener(new ClickListener(this, (byte) 1));
                uYg2.addView(uTbg, new LinearLayout.LayoutParams(0, -2, 1.0F));
                uYg2.addView(AppUtils.button(this, "Sepet ›", 0xFFF97316, 0.0F, new ActionRouter(this, (byte) 26), 8),
                        new LinearLayout.LayoutParams(dp(120), dp(56)));
            }
            basketBox.removeAllViews();

            if (editOrderId != null) {
                TextView uDuz = AppUtils.label(this, "Sipariş #" + editOrderId + " · ürünleri düzenle", 16.0F, 0, true, 4);
                uDuz.setPadding(dp(4), 0, 0, dp(6));
                basketBox.addView(uDuz);
            } else if (reservation) {
                LinearLayout uTurRow = new LinearLayout(this);
                uTurRow.setOrientation(LinearLayout.HORIZONTAL);
                // The table-reservation toggle is disabled while no tables are loaded; the
                // delivery toggle is always enabled.
                TextView uMasaTur = createToggle(this, "🍽 Masa rezervasyonu", ObjectUtils.areEqual(orderType, "masa"), !tables.isEmpty(), new ActionRouter(this, (byte) 0));
                ViewGroup.MarginLayoutParams uTerci8 = new LinearLayout.LayoutParams(0, dp(48), 1.0F);
                uTerci8.setMarginEnd(dp(6));
                uTurRow.addView(uMasaTur, uTerci8);
                TextView uPaketTur = createToggle(this, "🛵 Rezerve paket", ObjectUtils.areEqual(orderType, "dis"), true, new ActionRouter(this, (byte) 4));
                ViewGroup.MarginLayoutParams uTerci8b = new LinearLayout.LayoutParams(0, dp(48), 1.0F);
                uTerci8b.setMarginEnd(dp(6));
                uTurRow.addView(uPaketTur, uTerci8b);
                View uV1 = coloredButton("✕", 0xFFFEE2E2, 0xFFB91C1C, 20.0F, new ActionRouter(this, (byte) 5));
                uV1.setContentDescription("Rezerveden vazgeç");
                uTurRow.addView(uV1, new LinearLayout.LayoutParams(dp(48), dp(48)));
                LinearLayout.LayoutParams uTerci9 = new LinearLayout.LayoutParams(-1, -2);
                uTerci9.bottomMargin = dp(6);
                basketBox.addView(uTurRow, uTerci9);
            }

            LinearLayout uKapsul = new LinearLayout(this);
            uKapsul.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable uKapsulBg = new GradientDrawable();
            uKapsulBg.setCornerRadius(dp(12));
            uKapsulBg.setColor(-1);
            uKapsul.setBackground(uKapsulBg);

            LinearLayout uSiralar = new LinearLayout(this);
            uSiralar.setOrientation(LinearLayout.VERTICAL);
            uSiralar.setPadding(dp(4), dp(4), dp(4), dp(4));
            ScrollView sy = new ScrollView(this);
            sy.addView(uSiralar);

            if (basket.isEmpty()) {
                TextView uBosMetin = AppUtils.label(this, "Sepet boş — ürüne dokunun", 15.0F, 0xFF888888, false, 8);
                uBosMetin.setGravity(Gravity.CENTER);
                uBosMetin.setPadding(dp(8), dp(24), dp(8), dp(24));
                uSiralar.addView(uBosMetin);
            }
            LinearLayout uSeciliSatir = null;
            // While the rows are built, the selected line's row is kept so it can be scrolled into
            // view once layout is done.
            for (CartLine br : (List<CartLine>) JsonPaths.toList(basket)) {
                LinearLayout uSatir = buildLineRow(br);
                Integer selected = selectedLineId;
                if (selected != null && br.id == selected.intValue()) uSeciliSatir = uSatir;
                uSiralar.addView(uSatir);
            }
            if (extraFee > 0.0) {
                LinearLayout uEk = new LinearLayout(this);
                uEk.setOrientation(LinearLayout.HORIZONTAL);
                uEk.setGravity(Gravity.CENTER_VERTICAL);
                uEk.setPadding(dp(6), dp(4), dp(2), dp(4));
                JsonBuilder.addWeighted(0, -2, 1.0F, uEk, AppUtils.label(this, "Ek ücret", 16.0F, 0, true, 4));
                TextView uEkFiyat = AppUtils.label(this, String.format(new Locale("tr", "TR"), "%,.2f TL", extraFee), 15.0F, 0, true, 4);
                uEkFiyat.setPadding(0, 0, dp(8), 0);
                uEk.addView(uEkFiyat);
                uEk.addView(coloredButton("✕", 0xFFFEE2E2, 0xFFB91C1C, 20.0F, new ActionRouter(this, (byte) 6)), new LinearLayout.LayoutParams(dp(48), dp(48)));
                uSiralar.addView(uEk);
            }
            if (!unmatchedItems.isEmpty()) {
                TextView uMsg = AppUtils.label(this, "Anlaşılamayan: " + JsonPaths.joinToString((Iterable) unmatchedItems, ", ", new SwitchFunction((byte) 3), 30) + " — listeden ekleyin.", 13.0F, 0xFFB45309, false, 8);
                uMsg.setPadding(dp(6), dp(6), dp(6), dp(6));
                uSiralar.addView(uMsg);
            }
            uKapsul.addView(sy, new LinearLayout.LayoutParams(-1, 0, 1.0F));

            // The note field is recreated on every render from note. The watcher is added after
            // setText, so filling in the text does not fire it.
            TextView uNot = new EditText(this);
            uNot.setHint("Mutfağa not (ör. acısız)");
            uNot.setText(note);
            uNot.setTextSize(15.0F);
            uNot.setMaxLines(3);
            uNot.addTextChangedListener(new TextWatcherListener(this, (byte) 1));
            ViewGroup.MarginLayoutParams uTerci11 = new LinearLayout.LayoutParams(-1, -2);
            uTerci11.setMarginStart(dp(6));
            uTerci11.setMarginEnd(dp(6));
            uKapsul.addView(uNot, uTerci11);

            LinearLayout uGonderSatiri = new LinearLayout(this);
            uGonderSatiri.setOrientation(LinearLayout.HORIZONTAL);
            uGonderSatiri.setGravity(Gravity.CENTER_VERTICAL);
            uGonderSatiri.setPadding(dp(8), dp(4), dp(10), dp(8));
            TextView uSubmitButton = null;
            // A separate submit button exists only for reservation or edit mode. Storing null
            // otherwise keeps updateActionButton from writing to a stale view.
            if (reservation || editOrderId != null) {
                int uPay = reservation ? 0xFF0284C7 : 0xFF047857;
                uSubmitButton = coloredButton("", uPay, -1, 12.0F, new ActionRouter(this, (byte) 8));
                uSubmitButton.setPadding(dp(4), 0, dp(4), 0);
                ViewGroup.MarginLayoutParams uTerci12 = new LinearLayout.LayoutParams(dp(110), dp(48));
                uTerci12.setMarginEnd(dp(8));
                uGonderSatiri.addView(uSubmitButton, uTerci12);
            }
            submitButton = uSubmitButton;
            TableItem seciliMasa = null;
            for (Object uM : tables) {
                if (ObjectUtils.areEqual(String.valueOf(((TableItem) uM).id), tableId)) {
                    seciliMasa = (TableItem) uM;
                    break;
                }
            }
            // A selected table in "masa" mode shows as a button. Otherwise a filler label keeps
            // the total aligned on the right, reading "Masa seçilmedi" only for a table
            // reservation.
            if (seciliMasa != null && ObjectUtils.areEqual(orderType, "masa")) {
                View uLBM = coloredButton("🍽 ".concat(seciliMasa.name), 0xFF047857, -1, 16.0F, new ActionRouter(this, (byte) 9));
                uLBM.setContentDescription("Masayı kaldır");
                ViewGroup.MarginLayoutParams uTerci13 = new LinearLayout.LayoutParams(0, dp(44), 1.0F);
                uTerci13.setMarginEnd(dp(8));
                uGonderSatiri.addView(uLBM, uTerci13);
            } else {
                JsonBuilder.addWeighted(0, -2, 1.0F, uGonderSatiri, AppUtils.label(this, (reservation && ObjectUtils.areEqual(orderType, "masa")) ? "Masa seçilmedi" : "", 13.0F, 0xFF71717A, false, 8));
            }
            TextView uCTS = AppUtils.label(this, "", 26.0F, 0, true, 4);
            totalViews.add(uCTS);
            uGonderSatiri.addView(uCTS);
            uKapsul.addView(uGonderSatiri);

            LinearLayout.LayoutParams uTerci14 = new LinearLayout.LayoutParams(-1, 0, 1.0F);
            uTerci14.bottomMargin = dp(6);
            basketBox.addView(uKapsul, uTerci14);

            LinearLayout uSeyrek = new LinearLayout(this);
            uSeyrek.setOrientation(LinearLayout.VERTICAL);
            // Reservation inputs appear only for a new reservation. A table reservation gets a
            // table picker when none is chosen, the date chip, duration chips, a guest count,
            // name, note and phone.
            if (reservation && editOrderId == null) {
                if (ObjectUtils.areEqual(orderType, "masa") && tableId.length() == 0 && !tables.isEmpty()) {
                    View uLBM_ = smallButton("🍽 Masa seçin ▾", Integer.valueOf(0xFF047857), new TableMenuHelper((byte) 23));
                    uLBM_.setOnClickListener(new ClickDispatcher(this, uLBM_, (byte) 28));
                    uSeyrek.addView(uLBM_);
                }
                ViewGroup uZaman = card(0xFFE0F2FE, 0xFFBAE6FD);
                uZaman.addView(smallButton("📅 " + new SimpleDateFormat("d MMM EEE HH:mm", AppUtils.LOCALE).format(reservationTime.getTime()),
                        null, new ActionRouter(this, (byte) 21)));
                if (ObjectUtils.areEqual(orderType, "masa")) {
                    Iterable uUzunluklar = (Iterable) ListFactory.listOf(new Integer[]{60, 90, 120, 150, 180, 240, 300});
                    ArrayList uSureler = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(uUzunluklar));
                    for (Number uD : (Iterable<Number>) uUzunluklar) {
                        int uDk = uD.intValue();
                        // Durations are labelled by hours and minutes: 90 gives "1 sa 30 dk" and
                        // 120 gives "2 saat".
                        int uKalan = uDk % 60;
                        uSureler.add(chip(uKalan != 0 ? uDk / 60 + " sa " + uKalan + " dk" : uDk / 60 + " saat", durationMinutes == uDk, new ChipListener((byte) 2, uDk, this)));
                    }
                    TextView[] views = (TextView[]) uSureler.toArray(new TextView[0]);
                    uZaman.addView(chipRow(Arrays.copyOf(views, views.length)));
                    LinearLayout uKisiSatir = new LinearLayout(this);
                    uKisiSatir.setOrientation(LinearLayout.HORIZONTAL);
                    uKisiSatir.setGravity(Gravity.CENTER_VERTICAL);
                    uKisiSatir.addView(AppUtils.label(this, "Kişi", 14.0F, 0, false, 12), new LinearLayout.LayoutParams(0, -2, 1.0F));
                    uKisiSatir.addView(smallButton("−", null, new ActionRouter(this, (byte) 22)), new LinearLayout.LayoutParams(dp(52), -2));
                    TextView uSayi = AppUtils.label(this, String.valueOf(guestCount), 18.0F, 0, true, 4);
                    uSayi.setGravity(Gravity.CENTER);
                    uKisiSatir.addView(uSayi, new LinearLayout.LayoutParams(dp(44), -2));
                    uKisiSatir.addView(smallButton("+", null, new ActionRouter(this, (byte) 23)), new LinearLayout.LayoutParams(dp(52), -2));
                    uZaman.addView(uKisiSatir);
                    uZaman.addView(CustomerFields.nameField(this, firmCode(), "Ad", customerName, new ActivityActionHandler(this, (byte) 4), false, new ActivityActionHandler(this, (byte) 5)));
                    Order uKayit = customer;
                    if (uKayit != null) {
                        String uKayitNotu = uKayit.note;
                        if (uKayitNotu != null) uZaman.addView(CustomerFields.noteView(this, uKayitNotu));
                    }
                    uZaman.addView(createInputField("Telefon", phone, android.text.InputType.TYPE_CLASS_PHONE, new ActivityActionHandler(this, (byte) 6)));
                    uZaman.addView(AppUtils.label(this, "Ürün seçilmezse yalnız masa rezerve edilir; seçilirse müşteri gelince masaya sipariş olur.", 12.0F, 0xFF075985, false, 8));
                } else {
                    uZaman.addView(AppUtils.label(this, "Paket bu saatte çıkacak şekilde Rezerve'ye alınır (kurye ataması Havuz'dan).", 12.0F, 0xFF075985, false, 8));
                }
                uSeyrek.addView(uZaman);
                if (ObjectUtils.areEqual(orderType, "dis")) {
                    uSeyrek.addView(CustomerFields.nameField(this, firmCode(), "Müşteri adı", customerName, new ActivityActionHandler(this, (byte) 9), false, new ActivityActionHandler(this, (byte) 10)));
                    uSeyrek.addView(createInputField("Telefon", phone, android.text.InputType.TYPE_CLASS_PHONE, new ActivityActionHandler(this, (byte) 11)));
                    uSeyrek.addView(createInputField("Teslimat adresi", address, android.text.InputType.TYPE_CLASS_TEXT, new ActivityActionHandler(this, (byte) 12)));
                    Order uKayit = customer;
                    if (uKayit != null) {
                        String uKayitNotu = uKayit.note;
                        if (uKayitNotu != null) {
                            TextView uNotGorunum = CustomerFields.noteView(this, uKayitNotu);
                            LinearLayout.LayoutParams uTerci15 = new LinearLayout.LayoutParams(-1, -2);
                            uTerci15.topMargin = dp(4);
                            uTerci15.bottomMargin = dp(4);
                            uSeyrek.addView(uNotGorunum, uTerci15);
                        }
                    }
                    Iterable uSecenekler = (Iterable) paymentOptions;
                    ArrayList uOdemeler = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(uSecenekler));
                    for (String uOd : (Iterable<String>) uSecenekler) {
                        uOdemeler.add(chip(uOd, ObjectUtils.areEqual(paymentMethod, uOd), new GroupClickListener(this, uOd, (byte) 0)));
                    }
                    TextView[] views = (TextView[]) uOdemeler.toArray(new TextView[0]);
                    uSeyrek.addView(chipRow(Arrays.copyOf(views, views.length)));
                    LinearLayout uUcretSatir = new LinearLayout(this);
                    uUcretSatir.setOrientation(LinearLayout.HORIZONTAL);
                    uUcretSatir.setGravity(Gravity.CENTER_VERTICAL);
                    JsonBuilder.addWeighted(0, -2, 1.0F, uUcretSatir, AppUtils.label(this, "+ Teslimat ücreti (TL)", 14.0F, 0, false, 12));
                    uUcretSatir.addView(createInputField("0", deliveryFeeInput, android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL, new ActivityActionHandler(this, (byte) 13)), new LinearLayout.LayoutParams(dp(110), -2));
                    uSeyrek.addView(uUcretSatir);
                }
            }
            // Tells the panel the phone and whether orderType is "dis" or the order is "gelal".
            if (cartPanel != null) cartPanel.update(phone, ObjectUtils.areEqual(orderType, "dis") || isPickupOrder());

            if (errorText.length() > 0) {
                TextView uMsg = AppUtils.label(this, errorText, 14.0F, 0xFFB91C1C, false, 8);
                uMsg.setPadding(dp(6), dp(4), dp(6), dp(4));
                uSeyrek.addView(uMsg);
            }
            // Runs after submitButton was assigned above, so the label matches the button just
            // built.
            updateActionButton();
            // The "Kayıt aç" button appears only for a new order without a reservation that has
            // lines or an extra fee. While expanded is true, three mode buttons are shown below
            // it.
            if (editOrderId == null && !reservation && (!basket.isEmpty() || extraFee > 0.0)) {
                TextView uTR = coloredButton(expanded ? "Kayıt aç ▴" : "Kayıt aç",
                        expanded ? 0xFF3F3F46 : 0xFF047857, -1, expanded ? 16.0F : 20.0F,
                        new ActionRouter(this, (byte) 10));
                LinearLayout.LayoutParams uTerci16 = new LinearLayout.LayoutParams(-1, dp(expanded ? 40 : 56));
                uTerci16.topMargin = dp(4);
                uTerci16.bottomMargin = dp(6);
                uSeyrek.addView(uTR, uTerci16);
                if (expanded) {
                    LinearLayout uKayitSatir = new LinearLayout(this);
                    uKayitSatir.setOrientation(LinearLayout.HORIZONTAL);
                    TextView uMasaya = coloredButton("🍽 Masaya", 0xFF047857, -1, 15.0F, new ActionRouter(this, (byte) 1));
                    ViewGroup.MarginLayoutParams uTerci17 = new LinearLayout.LayoutParams(0, dp(56), 1.0F);
                    uTerci17.setMarginEnd(dp(6));
                    uKayitSatir.addView(uMasaya, uTerci17);
                    TextView uRezerve = coloredButton("📅 Rezerve", 0xFF0284C7, -1, 15.0F, new ActionRouter(this, (byte) 2));
                    ViewGroup.MarginLayoutParams uTerci17b = new LinearLayout.LayoutParams(0, dp(56), 1.0F);
                    uTerci17b.setMarginEnd(dp(6));
                    uKayitSatir.addView(uRezerve, uTerci17b);
                    uKayitSatir.addView(coloredButton("🛵 Dış sipariş", 0xFFD97706, -1, 15.0F, new ActionRouter(this, (byte) 3)),
                            new LinearLayout.LayoutParams(0, dp(56), 1.0F));
                    LinearLayout.LayoutParams uTerci18 = new LinearLayout.LayoutParams(-1, -2);
                    uTerci18.bottomMargin = dp(6);
                    uSeyrek.addView(uKayitSatir, uTerci18);
                }
            }

            ScrollView wsy = new ScrollView(this);
            wsy.addView(uSeyrek);
            wsy.setFillViewport(false);
            LinearLayout.LayoutParams uTerci20 = new LinearLayout.LayoutParams(-1, -2);
            uTerci20.height = -2;
            basketBox.addView(wsy, uTerci20);
            // The last child is the ScrollView added just above, which is why the cast holds.
            View uEnAlt = basketBox.getChildAt(basketBox.getChildCount() - 1);
            ((ScrollView) uEnAlt).post(new UiPost(basketBox, (byte) 22));
            // totalViews now holds the labels created in this pass, so every one receives the new
            // total.
            refreshTotals();
            if (cartPanel != null) cartPanel.refresh();
            // the draft basket is kept per firm, except when editing an order or opened for a table
            if (editOrderId == null && getIntent().getLongExtra("masaId", 0L) <= 0L && products != null) {
                SharedPreferences.Editor uEd = getSharedPreferences("kasa", MODE_PRIVATE).edit();
                // Empty baskets with no extra fee remove the "sepet_"+firm key instead of storing
                // an empty draft. The draft is {"kalemler": […], "ekUcret": fee}.
                if (basket.isEmpty() && extraFee == 0.0) uEd.remove("sepet_".concat(firmCode()));
                else uEd.putString("sepet_".concat(firmCode()), new JSONObject().put("kalemler", buildBasketJson()).put("ekUcret", extraFee).toString());
                uEd.apply();
            }
            if (uSeciliSatir != null)
                sy.post(new ScrollRunnable(sy, uSeciliSatir, (byte) 1));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getScreenTitle() {
        return screenTitle;
    }

    /**
     * Wide screens already show basketBox as a side column, so nothing happens there. On narrow
     * screens the box is detached from any previous parent, because a view with a parent cannot be
     * added to another container.
     */
    public final void showBasketSheet() {
        if (isWideScreen()) return;
        ViewParent vk = basketBox.getParent();
        ViewGroup kok = (vk instanceof ViewGroup) ? (ViewGroup) vk : null;
        if (kok != null) kok.removeView(basketBox);
        // The sheet title follows the mode: reservation first, then "dis", "gelal" and plain
        // orders.
        String uTip = reservation ? "Rezerve"
                : ObjectUtils.areEqual(orderType, "dis") ? "Dış sipariş"
                : ObjectUtils.areEqual(orderType, "gelal") ? "Gel-Al" : "Sipariş";
        cartSheet = showSheet(uTip, basketBox, false, 440, new ActionRouter(this, (byte) 25));
    }

    /**
     * Clears the order back to a new table order, keeping paymentMethod, durationMinutes,
     * guestCount and reservationTime. renderCart also deletes the draft when it saves one.
     */
    public final void resetOrder() {
        saving = false;
        basket.clear();
        extraFee = 0.0;
        prepaidAmount = 0.0;
        selectedLineId = null;
        unmatchedItems = EmptyList.INSTANCE;
        voiceOrder = false;
        reservation = false;
        expanded = false;
        customerName = "";
        phone = "";
        address = "";
        note = "";
        deliveryFeeInput = "";
        customer = null;
        tableId = "";
        orderType = "masa";
        CartPanel hbw = cartPanel;
        if (hbw != null) hbw.reset();
        renderTopBar();
        renderCart();
        // A screen launched for a table returns RESULT_OK and closes once its order is done.
        if (getIntent().getLongExtra("masaId", 0L) > 0L) {
            setResult(android.app.Activity.RESULT_OK);
            finish();
        }
        if (!isWideScreen()) {
            CartSheet sh = cartSheet;
            if (sh != null) sh.dismiss();
        }
    }

    /**
     * "🛵 Dış sipariş": the customer, the address, the delivery fee, courier or Gel-Al, the door
     * payment and the send button (PaymentButtonListener kind 2) in one sheet.
     */
    public final void showDeliverySheet() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(12), dp(8), dp(12), dp(12));
        box.addView(CustomerFields.nameField(this, firmCode(), "Müşteri adı", customerName, new ActivityActionHandler(this, (byte) 9), false, new ActivityActionHandler(this, (byte) 10)));
        box.addView(createInputField("Telefon", phone, android.text.InputType.TYPE_CLASS_PHONE, new ActivityActionHandler(this, (byte) 11)));
        EditText addressInput = createInputField("Teslimat adresi", address, android.text.InputType.TYPE_CLASS_TEXT, new ActivityActionHandler(this, (byte) 12));
        box.addView(addressInput);
        box.addView(createInputField("+ Teslimat ücreti (TL)", deliveryFeeInput, android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL, new ActivityActionHandler(this, (byte) 13)));
        LinearLayout choice = new LinearLayout(this);
        choice.setOrientation(LinearLayout.HORIZONTAL);
        box.addView(choice);
        LinearLayout paymentBox = new LinearLayout(this);
        paymentBox.setOrientation(LinearLayout.VERTICAL);
        box.addView(paymentBox);
        // The holders start from the current orderType and paymentMethod. The send button is
        // created first, so renderDeliveryChoice can set its text and colour before its listener
        // is attached.
        BooleanHolder pickup = new BooleanHolder();
        pickup.value = ObjectUtils.areEqual(orderType, "gelal");
        Holder selectedPayment = new Holder();
        selectedPayment.value = paymentMethod;
        Holder sendButton = new Holder();
        TextView send = coloredButton("", 0xFFD97706, -1, 16.0F, null);
        sendButton.value = send;
        renderDeliveryChoice(choice, this, pickup, addressInput, paymentBox, sendButton, selectedPayment);
        send.setOnClickListener(new PaymentButtonListener(pickup, choice, this, addressInput, paymentBox, sendButton, selectedPayment, (byte) 2));
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(-1, dp(52));
        sendParams.topMargin = dp(8);
        box.addView(send, sendParams);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        deliverySheet = showSheet("Dış sipariş", scroll, true, 520, null);
    }

    /**
     * 🎤 the recogniser's text as basket lines: "iki lahmacun, 1 ayran" adds 2 and 1. A quantity (a
     * digit or a number word) starts an item; a name matches the product whose name holds it, or
     * that it holds. Names that match nothing are listed under the basket.
     */
    public final void applyVoiceOrder(String spoken) {
        List words = Arrays.asList("bir", "iki", "üç", "dört", "beş", "altı", "yedi", "sekiz", "dokuz", "on");
        ArrayList items = new ArrayList<>();
        StringBuilder name = null;
        int count = 1;
        // Commas are padded with spaces so they split into separate tokens. Example: "iki
        // lahmacun, 1 ayran" gives [iki, lahmacun, ",", 1, ayran].
        for (String word : spoken.toLowerCase(AppUtils.LOCALE).replace(",", " , ").split("\\s+")) {
            Integer number = StringBase.parseIntOrNull(word);
            // A number word's value is its position in the list plus one: the first gives 1 and
            // the tenth gives 10. Digits are parsed directly.
            if (number == null && words.contains(word)) number = words.indexOf(word) + 1;
            // Numbers, commas and the words "ve", "tane" and "adet" end the current name, and the
            // name is recorded with its count if it is not empty.
            if (number != null || word.equals(",") || word.equals("ve") || word.equals("tane") || word.equals("adet")) {
                if (name != null && name.length() > 0) items.add(new KeyValuePair(count, name.toString().trim()));
                // The count is reset only when a real name just ended. After "iki", a following
                // "tane" sees an empty name and keeps 2, so "iki tane lahmacun" gives (2,
                // lahmacun).
                if (name == null || name.length() > 0) count = 1;
                if (number != null) count = number;
                name = new StringBuilder();
            } else {
                if (name == null) name = new StringBuilder();
                name.append(word).append(' ');
            }
        }
        // The trailing name is recorded once the loop ends. For the example this adds (1, ayran)
        // after (2, lahmacun).
        if (name != null && name.length() > 0) items.add(new KeyValuePair(count, name.toString().trim()));
        ArrayList unmatched = new ArrayList<>();
        for (Object o : items) {
            KeyValuePair item = (KeyValuePair) o;
            String text = (String) item.second;
            TillProduct found = null;
            // The first product whose lowercased name contains the fragment, or is contained in
            // it, is taken. Each match adds a new line even when the product is already in the
            // basket, and the quantity is capped at 99.
            for (Object p : products == null ? EmptyList.INSTANCE : products) {
                String productName = ((TillProduct) p).name.toLowerCase(AppUtils.LOCALE);
                if (productName.contains(text) || text.contains(productName)) {
                    found = (TillProduct) p;
                    break;
                }
            }
            if (found == null) {
                unmatched.add(text);
                continue;
            }
            basket.add(new CartLine(++lineCounter, found, Math.min(99, (Integer) item.first)));
        }
        // The flag is sent as "yz" with the order. The unmatched list replaces the one from any
        // earlier voice order.
        voiceOrder = true;
        unmatchedItems = unmatched;
        renderCart();
    }

    /**
     * The sheet opened by showDeliverySheet, kept so it can be referred to later.
     */
    public CartSheet deliverySheet;
    public boolean fullscreen;

    /** ⛶ hides the system bars while the till is used as a kiosk; the legacy flags still work on newer APIs. */
    public final void setFullscreen(boolean on) {
        fullscreen = on;
        // false passes 0, which clears all visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(on ? 4102 : 0);
    }

    /** 🎵 this device's sound for a new order ("siparisEklendi"), chosen as in the sound settings. */
    public final void showSoundSettings() {
        unnamed.EsSound sound = new unnamed.EsSound();
        sound.key = "siparisEklendi";
        sound.title = "Sipariş eklendi";
        android.widget.Button button = new android.widget.Button(this);
        // SoundSettings sets the button from the sound entry. The click listener also gets the
        // button so it can update the button after a change.
        unnamed.SoundSettings.updateButton(button, sound, this);
        button.setOnClickListener(new unnamed.ClickActionListener(this, sound, button, (byte) 26));
        AppUtils.showInfoDialog(this, "Bu cihazın sipariş sesleri", button, 0);
    }

    /** 📅 the reservation's day and time; the duration has its own chips. */
    public final void pickReservationTime() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // Both pickers start at the current reservationTime. Nothing changes unless "Tamam" runs
        // TimeSet; "Vazgeç" closes the dialog.
        android.widget.DatePicker date = new android.widget.DatePicker(this);
        date.updateDate(reservationTime.get(Calendar.YEAR), reservationTime.get(Calendar.MONTH), reservationTime.get(Calendar.DAY_OF_MONTH));
        android.widget.TimePicker time = new android.widget.TimePicker(this);
        time.setIs24HourView(true);
        time.setHour(reservationTime.get(Calendar.HOUR_OF_DAY));
        time.setMinute(reservationTime.get(Calendar.MINUTE));
        box.addView(date);
        box.addView(time);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        new AlertDialog.Builder(this).setTitle("Rezerve saati").setView(scroll)
                .setPositiveButton("Tamam", new TimeSet(this, date, time)).setNegativeButton("Vazgeç", null).show();
    }

    /** The reservation time dialog's "Tamam". */
    public static final class TimeSet implements android.content.DialogInterface.OnClickListener {
        public final SiparisKasasiActivity activity;
        public final android.widget.DatePicker date;
        public final android.widget.TimePicker time;

        public TimeSet(SiparisKasasiActivity activity, android.widget.DatePicker date, android.widget.TimePicker time) {
            this.activity = activity;
            this.date = date;
            this.time = time;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            activity.reservationTime.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute(), 0);
            activity.renderCart();
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
