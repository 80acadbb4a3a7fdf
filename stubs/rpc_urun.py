"""The products and stock screens' server functions.

Products are rpc_kasa's urunler rows (urun_kaydet adds them, firma_urunleri / kasa_urunleri list them);
this module edits those rows in place: alt_kategori, hazirlik_dk, istasyon, icerikler, ekstralar, gorsel.
Stock items are rpc_masa's raf_kalemleri rows {id, firma_kod, raf, ad, miktar, birim, kritik}, here with
barkod, kategori, koli_ici, alis_fiyati, satis_fiyati too (raf None: not on a shelf). Other tables:
stok_hareketleri {id, firma_kod, stok, durum, miktar, eklenen, birim, ad, zaman}; stok_receteleri
{id, firma_kod, stok, urun, miktar} (how much of a stock item one product uses).
"""
import datetime

from server import rpc, need, Problem, now_iso, firm_of


def product_of(store, body):
    f = firm_of(body)
    row = next((p for p in store.rows("urunler", firma_kod=f) if p["id"] == int(need(body, "urun"))), None)
    if row is None:
        raise Problem("Ürün bulunamadı")
    return row


def price_of(value):
    try:
        price = float(value)
    except (TypeError, ValueError):
        raise Problem("Fiyat bir sayı olmalı")
    if price < 0:
        raise Problem("Fiyat sıfır ya da daha büyük olmalı")
    return price


@rpc()
def urun_listesi(store, user, body):
    """The products screen's list: the firm's product rows with all their columns, by category and name."""
    rows = store.rows("urunler", firma_kod=firm_of(body))
    return sorted(rows, key=lambda p: (str(p.get("kategori") or ""), str(p["ad"]).casefold()))


@rpc()
def urun_guncelle(store, user, body):
    """The product editor's name, price, category and sub-category."""
    row = product_of(store, body)
    name = str(need(body, "ad")).strip()
    if not name:
        raise Problem("Ürün adı gerekli")
    row.update(ad=name, fiyat=price_of(body.get("fiyat") or 0), kategori=body.get("kategori") or None,
               alt_kategori=body.get("alt_kategori") or None)
    store.touch()
    return {"urun": row}


@rpc()
def urun_sil(store, user, body):
    row = product_of(store, body)
    store.tables["urunler"].remove(row)
    store.tables["stok_receteleri"] = [r for r in store.tables.get("stok_receteleri", []) if r["urun"] != row["id"]]
    store.touch()
    return {"silindi": row["id"]}


@rpc()
def urun_hazirlik_yaz(store, user, body):
    """The preparation time in minutes; dk null clears it."""
    row = product_of(store, body)
    minutes = body.get("dk")
    if minutes is not None and not 0 <= int(minutes) <= 600:
        raise Problem("Hazırlık süresi 0 ile 600 dakika arasında olmalı")
    row["hazirlik_dk"] = None if minutes is None else int(minutes)
    store.touch()
    return {"urun": row["id"], "dk": row["hazirlik_dk"]}


@rpc()
def urun_istasyonu_ayarla(store, user, body):
    """The kitchen station that prepares the product; ist null clears it."""
    row = product_of(store, body)
    row["istasyon"] = body.get("ist")
    store.touch()
    return {"urun": row["id"], "ist": row["istasyon"]}


@rpc()
def urun_icerik_kaydet(store, user, body):
    """Replaces the product's contents (icerikler[{ad, miktar?, tur?, secenekler[{ad, fiyat}]}]) and extras."""
    row = product_of(store, body)
    contents, extras = body.get("icerikler") or [], body.get("ekstralar") or []
    for item in contents + extras:
        if not str(item.get("ad") or "").strip():
            raise Problem("İçerik adı gerekli")
    for option in [o for c in contents for o in c.get("secenekler") or []] + extras:
        option["fiyat"] = price_of(option.get("fiyat") or 0)
    row["icerikler"], row["ekstralar"] = contents, extras
    store.touch()
    return {"urun": row["id"], "icerikler": contents, "ekstralar": extras}


