package com.ixnolia.yonetici;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.text.InputType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask3;
import unnamed.Callback3;
import unnamed.CartLoader;
import unnamed.CheckBoxClickListener;
import unnamed.DeferredActionTask;
import unnamed.DispatchTask;
import unnamed.ImageLoader;
import unnamed.LazyValue;
import unnamed.Pair2;
import unnamed.RequestOptions;
import unnamed.ResultLauncher;
import unnamed.ScreenTask;
import unnamed.SiteAction;
import unnamed.SiteListAction;
import unnamed.SiteToggleClickListener;
import unnamed.StreamBytes;
import unnamed.n10;

/** "Siteniz": the web storefront's draft: sections and their entries, options, comparison prices, products. */
public final class SiteActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/site";
    }

    @Override
    public String getScreenTitle() {
        return "Siteniz";
    }

    @Override
    public void setupScreen() {
        load(true);
    }

    /** Class-init markers read by the handler cases (one static each name). */
    public static final List DEFAULT_LIST = AppUtils.EMPTY_LIST;
    public static final List ENTRIES = AppUtils.EMPTY_LIST;
    public static final List OPTIONS = AppUtils.EMPTY_LIST;
    /** The last loaded draft (tema, bolumler, kayitlar, telefonGizli, koyu). */
    public Map site;
    /** The firm's products (id, ad, fiyat, karsilastirmaFiyati), shown in the products list. */
    public List items;
    /** "Yalnız karşılaştırma fiyatı olanlar": the products list shows only products with one. */
    public Object listOptionChecked = Boolean.FALSE;
    /** The draft's list entries (id, bolum, baslik); the selected section's ones are shown. */
    public List loadedList;
    public final LazyValue priceInput = new LazyValue(new n10() {
        @Override
        public Object b() {
            return newPriceInput();
        }
    });
    /** Open state of the options panel (primary) and the comparison-price panel (secondary). */
    public boolean primaryToggle;
    public boolean secondaryToggle;
    public int selectedIndex;
    /** The section names as edited here; "Bölümleri kaydet" writes them to the draft. */
    public List siteList = new ArrayList();
    /** The product the comparison price is for (id, ad), picked through the product dialog. */
    public Pair2 pickedProduct;
    /** The logo picker: the picked image goes to the upload (ActionTask3's default case). */
    public final ResultLauncher photoPicker = registerLauncher(
            result -> uploadLogo(result instanceof Intent ? ((Intent) result).getData() : null), new RequestOptions((byte) 5));
    private LinearLayout listBox;
    private LinearLayout itemsBox;

    private Object newPriceInput() {
        EditText input = new EditText(this);
        input.setHint("Karşılaştırma fiyatı (boş: sil)");
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return input;
    }

    /** Reads the draft and products; replaceSections also drops unsaved section edits. */
    public void load(boolean replaceSections) {
        request("firma_sitesi_oku", new JSONObject(), new ScreenTask(this, replaceSections, (byte) 7));
    }

    /** Shows a firma_sitesi_oku answer (ScreenTask's default case); a null answer changes nothing. */
    public <T> T showSite(Object answer, boolean replaceSections) {
        Map result = (Map) answer;
        if (result == null) {
            return null;
        }
        this.site = result.get("site") instanceof Map ? (Map) result.get("site") : new java.util.HashMap();
        this.items = AppUtils.asMapList(result.get("urunler"));
        this.loadedList = AppUtils.asMapList(this.site.get("kayitlar"));
        if (replaceSections) {
            Object sections = this.site.get("bolumler");
            this.siteList = sections instanceof List ? new ArrayList((List) sections) : new ArrayList();
            this.selectedIndex = 0;
        }
        render();
        return null;
    }

    public <T> T refreshView() {
        return render();
    }

    public <T> T render() {
        LinearLayout content = content();
        content.removeAllViews();
        if (this.site == null) {
            return null;
        }
        content.addView(sectionTitle("Bölümler"));
        List sections = new ArrayList();
        for (int i = 0; i < this.siteList.size(); i++) {
            final int index = i;
            sections.add(optionCard(AppUtils.str(this.siteList.get(i)), i == this.selectedIndex,
                    v -> new SiteListAction(this, index, (byte) 1).run()));
            sections.add(button("×", null, v -> new SiteListAction(this, index, (byte) 0).run()));
        }
        content.addView(chipRow((View[]) sections.toArray(new View[0])));
        content.addView(button("Bölümleri kaydet", null,
                v -> saveSettings(Collections.singletonMap("bolumler", new JSONArray(this.siteList)))));
        this.listBox = new LinearLayout(this);
        this.listBox.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.listBox);
        showList(this.loadedList);

        View options = sectionTitle((this.primaryToggle ? "▾ " : "▸ ") + "Seçenekler");
        options.setOnClickListener(new SiteToggleClickListener(this, (byte) 0));
        content.addView(options);
        if (this.primaryToggle) {
            content.addView(checkBox("Koyu tema", Boolean.TRUE.equals(this.site.get("koyu")), (byte) 1));
            content.addView(checkBox("Telefonu sitede gizle", Boolean.TRUE.equals(this.site.get("telefonGizli")), (byte) 0));
            content.addView(button("Logo yükle", null,
                    v -> this.photoPicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))));
        }

        View prices = sectionTitle((this.secondaryToggle ? "▾ " : "▸ ") + "Karşılaştırma fiyatları");
        prices.setOnClickListener(new SiteToggleClickListener(this, (byte) 1));
        content.addView(prices);
        if (this.secondaryToggle) {
            content.addView(button(this.pickedProduct == null ? "Ürün seç" : AppUtils.str(this.pickedProduct.label), null,
                    v -> new DeferredActionTask(this, productChoices(), (byte) 17).run()));
            EditText input = (EditText) this.priceInput.getValue();
            // The input outlives a redraw, so it leaves its old parent first.
            if (input.getParent() != null) {
                ((ViewGroup) input.getParent()).removeView(input);
            }
            content.addView(input);
            content.addView(button("Kaydet", null, v -> saveComparePrice()));
        }

        content.addView(sectionTitle("Sitedeki ürünler"));
        content.addView(checkBox("Yalnız karşılaştırma fiyatı olanlar", Boolean.TRUE.equals(this.listOptionChecked), (byte) 2));
        this.itemsBox = new LinearLayout(this);
        this.itemsBox.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.itemsBox);
        showItems(this.items);
        return null;
    }

    private CheckBox checkBox(String text, boolean checked, byte kind) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        box.setChecked(checked);
        box.setOnClickListener(new CheckBoxClickListener(this, box, kind));
        return box;
    }

    /** The products as (id, ad) pairs for the product dialog; a dialog position indexes this list. */
    private ArrayList productChoices() {
        ArrayList choices = new ArrayList();
        for (Object product : this.items) {
            choices.add(new Pair2(((Map) product).get("id"), AppUtils.str(((Map) product).get("ad"))));
        }
        return choices;
    }

    /** Uploads the picked image as the site logo in the background; the old logo file goes after. */
    private void uploadLogo(Uri uri) {
        byte[] photo = null;
        try (InputStream stream = uri == null ? null : getContentResolver().openInputStream(uri)) {
            photo = stream == null ? null : StreamBytes.read(stream);
        } catch (Exception e) {
            // An unreadable pick is refused below.
        }
        if (photo == null) {
            showMessage("Fotoğraf okunamadı.");
            return;
        }
        Object tema = this.site == null ? null : this.site.get("tema");
        String previous = tema instanceof Map ? AppUtils.stringOrNull(((Map) tema).get("logo")) : null;
        ImageLoader.runAsync(new Step(this, null, (byte) 2), new ActionTask3(photo, "logo", getFirmCode(), previous, (byte) 29));
    }

    /** Writes the typed price for the picked product; an empty input removes its comparison price. */
    private void saveComparePrice() {
        if (this.pickedProduct == null) {
            showMessage("Önce ürün seçin.");
            return;
        }
        String text = ((EditText) this.priceInput.getValue()).getText().toString().trim().replace(',', '.');
        Double price;
        try {
            price = text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            showMessage("Geçerli bir fiyat girin.");
            return;
        }
        try {
            JSONObject body = new JSONObject().put("urun", this.pickedProduct.start).put("fiyat", price == null ? JSONObject.NULL : price);
            request("site_karsilastirma_fiyati", body, new Step(this, price, (byte) 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Merges values into the site draft, then reloads it keeping unsaved section edits. */
    public <T> T saveSettings(Object a0) {
        try {
            sendSetting(this, "firma_sitesi_taslak_duzenle", new JSONObject().put("icerik", new JSONObject((Map) a0)), null, 4);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /**
     * Sends one site setting; bit 4 of the defaults mask stands for no onDone, which then reloads
     * the draft. onDone runs through DispatchTask kind 19.
     */
    public static <T> T sendSetting(Object a0, Object a1, Object a2, Object a3, int a4) {
        SiteActivity activity = (SiteActivity) a0;
        SiteAction onDone = (a4 & 4) != 0 || a3 == null ? new Step(activity, null, (byte) 0) : (SiteAction) a3;
        activity.request((String) a1, (JSONObject) a2, new Step(onDone));
        return null;
    }

    /**
     * The screen's server steps: after a comparison price (kind 0: CartLoader 28, then a reload),
     * after the logo upload (kind 2: its error text, or a reload), a reload as a SiteAction, or
     * running a SiteAction through DispatchTask 19 once a setting is saved.
     */
    private static final class Step implements Callback3, SiteAction {
        private final SiteActivity activity;
        private final Double price;
        private final SiteAction then;
        private final byte kind;

        Step(SiteActivity activity, Double price, byte kind) {
            this.activity = activity;
            this.price = price;
            this.then = null;
            this.kind = kind;
        }

        Step(SiteAction then) {
            this.activity = null;
            this.price = null;
            this.then = then;
            this.kind = 1;
        }

        @Override
        public Object a(Object result) {
            if (this.kind == 1) {
                return new DispatchTask(this.then, (byte) 19).b();
            }
            if (this.kind == 2) {
                // The upload hands back its error text, or nothing when it could not shrink the photo.
                if (result instanceof String || result == null) {
                    this.activity.showMessage(result == null ? "Fotoğraf küçültülemedi (en çok 400 KB)." : (String) result);
                    return null;
                }
                this.activity.showMessage("Logo yüklendi.");
                return b();
            }
            new CartLoader(this.activity, this.price, (byte) 28).onResult(result);
            return b();
        }

        @Override
        public Object b() {
            this.activity.load(false);
            return null;
        }
    }

    /** Shows the products with their comparison prices, only those with one when the list option is on. */
    public <T> T showItems(Object a0) {
        if (this.itemsBox == null) {
            return null;
        }
        this.itemsBox.removeAllViews();
        for (Object row : (List) a0) {
            Map product = (Map) row;
            Object compare = product.get("karsilastirmaFiyati");
            if (Boolean.TRUE.equals(this.listOptionChecked) && compare == null) {
                continue;
            }
            String text = AppUtils.str(product.get("ad")) + " — " + AppUtils.formatTl(product.get("fiyat"))
                    + (compare == null ? "" : " (karşılaştırma " + AppUtils.formatTl(compare) + ")");
            this.itemsBox.addView(createText(text, 14.0F, 0, false));
        }
        return null;
    }

    /** Shows the entries of the selected section, each with "Kaldır" (asks first, then removes on the server). */
    public <T> T showList(Object a0) {
        if (this.listBox == null) {
            return null;
        }
        this.listBox.removeAllViews();
        Object section = this.selectedIndex < this.siteList.size() ? this.siteList.get(this.selectedIndex) : null;
        for (Object row : (List) a0) {
            Map entry = (Map) row;
            if (section == null || !AppUtils.str(section).equals(AppUtils.str(entry.get("bolum")))) {
                continue;
            }
            String title = AppUtils.str(entry.get("baslik"));
            this.listBox.addView(row(createText(title, 14.0F, 0, false), button("Kaldır", null,
                    v -> new ActionTask3(this, title, AppUtils.str(entry.get("id")), "kayitlar", (byte) 28).run())));
        }
        return null;
    }
}
