/*
 * Holds two objects and a kind byte, and acts on them only when run() is called: it casts first
 * and second to the types that kind's case expects, then changes a screen's state, sends a
 * request, opens a dialog or starts an activity. Each case returns kotlin.Unit except kind 10,
 * which returns a regex match or null. Two constructors fix kinds 20 and 14, and the third accepts
 * any kind. Any throwable, checked ones included, leaves run() unwrapped through the generic
 * rethrow helper.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WebPencereActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * Deferred UI action; the {@code kind} byte selects the behaviour.
 */
public final class DeferredActionTask implements Action {
    /**
     * Values 0 to 20 each have their own case in run(); any other value falls to the default
     * WhatsApp branch.
     */
    public final byte kind;
    /**
     * run() treats first as the target being acted on and second as the argument.
     */
    public final Object first;
    public final Object second;

    /**
     * The UrunlerActivity argument is not stored; kind 20 only needs the text view and the product
     * update.
     */
    public DeferredActionTask(TextView textView, UrunlerActivity urunlerActivity, ProductUpdate productUpdate) {
        this.kind = (byte) 20;
        this.first = textView;
        this.second = productUpdate;
    }

    /**
     * The list goes into first and the activity into second, which is the order case 14 casts them
     * back in.
     */
    public DeferredActionTask(SiparisKasasiActivity siparisKasasiActivity, List list) {
        this.kind = (byte) 14;
        this.second = siparisKasasiActivity;
        this.first = list;
    }

