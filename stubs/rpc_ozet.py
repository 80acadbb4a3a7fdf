"""The home screen's server functions (OzetActivity): the till's products, sales and cash drawer, the
business dashboard and the courier-company dashboard (its profile and sections come from rpc_panel.py).

The till reads the firm's catalogue from the "urunler" rows (urun_kaydet writes them; barkod, raf and
stok go out when a row has them). A till sale is a closed "kasa" row in "siparisler", so the
orders panel and the dashboards show it; drawer shifts are "kasa_oturumlari" rows.
"""
import datetime

from server import rpc, need, Problem, now_iso, firm_of, now_ms

# A device's register is the number the main device gave it ("Kasa no"), else drawer 1; it sells
# once its shift is opened.
KASA_NO = 1
# A delivery's time on the road, added to the kitchen's estimate.
ROAD_MINUTES = 15


def today_of(row):
    return datetime.datetime.fromtimestamp((row.get("zaman") or 0) / 1000).date() == datetime.date.today()


def total(row):
    return float(row.get("toplam") or 0)


def firm_node(store, f):
    firm = store.node(["firmalar", f])
    if not isinstance(firm, dict):
        raise Problem("Firma bulunamadı")
    return firm


def till_product(product, sold):
    return {"id": product["id"], "ad": product["ad"], "fiyat": product.get("fiyat"), "kategori": product.get("kategori"),
            "barkod": product.get("barkod"), "gorsel": product.get("gorsel"), "raf": product.get("raf"),
            "stok": product.get("stok"), "bugun": sold.get(product["id"], 0), "satis": sold.get(product["id"], 0)}


def sold_today(store, f):
    sold = {}
    for order in store.rows("siparisler", firma_kod=f):
        if order.get("durum") != "iptal" and today_of(order):
            for line in order.get("kalemler") or []:
                sold[line.get("urun_id")] = sold.get(line.get("urun_id"), 0) + line["adet"]
    return sold


def on_sale(store, f):
    return [p for p in store.rows("urunler", firma_kod=f) if p.get("aktif") is not False]


def register_of(store, user):
    """The register of the device this session signed in on (cihaz_giris)."""
    return (store.devices.get(user.get("token")) or {}).get("kasaNo") or KASA_NO


def open_shift(store, f, kasa):
    return next((s for s in store.rows("kasa_oturumlari", firma_kod=f, kasaNo=kasa) if s.get("kapanis") is None), None)


def shift_summary(store, shift):
    """What the shift took by method: its till sales and the orders its register was paid while it
    was open (an orders-panel payment by the parts of the account it wrote, another by the order's method)."""
    f, end = shift["firma_kod"], shift.get("kapanis") or now_ms()
    sales = [r for r in store.rows("siparisler", firma_kod=f, kasa_oturum=shift["id"]) if r.get("durum") != "iptal"]
    accounts = store.rows("hesaplar", firma_kod=f)
    billed = {i for a in accounts for i in a["siparisler"]}
    taken = [(r.get("odeme"), total(r)) for r in sales]
    taken += [(p.get("sekil"), float(p.get("tutar") or 0)) for a in accounts
              if a.get("kasaNo") == shift["kasaNo"] and shift["acilis"] <= a["kapanis"] <= end for p in a["odemeler"]]
    taken += [(r.get("odeme"), float(r.get("odenen") or 0)) for r in store.rows("siparisler", firma_kod=f)
              if "kasa_oturum" not in r and r["id"] not in billed and r.get("kasaNo") == shift["kasaNo"]
              and shift["acilis"] <= (r.get("odendi") or 0) <= end]
    payments = {}
    for method, amount in taken:
        if method:
            payments[method] = round(payments.get(method, 0) + amount, 2)
    return {"toplam": round(sum(amount for _, amount in taken), 2), "adet": len(sales),
            "nakit": payments.get("Nakit", 0), "odemeler": payments}


@rpc()
def kasa_urunleri(store, user, body):
    """The till's products on sale, with how many went today (bugun; satis for the order till)."""
    f = firm_of(body)
    sold = sold_today(store, f)
    return [till_product(p, sold) for p in on_sale(store, f)]


@rpc()
def kasa_urun_ara(store, user, body):
    """Products whose name holds the text, or whose barcode or number is the text."""
    f = firm_of(body)
    text = str(need(body, "metin")).strip()
    low = text.casefold()
    sold = sold_today(store, f)
    return [till_product(p, sold) for p in on_sale(store, f)
            if low in str(p["ad"]).casefold() or str(p.get("barkod") or "") == text or str(p["id"]) == text]