@rpc()
def urun_gorsel_kaydet(store, user, body):
    """The stored photo's path (storage) on the product, after the upload."""
    row = product_of(store, body)
    row["gorsel"] = str(need(body, "gorsel"))
    store.touch()
    return {"urun": row["id"], "gorsel": row["gorsel"]}


@rpc()
def urun_maliyetleri(store, user, body):
    """Each product with a recipe: its cost from the stock items' purchase prices, [{urunId, maliyet, eksik}]."""
    f = firm_of(body)
    items = {r["id"]: r for r in store.rows("raf_kalemleri", firma_kod=f)}
    costs = {}
    for recipe in store.rows("stok_receteleri", firma_kod=f):
        item = items.get(recipe["stok"])
        cost = costs.setdefault(recipe["urun"], {"urunId": recipe["urun"], "maliyet": 0.0, "eksik": 0})
        if item is None or item.get("alis_fiyati") is None:
            cost["eksik"] += 1  # an item without a purchase price leaves the cost incomplete
            continue
        cost["maliyet"] = round(cost["maliyet"] + float(recipe["miktar"]) * float(item["alis_fiyati"]), 2)
    return list(costs.values())


@rpc()
def urun_saatlik_satis(store, user, body):
    """How many of the product go in each hour of the day, averaged over the days it sold: [{saat, ortalama}]."""
    f = firm_of(body)
    product = product_of(store, body)
    by_hour, days = {}, set()
    for order in store.rows("siparisler", firma_kod=f):
        if order.get("durum") == "iptal" or not order.get("olusturma"):
            continue
        when = datetime.datetime.fromisoformat(str(order["olusturma"]).replace("Z", "+00:00"))
        count = sum(int(l.get("adet") or 0) for l in order.get("kalemler") or []
                    if (l.get("urunId") or l.get("urun_id")) == product["id"])
        if count:
            days.add(when.date())
            by_hour[when.hour] = by_hour.get(when.hour, 0) + count
    return [{"saat": h, "ortalama": round(by_hour[h] / len(days), 1)} for h in sorted(by_hour)]


# ----- stock -----

def number_or_none(value, name):
    if value is None or value == "":
        return None
    try:
        number = float(value)
    except (TypeError, ValueError):
        raise Problem("%s bir sayı olmalı" % name)
    if number < 0:
        raise Problem("%s sıfır ya da daha büyük olmalı" % name)
    return number


def item_of(store, f, item_id):
    row = next((r for r in store.rows("raf_kalemleri", firma_kod=f) if r["id"] == int(item_id)), None)
    if row is None:
        raise Problem("Stok kalemi bulunamadı")
    return row


def recipe_of(store, f, item_id):
    names = {p["id"]: p["ad"] for p in store.rows("urunler", firma_kod=f)}
    return [dict(r, urunAd=names.get(r["urun"])) for r in store.rows("stok_receteleri", firma_kod=f, stok=item_id)]


def item_out(store, row):
    return dict(row, azaldi=row.get("kritik") is not None and float(row["miktar"]) <= float(row["kritik"]),
                recete=recipe_of(store, row["firma_kod"], row["id"]))


def add_movement(store, f, row, amount, status):
    row["miktar"] = round(float(row["miktar"]) + amount, 3)
    store.insert("stok_hareketleri", {"firma_kod": f, "stok": row["id"], "ad": row["ad"], "birim": row.get("birim"),
                                      "durum": status, "miktar": row["miktar"], "eklenen": amount, "zaman": now_iso()})


