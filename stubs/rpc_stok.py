"""The stock purchasing screens' server functions: the supply settings, purchase entries and the stock
records dictated by phone.

Stock items and their movements are rpc_urun's (raf_kalemleri, stok_hareketleri); a purchase raises each
item it names by its amount, as a "satin_alma" movement. Tables: tedarik_ayarlari {id, firma_kod, kip,
siparisTavani, gunlukTavan, onayliIlk}; satin_almalar {id, firma_kod, tedarikci, tutar, kalemler [{stok,
ad, birim, miktar}], zaman}; stok_telefon_kayitlari {id, firma_kod, telefon, metin, kalemler, cozulemeyen,
satin_alma, zaman} (kalemler: what the text names of the stock items, cozulemeyen: the parts that name
none). zaman is epoch milliseconds, as the screens format it.
"""
import datetime
import re

from server import rpc, need, Problem, firm_of, now_ms
from rpc_panel import role_in
from rpc_urun import item_of, add_movement, number_or_none

# The supply modes the purchasing screen offers (StokSatinAlmaActivity.LABELS).
KIPLER = ("elle", "onay", "otomatik")
AYAR = {"kip": "elle", "siparisTavani": 0, "gunlukTavan": 0, "onayliIlk": 0}


def firm(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return f


def settings_of(store, f):
    row = next(iter(store.rows("tedarik_ayarlari", firma_kod=f)), None)
    return {k: (row or AYAR)[k] for k in AYAR}


def purchases_of(store, f):
    return sorted(store.rows("satin_almalar", firma_kod=f), key=lambda r: -r["id"])


def record_of(store, f, body):
    row = next((r for r in store.rows("stok_telefon_kayitlari", firma_kod=f) if r["id"] == int(need(body, "kayit"))), None)
    if row is None:
        raise Problem("Kayıt bulunamadı")
    return row


def folded(text):
    return str(text).replace("I", "ı").replace("İ", "i").lower()


def parse(store, f, text):
    """Each comma, line or "ve" separated part that holds an amount and a word starting with a stock item's name
    (so "unu" is un, "sabun" is not) is a line."""
    items = sorted(store.rows("raf_kalemleri", firma_kod=f), key=lambda r: -len(str(r["ad"])))
    lines, unmatched = [], []
    for part in re.split(r"[,;\n]+|\s+ve\s+", text):
        part = part.strip()
        if not part:
            continue
        amount = re.search(r"\d+(?:[.,]\d+)?", part)
        item = next((r for r in items if re.search(r"(?<!\w)%s" % re.escape(folded(r["ad"])), folded(part))), None)
        if amount is None or item is None:
            unmatched.append(part)
        else:
            lines.append({"stok": item["id"], "ad": item["ad"], "birim": item.get("birim"),
                          "miktar": float(amount.group().replace(",", "."))})
    return lines, unmatched


@rpc()
def stok_satin_almalari(store, user, body):
    """The supply settings and the purchases, newest first."""
    f = firm(store, user, body)
    return {"ayar": settings_of(store, f), "satinAlmalar": purchases_of(store, f)}


@rpc()
def tedarik_ayari_kaydet(store, user, body):
    f = firm(store, user, body)
    kip = need(body, "kip")
    if kip not in KIPLER:
        raise Problem("Geçersiz tedarik kipi")
    values = {"kip": kip, "siparisTavani": number_or_none(body.get("siparis_tavani"), "Sipariş tavanı") or 0,
              "gunlukTavan": number_or_none(body.get("gunluk_tavan"), "Günlük tavan") or 0,
              "onayliIlk": int(number_or_none(body.get("onayli_ilk"), "Onaylı ilk sipariş") or 0)}
    # 0 is no cap; a day's cap under one order's cap would refuse every order.
    if values["gunlukTavan"] and values["gunlukTavan"] < values["siparisTavani"]:
        raise Problem("Günlük tavan sipariş tavanından az olamaz")
    row = next(iter(store.rows("tedarik_ayarlari", firma_kod=f)), None)
    if row is None:
        store.insert("tedarik_ayarlari", dict(values, firma_kod=f))
    else:
        row.update(values)
        store.touch()
    return {"ayar": settings_of(store, f)}


@rpc("stok")
def stok_satin_alma_gir(store, user, body):
    """A purchase: each line's amount goes into its stock item as a "satin_alma" movement."""
    f = firm(store, user, body)
    lines = body.get("kalemler") or []
    if not lines:
        raise Problem("En az bir kalemin miktarını yazın")
    rows = []
    for line in lines:
        amount = number_or_none(line.get("miktar"), "Miktar")
        if not amount:
            raise Problem("Miktar sıfırdan büyük olmalı")
        rows.append((item_of(store, f, need(line, "stok")), amount))
    total = number_or_none(body.get("tutar"), "Tutar")
    kalemler = []
    for row, amount in rows:
        add_movement(store, f, row, amount, "satin_alma")
        kalemler.append({"stok": row["id"], "ad": row["ad"], "birim": row.get("birim"), "miktar": amount})
    purchase = store.insert("satin_almalar", {"firma_kod": f, "tedarikci": str(body.get("tedarikci") or "").strip() or None,
                                              "tutar": total, "kalemler": kalemler, "zaman": now_ms()})
    return {"satinAlma": purchase}


@rpc()
def stok_telefon_kayitlari(store, user, body):
    """The phone records, newest first."""
    f = firm(store, user, body)
    return {"kayitlar": sorted(store.rows("stok_telefon_kayitlari", firma_kod=f), key=lambda r: -r["id"])}


@rpc()
def stok_telefon_kaydi_ekle(store, user, body):
    f = firm(store, user, body)
    text = str(need(body, "metin")).strip()
    lines, unmatched = parse(store, f, text)
    row = store.insert("stok_telefon_kayitlari", {"firma_kod": f, "telefon": str(body.get("telefon") or "").strip() or None,
                                                  "metin": text, "kalemler": lines, "cozulemeyen": unmatched,
                                                  "satin_alma": None, "zaman": now_ms()})
    return {"kayit": row}


@rpc()
def stok_telefon_yeniden_coz(store, user, body):
    """Parses the record's (corrected) text again against today's stock items."""
    f = firm(store, user, body)
    row = record_of(store, f, body)
    text = str(need(body, "metin")).strip()
    lines, unmatched = parse(store, f, text)
    row.update(metin=text, kalemler=lines, cozulemeyen=unmatched)
    store.touch()
    return {"kayit": row}


@rpc()
def stok_telefon_kaydi_bagla(store, user, body):
    """Links the record to one of the firm's purchases; satin_alma null unlinks it."""
    f = firm(store, user, body)
    row = record_of(store, f, body)
    purchase = body.get("satin_alma")
    if purchase is not None and not any(p["id"] == int(purchase) for p in store.rows("satin_almalar", firma_kod=f)):
        raise Problem("Alım bulunamadı")
    row["satin_alma"] = None if purchase is None else int(purchase)
    store.touch()
    return {"kayit": row}