@rpc("kasa", "siparis")
def kasa_satisi(store, user, body):
    """Records a till sale priced from the stored products; the shift's drawer must be open."""
    f, kasa = firm_of(body), register_of(store, user)
    shift = open_shift(store, f, kasa)
    if shift is None:
        raise Problem("KASA: Kasa %d kapalı: satış yapılamaz" % kasa)
    method = str(need(body, "odeme"))
    extra = float(body.get("ek_ucret") or 0)
    if extra < 0:
        raise Problem("KASA: Ek ücret eksi olamaz")
    products = {p["id"]: p for p in on_sale(store, f)}  # prices come from here, never from the body
    lines = []
    for line in body.get("kalemler") or []:
        product = products.get(int(line.get("urunId") or 0))
        if product is None:
            raise Problem("KASA: Ürün bulunamadı: %s" % line.get("urunId"))
        count = float(line.get("adet") or 0)
        if count <= 0:
            raise Problem("KASA: Adet sıfırdan büyük olmalı")
        lines.append({"ad": product["ad"], "adet": count, "fiyat": float(product.get("fiyat") or 0),
                      "urun_id": product["id"], "urunId": product["id"]})
    if not lines and extra <= 0:
        raise Problem("KASA: Sepet boş")
    subtotal = sum(l["fiyat"] * l["adet"] for l in lines)
    discount = min(max(float(body.get("indirim") or 0), 0), subtotal)
    row = store.insert("siparisler", {
        "firma_kod": f, "tur": "kasa", "durum": "kapandi", "kaynak": "kasa", "kalemler": lines,
        "toplam": round(subtotal + extra - discount, 2), "indirim": round(discount, 2), "ek_ucret": extra,
        "odeme": method, "odenen": round(subtotal + extra - discount, 2), "kasa_oturum": shift["id"],
        "telefon": body.get("telefon"), "olusturma": now_iso(), "zaman": now_ms()})
    # The till reads the sale's number and each line's name under a key that its source leaves empty,
    # so they come under that key as well as under "id" and "ad".
    return {"": row["id"], "id": row["id"], "toplam": row["toplam"], "indirim": row["indirim"], "ekUcret": extra,
            "zaman": row["zaman"], "kalemler": [{"": l["ad"], "ad": l["ad"], "adet": l["adet"], "fiyat": l["fiyat"]} for l in lines]}


@rpc("kasa", "siparis")
def kasa_satisi_iptal(store, user, body):
    """Cancels a till sale of the open shift; it leaves the takings and today's counts."""
    f = firm_of(body)
    sale = next((r for r in store.rows("siparisler", firma_kod=f, tur="kasa") if r["id"] == int(need(body, "satis"))), None)
    if sale is None:
        raise Problem("Satış bulunamadı")
    if sale["durum"] == "iptal":
        raise Problem("Satış zaten iptal edildi")
    shift = open_shift(store, f, register_of(store, user))
    if shift is None or sale.get("kasa_oturum") != shift["id"]:
        raise Problem("Yalnız açık vardiyanın satışı iptal edilebilir")
    sale["durum"] = "iptal"
    sale["iptal_zamani"] = now_iso()
    return {"id": sale["id"], "toplam": sale["toplam"]}


@rpc()
def kasa_durumum(store, user, body):
    """The till's drawer: its number, whether opening asks a PIN, and the open shift with its takings."""
    f, kasa = firm_of(body), register_of(store, user)
    shift = open_shift(store, f, kasa)
    session = None
    if shift is not None:
        session = {k: shift[k] for k in ("kasaNo", "kasiyer", "acilis", "acilisNakit")}
        session["ozet"] = shift_summary(store, shift)
    return {"kasaNo": kasa, "pinli": bool((firm_node(store, f).get("ayarlar") or {}).get("kasaPin")), "oturum": session}


@rpc("kasa")
def kasa_ac(store, user, body):
    """Opens a shift on the drawer with the cash in it; the cashier's PIN when the firm set one."""
    f, kasa = firm_of(body), register_of(store, user)
    if open_shift(store, f, kasa) is not None:
        raise Problem("Kasa zaten açık")
    pin = (firm_node(store, f).get("ayarlar") or {}).get("kasaPin")
    if pin and str(body.get("pin") or "") != str(pin):
        raise Problem("PIN yanlış")
    cash = float(body.get("nakit") or 0)
    if cash < 0:
        raise Problem("Açılış nakdi eksi olamaz")
    cashier = user.get("email") or user.get("phone") or ""
    store.insert("kasa_oturumlari", {"firma_kod": f, "kasaNo": kasa, "kasiyer": cashier, "acilis": now_ms(),
                                     "acilisNakit": cash, "kapanis": None})
    return kasa_durumum(store, user, body)  # the bar is drawn from the reply


