/*
 * Runs one of four follow-up actions after an asynchronous step, chosen by kind. The three Object
 * fields hold different types for each kind and are cast inside invoke. Kinds 0 and 1 ignore the
 * argument and take a Task from target: kind 0 stores the typed entry and reloads the stock
 * screen, and kind 1 builds up to three product save requests and passes them to
 * UrunlerActivity.sendRequests. Kind 2 adds a matched product to a pending cart, and any other
 * kind shows a payment method picker.
 */
package unnamed;

import android.widget.Button;

import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderActionTask implements Callback3 {
    /**
     * Selects the branch in invoke. The fields are cast without checks, so a field of the wrong
     * type for its kind fails with ClassCastException.
     */
    public final byte kind;
    public final Object context;
    public final Object payload;
    public final Object target;

    /**
     * Parameters come in payload, context, target order, unlike the field order. For the picker
     * branch, payload is the activity, context the dialog holder and target the button.
     */
    public OrderActionTask(Object payload, Object context, Object target, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.target = target;
    }

    // kind 0: StokSatinAlmaActivity, kind 1: UrunlerActivity,
    // kind 2: WhatsAppActivity cart, any other kind: WhatsAppActivity payment dialog
    public OrderActionTask(PendingCart capturedSession2, String capturedTracking, WhatsAppActivity instance2) {
        // Fixed to the cart branch, where context is the cart, payload the search term and target
        // the activity.
        this.kind = (byte) 2;
        this.context = capturedSession2;
        this.payload = capturedTracking;
        this.target = instance2;
    }
    @Override public final Object invoke(Object r) {
        try {
            switch (kind) {
                case 0: { // StokSatinAlmaActivity: keep the entered text, then reload
                    String text = (String) payload;
                    StokSatinAlmaActivity activity = (StokSatinAlmaActivity) context;
                    Task task = (Task) target;
                    // An empty entry leaves any earlier pendingEntry in place; in either case the
                    // task is finished before the reload.
                    if (text.length() > 0) {
                        activity.pendingEntry = new ValuePair(text, Boolean.FALSE);
                    }
                    task.finish();
                    activity.reload();
                    return Unit.INSTANCE;
                }
                case 1: { // UrunlerActivity: collect the product save requests and send them
                    ProductUpdate product = (ProductUpdate) payload;
                    UrunlerActivity activity = (UrunlerActivity) context;
                    Task task = (Task) target;
                    // A product without an id sends nothing; the task is finished and the activity
                    // is told instead.
                    Long id = product.id;
                    if (id != null) {
                        long productId = id;
                        // Filled in the order preparation time, station, contents, and each part
                        // only if the activity allows it, so the list may still be empty when it
                        // is passed on.
                        ArrayList<ValuePair> requests = new ArrayList<>();
                        if (activity.canEditPrepTime()) {
                            // preparation time in minutes, a comma is accepted as decimal separator
                            Number minutes = NumberParsing.parseNumber(StringExtKt.replaceOccurrences(
                                    StringUtils2.trim(product.prepMinutes).toString(), ",", "."));
                            Object rounded;
                            // Math.round on a double gives a long and rounds halves up: " 12,5 "
                            // is trimmed, becomes "12.5" and is sent as 13. A null parse result
                            // sends "dk" as JSON null.
                            if (minutes != null) {
                                rounded = Math.round(minutes.doubleValue());
                            } else {
                                rounded = null;
                            }
                            JSONObject prep = JsonHelper.ofLong(productId, "urun")
                                    .put("dk", rounded == null ? JSONObject.NULL : rounded);
                            requests.add(new ValuePair("urun_hazirlik_yaz", prep));
                        }
                        if (activity.canEditContents()) {
                            JSONObject stationRequest = JsonHelper.ofLong(productId, "urun");
                            Object station = null;
                            String stationText = StringUtils2.trim(product.station).toString();
                            // Empty station text after trimming is sent as JSON null, so the "ist"
                            // key is still present.
                            if (stationText.length() != 0) {
                                station = stationText;
                            }
                            JSONObject stationResult = stationRequest.put("ist", station == null ? JSONObject.NULL : station);
                            requests.add(new ValuePair("urun_istasyonu_ayarla", stationResult));
                            JSONObject contents = new JSONObject().put("urun", productId);
                            JSONArray ingredients = new JSONArray();
                            ArrayList allIngredients = product.ingredients;
                            ArrayList filledIngredients = new ArrayList<>();
                            // Ingredients with a blank name are dropped before serialising; the
                            // rest keep their list order.
                            for (int i = 0; i < allIngredients.size(); i++) {
                                Object item = allIngredients.get(i);
                                if (!StringUtils2.isBlank(((ProductIngredient) item).name)) {
                                    filledIngredients.add(item);
                                }
                            }
                            for (int i = 0; i < filledIngredients.size(); i++) {
                                ProductIngredient ingredient = (ProductIngredient) filledIngredients.get(i);
                                JSONObject entry = new JSONObject().put("ad", StringUtils2.trim(ingredient.name).toString());
                                // The amount is trimmed and sent only when it is not null and not
                                // blank, and the type only when it is not null. Options are sent
                                // for every kept ingredient, with untrimmed names and prices
                                // converted by UrunlerActivity.priceValue.
                                if (ingredient.amount != null && !StringUtils2.isBlank(ingredient.amount)) {
                                    entry.put("miktar", StringUtils2.trim(ingredient.amount).toString());
                                }
                                String type = ingredient.type;
                                if (type != null) {
                                    entry.put("tur", type);
                                }
                                JSONArray options = new JSONArray();
                                ArrayList ingredientOptions = ingredient.options;
                                for (int j = 0; j < ingredientOptions.size(); j++) {
                                    ProductOption option = (ProductOption) ingredientOptions.get(j);
                                    options.put(new JSONObject().put("ad", option.name)
                                            .put("fiyat", UrunlerActivity.priceValue(option.price)));
                                }
                                ingredients.put(entry.put("secenekler", options));
                            }
                            JSONObject withIngredients = contents.put("icerikler", ingredients);
                            JSONArray extras = new JSONArray();
                            ArrayList allExtras = product.extras;
                            ArrayList filledExtras = new ArrayList<>();
                            // Extras get the same blank-name filter, but unlike ingredient options
                            // their names are trimmed.
                            for (int i = 0; i < allExtras.size(); i++) {
                                Object item = allExtras.get(i);
                                if (!StringUtils2.isBlank(((ProductOption) item).name)) {
                                    filledExtras.add(item);
                                }
                            }
                            for (int i = 0; i < filledExtras.size(); i++) {
                                ProductOption extra = (ProductOption) filledExtras.get(i);
                                extras.put(new JSONObject().put("ad", StringUtils2.trim(extra.name).toString())
                                        .put("fiyat", UrunlerActivity.priceValue(extra.price)));
                            }
                            JSONObject withExtras = withIngredients.put("ekstralar", extras);
                            requests.add(new ValuePair("urun_icerik_kaydet", withExtras));
                        }
                        UrunlerActivity.sendRequests(0, task, activity, requests);
                    } else {
                        task.finish();
                        activity.onMissingProductId();
                    }
                    return Unit.INSTANCE;
                }
                case 2: { // WhatsAppActivity: add the matched product to the cart
                    PendingCart cart = (PendingCart) context;
                    ValuePair[] fields = new ValuePair[5];
                    String term = (String) payload;
                    WhatsAppActivity activity = (WhatsAppActivity) target;
                    // The argument is the matched product as a Map. Its "id", "ad" and "fiyat" are
                    // copied into a new cart line, with "adet" set to 1 and the search term stored
                    // under "ifade".
                    Map product = (Map) r;
                    Collection items = cart.items;
                    fields[0] = new ValuePair("urunId", product.get("id"));
                    fields[1] = new ValuePair("ad", product.get("ad"));
                    fields[2] = new ValuePair("fiyat", product.get("fiyat"));
                    Integer count = 1;
                    fields[3] = new ValuePair("adet", count);
                    fields[4] = new ValuePair("ifade", term);
                    items.add(Maps.ofPairs(fields));
                    // The term leaves pendingTerms only after the line is in items, so refreshCart
                    // sees both changes together.
                    cart.pendingTerms.remove(term);
                    activity.refreshCart();
                    return Unit.INSTANCE;
                }
                default: { // WhatsAppActivity: show payment method dialog
                    WhatsAppActivity activity = (WhatsAppActivity) payload;
                    DialogHolder holder = (DialogHolder) context;
                    Button button = (Button) target;
                    List methods = (List) r;
                    // The two fixed choices come first, followed by the methods from the argument.
                    // Duplicates are removed, so a method equal to a fixed choice appears only
                    // once.
                    List choices = CollectionUtils.toList(CollectionUtils.distinct(CollectionUtils.plus(
                            (Collection) Lists.of(new String[]{"Nakit", "Kap\u0131da kart"}), (Iterable) methods)));
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.params.title = "\u00d6deme \u015fekli";
                    // The same choices list backs both the shown items and the ChoiceListener, so
                    // both see one order.
                    builder.setItems((CharSequence[]) ((Collection) choices).toArray(new String[0]),
                            new ChoiceListener(holder, choices, button, (byte) 23));
                    builder.show();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // rethrows checked exceptions (JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
