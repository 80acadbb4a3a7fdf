package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;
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
                    Map platforms = siparislerActivity.platformInfo;
                    LinearLayout linearLayout = new LinearLayout(siparislerActivity);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(48, 24, 48, 24);
                    Map map = this.order;
                    boolean isPlatform = SiparislerActivity.isPlatformOrder(map);
                    String table = BaseActivity.stringOrNull(map.get("masa"));
                    String header;
                    if (table != null) {
                        header = StringHelpers.builderOf("Masa ", table, "").append(siparislerActivity.getSourceLabel(map)).toString();
                    } else {
                        if (isPlatform) {
                            InvoiceState platform = (InvoiceState) platforms.get(map.get("platform"));
                            if (platform == null || (header = (String) platform.name) == null) {
                                header = String.valueOf(map.get("platform"));
                            }
                        } else {
                            if (SiparislerActivity.isTableless(map)) {
                                header = "🍽 Masa seçilmedi";
                            } else {
                                header = (String) siparislerActivity.sourceLabels.get(map.get("kaynak"));
                                if (header == null) {
                                    header = String.valueOf(map.get("kaynak"));
                                }
                            }
                        }
                    }
                    String title = header + "" + BaseActivity.formatTime(map.get("zaman"));
                    AlertDialog.Builder builder = new AlertDialog.Builder(siparislerActivity);
                    String prefix;
                    if (isPlatform) {
                        StringBuilder sb = new StringBuilder("[");
                        InvoiceState platform = (InvoiceState) platforms.get(map.get("platform"));
                        String code;
                        if (platform == null || (code = (String) platform.code) == null) {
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
                    boolean isClosed = SiparislerActivity.isClosedOrder(map);
                    Map customer = SiparislerActivity.getCustomer(map);
                    String statusLabel = (String) siparislerActivity.statusLabels.get(map.get("durum"));
                    String customerName = StringHelpers.addViewAndGet(linearLayout, BaseActivity.createText(siparislerActivity, statusLabel == null ? String.valueOf(map.get("durum")) : statusLabel, 12.0f, -9342598, false, 8), customer, "");
                    if (customerName != null) {
                        String phone = BaseActivity.stringOrNull(customer.get("telefon"));
                        linearLayout.addView(BaseActivity.createText(siparislerActivity, customerName.concat(phone != null ? "".concat(phone) : ""), 0.0f, 0, true, 6));
                    }
                    String address = BaseActivity.stringOrNull(customer.get("adres"));
                    if (address != null) {
                        linearLayout.addView(BaseActivity.createText(siparislerActivity, address, 0.0f, 0, false, 14));
                    }
                    String note = BaseActivity.stringOrNull(customer.get("not"));
                    if (note != null) {
                        linearLayout.addView(BaseActivity.createText(siparislerActivity, "Not: ".concat(note), 13.0f, -9342598, false, 8));
                    }
                    LinearLayout linearLayout2 = new LinearLayout(siparislerActivity);
                    linearLayout2.setOrientation(1);
                    linearLayout.addView(linearLayout2);
                    SiparislerActivity.renderOrderActions(linearLayout2, isClosed, map, siparislerActivity, closeTask, isPlatform);
                    ViewGroup itemsCard = BaseActivity.createCard(siparislerActivity, -328966, 2);
                    ArrayList items = BaseActivity.toList(map.get("kalemler"));
                    int size = items.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object itemValue = items.get(i2);
                        i2++;
                        Map item = (Map) itemValue;
                        String itemText = (int) BaseActivity.toDouble(item.get("adet")) + "" + item.get("");
                        Object price = item.get("fiyat");
                        String amount;
                        if (price != null) {
                            double quantity = BaseActivity.toDouble(item.get("adet"));
                            amount = BaseActivity.formatMoney(BaseActivity.toDouble(price) * quantity);
                        } else {
                            amount = "";
                        }
                        itemsCard.addView(SiparislerActivity.createLabelRow(siparislerActivity, itemText, amount, SiparislerActivity.isCancelled(map), 8));
                    }
                    if (BaseActivity.toDouble(map.get("teslimUcreti")) > 0.0d) {
                        itemsCard.addView(SiparislerActivity.createLabelRow(siparislerActivity, "Teslimat ücreti", BaseActivity.formatMoney(map.get("teslimUcreti")), false, 12));
                    }
                    itemsCard.addView(SiparislerActivity.createLabelRow(siparislerActivity, "Toplam", BaseActivity.formatMoney(map.get("toplam")), false, 4));
                    linearLayout.addView(itemsCard);
                    String reason = BaseActivity.stringOrNull(map.get(""));
                    if (reason != null) {
                        linearLayout.addView(BaseActivity.createText(siparislerActivity, "Sebep: ".concat(reason), 13.0f, -9342598, false, 8));
                    }
                    Object reservedAt = map.get("rezerveZamani");
                    if (reservedAt != null) {
                        linearLayout.addView(BaseActivity.createText(siparislerActivity, "".concat(BaseActivity.formatDateTime(reservedAt)), 13.0f, -16553567, false, 8));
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
                                    || (long) BaseActivity.toDouble(other.get("")) == (long) BaseActivity.toDouble(map.get("")))) {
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
                                if ((long) BaseActivity.toDouble(((Map) it2.next()).get("")) == (long) BaseActivity.toDouble(map.get(""))) {
                                    break;
                                }
                                position++;
                            }
                            position++;
                            linearLayout.addView(BaseActivity.createText(siparislerActivity, positionText.append(position).append('.').toString(), 12.0f, -9342598, false, 8));
                        }
                    }
                    if (isClosed) {
                        TextView closedText = BaseActivity.createText(siparislerActivity, StringHelpers.appendAndBuild(new StringBuilder(""),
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
                            String tableName = BaseActivity.stringOrNull(map.get("masa"));
                            invoiceLabel = (tableName != null ? "Masa ".concat(tableName) : "Masa").concat(" hesabı");
                        } else {
                            invoiceLabel = "Sipariş #" + (long) BaseActivity.toDouble(map.get(""));
                        }
                        linearLayout.addView(siparislerActivity.createRow(BaseActivity.createText(siparislerActivity, invoiceLabel, 13.0f, -9342598, false, 8), siparislerActivity.createButton("Fatura kes", primaryColor, new InvoiceClickListener(siparislerActivity, accountId, map, (byte) 3))));
                    }
                    if (SetupGate.isScreenAllowed(siparislerActivity, "")) {
                        linearLayout.addView(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, map, (byte) 0)));
                    }
                    if (!isClosed && !SiparislerActivity.isCancelled(map)) {
                        Integer dangerColor = -4645860;
                        boolean isAtTable = Equality.areEqual(map.get("durum"), "masada");
                        boolean canEdit = !SiparislerActivity.isPlatformOrder(map) && (Equality.areEqual(map.get("durum"), "pakette") || ((isAtTable || Equality.areEqual(map.get("durum"), "gelal")) && map.get("odendi") == null));
                        if (!SiparislerActivity.getOpenWarnings(map).isEmpty()) {
                            ViewGroup warningPanel = siparislerActivity.createPanel(-68878, -1096636);
                            ArrayList openWarnings = SiparislerActivity.getOpenWarnings(map);
                            ArrayList kitchenWarnings = BaseActivity.toList(map.get("mutfakUyarilari"));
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
                            TextView statusText = BaseActivity.createText(siparislerActivity, "", 13.0f, -16484265, false, 8);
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
                            ArrayList stock = BaseActivity.toList(map.get("mutfakStok"));
                            if (!stock.isEmpty()) {
                                warningPanel.addView(siparislerActivity.createBoldText("📦 Stokta var: ".concat(CollectionHelpers.joinToString(stock, "", new SwitchFunction((byte) 8), 30)), 13.0f, -16359610, true));
                            }
                            EditText editText = new EditText(siparislerActivity);
                            editText.setHint("Mutfağa bildir (ör. depodan gönderiyorum)");
                            editText.setSingleLine();
                            editText.setTextSize(14.0f);
                            warningPanel.addView(editText);
                            warningPanel.addView(siparislerActivity.createRow(siparislerActivity.createButton("", primaryColor, new InvoiceClickListener(editText, siparislerActivity, map, (byte) 4)), siparislerActivity.createButton("Depodan gönderiyorum", null, new OrderActionListener(siparislerActivity, map, (byte) 3))));
                            ArrayList replies = BaseActivity.toList(map.get("mutfakCevaplar"));
                            int size3 = replies.size();
                            for (int i5 = 0; i5 < size3; i5++) {
                                Map replyMap = (Map) replies.get(i5);
                                warningPanel.addView(BaseActivity.createText(siparislerActivity, "" + replyMap.get("metin") + "  " + BaseActivity.formatTime(replyMap.get("zaman")), 13.0f, -15971730, false, 8));
                            }
                            warningPanel.addView(statusText);
                            linearLayout.addView(warningPanel);
                        }
                        ArrayList resolvedWarnings = SiparislerActivity.getResolvedWarnings(map);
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
                                String solution = BaseActivity.stringOrNull(warning.get("cozum"));
                                resolvedPanel.addView(BaseActivity.createText(siparislerActivity, sbAppend.append(solution != null ? StringHelpers.wrap(" (", solution, ')') : "").append("  ").append(BaseActivity.formatTime(warning.get(""))).toString(), 13.0f, -16363973, false, 8));
                            }
                            linearLayout.addView(resolvedPanel);
                        }
                        if (SiparislerActivity.isTableless(map) && map.get("odendi") == null && !((Collection) siparislerActivity.getVisibleOrders()).isEmpty()) {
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
                            linearLayout.addView(BaseActivity.createText(siparislerActivity, "📦 paketlendi, kuryede", 12.0f, -16484265, false, 8));
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette")) {
                            linearLayout.addView(BaseActivity.createText(siparislerActivity, "Kurye ataması Havuz'dan.", 12.0f, -9342598, false, 8));
                        }
                        if (isAtTable && !((Collection) siparislerActivity.getVisibleOrders()).isEmpty()) {
                            linearLayout.addView(siparislerActivity.createButton("Masa değiştir (şu an " + map.get("masa") + ")", null, new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 3)));
                        }
                        if (isAtTable || canEdit) {
                            ArrayList editButtons = new ArrayList();
                            if (isAtTable && BaseActivity.toDouble(map.get("masaId")) > 0.0d && SetupGate.isScreenAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("＋ Ekle", primaryColor, new OrderActionListener(siparislerActivity, map, (byte) 1)));
                            }
                            if (canEdit && SetupGate.isScreenAllowed(siparislerActivity, "sSiparisGir")) {
                                editButtons.add(siparislerActivity.createButton("", null, new OrderActionListener(siparislerActivity, map, (byte) 2)));
                            }
                            if (!editButtons.isEmpty()) {
                                linearLayout.addView(siparislerActivity.createRow((View[]) editButtons.toArray(new View[0])));
                            }
                        }
                        if (Equality.areEqual(map.get("durum"), "pakette") && BaseActivity.stringOrNull(map.get("")) != null && (map.get("paketDurum") == null || Equality.areEqual(map.get("paketDurum"), ""))) {
                            linearLayout.addView(siparislerActivity.createButton("Siparişi sil", dangerColor, new KitchenActionListener(siparislerActivity, map, closeTask, (byte) 4)));
                        }
                        if (!Equality.areEqual(map.get("durum"), "pakette") && SetupGate.isPhoneAllowed("")) {
                            linearLayout.addView(siparislerActivity.createButton("", dangerColor, new ReadyActionListener(siparislerActivity, isAtTable, map, closeTask)));
                        }
                    }
                    dialog.show();
                    return;
                }
                case 1: {
                    int i7 = SiparislerActivity.ZERO;
                    String str4 = String.valueOf((int) BaseActivity.toDouble(this.order.get("tabanDk")));
                    BaseActivity baseActivity = this.activity;
                    baseActivity.showInputDialog("Taban hazırlanma süresi (dk)", "", str4, true, "Kaydet", new TaskTimeInputListener(baseActivity, this.order, (byte) 27));
                    return;
                }
                default: {
                    JSONObject json = SiparislerActivity.toOrderJson(this.order).put("hazir", true);
                    this.activity.sendCommand("siparis_hazir", json, new ReadyCommandListener(this.activity, (byte) 9));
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
