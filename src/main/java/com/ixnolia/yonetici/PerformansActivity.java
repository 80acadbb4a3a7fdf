package com.ixnolia.yonetici;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionTask4;
import unnamed.ActivityContext;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.BestSellerClickListener;
import unnamed.BestSellersCallback;
import unnamed.CallbackDispatcher;
import unnamed.JsonBuilder;
import unnamed.JsonHelper;
import unnamed.KeyValuePair;
import unnamed.ListFactory;
import unnamed.MainExecutor;
import unnamed.NumberParser;
import unnamed.ProfileLoader;
import unnamed.SectionCallback;
import unnamed.SectionHelper;

// "Performans" ekranı: firma puanı, kurye yorumları ve kurye performansları.
public final class PerformansActivity extends ActivityContext {
    public static final int STABILITY = 0;
    public final Locale trLocale = new Locale("tr");

    /**
     * Numbers convert directly, and any other object is parsed from its toString. Null, or a parse
     * that yields null, gives 0.0; for example "3.5" gives 3.5 and null gives 0.0.
     */
    public static double toDouble(Object obj) {
        Double d1;
        Number n = obj instanceof Number ? (Number)obj : null;
        Double d = n != null ? n.doubleValue() : null;
        if(d == null) {
            if(obj != null) {
                String v = obj.toString();
                if(v != null) d1 = NumberParser.parseDouble(v);
                else d1 = null;
            } else {
                d1 = null;
            }
            return d1 != null ? d1.doubleValue() : 0.0D;
        } else {
            return d;
        }
    }

