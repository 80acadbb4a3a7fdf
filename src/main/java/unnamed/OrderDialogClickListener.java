/*
 * Turns clicks on order views into UI for one order map, with the action byte choosing the
 * behaviour. Action 0 builds a scrollable AlertDialog that shows the header, customer, items,
 * totals and table position, then adds status-dependent panels and buttons whose listeners get the
 * activity, the order and a shared close task. Action 1 opens an input dialog for the base
 * minutes. Any other action posts a "siparis_hazir" call with hazir set to true. Lookups read the
 * activity's platformBadges, sourceNames, statusNames and orders, and checked exceptions leave
 * onClick unchecked through rethrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class OrderDialogClickListener implements View.OnClickListener {
    /**
     * 0 builds the detail dialog, 1 edits the base minutes, and every other value sends the ready
     * call.
     */
    public final byte action;
    public final SiparislerActivity activity;
    /**
     * Raw order data read by string key; values are converted through AppUtils helpers because
     * their types vary.
     */
    public final Map order;

    public OrderDialogClickListener(SiparislerActivity siparislerActivity, Map map, byte action) {
        this.action = action;
        this.activity = siparislerActivity;
        this.order = map;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // The try covers every branch, so a checked exception such as a JSONException from put
            // still leaves onClick without a throws clause.
            switch (this.action) {
                case 0: {
                    // Boxed because createButton takes an Integer colour, where null means the
                    // button gets no explicit colour.
                    Integer primaryColor = -16484265;
                    int zero = SiparislerActivity.ZERO;
                    SiparislerActivity siparislerActivity = this.activity;
                    Map platforms = siparislerActivity.platformBadges;
                    // Root of every detail view. It is wrapped in the ScrollView later, so
                    // children added after the dialog is created still appear in it.
                    LinearLayout content = new LinearLayout(siparislerActivity);
                    content.setOrientation(LinearLayout.VERTICAL);
                    content.setPadding(48, 24, 48, 24);
                    Map orderMap = this.order;
                    boolean isPlatform = SiparislerActivity.isPlatformOrder(orderMap);
                    String table = AppUtils.stringOrNull(orderMap.get("masa"));
                    String header;
                    // The header is chosen in priority order. A "masa" value gives "Masa " plus
                    // that value plus the source label, so a table "5" yields "Masa 5" followed by
                    // the label. Otherwise a platform order uses the first element of its badge
                    // triple, or the raw platform value when there is no badge or no first
                    // element. A tableless order gets the fixed text. Anything else uses the
                    // sourceNames entry for "kaynak", falling back to the raw value.
                    if (table != null) {
                        header = StringHelpers.builderOf("Masa ", table, "").append(siparislerActivity.sourceLabel(orderMap)).toString();
                    } else {
                        if (isPlatform) {
                            ValueTriple platform = (ValueTriple) platforms.get(orderMap.get("platform"));
                            if (platform == null || (header = (String) platform.first) == null) {
                                header = String.valueOf(orderMap.get("platform"));
                            }
                        } else {
                            if (SiparislerActivity.isTableless(orderMap)) {
                                header = "🍽 Masa seçilmedi";
                            } else {
                                header = (String) siparislerActivity.sourceNames.get(orderMap.get("kaynak"));
                                if (header == null) {
                                    header = String.valueOf(orderMap.get("kaynak"));
                                }
                            }
                        }
                    }
                    // String concatenation turns a null header into the text "null", not an
                    // exception.
                    String title = header + "" + AppUtils.formatTime(orderMap.get("zaman"));
                    AlertDialog.Builder builder = new AlertDialog.Builder(siparislerActivity);
                    String prefix;
                    // Platform orders get a bracketed code taken from the badge triple's second
                    // element. A missing badge or code still gives the brackets, as "[] ".
                    if (isPlatform) {
                        StringBuilder sb = new StringBuilder("[");
                        ValueTriple platform = (ValueTriple) platforms.get(orderMap.get("platform"));
                        String code;
                        if (platform == null || (code = (String) platform.second) == null) {
                            code = "";
                        }
                        prefix = StringHelpers.appendAndBuild(sb, code, "] ");
                    } else {
                        prefix = "";
                    }
                    AlertDialog.Builder titledBuilder = builder.setTitle(prefix.concat(title));
                    ScrollView scrollView = new ScrollView(siparislerActivity);
                    scrollView.addView(content);
                    // The negative button has a null listener, so pressing it only closes the
                    // dialog, which is AlertDialog's default behaviour.
                    Dialog dialog = titledBuilder.setView(scrollView).setNegativeButton("Kapat", null).create();
                    // One task wraps this dialog and is handed to the detail extras and to every
                    // kitchen and ready listener below, so those actions share it.
                    DeferredActionTask closeTask = new DeferredActionTask(dialog, siparislerActivity, (byte) 16);
                    // Computed once and reused both for the detail extras and to decide whether
                    // the action section is built at all.
                    boolean isClosed = SiparislerActivity.isCompleted(orderMap);
                    Map customer = SiparislerActivity.customer(orderMap);
                    String statusLabel = (String) siparislerActivity.statusNames.get(orderMap.get("durum"));
                    // The status text falls back to the raw "durum" value when statusNames has no
                    // entry. The helper adds the text to content, and the string it returns gates
                    // the bold name line.
                    String customerName = StringHelpers.addViewAndGet(content, AppUtils.createText(siparislerActivity, statusLabel == null ? String.valueOf(orderMap.get("durum")) : statusLabel, 12.0f, -9342598, false, 8), customer, "");
                    if (customerName != null) {
                        String phone = AppUtils.stringOrNull(customer.get("telefon"));
                        // The phone number is appended only when present, so a missing phone
                        // leaves just the returned name.
                        content.addView(AppUtils.createText(siparislerActivity, customerName.concat(phone != null ? "".concat(phone) : ""), 0.0f, 0, true, 6));
                    }
                    String address = AppUtils.stringOrNull(customer.get("adres"));
                    if (address != null) {
                        content.addView(AppUtils.createText(siparislerActivity, address, 0.0f, 0, false, 14));
                    }
                    String note = AppUtils.stringOrNull(customer.get("not"));
                    if (note != null) {
                        content.addView(AppUtils.createText(siparislerActivity, "Not: ".concat(note), 13.0f, -9342598, false, 8));
                    }
                    // Separate container that renderDetailExtras fills, placed in the layout here
                    // so its rows sit between the customer lines and the items card.
                    LinearLayout detailExtras = new LinearLayout(siparislerActivity);
                    detailExtras.setOrientation(LinearLayout.VERTICAL);
                    content.addView(detailExtras);
                    SiparislerActivity.renderDetailExtras(detailExtras, isClosed, orderMap, siparislerActivity, closeTask, isPlatform);
                    ViewGroup itemsCard = AppUtils.createCard(siparislerActivity, -328966, 2);
                    // Each item becomes one row. The quantity is truncated to int for the label,
                    // while the amount uses the full double. For example, "adet" 2.0 and "fiyat"
                    // 12.5 give the label "2" plus the item's text, and formatMoney(25.0). An item
                    // without a price gets an empty amount. The rows are flagged when the whole
                    // order is cancelled.
                    ArrayList items = AppUtils.toList(orderMap.get("kalemler"));
                    int size = items.size();
                    int itemIndex = 0;
                    while (itemIndex < size) {
                        Object itemValue = items.get(itemIndex);
                        // The index is advanced before the cast, so a non-Map item throws without
                        // leaving the loop in a bad state.
                        itemIndex++;
                        Map item = (Map) itemValue;
                        String itemText = (int) AppUtils.toDouble(item.get("adet")) + "" + item.get("");
                        Object price = item.get("fiyat");
                        String amount;
                        if (price != null) {
                            double quantity = AppUtils.toDouble(item.get("adet"));
                            amount = AppUtils.formatMoney(AppUtils.toDouble(price) * quantity);
                        } else {
                            amount = "";
                        }
                        itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, itemText, amount, SiparislerActivity.isCancelled(orderMap), 8));
                    }
                    // The delivery fee row appears only for a positive fee. The total row below is
                    // always added, whatever the fee.
                    if (AppUtils.toDouble(orderMap.get("teslimUcreti")) > 0.0d) {
                        itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, "Teslimat ücreti", AppUtils.formatMoney(orderMap.get("teslimUcreti")), false, 12));
                    }
                    itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, "Toplam", AppUtils.formatMoney(orderMap.get("toplam")), false, 4));
                    content.addView(itemsCard);
                    String reason = AppUtils.stringOrNull(orderMap.get(""));
                    if (reason != null) {
                        content.addView(AppUtils.createText(siparislerActivity, "Sebep: ".concat(reason), 13.0f, -9342598, false, 8));
                    }
                    Object reservedAt = orderMap.get("rezerveZamani");
                    if (reservedAt != null) {
                        content.addView(AppUtils.createText(siparislerActivity, "".concat(AppUtils.formatDateTime(reservedAt)), 13.0f, -16553567, false, 8));
                    }
                    // Only "masada" orders can share a table with others. Counting them needs the
                    // activity's order list, and a null list is treated as empty.
                    boolean atTable = Equality.areEqual(orderMap.get("durum"), "masada");
                    EmptyItems emptyList = EmptyItems.INSTANCE;
                    if (atTable) {
                        Object ordersValue = siparislerActivity.orders;
                        Iterable allOrders = (Iterable) (ordersValue == null ? emptyList : ordersValue);
                        ArrayList tableOrders = new ArrayList();
                        for (Object orderValue : allOrders) {
                            Map other = (Map) orderValue;
                            // Another order counts when it has the same "masaId" and status
                            // "masada", and is either unpaid or matches this order on the same
                            // numeric key used to locate it below.
                            if (Equality.areEqual(other.get("masaId"), orderMap.get("masaId")) && Equality.areEqual(other.get("durum"), "masada")
                                    && (other.get("odendi") == null
                                    || (long) AppUtils.toDouble(other.get("")) == (long) AppUtils.toDouble(orderMap.get("")))) {
                                tableOrders.add(orderValue);
                            }
                        }
                        // Shown only when the table has two or more such orders. The candidates
                        // are sorted with the time comparator and this order's one-based position
                        // is found. With three orders and a match on the second, position becomes
                        // 1 after the first miss, the loop breaks, and the increment gives
                        // "Masanın 3 açık siparişinden 2.". No match sets -1, which the increment
                        // turns into 0.
                        if (tableOrders.size() > 1) {
                            StringBuilder positionText = new StringBuilder("Masanın ").append(tableOrders.size()).append(" açık siparişinden ");
                            Iterator sortedIterator = CollectionHelpers.sortedWith(tableOrders, new OrderTimeComparator(siparislerActivity, (byte) 27)).iterator();
                            int position = 0;
                            while (true) {
                                if (!sortedIterator.hasNext()) {
                                    position = -1;
                                    break;
                                }
                                if ((long) AppUtils.toDouble(((Map) sortedIterator.next()).get("")) == (long) AppUtils.toDouble(orderMap.get(""))) {
                                    break;
                                }
                                position++;
                            }
                            position++;
                            content.addView(AppUtils.createText(siparislerActivity, positionText.append(position).append('.').toString(), 12.0f, -9342598, false, 8));
                        }
                    }
                    // The closing text picks the first case that holds: "teslimAlindi" set, then
                    // package delivered, then package cancelled, then paid (the "odeme" value is
                    // appended), and "Silindi" otherwise. The fixed sentence follows it.
                    if (isClosed) {
                        TextView closedText = AppUtils.createText(siparislerActivity, StringHelpers.appendAndBuild(new StringBuilder(""),
                                orderMap.get("teslimAlindi") != null ? "Gel-Al teslim edildi"
                                : Equality.areEqual(orderMap.get("paketDurum"), "teslimEdildi") ? "Paket teslim edildi"
                                : Equality.areEqual(orderMap.get("paketDurum"), "iptalEdildi") ? "Paket iptal edildi"
                                : orderMap.get("odendi") != null ? StringHelpers.appendValue(orderMap, "odeme", new StringBuilder("")) : "Silindi",
                                ". Bu iş tamamlandı; ayrıntısı Geçmiş'te."), 13.0f, -9342598, false, 8);
                        closedText.setPadding(0, 12, 0, 12);
                        content.addView(closedText);
                    }
                    // Paid orders get an invoice row. A numeric "odemeHesap" gives a table-account
                    // label and an account id. Any other value leaves the id null and labels the
                    // row with the order's number truncated to long.
                    if (orderMap.get("odendi") != null) {
                        Object accountValue = orderMap.get("odemeHesap");
                        Number number = accountValue instanceof Number ? (Number) accountValue : null;
                        Long accountId = number != null ? Long.valueOf(number.longValue()) : null;
                        String invoiceLabel;
                        if (accountId != null) {
                            String tableName = AppUtils.stringOrNull(orderMap.get("masa"));
                            invoiceLabel = (tableName != null ? "Masa ".concat(tableName) : "Masa").concat(" hesabı");
                        } else {
                            invoiceLabel = "Sipariş #" + (long) AppUtils.toDouble(orderMap.get(""));
                        }
                        // The possibly null account id goes to the listener together with the
                        // order, so the listener gets both the account and the order.
                        content.addView(siparislerActivity.createRow(AppUtils.createText(siparislerActivity, invoiceLabel, 13.0f, -9342598, false, 8), siparislerActivity.createButton("Fatura kes", primaryColor, new InvoiceClickListener(siparislerActivity, accountId, orderMap, (byte) 3))));
                    }
                    // This button is added only when SetupGate allows it for this activity.
                    if (SetupGate.isPhoneAllowed(siparislerActivity, "")) {
                        content.addView(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, orderMap, (byte) 0)));
                    }
                    // Everything below is action UI, so it is skipped for closed or cancelled
                    // orders.
                    if (!isClosed && !SiparislerActivity.isCancelled(orderMap)) {
                        Integer dangerColor = -4645860;
                        boolean isAtTable = Equality.areEqual(orderMap.get("durum"), "masada");
                        // Editing is allowed only for non-platform orders that are either
                        // "pakette", or "masada" or "gelal" and still unpaid. A paid table order
                        // is not editable, for example.
                        boolean canEdit = !SiparislerActivity.isPlatformOrder(orderMap) && (Equality.areEqual(orderMap.get("durum"), "pakette") || ((isAtTable || Equality.areEqual(orderMap.get("durum"), "gelal")) && orderMap.get("odendi") == null));
                        // The kitchen panel is built only when the order has open kitchen reasons,
                        // and those reasons are joined into its heading.
                        if (!SiparislerActivity.openKitchenReasons(orderMap).isEmpty()) {
                            ViewGroup warningPanel = siparislerActivity.createPanel(-68878, -1096636);
                            ArrayList openWarnings = SiparislerActivity.openKitchenReasons(orderMap);
                            ArrayList kitchenWarnings = AppUtils.toList(orderMap.get("mutfakUyarilari"));
                            // This becomes true at the first warning whose value under the shared
                            // key is null and whose "kalemler" is a non-empty list. A non-list
                            // "kalemler" counts as empty, and the loop stops at the first match.
                            boolean hasOpenItems = false;
                            if (!kitchenWarnings.isEmpty()) {
                                int warningCount = kitchenWarnings.size();
                                int warningIndex = 0;
                                while (warningIndex < warningCount) {
                                    Object warningValue = kitchenWarnings.get(warningIndex);
                                    warningIndex++;
                                    Map warning = (Map) warningValue;
                                    if (warning.get("") == null) {
                                        Object warningItems = warning.get("kalemler");
                                        List warningItemList = warningItems instanceof List ? (List) warningItems : null;
                                        if (warningItemList == null) {
                                            warningItemList = emptyList;
                                        }
                                        if (!((Collection) warningItemList).isEmpty()) {
                                            hasOpenItems = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Starts empty and is added at the bottom of the panel. The stock
                            // listeners below receive this same view.
                            TextView statusText = AppUtils.createText(siparislerActivity, "", 13.0f, -16484265, false, 8);
                            warningPanel.addView(siparislerActivity.createBoldText("⚠ Mutfak: ".concat(CollectionHelpers.joinToString(openWarnings, "", null, 62)), 14.0f, -6743269, true));
                            ArrayList buttons = new ArrayList();
                            // The edit-kitchen button needs both open items and edit rights, while
                            // the stock button needs open items only. The "Sipariş et" button
                            // depends only on "mutfakStoklu" being TRUE.
                            if (hasOpenItems && canEdit) {
                                buttons.add(siparislerActivity.createButton("", Integer.valueOf(-2349530), new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 5)));
                            }
                            if (hasOpenItems) {
                                buttons.add(siparislerActivity.createButton("", Integer.valueOf(-12632250), new StockActionListener(siparislerActivity, orderMap, statusText, (byte) 0)));
                            }
                            if (Equality.areEqual(orderMap.get("mutfakStoklu"), Boolean.TRUE)) {
                                buttons.add(siparislerActivity.createButton("Sipariş et", Integer.valueOf(-16612153), new StockActionListener(siparislerActivity, orderMap, statusText, (byte) 1)));
                            }
                            // The button row is added only when at least one button qualified, so
                            // no empty row is left in the panel.
                            if (!buttons.isEmpty()) {
                                warningPanel.addView(siparislerActivity.createButtonRow((View[]) buttons.toArray(new View[0])));
                            }
                            // The stock line is shown only when "mutfakStok" has entries, with
                            // each entry mapped through the SwitchFunction.
                            ArrayList stock = AppUtils.toList(orderMap.get("mutfakStok"));
                            if (!stock.isEmpty()) {
                                warningPanel.addView(siparislerActivity.createBoldText("📦 Stokta var: ".concat(CollectionHelpers.joinToString(stock, "", new SwitchFunction((byte) 8), 30)), 13.0f, -16359610, true));
                            }
                            EditText noteInput = new EditText(siparislerActivity);
                            noteInput.setHint("Mutfağa bildir (ör. depodan gönderiyorum)");
                            noteInput.setSingleLine();
                            noteInput.setTextSize(14.0f);
                            warningPanel.addView(noteInput);
                            // The send button's listener receives the EditText itself rather than
                            // its text, so it can read the note when clicked. The second button
                            // uses a fixed action code instead.
                            warningPanel.addView(siparislerActivity.createRow(siparislerActivity.createButton("", primaryColor, new InvoiceClickListener(noteInput, siparislerActivity, orderMap, (byte) 4)), siparislerActivity.createButton("Depodan gönderiyorum", null, new OrderActionListener(siparislerActivity, orderMap, (byte) 3))));
                            // Each kitchen reply is shown as its "metin" text, two spaces, and its
                            // formatted "zaman".
                            ArrayList replies = AppUtils.toList(orderMap.get("mutfakCevaplar"));
                            int replyCount = replies.size();
                            for (int replyIndex = 0; replyIndex < replyCount; replyIndex++) {
                                Map replyMap = (Map) replies.get(replyIndex);
                                warningPanel.addView(AppUtils.createText(siparislerActivity, "" + replyMap.get("metin") + "  " + AppUtils.formatTime(replyMap.get("zaman")), 13.0f, -15971730, false, 8));
                            }
                            warningPanel.addView(statusText);
                            content.addView(warningPanel);
                        }
                        // Resolved alerts get their own panel, one line each. The line joins the
                        // "nedenler" list, treating a non-list as empty, adds " (" plus "cozum"
                        // plus ")" when a solution exists, then two spaces and the formatted time.
                        ArrayList resolvedWarnings = SiparislerActivity.resolvedKitchenAlerts(orderMap);
                        if (!resolvedWarnings.isEmpty()) {
                            ViewGroup resolvedPanel = siparislerActivity.createPanel(-1245707, -16411031);
                            int resolvedCount = resolvedWarnings.size();
                            int resolvedIndex = 0;
                            while (resolvedIndex < resolvedCount) {
                                Object warningValue = resolvedWarnings.get(resolvedIndex);
                                resolvedIndex++;
                                Map warning = (Map) warningValue;
                                StringBuilder sb = new StringBuilder("");
                                Object causes = warning.get("nedenler");
                                List causeList = causes instanceof List ? (List) causes : null;
                                if (causeList == null) {
                                    causeList = emptyList;
                                }
                                StringBuilder causeText = sb.append(CollectionHelpers.joinToString((Iterable) causeList, "", null, 62)).append("");
                                String solution = AppUtils.stringOrNull(warning.get("cozum"));
                                resolvedPanel.addView(AppUtils.createText(siparislerActivity, causeText.append(solution != null ? StringHelpers.wrap(" (", solution, ')') : "").append("  ").append(AppUtils.formatTime(warning.get(""))).toString(), 13.0f, -16363973, false, 8));
                            }
                            content.addView(resolvedPanel);
                        }
                        // Moving a tableless order to a table is offered only while the order is
                        // unpaid and the activity has visible tables to choose from.
                        if (SiparislerActivity.isTableless(orderMap) && orderMap.get("odendi") == null && !((Collection) siparislerActivity.visibleTables()).isEmpty()) {
                            content.addView(siparislerActivity.createButton("", Integer.valueOf(-2525434), new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 0)));
                        }
                        if (Equality.areEqual(orderMap.get("durum"), "gelal") && !SiparislerActivity.isTableless(orderMap)) {
                            content.addView(siparislerActivity.createButton("🥡 Teslim edildi", Integer.valueOf(-8635667), new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 1)));
                        }
                        // The ready toggle is hidden on small screens. When "hazirZamani" is set,
                        // the button reads "Hazır değil" with no colour, and the isReady flag
                        // tells the listener which way to switch.
                        if ((isAtTable || Equality.areEqual(orderMap.get("durum"), "pakette") || Equality.areEqual(orderMap.get("durum"), "gelal")) && !SetupGate.isSmallScreen(siparislerActivity)) {
                            boolean isReady = orderMap.get("hazirZamani") != null;
                            content.addView(siparislerActivity.createButton(isReady ? "Hazır değil" : "", isReady ? null : primaryColor, new ReadyActionListener(isReady, siparislerActivity, orderMap, closeTask)));
                        }
                        // Packing is offered only for a ready package order whose "paketDurum"
                        // equals the given value and whose "paketHazir" is not TRUE. Once
                        // "paketHazir" is TRUE, the informational text below replaces the button.
                        if (Equality.areEqual(orderMap.get("durum"), "pakette") && orderMap.get("hazirZamani") != null && Equality.areEqual(orderMap.get("paketDurum"), "") && !Equality.areEqual(orderMap.get("paketHazir"), Boolean.TRUE)) {
                            content.addView(siparislerActivity.createButton("📦 Paketlendi → kuryeye", primaryColor, new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 2)));
                        }
                        if (Equality.areEqual(orderMap.get("durum"), "pakette") && Equality.areEqual(orderMap.get("paketHazir"), Boolean.TRUE)) {
                            content.addView(AppUtils.createText(siparislerActivity, "📦 paketlendi, kuryede", 12.0f, -16484265, false, 8));
                        }
                        if (Equality.areEqual(orderMap.get("durum"), "pakette")) {
                            content.addView(AppUtils.createText(siparislerActivity, "Kurye ataması Havuz'dan.", 12.0f, -9342598, false, 8));
                        }
                        // Changing the table needs a "masada" order and at least one visible
                        // table.
                        if (isAtTable && !((Collection) siparislerActivity.visibleTables()).isEmpty()) {
                            content.addView(siparislerActivity.createButton("Masa değiştir (şu an " + orderMap.get("masa") + ")", null, new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 3)));
                        }
                        if (isAtTable || canEdit) {
                            ArrayList editButtons = new ArrayList();
                            // Adding items also needs a positive "masaId". Both edit buttons check
                            // the "sSiparisGir" permission through SetupGate.
                            if (isAtTable && AppUtils.toDouble(orderMap.get("masaId")) > 0.0d && SetupGate.isPhoneAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("＋ Ekle", primaryColor, new OrderActionListener(siparislerActivity, orderMap, (byte) 1)));
                            }
                            if (canEdit && SetupGate.isPhoneAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, orderMap, (byte) 2)));
                            }
                            if (!editButtons.isEmpty()) {
                                content.addView(siparislerActivity.createRow((View[]) editButtons.toArray(new View[0])));
                            }
                        }
                        // Deleting is limited to package orders with a value under the shared key
                        // and with "paketDurum" missing or equal to the given value.
                        if (Equality.areEqual(orderMap.get("durum"), "pakette") && AppUtils.stringOrNull(orderMap.get("")) != null && (orderMap.get("paketDurum") == null || Equality.areEqual(orderMap.get("paketDurum"), ""))) {
                            content.addView(siparislerActivity.createButton("Siparişi sil", dangerColor, new KitchenActionListener(siparislerActivity, orderMap, closeTask, (byte) 4)));
                        }
                        // Non-package orders get this danger button only when SetupGate allows the
                        // screen. Note that the listener is given isAtTable, not an isReady flag.
                        if (!Equality.areEqual(orderMap.get("durum"), "pakette") && SetupGate.isScreenAllowed("")) {
                            content.addView(siparislerActivity.createButton("", dangerColor, new ReadyActionListener(siparislerActivity, isAtTable, orderMap, closeTask)));
                        }
                    }
                    // Shown only after every view has been added to content.
                    dialog.show();
                    return;
                }
                case 1: {
                    int zero = SiparislerActivity.ZERO;
                    // The current base minutes are truncated to a whole number to pre-fill the
                    // input. The CartLoader receives the activity and order so it can act on the
                    // entered value.
                    String baseMinutes = String.valueOf((int) AppUtils.toDouble(this.order.get("tabanDk")));
                    AppUtils baseActivity = this.activity;
                    baseActivity.showInputDialog("Taban hazırlanma süresi (dk)", "", baseMinutes, true, "Kaydet", new CartLoader(baseActivity, this.order, (byte) 27));
                    return;
                }
                default: {
                    // The order reference from the activity is extended with hazir=true and sent
                    // as the "siparis_hazir" call. ReadyCommandListener handles the reply.
                    JSONObject json = SiparislerActivity.orderRef(this.order).put("hazir", true);
                    this.activity.call("siparis_hazir", json, new ReadyCommandListener(this.activity, (byte) 9));
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