@rpc("stok")
def stok_barkodlu_kaydet(store, user, body):
    """Adds (id null) or edits a stock item; a new one starts at baslangic, as an opening movement."""
    f = firm_of(body)
    name = str(need(body, "ad")).strip()
    barcode = body.get("barkod")
    values = {"ad": name, "barkod": barcode, "birim": body.get("birim") or "adet", "kategori": body.get("kategori"),
              "raf": body.get("raf"), "kritik": number_or_none(body.get("kritik"), "Kritik seviye"),
              "koli_ici": number_or_none(body.get("koli_ici"), "Koli içi"),
              "alis_fiyati": number_or_none(body.get("alis_fiyati"), "Alış fiyatı"),
              "satis_fiyati": number_or_none(body.get("satis_fiyati"), "Satış fiyatı")}
    same = [r for r in store.rows("raf_kalemleri", firma_kod=f) if barcode and r.get("barkod") == barcode]
    if any(r["id"] != body.get("id") for r in same):
        raise Problem("Bu barkod başka bir üründe kayıtlı")
    if body.get("id") is not None:
        row = item_of(store, f, body["id"])
        row.update(values)
        store.touch(f, "stok")
        return {"kalem": item_out(store, row)}
    row = store.insert("raf_kalemleri", dict(values, firma_kod=f, miktar=0))
    start = number_or_none(body.get("baslangic"), "Başlangıç") or 0
    if start:
        add_movement(store, f, row, start, "baslangic")
    store.touch(f, "stok")
    return {"kalem": item_out(store, row)}


@rpc()
def stok_listesi(store, user, body):
    """The stock items by name (of one shelf when raf is given); azaldi marks one at or under its critical level."""
    rows = store.rows("raf_kalemleri", firma_kod=firm_of(body))
    if body.get("raf"):
        rows = [r for r in rows if r.get("raf") == int(body["raf"])]
    return [item_out(store, r) for r in sorted(rows, key=lambda r: str(r["ad"]).casefold())]


@rpc()
def stok_barkod_bul(store, user, body):
    """A scanned barcode: the item that has it (kalem), else what an earlier firm's item says of it (katalog)."""
    f = firm_of(body)
    code = str(need(body, "barkod")).strip()
    mine = next((r for r in store.rows("raf_kalemleri", firma_kod=f) if r.get("barkod") == code), None)
    if mine is not None:
        return {"kalem": item_out(store, mine)}
    known = next((r for r in store.tables.get("raf_kalemleri", []) if r.get("barkod") == code), None)
    return {"katalog": {k: known.get(k) for k in ("ad", "birim", "kategori")}} if known else {}


@rpc("stok")
def stok_hareketi_gir(store, user, body):
    """A counted change of an item's level: miktar added (negative: used or lost)."""
    f = firm_of(body)
    row = item_of(store, f, need(body, "stok"))
    amount = float(need(body, "miktar"))
    if float(row["miktar"]) + amount < 0:
        raise Problem("Stokta bu kadar yok")
    add_movement(store, f, row, amount, body.get("durum") or ("giris" if amount > 0 else "cikis"))
    store.touch(f, "stok")
    return {"kalem": item_out(store, row)}


@rpc()
def stok_hareketleri_yeni(store, user, body):
    """The movements after id sonra, newest first (at most 50)."""
    after = int(body.get("sonra") or 0)
    rows = [r for r in store.rows("stok_hareketleri", firma_kod=firm_of(body)) if r["id"] > after]
    return sorted(rows, key=lambda r: -r["id"])[:50]


@rpc()
def stok_recetesi(store, user, body):
    """Sets how much of the item one product uses (miktar 0 removes it); answers the item's recipe."""
    f = firm_of(body)
    row = item_of(store, f, need(body, "stok"))
    product = product_of(store, {"f": f, "urun": need(body, "urun")})
    amount = number_or_none(need(body, "miktar"), "Miktar")
    table = store.tables.setdefault("stok_receteleri", [])
    old = next((r for r in table if r["firma_kod"] == f and r["stok"] == row["id"] and r["urun"] == product["id"]), None)
    if old is not None:
        table.remove(old)
    if amount:
        store.insert("stok_receteleri", {"firma_kod": f, "stok": row["id"], "urun": product["id"], "miktar": amount})
    store.touch()
    return {"recete": recipe_of(store, f, row["id"])}


@rpc()
def stok_raflari(store, user, body):
    """The shelves a stock item can lie on: the tables of the plan's raf areas."""
    f = firm_of(body)
    areas = {a["ad"] for a in store.rows("masa_alanlari", firma_kod=f) if a.get("tur") == "raf"}
    return [{"id": t["id"], "ad": t["ad"], "alan": t.get("alan")} for t in store.rows("masalar", firma_kod=f)
            if t.get("alan") in areas]
