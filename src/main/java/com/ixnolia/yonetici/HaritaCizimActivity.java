package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogActionListener;

/**
 * Stand-in for the map service, which can't be had here: the page (PAGE) draws the areas on a blank
 * canvas with no map tiles, offers no districts and answers a border request that none is available.
 *
 * The map screen: draws an area ("cokgen", the default) or shows one ("goster") with the other
 * areas in grey. The page in the WebView talks to the screen through the "Harita" bridge; a drawn
 * area comes back as the result extras sonuc (the points' JSON), ilce (a district border was
 * taken) and kesildi (corners inside the other areas were cut off).
 */
public final class HaritaCizimActivity extends unnamed.ActivityContext {
    public static final int MARKER = 0;

    public android.widget.TextView bilgi;
    public android.webkit.WebView web;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final boolean goster = "goster".equals(intent.getStringExtra("kip"));
        final String baslik = intent.getStringExtra("baslik");
        setTitle(baslik != null ? baslik : "Harita");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        bilgi = new TextView(this);
        bilgi.setPadding(24, 16, 24, 16);
        final String aciklama = intent.getStringExtra("aciklama");
        bilgi.setText(aciklama != null ? aciklama : goster ? "" : "Haritaya dokunarak köşeleri koyun; bitince Kaydet.");
        root.addView(bilgi);
        web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.addJavascriptInterface(new Bridge(this), "Harita");
        web.loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
        root.addView(web, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout buttons = new LinearLayout(this);
        if (goster) {
            buttons.addView(button("Kapat", "kapat"));
        } else {
            buttons.addView(button("İl / ilçe sınırı", "il"));
            buttons.addView(button("Temizle", "temizle()"));
            buttons.addView(button("Kaydet", "kaydet()"));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String text, final String action) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (action.equals("kapat")) {
                    finish();
                } else if (action.equals("il")) {
                    askProvince();
                } else {
                    web.evaluateJavascript(action, null);
                }
            }
        });
        return button;
    }

    /** "İl / ilçe sınırı": the province is typed, then the page offers its districts (Bridge.ilceler). */
    private void askProvince() {
        final android.widget.EditText input = new android.widget.EditText(this);
        input.setSingleLine();
        input.setHint("İl (ör. İzmir)");
        new AlertDialog.Builder(this).setTitle("Hangi il?").setView(input)
                .setPositiveButton("İlçeleri göster", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String il = input.getText().toString().trim();
                        if (il.length() > 0) {
                            bilgi.setText("İlçeler alınıyor…");
                            web.evaluateJavascript("ilceleriAl(" + JSONObject.quote(il) + ")", null);
                        }
                    }
                }).setNegativeButton("Vazgeç", null).show();
    }

    /** The page's calls into the screen; the page runs them off the main thread, so each hops onto it. */
    public static final class Bridge {
        public final HaritaCizimActivity activity;

        public Bridge(HaritaCizimActivity activity) {
            this.activity = activity;
        }

        /** What the page draws: the mode, the area being edited or shown, and the other areas. */
        @JavascriptInterface
        public String veri() {
            Intent intent = activity.getIntent();
            try {
                return new JSONObject().put("kip", "goster".equals(intent.getStringExtra("kip")) ? "goster" : "cokgen")
                        .put("ilk", json(intent.getStringExtra("ilk"))).put("digerler", json(intent.getStringExtra("digerler")))
                        .put("uydur", intent.getStringExtra("uydur") != null).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object json(String text) throws JSONException {
            return text == null ? JSONObject.NULL : new org.json.JSONTokener(text).nextValue();
        }

        @JavascriptInterface
        public void bilgi(final String text) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.bilgi.setText(text);
                }
            });
        }

        /** The districts of a province: item 0 takes the whole province (DialogActionListener kind 7). */
        @JavascriptInterface
        public void ilceler(final String il, final String names) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList items = new ArrayList();
                    items.add("Tüm " + il);
                    try {
                        JSONArray list = new JSONArray(names);
                        for (int i = 0; i < list.length(); i++) {
                            items.add(list.getString(i));
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    activity.bilgi.setText(il);
                    new AlertDialog.Builder(activity).setTitle(il)
                            .setItems((CharSequence[]) items.toArray(new String[0]), new DialogActionListener(activity, il, items, (byte) 7))
                            .setNegativeButton("Vazgeç", null).show();
                }
            });
        }

        /** The finished area: it goes back to the opener, which saves it. Fewer than 3 points is refused. */
        @JavascriptInterface
        public void sonuc(final String points, final boolean ilce, final boolean kesildi) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (new JSONArray(points).length() < 3) {
                            activity.bilgi.setText("En az üç köşe koyun.");
                            return;
                        }
                    } catch (JSONException e) {
                        activity.bilgi.setText("Alan okunamadı.");
                        return;
                    }
                    activity.setResult(RESULT_OK, new Intent().putExtra("sonuc", points).putExtra("ilce", ilce).putExtra("kesildi", kesildi));
                    activity.finish();
                }
            });
        }
    }

    /**
     * The page: an SVG on which taps add corners around the shown areas (a flat projection, no map
     * tiles). kaydet() drops corners inside the other areas when asked to fit ("uydur"). District
     * borders need a border source that this page has not got, so sinirAl only says so.
     */
    static final String PAGE = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'></head>"
            + "<body style='margin:0'><svg id='s' width='100%' height='100%' style='position:fixed;background:#eef3ee'></svg><script>"
            + "var d=JSON.parse(Harita.veri()),p=(d.ilk||[]).slice(),o=d.digerler||[],s=document.getElementById('s');"
            + "var a=p.concat.apply(p.slice(),o.filter(Boolean));if(!a.length)a=[{lat:41.0,lng:28.95},{lat:41.05,lng:29.0}];"
            + "var la=a.map(function(q){return q.lat}),ln=a.map(function(q){return q.lng}),m=0.01,"
            + "y0=Math.max.apply(0,la)+m,y1=Math.min.apply(0,la)-m,x0=Math.min.apply(0,ln)-m,x1=Math.max.apply(0,ln)+m;"
            + "function X(q){return (q.lng-x0)/(x1-x0)*innerWidth}function Y(q){return (y0-q.lat)/(y0-y1)*innerHeight}"
            + "function poly(r,c,dash){return \"<polygon points='\"+r.map(function(q){return X(q)+','+Y(q)}).join(' ')"
            + "+\"' fill='\"+c+\"' fill-opacity='.3' stroke='\"+c+\"' stroke-dasharray='\"+dash+\"'/>\"}"
            + "function draw(){s.innerHTML=o.filter(Boolean).map(function(r){return poly(r,'#888','')}).join('')"
            + "+poly(p,d.kip=='goster'?'#d33':'#1a7f37',d.kip=='goster'?'6,4':'')}"
            + "s.onclick=function(e){if(d.kip=='goster')return;p.push({lat:y0-e.clientY/innerHeight*(y0-y1),"
            + "lng:x0+e.clientX/innerWidth*(x1-x0)});draw()};"
            + "function ic(q,r){var c=false;for(var i=0,j=r.length-1;i<r.length;j=i++){var A=r[i],B=r[j];"
            + "if((A.lat>q.lat)!=(B.lat>q.lat)&&q.lng<(B.lng-A.lng)*(q.lat-A.lat)/(B.lat-A.lat)+A.lng)c=!c}return c}"
            + "function temizle(){p=[];draw()}"
            + "function kaydet(){var k=d.uydur?p.filter(function(q){return !o.some(function(r){return r&&ic(q,r)})}):p;"
            + "Harita.sonuc(JSON.stringify(k),false,k.length<p.length)}"
            + "function ilceleriAl(il){Harita.ilceler(il,'[]')}"
            + "function sinirAl(il,ilce){Harita.bilgi((ilce?il+' / '+ilce:il)+': sınır bilgisi alınamadı; alanı elle çizin.')}"
            + "draw()</script></body></html>";
}