    /**
     * The caller must pair kind with objects of the types that case casts to; a mismatch makes
     * run() throw ClassCastException.
     */
    public DeferredActionTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object run() {
        try {
            Object argument = this.second;
            Object target = this.first;
            switch (kind) {
                case 0:
                    List tableList = (List) target;
                    Task tableTask = (Task) argument;
                    int zero = MasalarActivity.ZERO;
                    // The list is cleared before the task runs, so the task never sees the
                    // previous contents.
                    tableList.clear();
                    tableTask.run();
                    return kotlin.Unit.INSTANCE;
                case 1:
                    MasalarActivity masalarActivity = (MasalarActivity) target;
                    Map tableCall = (Map) argument;
                    int zero2 = MasalarActivity.ZERO;
                    long tableNumber = (long) com.ixnolia.yonetici.AppUtils.toDouble(tableCall.get("masa"));
                    JSONObject closeParams = new JSONObject().put("masa", tableNumber);
                    closeParams.getClass();
                    // Sends masa_cagrisi_kapat for that table number, and TableRequestCallback
                    // kind 1 receives the reply.
                    masalarActivity.request("masa_cagrisi_kapat", closeParams, new TableRequestCallback(masalarActivity, (byte) 1));
                    return kotlin.Unit.INSTANCE;
                case 2:
                    MasalarActivity masalarActivity2 = (MasalarActivity) target;
                    // The area is stored before render() so that the redraw uses the new
                    // selection.
                    masalarActivity2.selectedArea = (String) argument;
                    masalarActivity2.render();
                    return kotlin.Unit.INSTANCE;
                case 3:
                    EditText editText = (EditText) target;
                    String text = (String) argument;
                    int accountingState = MuhasebeActivity.STATE;
                    editText.setText(text);
                    return kotlin.Unit.INSTANCE;
                case 4:
                    AlertDialog alertDialog = (AlertDialog) target;
                    DialogHolder dialogHolder = (DialogHolder) argument;
                    alertDialog.dismiss();
                    Object loader = dialogHolder.yukle;
                    if (loader != null) {
                        ((Task) loader).run();
                        return kotlin.Unit.INSTANCE;
                    }
                    // A null loader never returns normally. If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises
                    // NullPointerException.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("yukle");
                    throw null;
                case 5:
                    MutfakActivity mutfakActivity = (MutfakActivity) target;
                    PanelLink panelLink = (PanelLink) argument;
                    String path = panelLink.path;
                    String code = mutfakActivity.kod;
                    // kod must be assigned before this action runs; while it is null the case
                    // aborts through the uninitialized-property error.
                    if (code == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kod");
                        throw null;
                    }
                    String title = panelLink.title;
                    // An in-app route for /panel/<path> is tried first, e.g. path stok gives
                    // /panel/stok. When the navigator returns null, the same path and title open
                    // in WebPencereActivity through the yol and baslik extras.
                    Intent routeIntent = PanelNavigator.createRouteIntent(mutfakActivity, code, "/panel/".concat(path), title);
                    if (routeIntent == null) {
                        Intent webIntent = new Intent(mutfakActivity, (Class<?>) WebPencereActivity.class).putExtra("yol", "/panel/".concat(path)).putExtra("baslik", title);
                        webIntent.getClass();
                        routeIntent = webIntent;
                    }
                    Intent intent = routeIntent;
                    mutfakActivity.startActivity(intent);
                    return kotlin.Unit.INSTANCE;
                case 6:
                    OzetActivity ozetActivity = (OzetActivity) target;
                    CartItem cartItem = (CartItem) argument;
                    ozetActivity.cartItems.remove(cartItem);
                    // The selected index is cleared after the removal because it may no longer
                    // point at the same item in the shorter list.
                    ozetActivity.selectedCartIndex = null;
                    ozetActivity.refreshCart();
                    return kotlin.Unit.INSTANCE;
                case 7:
                    List groups = (List) target;
                    OzetActivity ozetActivity2 = (OzetActivity) argument;
                    Map channelLabels = OzetActivity.CHANNEL_LABELS;
                    // The dialog lists Hepsi first and then the groups, so each group sits one
                    // position later than in the list, e.g. groups [A, B] give items [Hepsi, A,
                    // B]. ItemSelectListener kind 12 receives the same groups list.
                    new AlertDialog.Builder(ozetActivity2).setTitle("Gruplar").setItems((CharSequence[]) CollectionUtils.plus((Collection) kotlin.collections.CollectionsKt.listOf("Hepsi"), (Iterable) groups).toArray(new CharSequence[0]), new ItemSelectListener(ozetActivity2, groups, (byte) 12)).show();
                    return kotlin.Unit.INSTANCE;
                case 8:
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) target;
                    PackageTask packageTask = (PackageTask) argument;
                    // The confirmation toast is shown before the follow-up task runs.
                    Toast.makeText(paketYonetimActivity, "Paket geçmişe kaydedildi", Toast.LENGTH_SHORT).show();
                    packageTask.run();
                    return kotlin.Unit.INSTANCE;
                case 9:
                    ((ValueListener) target).onError((DataError) argument);
                    return kotlin.Unit.INSTANCE;
                case 10:
                    ComparatorHolder comparatorHolder = (ComparatorHolder) target;
                    String input = (String) argument;
                    // The stored pattern is applied through a Matcher, and a Kotlin Regex is
                    // rebuilt from that matcher's Pattern. find returns the first match starting
                    // at index 0, or null when the input has none.
                    Matcher matcher = comparatorHolder.pattern.matcher(input);
                    matcher.getClass();
                    return new kotlin.text.Regex(matcher.pattern()).find(input, 0);
                case 11:
                    RehberActivity rehberActivity = (RehberActivity) target;
                    Map suggestion = (Map) argument;
                    int guideState = RehberActivity.STATE;
                    long suggestionId = (long) com.ixnolia.yonetici.AppUtils.toDouble(suggestion.get("id"));
                    JSONObject undoParams = new JSONObject().put("oneri", suggestionId);
                    undoParams.getClass();
                    rehberActivity.request("ozellik_onerisini_geri_al", undoParams, new SuggestionCallback(rehberActivity, (byte) 1));
                    return kotlin.Unit.INSTANCE;
                case 12:
                    RehberActivity rehberActivity2 = (RehberActivity) target;
                    GuideEntry guideEntry = (GuideEntry) argument;
                    int guideState2 = RehberActivity.STATE;
                    // The entry is opened by its key, with an empty string as the first argument.
                    rehberActivity2.openEntry("", guideEntry.key);
                    return kotlin.Unit.INSTANCE;
                case 13:
                    SiparisKasasiActivity siparisKasasiActivity = (SiparisKasasiActivity) target;
                    Map order = (Map) argument;
                    Map sourceLabels = SiparisKasasiActivity.SOURCE_LABELS;
                    long orderId = (long) com.ixnolia.yonetici.AppUtils.toDouble(order.get("id"));
                    double total = com.ixnolia.yonetici.AppUtils.toDouble(order.get("toplam"));
                    // The amount is appended only when the total is positive and is formatted in
                    // Turkish style. For example, 1234.5 gives "Kayıt açıldı · 1.234,50 TL; Kasa
                    // sekmesinde görünür.", while 0 leaves out the middle part.
                    siparisKasasiActivity.showStatus(new StringBuilder("Kayıt açıldı").append(total > 0.0d ? " · ".concat(String.format(new Locale("tr", "TR"), "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(total)}, 1))) : "").append("; Kasa sekmesinde görünür.").toString());
                    // Only an order with no masa entry and a positive id gets an invoice state,
                    // labelled from the id with the prefix Sipariş #. Table orders and id 0 leave
                    // the previous state unchanged.
                    if (order.get("masa") == null && orderId > 0) {
                        siparisKasasiActivity.invoiceState = new InvoiceState("siparis", orderId, StringConcat.withPrefix(orderId, "Sipariş #"));
                    }
                    // The receipt is built from the order map first; after that the order form is
                    // reset and the tables are reloaded.
                    siparisKasasiActivity.showReceipt(order);
                    siparisKasasiActivity.resetOrder();
                    siparisKasasiActivity.loadTables();
                    return kotlin.Unit.INSTANCE;
                case 14:
                    SiparisKasasiActivity siparisKasasiActivity2 = (SiparisKasasiActivity) argument;
                    List groups2 = (List) target;
                    Map sourceLabels2 = SiparisKasasiActivity.SOURCE_LABELS;
                    // Builds the same Hepsi-first list as kind 7, but the choice goes to
                    // GroupSelectListener kind 0 on the order screen.
                    new AlertDialog.Builder(siparisKasasiActivity2).setTitle("Gruplar").setItems((CharSequence[]) CollectionUtils.plus((Collection) kotlin.collections.CollectionsKt.listOf("Hepsi"), (Iterable) groups2).toArray(new CharSequence[0]), new GroupSelectListener(siparisKasasiActivity2, groups2, (byte) 0)).show();
                    return kotlin.Unit.INSTANCE;
                case 15:
                    SiparislerActivity siparislerActivity = (SiparislerActivity) target;
                    // The filter is stored before render() so that the redraw applies it.
                    siparislerActivity.filter = (String) argument;
                    siparislerActivity.render();
                    return kotlin.Unit.INSTANCE;
                case 16:
                    AlertDialog alertDialog2 = (AlertDialog) target;
                    SiparislerActivity siparislerActivity2 = (SiparislerActivity) argument;
                    int ordersZero = SiparislerActivity.ZERO;
                    // The dialog is dismissed before polling, so a fresh poll starts after it
                    // closes.
                    alertDialog2.dismiss();
                    siparislerActivity2.poll();
                    return kotlin.Unit.INSTANCE;
                case 17:
                    SiteActivity siteActivity = (SiteActivity) target;
                    ArrayList products = (ArrayList) argument;
                    List siteOptions = SiteActivity.OPTIONS;
                    AlertDialog.Builder builder = new AlertDialog.Builder(siteActivity).setTitle("Ürün");
                    ArrayList labels = new ArrayList<>(tl.h(products));
                    int size = products.size();
                    int index = 0;
                    // One label is taken from each Pair2 in list order, so a dialog position
                    // matches the product at that same index, which ItemSelectListener kind 17
                    // receives.
                    while (index < size) {
                        Object product = products.get(index);
                        index++;
                        labels.add((String) ((Pair2) product).label);
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ItemSelectListener(siteActivity, products, (byte) 17)).show();
                    return kotlin.Unit.INSTANCE;
                case 18:
                    StokSatinAlmaActivity stokSatinAlmaActivity = (StokSatinAlmaActivity) target;
                    JSONObject supplySettings = (JSONObject) argument;
                    Map stockLabels = StokSatinAlmaActivity.LABELS;
                    JSONObject settingsParams = new JSONObject().put("kip", supplySettings.optString("kip")).put("siparis_tavani", com.ixnolia.yonetici.AppUtils.toDouble(supplySettings.opt("siparisTavani"))).put("gunluk_tavan", com.ixnolia.yonetici.AppUtils.toDouble(supplySettings.opt("gunlukTavan"))).put("onayli_ilk", (int) com.ixnolia.yonetici.AppUtils.toDouble(supplySettings.opt("onayliIlk")));
                    settingsParams.getClass();
                    // Submits tedarik_ayari_kaydet, with Kaydedildi. as the message for a
                    // successful save.
                    StokSatinAlmaActivity.submit(stokSatinAlmaActivity, "tedarik_ayari_kaydet", "Kaydedildi.", settingsParams);
                    return kotlin.Unit.INSTANCE;
                case 19:
                    TumPaketGecmisiActivity tumPaketGecmisiActivity = (TumPaketGecmisiActivity) target;
                    EditText searchField = (EditText) argument;
                    int historyState = TumPaketGecmisiActivity.STATE;
                    tumPaketGecmisiActivity.query = JsonHelper.textOf(searchField);
                    // A new query goes back to page 0 before the reload, so the results start from
                    // the first page instead of the page the old query was on.
                    tumPaketGecmisiActivity.page = 0;
                    tumPaketGecmisiActivity.reload();
                    return kotlin.Unit.INSTANCE;
                case 20:
                    TextView textView = (TextView) target;
                    String summary = UrunlerActivity.summarize((ProductUpdate) argument);
                    // An empty summary shows the hint text instead of leaving the view blank.
                    if (summary.length() != 0) {
                        ((TextView) target).setText(summary);
                    } else {
                        textView.setText("İçerik ekleyince burada görünür.");
                    }
                    return kotlin.Unit.INSTANCE;
                default:
                    // Any kind outside 0 to 20 lands here. It opens the product picker titled Ürün
                    // ekle, and CartItemAction kind 3 holds the pending cart.
                    WhatsAppActivity whatsAppActivity = (WhatsAppActivity) target;
                    PendingCart pendingCart = (PendingCart) argument;
                    int whatsAppState = WhatsAppActivity.STATE;
                    whatsAppActivity.openPicker(new CartItemAction(pendingCart, whatsAppActivity, (byte) 3), "Ürün ekle");
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape run() without being wrapped or declared.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked generic cast makes the compiler accept throwing any Throwable. The
     * RuntimeException return type is never produced; callers write throw only so the compiler
     * treats the branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