    // flags: 4 → varsayılan renk, 8 → kalın yazı yok.
    public static TextView createLabel(PerformansActivity activity, String msg, float size, int color, int flags) {
        int color1;
        // Bit 4 overrides the passed color with a fixed default. loadBestSellers passes color 0
        // with flag 4, so its title uses that default.
        if((flags & 4) != 0) color1 = -14211286;
        else color1 = color;
        // Text is bold unless bit 8 is set. Flags 4 give a bold label in the default color; flags
        // 8 give a normal-weight label in the passed color.
        boolean bold = (flags & 8) == 0;
        TextView label = new TextView(activity);
        label.setText(msg);
        label.setTextSize(size);
        label.setTextColor(color1);
        if(bold) {
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
        }
        return label;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            final SharedPreferences sp = getSharedPreferences("patron", MODE_PRIVATE);
            String firmaKodu = sp.getString("firmaKodu", null);
            // Without a firm code no layout is set, and nothing is requested.
            if(firmaKodu == null) {
                finish();
            } else {
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                root.setPadding(32, 32, 32, 32);
                TextView tvPerformansBack1 = new TextView(this);
                tvPerformansBack1.setText("Performans");
                tvPerformansBack1.setTextSize(22.0f);
                tvPerformansBack1.setTypeface(null, Typeface.BOLD);
                tvPerformansBack1.setPadding(0, 0, 0, 16);
                root.addView(tvPerformansBack1);
                ScrollView sc = new ScrollView(this);
                sc.addView(root);
                // The ScrollView holds the single child root, so every later header and section is
                // added to root.
                setContentView(sc);

                final LinearLayout profileContainer = new LinearLayout(this);
                profileContainer.setOrientation(LinearLayout.VERTICAL);
                root.addView(profileContainer);

                ApiTask embedded = ApiClient.post("isletme_profilim", ((new JSONObject()).put("f", firmaKodu)));
                embedded.onSuccess(new ProfileLoader(this, profileContainer, firmaKodu, (byte) 17));

                // These linked codes drive only the firm rating section. An empty list shows a
                // message and sends no request.
                List linked = ListFactory.linkedCodes(firmaKodu);
                // Built once here and handed to the courier section's handler.
                CallbackDispatcher combined = new CallbackDispatcher(this, firmaKodu,(byte)27);

                root.addView(SectionHelper.createHeader(this, "Firma puanı"));
                final LinearLayout firmaBolum = new LinearLayout(this);
                firmaBolum.setOrientation(LinearLayout.VERTICAL);
                root.addView(firmaBolum);
                if(linked.isEmpty()) {
                    TextView none = new TextView(this);
                    none.setText("Bağlı firma yok.");
                    none.setTextSize(12f);
                    none.setTextColor(0xFF6B7280);
                    none.setPadding(0, 8, 0, 8);
                    firmaBolum.addView(none);
                } else {
                    // The linked codes are sent as a JSON array under "kodlar".
                    JSONObject fbco = (new JSONObject()).put("kodlar", new JSONArray((Collection) linked));
                    SectionHelper.loadSection(this, firmaBolum, "firma_performanslari", fbco,
                        new SectionCallback(this, firmaBolum));
                }

                root.addView(SectionHelper.createHeader(this, "Kurye yorumları"));
                LinearLayout r = new LinearLayout(this);
                r.setOrientation(LinearLayout.VERTICAL);
                root.addView(r);
                SectionHelper.loadSection(this, r, "firma_degerlendirmeleri_oku",
                    JsonBuilder.single("firma", firmaKodu), new SectionCallback(r, this));

                // Ekip
                root.addView(SectionHelper.createHeader(this, "Kuryeler"));
                final LinearLayout ekipBo = new LinearLayout(this);
                ekipBo.setOrientation(LinearLayout.VERTICAL);
                root.addView(ekipBo);
                // The courier section is queried with owner type "firma" plus the firm code.
                JSONObject fbo = (new JSONObject()).put("sahip", "firma").put("kod", firmaKodu);
                SectionHelper.loadSection(this, ekipBo, "kurye_performanslari",
                    fbo, new ActionTask4(ekipBo, this, combined, firmaKodu, (byte)12));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Seçilen gün aralığı için en çok satanları yükler; aralık düğmeleri yeniden çağırır.
    public final void loadBestSellers(final LinearLayout container, final String firmaKodu, final int gunler) {
        // removeAllViews makes each call rebuild the container from scratch, so range buttons can
        // call this again with another day count without duplicating views.
        try {
            container.removeAllViews();
            TextView baslik = createLabel(this, "En çok satanlar", 17.0f, 0, 4);
            baslik.setPadding(0, dpToPx(8), 0, dpToPx(4));
            container.addView(baslik);

            HorizontalScrollView araliklarScroll = new HorizontalScrollView(this);
            ViewGroup araliklar = new LinearLayout(this);
            KeyValuePair[] secenekler = new KeyValuePair[]{
                    new KeyValuePair(1, "Bugün"),
                    new KeyValuePair(7, "7 gün"),
                    new KeyValuePair(30, "30 gün"),
                    new KeyValuePair(90, "3 ay"),
                    new KeyValuePair(365, "1 yıl")
            };
            // There are five fixed ranges. The one equal to gunler gets a highlight color; any
            // other gunler value leaves every button unhighlighted.
            for(KeyValuePair secenek : (List<KeyValuePair>) ListFactory.listOf(secenekler)) {
                int gun = ((Number) secenek.key).intValue();
                String etiket = (String) secenek.value;
                Button aralikBtn = new Button(this);
                aralikBtn.setText(etiket);
                aralikBtn.setAllCaps(false);
                if(gun == gunler) {
                    aralikBtn.setTextColor(-16484265);
                }
                aralikBtn.setOnClickListener(new BestSellerClickListener(this, container, firmaKodu, gun));
                araliklar.addView(aralikBtn);
            }
            araliklarScroll.addView(araliklar);
            container.addView(araliklarScroll);

            LinearLayout liste = new LinearLayout(this);
            liste.setOrientation(LinearLayout.VERTICAL);
            container.addView(liste);
            // Placeholder shown until a response arrives. Flag 8 keeps it non-bold in its explicit
            // color.
            liste.addView(createLabel(this, "Yükleniyor…", 13.0f, -9342598, 8));

            LocalDate bugun = LocalDate.now();
            // The window includes both ends: ilk is today minus (gunler − 1) days and son is
            // today. gunler 1 gives today to today, and gunler 7 gives today−6 to today, which is
            // seven days.
            JSONObject params = JsonHelper.of("f", firmaKodu)
                    .put("ilk", bugun.minusDays(gunler - 1).toString())
                    .put("son", bugun.toString());
            ApiTask task = ApiClient.post("cok_satanlar", params);
            BestSellersCallback callback = new BestSellersCallback(this, gunler, liste);
            // Success is delivered on the main executor so the callback can fill liste. Failures
            // go to a CallbackDispatcher that also receives liste.
            task.onSuccessOn(MainExecutor.executor, callback);
            task.onFailure(new CallbackDispatcher(this, liste, (byte)28));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final int dpToPx(int dp) {
        // The dp value is multiplied by the screen density and truncated; for example 8 dp at
        // density 2.75 gives 22 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // JSONException gibi kontrollü hataları sarmadan yeniden fırlatır.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
