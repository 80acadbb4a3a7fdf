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
    public final byte action;
    public final SiparislerActivity activity;
    public final Map order;

    public OrderDialogClickListener(SiparislerActivity siparislerActivity, Map map, byte action) {
        this.action = action;
        this.activity = siparislerActivity;
        this.order = map;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0: {
                    Integer primaryColor = -16484265;
                    int i = SiparislerActivity.ZERO;
                    SiparislerActivity siparislerActivity = this.activity;
                    Map platforms = siparislerActivity.platformBadges;
                    LinearLayout linearLayout = new LinearLayout(siparislerActivity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(48, 24, 48, 24);
                    Map map = this.order;
                    boolean isPlatform = SiparislerActivity.isPlatformOrder(map);
                    String table = AppUtils.stringOrNull(map.get("masa"));
                    String header;
                    if (table != null) {
                        header = StringHelpers.builderOf("Masa ", table, "").append(siparislerActivity.sourceLabel(map)).toString();
                    } else {
                        if (isPlatform) {
                            ValueTriple platform = (ValueTriple) platforms.get(map.get("platform"));
                            if (platform == null || (header = (String) platform.first) == null) {
                                header = String.valueOf(map.get("platform"));
                            }
                        } else {
                            if (SiparislerActivity.isTableless(map)) {
                                header = "🍽 Masa seçilmedi";
                            } else {
                                header = (String) siparislerActivity.sourceNames.get(map.get("kaynak"));
                                if (header == null) {
                                    header = String.valueOf(map.get("kaynak"));
                                }
                            }
                        }
                    }
                    String title = header + "" + AppUtils.formatTime(map.get("zaman"));
                    AlertDialog.Builder builder = new AlertDialog.Builder(siparislerActivity);
                    String prefix;
                    if (isPlatform) {
                        StringBuilder sb = new StringBuilder("[");
                        ValueTriple platform = (ValueTriple) platforms.get(map.get("platform"));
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
                    scrollView.addView(linearLayout);
                    Dialog dialog = titledBuilder.setView(scrollView).setNegativeButton("Kapat", null).create();
                    DeferredActionTask closeTask = new DeferredActionTask(dialog, siparislerActivity, (byte) 16);
                    boolean isClosed = SiparislerActivity.isCompleted(map);
                    Map customer = SiparislerActivity.customer(map);
                    String statusLabel = (String) siparislerActivity.statusNames.get(map.get("durum"));
                    String customerName = StringHelpers.addViewAndGet(linearLayout, AppUtils.createText(siparislerActivity, statusLabel == null ? String.valueOf(map.get("durum")) : statusLabel, 12.0f, -9342598, false, 8), customer, "");
                    if (customerName != null) {
                        String phone = AppUtils.stringOrNull(customer.get("telefon"));
                        linearLayout.addView(AppUtils.createText(siparislerActivity, customerName.concat(phone != null ? "".concat(phone) : ""), 0.0f, 0, true, 6));
                    }
                    String address = AppUtils.stringOrNull(customer.get("adres"));
                    if (address != null) {
                        linearLayout.addView(AppUtils.createText(siparislerActivity, address, 0.0f, 0, false, 14));
                    }
                    String note = AppUtils.stringOrNull(customer.get("not"));
                    if (note != null) {
                        linearLayout.addView(AppUtils.createText(siparislerActivity, "Not: ".concat(note), 13.0f, -9342598, false, 8));
                    }
                    LinearLayout linearLayout2 = new LinearLayout(siparislerActivity);
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.addView(linearLayout2);
                    SiparislerActivity.renderDetailExtras(linearLayout2, isClosed, map, siparislerActivity, closeTask, isPlatform);
                    ViewGroup itemsCard = AppUtils.createCard(siparislerActivity, -328966, 2);
                    ArrayList items = AppUtils.toList(map.get("kalemler"));
                    int size = items.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object itemValue = items.get(i2);
                        i2++;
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
                        itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, itemText, amount, SiparislerActivity.isCancelled(map), 8));
                    }
                    if (AppUtils.toDouble(map.get("teslimUcreti")) > 0.0d) {
                        itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, "Teslimat ücreti", AppUtils.formatMoney(map.get("teslimUcreti")), false, 12));
                    }
                    itemsCard.addView(SiparislerActivity.infoRow(siparislerActivity, "Toplam", AppUtils.formatMoney(map.get("toplam")), false, 4));
                    linearLayout.addView(itemsCard);
                    String reason = AppUtils.stringOrNull(map.get(""));
                    if (reason != null) {
                        linearLayout.addView(AppUtils.createText(siparislerActivity, "Sebep: ".concat(reason), 13.0f, -9342598, false, 8));
                    }
                    Object reservedAt = map.get("rezerveZamani");
                    if (reservedAt != null) {
                        linearLayout.addView(AppUtils.createText(siparislerActivity, "".concat(AppUtils.formatDateTime(reservedAt)), 13.0f, -16553567, false, 8));
                    }
                    boolean atTable = Equality.areEqual(map.get("durum"), "masada");
                    EmptyItems emptyList = EmptyItems.INSTANCE;
                    if (atTable) {
                        Object ordersValue = siparislerActivity.orders;
                        Iterable iterable = (Iterable) (ordersValue == null ? emptyList : ordersValue);
                        ArrayList arrayList = new ArrayList();
                        for (Object orderValue : iterable) {
                            Map other = (Map) orderValue;
                            if (Equality.areEqual(other.get("masaId"), map.get("masaId")) && Equality.areEqual(other.get("durum"), "masada")
                                    && (other.get("odendi") == null
                                    || (long) AppUtils.toDouble(other.get("")) == (long) AppUtils.toDouble(map.get("")))) {
                                arrayList.add(orderValue);
                            }
                        }
                        if (arrayList.size() > 1) {
                            StringBuilder positionText = new StringBuilder("Masanın ").append(arrayList.size()).append(" açık siparişinden ");
                            Iterator it2 = CollectionHelpers.sortedWith(arrayList, new OrderTimeComparator(siparislerActivity, (byte) 27)).iterator();
                            int position = 0;
                            while (true) {
                                if (!it2.hasNext()) {
                                    position = -1;
                                    break;
                                }
                                if ((long) AppUtils.toDouble(((Map) it2.next()).get("")) == (long) AppUtils.toDouble(map.get(""))) {
                                    break;
                                }
                                position++;
                            }
                            position++;
                            linearLayout.addView(AppUtils.createText(siparislerActivity, positionText.append(position).append('.').toString(), 12.0f, -9342598, false, 8));
                        }
                    }
                    if (isClosed) {
                        TextView closedText = AppUtils.createText(siparislerActivity, StringHelpers.appendAndBuild(new StringBuilder(""),
                                map.get("teslimAlindi") != null ? "Gel-Al teslim edildi"
                                : Equality.areEqual(map.get("paketDurum"), "teslimEdildi") ? "Paket teslim edildi"
                                : Equality.areEqual(map.get("paketDurum"), "iptalEdildi") ? "Paket iptal edildi"
                                : map.get("odendi") != null ? StringHelpers.appendValue(map, "odeme", new StringBuilder("")) : "Silindi",
                                ". Bu iş tamamlandı; ayrıntısı Geçmiş'te."), 13.0f, -9342598, false, 8);
                        closedText.setPadding(0, 12, 0, 12);
                        linearLayout.addView(closedText);
                    }
                    if (map.get("odendi") != null) {
                        Object accountValue = map.get("odemeHesap");
                        Number number = accountValue instanceof Number ? (Number) accountValue : null;
                        Long accountId = number != null ? Long.valueOf(number.longValue()) : null;
                        String invoiceLabel;
                        if (accountId != null) {
                            String tableName = AppUtils.stringOrNull(map.get("masa"));
                            invoiceLabel = (tableName != null ? "Masa ".concat(tableName) : "Masa").concat(" hesabı");
                        } else {
                            invoiceLabel = "Sipariş #" + (long) AppUtils.toDouble(map.get(""));
                        }
                        linearLayout.addView(siparislerActivity.createRow(AppUtils.createText(siparislerActivity, invoiceLabel, 13.0f, -9342598, false, 8), siparislerActivity.createButton("Fatura kes", primaryColor, new InvoiceClickListener(siparislerActivity, accountId, map, (byte) 3))));
                    }
                    if (SetupGate.isPhoneAllowed(siparislerActivity, "")) {
                        linearLayout.addView(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, map, (byte) 0)));
                    }
                    if (!isClosed && !SiparislerActivity.isCancelled(map)) {
                        Integer dangerColor = -4645860;
                        boolean isAtTable = Equality.areEqual(map.get("durum"), "masada");
                        boolean canEdit = !SiparislerActivity.isPlatformOrder(map) && (Equality.areEqual(map.get("durum"), "pakette") || ((isAtTable || Equality.areEqual(map.get("durum"), "gelal")) && map.get("odendi") == null));
                        if (!SiparislerActivity.openKitchenReasons(map).isEmpty()) {
                            ViewGroup warningPanel = siparislerActivity.createPanel(-68878, -1096636);
                            ArrayList openWarnings = SiparislerActivity.openKitchenReasons(map);
                            ArrayList kitchenWarnings = AppUtils.toList(map.get("mutfakUyarilari"));
                            boolean hasOpenItems = false;
                            if (!kitchenWarnings.isEmpty()) {
                                int size2 = kitchenWarnings.size();
                                int i4 = 0;
                                while (i4 < size2) {
                                    Object warningValue = kitchenWarnings.get(i4);
                                    i4++;
                                    Map warning = (Map) warningValue;
                                    if (warning.get("") == null) {
                                        Object warningItems = warning.get("kalemler");
                                        List list = warningItems instanceof List ? (List) warningItems : null;
                                        if (list == null) {
                                            list = emptyList;
                                        }
                                        if (!((Collection) list).isEmpty()) {
                                            hasOpenItems = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            TextView statusText = AppUtils.createText(siparislerActivity, "", 13.0f, -16484265, false, 8);
                            warningPanel.addView(siparislerActivity.createBoldText("⚠ Mutfak: ".concat(CollectionHelpers.joinToString(openWarnings, "", null, 62)), 14.0f, -6743269, true));
                            ArrayList buttons = new ArrayList();
                            if (hasOpenItems && canEdit) {
                                buttons.add(siparislerActivity.createButton("", Integer.valueOf(-2349530), new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 5)));
                            }
                            if (hasOpenItems) {
                                buttons.add(siparislerActivity.createButton("", Integer.valueOf(-12632250), new StockActionListener(siparislerActivity, map, statusText, (byte) 0)));
                            }
                            if (Equality.areEqual(map.get("mutfakStoklu"), Boolean.TRUE)) {
                                buttons.add(siparislerActivity.createButton("Sipariş et", Integer.valueOf(-16612153), new StockActionListener(siparislerActivity, map, statusText, (byte) 1)));
                            }
                            if (!buttons.isEmpty()) {
                                warningPanel.addView(siparislerActivity.createButtonRow((View[]) buttons.toArray(new View[0])));
                            }
                            ArrayList stock = AppUtils.toList(map.get("mutfakStok"));
                            if (!stock.isEmpty()) {
                                warningPanel.addView(siparislerActivity.createBoldText("📦 Stokta var: ".concat(CollectionHelpers.joinToString(stock, "", new SwitchFunction((byte) 8), 30)), 13.0f, -16359610, true));
                            }
                            EditText editText = new EditText(siparislerActivity);
                            editText.setHint("Mutfağa bildir (ör. depodan gönderiyorum)");
                            editText.setSingleLine();
                            editText.setTextSize(14.0f);
                            warningPanel.addView(editText);
                            warningPanel.addView(siparislerActivity.createRow(siparislerActivity.createButton("", primaryColor, new InvoiceClickListener(editText, siparislerActivity, map, (byte) 4)), siparislerActivity.createButton("Depodan gönderiyorum", null, new OrderActionListener(siparislerActivity, map, (byte) 3))));
                            ArrayList replies = AppUtils.toList(map.get("mutfakCevaplar"));
                            int size3 = replies.size();
                            for (int i5 = 0; i5 < size3; i5++) {
                                Map replyMap = (Map) replies.get(i5);
                                warningPanel.addView(AppUtils.createText(siparislerActivity, "" + replyMap.get("metin") + "  " + AppUtils.formatTime(replyMap.get("zaman")), 13.0f, -15971730, false, 8));
                            }
                            warningPanel.addView(statusText);
                            linearLayout.addView(warningPanel);
                        }
                        ArrayList resolvedWarnings = SiparislerActivity.resolvedKitchenAlerts(map);
                        if (!resolvedWarnings.isEmpty()) {
                            ViewGroup resolvedPanel = siparislerActivity.createPanel(-1245707, -16411031);
                            int size4 = resolvedWarnings.size();
                            int i6 = 0;
                            while (i6 < size4) {
                                Object warningValue = resolvedWarnings.get(i6);
                                i6++;
                                Map warning = (Map) warningValue;
                                StringBuilder sb = new StringBuilder("");
                                Object causes = warning.get("nedenler");
                                List causeList = causes instanceof List ? (List) causes : null;
                                if (causeList == null) {
                                    causeList = emptyList;
                                }
                                StringBuilder sbAppend = sb.append(CollectionHelpers.joinToString((Iterable) causeList, "", null, 62)).append("");
                                String solution = AppUtils.stringOrNull(warning.get("cozum"));
                                resolvedPanel.addView(AppUtils.createText(siparislerActivity, sbAppend.append(solution != null ? StringHelpers.wrap(" (", solution, ')') : "").append("  ").append(AppUtils.formatTime(warning.get(""))).toString(), 13.0f, -16363973, false, 8));
                            }
                            linearLayout.addView(resolvedPanel);
                        }
                        if (SiparislerActivity.isTableless(map) && map.get("odendi") == null && !((Collection) siparislerActivity.visibleTables()).isEmpty()) {
                            linearLayout.addView(siparislerActivity.createButton("", Integer.valueOf(-2525434), new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 0)));
                        }
                        if (Equality.areEqual(map.get("durum"), "gelal") && !SiparislerActivity.isTableless(map)) {
                            linearLayout.addView(siparislerActivity.createButton("🥡 Teslim edildi", Integer.valueOf(-8635667), new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 1)));
                        }
                        if ((isAtTable || Equality.areEqual(map.get("durum"), "pakette") || Equality.areEqual(map.get("durum"), "gelal")) && !SetupGate.isSmallScreen(siparislerActivity)) {
                            boolean isReady = map.get("hazirZamani") != null;
                            linearLayout.addView(siparislerActivity.createButton(isReady ? "Hazır değil" : "", isReady ? null : primaryColor, new ReadyActionListener(isReady, siparislerActivity, map, closeTask)));
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette") && map.get("hazirZamani") != null && Equality.areEqual(map.get("paketDurum"), "") && !Equality.areEqual(map.get("paketHazir"), Boolean.TRUE)) {
                            linearLayout.addView(siparislerActivity.createButton("📦 Paketlendi → kuryeye", primaryColor, new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 2)));
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette") && Equality.areEqual(map.get("paketHazir"), Boolean.TRUE)) {
                            linearLayout.addView(AppUtils.createText(siparislerActivity, "📦 paketlendi, kuryede", 12.0f, -16484265, false, 8));
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette")) {
                            linearLayout.addView(AppUtils.createText(siparislerActivity, "Kurye ataması Havuz'dan.", 12.0f, -9342598, false, 8));
                        }
                        if (isAtTable && !((Collection) siparislerActivity.visibleTables()).isEmpty()) {
                            linearLayout.addView(siparislerActivity.createButton("Masa değiştir (şu an " + map.get("masa") + ")", null, new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 3)));
                        }
                        if (isAtTable || canEdit) {
                            ArrayList editButtons = new ArrayList();
                            if (isAtTable && AppUtils.toDouble(map.get("masaId")) > 0.0d && SetupGate.isPhoneAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("＋ Ekle", primaryColor, new OrderActionListener(siparislerActivity, map, (byte) 1)));
                            }
                            if (canEdit && SetupGate.isPhoneAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, map, (byte) 2)));
                            }
                            if (!editButtons.isEmpty()) {
                                linearLayout.addView(siparislerActivity.createRow((View[]) editButtons.toArray(new View[0])));
                            }
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette") && AppUtils.stringOrNull(map.get("")) != null && (map.get("paketDurum") == null || Equality.areEqual(map.get("paketDurum"), ""))) {
                            linearLayout.addView(siparislerActivity.createButton("Siparişi sil", dangerColor, new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 4)));
                        }
                        if (!Equality.areEqual(map.get("durum"), "pakette") && SetupGate.isScreenAllowed("")) {
                            linearLayout.addView(siparislerActivity.createButton("", dangerColor, new ReadyActionListener(siparislerActivity, isAtTable, map, closeTask)));
                        }
                    }
                    dialog.show();
                    return;
                }
                case 1: {
                    int i7 = SiparislerActivity.ZERO;
                    String str4 = String.valueOf((int) AppUtils.toDouble(this.order.get("tabanDk")));
                    AppUtils baseActivity = this.activity;
                    baseActivity.showInputDialog("Taban hazırlanma süresi (dk)", "", str4, true, "Kaydet", new CartLoader(baseActivity, this.order, (byte) 27));
                    return;
                }
                default: {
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