@rpc("kasa")
def kasa_kapat(store, user, body):
    """Closes the open shift (the Z report): the counted cash against what the drawer should hold."""
    f = firm_of(body)
    shift = open_shift(store, f, register_of(store, user))
    if shift is None:
        raise Problem("Açık kasa yok")
    counted = float(need(body, "sayilan_nakit"))
    summary = shift_summary(store, shift)
    expected = round(shift["acilisNakit"] + summary["nakit"], 2)
    shift.update(kapanis=now_ms(), sayilan=counted, beklenen=expected, fark=round(counted - expected, 2),
                 notu=body.get("notu"), ozet=summary)
    store.touch()
    sales = [r for r in store.rows("siparisler", firma_kod=f) if r.get("kasa_oturum") == shift["id"]]
    # Orders and table orders taken elsewhere while the shift was open.
    during = [r for r in store.rows("siparisler", firma_kod=f)
              if "kasa_oturum" not in r and shift["acilis"] <= (r.get("zaman") or 0) <= shift["kapanis"]]
    report = dict(summary, satis=summary["adet"], iptal=len([r for r in sales if r.get("durum") == "iptal"]),
                  siparis=len([r for r in during if not r.get("masa")]), masa=len([r for r in during if r.get("masa")]))
    return {"kasaNo": shift["kasaNo"], "kasiyer": shift["kasiyer"], "acilis": shift["acilis"], "kapanis": shift["kapanis"],
            "acilisNakit": shift["acilisNakit"], "beklenenNakit": expected, "sayilanNakit": counted, "fark": shift["fark"],
            "notu": shift["notu"], "ozet": report}


@rpc()
def isletme_gostergesi(store, user, body):
    """Today's figures: sales by payment, orders by source and state, tables and the best sellers."""
    f = firm_of(body)
    today = [r for r in store.rows("siparisler", firma_kod=f) if today_of(r)]
    live = [r for r in today if r.get("durum") not in ("iptal", "reddedildi")]
    orders = [r for r in live if "kasa_oturum" not in r]  # till sales carry their drawer shift
    sources, payments, best = {}, {}, {}
    for r in orders:
        sources[r.get("kaynak") or "elle"] = sources.get(r.get("kaynak") or "elle", 0) + 1
    for r in live:
        if r.get("odeme"):
            payments[r["odeme"]] = round(payments.get(r["odeme"], 0) + total(r), 2)
        for line in r.get("kalemler") or []:
            item = best.setdefault(line["ad"], {"ad": line["ad"], "adet": 0, "tutar": 0})
            item["adet"] += line["adet"]
            item["tutar"] = round(item["tutar"] + line["adet"] * float(line.get("fiyat") or 0), 2)
    shelves = {a["ad"] for a in store.rows("masa_alanlari", firma_kod=f, tur="raf")}
    tables = [t for t in store.rows("masalar", firma_kod=f) if t.get("alan") not in shelves]
    open_tables = [r for r in store.rows("siparisler", firma_kod=f)
                   if r.get("tur") == "masa" and r.get("durum") not in ("kapandi", "iptal", "teslim_edildi")]
    closed_tables = [r for r in live if r.get("tur") == "masa" and r.get("durum") == "kapandi"]
    kitchen = [r for r in orders if r.get("durum") not in ("kapandi", "teslim_edildi") and not r.get("hazirZamani")]
    # The orders panel's prep base (hazirlik_tabani_yaz), a minute more per order in the kitchen.
    base = store.rows("hazirlik_ayarlari", firma_kod=f)
    prep = (base[0]["taban_dk"] if base else 15) + len(kitchen)
    return {
        "ciro": round(sum(total(r) for r in live), 2), "satis": len(live),
        "iptal": len([r for r in today if r.get("durum") == "iptal"]), "odemeler": payments,
        "enCok": sorted(best.values(), key=lambda i: -i["adet"])[:5],
        "siparis": {"toplam": len(orders), "bekleyen": len([r for r in orders if r.get("durum") == "bekliyor"]),
                    "ciro": round(sum(total(r) for r in orders), 2), "kaynaklar": sources},
        "masa": {"toplam": len(tables), "dolu": len({str(r.get("masa")) for r in open_tables}),
                 "acikTutar": round(sum(total(r) for r in open_tables), 2), "kapanan": len(closed_tables),
                 "ciro": round(sum(total(r) for r in closed_tables), 2)},
        "tahmin": {"hazirlikDk": prep, "teslimDk": prep + ROAD_MINUTES, "mutfak": len(kitchen)}}


@rpc()
def kurye_firmasi_durumu(store, user, body):
    """A courier company's day from its tree: couriers on shift and delivering, live and done packages."""
    f = firm_of(body)
    firm = firm_node(store, f)
    couriers = firm.get("kuryeler") or {}
    live = firm.get("canliTeslimatlar") or {}
    start = datetime.datetime.combine(datetime.date.today(), datetime.time()).timestamp() * 1000
    done = [p for p in (firm.get("paketGecmisi") or {}).values() if isinstance(p, dict)
            and (p.get("alinmaZamani") or 0) >= start]
    return {"kurye": len(couriers), "mesaide": len([c for c in couriers.values() if isinstance(c, dict) and c.get("mesaideMi")]),
            "dagitimda": len([c for c in couriers.values() if isinstance(c, dict) and c.get("atananPaketler")]),
            "canliPaket": len(live), "bugunPaket": len(done),
            "bugunTutar": round(sum(float(p.get("tutar") or 0) for p in done), 2)}
