"""The orders panel's server functions (SiparislerActivity): the order list, prep time, approval,
ready marks, deletion and payments. They read and update the "siparisler" rows that siparis_gir
(rpc_kasa.py) writes, and answer them in the shape the panel reads (zaman in ms, musteri as a map,
masaId with the table's name in masa, odendi/odeme once paid)."""
import datetime

from server import rpc, need, Problem, firm_of, now_iso, now_ms
from rpc_kasa import phone_key
from rpc_ozet import register_of

CLOSED = ("kapandi", "iptal", "teslim_edildi")

# The till stores durum yeni/rezerve/kapandi/iptal/teslim_edildi and tur masa/gelal/dis/kasa; the
# panel reads durum bekliyor (awaiting approval), masada, gelal, pakette, reddedildi or iptal.
KINDS = {"masa": "masada", "gelal": "gelal", "dis": "pakette", "kasa": "gelal"}


def ms_of(value):
    if isinstance(value, (int, float)):
        return int(value)
    try:
        return int(datetime.datetime.fromisoformat(str(value)).timestamp() * 1000)
    except ValueError:
        return now_ms()


def order_row(store, body):
    """The firm's order named by "siparis"; refused when it is not there."""
    f, number = firm_of(body), need(body, "siparis")
    for row in store.rows("siparisler", firma_kod=f):
        if str(row["id"]) == str(number):
            return row
    raise Problem("Sipariş bulunamadı")


def state_of(row):
    if row.get("durum") in ("bekliyor", "reddedildi", "iptal"):
        return row["durum"]
    return KINDS.get(row.get("tur"), "pakette" if row.get("adres") else "gelal")


def base_minutes(store, f):
    rows = store.rows("hazirlik_ayarlari", firma_kod=f)
    return rows[0]["taban_dk"] if rows else 15


def kitchen_load(store, f):
    """Open, not yet ready kitchen orders: each adds a minute to the estimate."""
    return sum(1 for r in store.rows("siparisler", firma_kod=f)
               if state_of(r) in ("masada", "pakette", "gelal") and r.get("durum") not in CLOSED
               and not r.get("hazirZamani"))


def panel_order(store, f, row):
    order = dict(row)
    customer = row.get("musteri")
    customer = dict(customer) if isinstance(customer, dict) else {"ad": customer} if customer else {}
    for key, column in (("telefon", "telefon"), ("adres", "adres"), ("not", "notu")):
        if row.get(column) and not customer.get(key):
            customer[key] = row[column]
    order["musteri"] = customer
    order["zaman"] = row.get("zaman") or ms_of(row.get("olusturma"))
    order["durum"] = state_of(row)
    order["gelal"] = row.get("tur") == "gelal" or bool(row.get("gelal"))
    till_sale = row.get("tur") == "kasa" and row.get("durum") == "kapandi"  # paid and handed over at the counter
    if till_sale:
        order.setdefault("odendi", order["zaman"])
    if row.get("durum") == "teslim_edildi" or till_sale:
        if order["durum"] == "pakette":
            order["paketDurum"] = "teslimEdildi"
        else:
            order.setdefault("teslimAlindi", row.get("teslimZamani") or order["zaman"])
    if row.get("rezerve_zaman"):
        order["rezerveZamani"] = ms_of(row["rezerve_zaman"])
    table = row.get("masa")
    if table not in (None, ""):
        named = [t for t in store.tables.get("masalar", []) if str(t.get("id")) == str(table)]
        order["masaId"] = int(table) if str(table).isdigit() else table
        order["masa"] = str(named[0].get("ad") or table) if named else str(table)
    else:
        order.pop("masa", None)
    if order["durum"] in ("masada", "pakette", "gelal") and row.get("durum") not in CLOSED \
            and not row.get("hazirZamani") and "hazirHedef" not in row:
        order["hazirHedef"] = order["zaman"] + base_minutes(store, f) * 60000
    # A known customer: how many earlier orders came from the same phone ("tanidik").
    key = phone_key(customer.get("telefon"))
    earlier = [r for r in store.rows("siparisler", firma_kod=f) if key and r["id"] < row["id"]
               and r.get("durum") != "iptal" and phone_key(r.get("telefon")) == key]
    if earlier:
        order["tanidik"] = len(earlier)
    return order


@rpc()
def siparislerim(store, user, body):
    """Today's orders, and older ones still open, newest first."""
    f = firm_of(body)
    today = datetime.datetime.now().date()
    orders = [panel_order(store, f, r) for r in store.rows("siparisler", firma_kod=f)
              if r.get("durum") not in CLOSED + ("reddedildi",) or datetime.datetime.fromtimestamp(
                  (r.get("zaman") or ms_of(r.get("olusturma"))) / 1000).date() == today]
    return sorted(orders, key=lambda o: (o["zaman"], o["id"]), reverse=True)


@rpc()
def hazirlik_ayari(store, user, body):
    """The prep estimate: the base minutes plus the kitchen load, and last week's measured average."""
    f = firm_of(body)
    base = base_minutes(store, f)
    week = now_ms() - 7 * 86400000
    spans = [(r["hazirZamani"] - ms_of(r.get("olusturma"))) / 60000 for r in store.rows("siparisler", firma_kod=f)
             if r.get("hazirZamani") and ms_of(r.get("olusturma")) >= week]
    return {"tabanDk": base, "hazirlikDk": base + kitchen_load(store, f),
            "ortalama": round(sum(spans) / len(spans)) if spans else None}


@rpc("siparis")
def hazirlik_tabani_yaz(store, user, body):
    f, minutes = firm_of(body), int(need(body, "dk"))
    if not 1 <= minutes <= 240:
        raise Problem("taban süre 1-240 dk olmalı")
    rows = store.rows("hazirlik_ayarlari", firma_kod=f)
    if rows:
        rows[0]["taban_dk"] = minutes
        store.touch()
    else:
        store.insert("hazirlik_ayarlari", {"firma_kod": f, "taban_dk": minutes})
    return hazirlik_ayari(store, user, body)


@rpc()
def siparis_otomatik_havuz_durumu(store, user, body):
    rows = store.rows("otomatik_havuz", firma_kod=firm_of(body))
    return {"acik": bool(rows and rows[0]["acik"])}


@rpc("siparis")
def siparis_otomatik_havuz_ayarla(store, user, body):
    """Turns on or off sending the firm's package orders to the courier pool by themselves."""
    f, on = firm_of(body), body.get("acik")
    if not isinstance(on, bool):
        raise Problem("acik true ya da false olmalı")
    rows = store.rows("otomatik_havuz", firma_kod=f)
    if rows:
        rows[0]["acik"] = on
        store.touch()
    else:
        store.insert("otomatik_havuz", {"firma_kod": f, "acik": on})
    return siparis_otomatik_havuz_durumu(store, user, body)


@rpc("siparis")
def siparis_hazir(store, user, body):
    row = order_row(store, body)
    if state_of(row) in ("iptal", "reddedildi", "bekliyor"):
        raise Problem("bu sipariş mutfakta değil")
    row["hazirZamani"] = now_ms() if body.get("hazir", True) else None
    store.touch()
    return {"tamam": True, "hazirZamani": row["hazirZamani"]}


@rpc("siparis")
def siparis_iptal(store, user, body):
    """Deletes an order; one still awaiting approval is rejected instead."""
    row = order_row(store, body)
    if row.get("odendi"):
        raise Problem("ödemesi alınmış sipariş silinemez")
    if row.get("durum") in CLOSED:
        raise Problem("Kapanmış sipariş silinemez")
    row["durum"] = "reddedildi" if state_of(row) == "bekliyor" else "iptal"
    row["iptalNotu"] = body.get("notu") or None
    store.touch()
    return {"tamam": True, "durum": row["durum"]}


def record_payment(row, method, amount, kasa, account=None):
    """A paid order is closed for the till (kapandi, odenen, the register kasaNo that took it) and shows as paid on the panel."""
    row.update(durum="kapandi", odendi=now_ms(), odeme=method, odenen=round(amount, 2), odemeHesap=account, kasaNo=kasa)


@rpc("siparis", "masa", "kasa")
def siparis_odeme_al_ayrintili(store, user, body):
    """Takes payment for an order, or with masa_kapat for every unpaid order of its table: the
    parts (odemeler [{sekil, tutar}]) must cover the total with the extras (tip, cover, service,
    discount, treats, loyalty)."""
    row, f = order_row(store, body), firm_of(body)
    if row.get("odendi"):
        raise Problem("bu siparişin ödemesi zaten alındı")
    if row.get("durum") in CLOSED or state_of(row) in ("bekliyor", "reddedildi"):
        raise Problem("Bu sipariş açık değil")
    rows = [row]
    if body.get("masa_kapat") and row.get("masa") not in (None, ""):
        rows = [r for r in store.rows("siparisler", firma_kod=f) if str(r.get("masa")) == str(row["masa"])
                and state_of(r) == "masada" and r.get("durum") not in CLOSED]
    extras = body.get("ekler") or {}
    # as the panel computes it: treats (positions in this order's lines), discount, loyalty, then
    # service (at most 30 %) on what is left, cover (at most 200 persons) and the tip
    base = sum(float(r.get("toplam") or 0) - float(r.get("odenen") or 0) for r in rows)
    lines = row.get("kalemler") or []
    treats = set(int(i) for i in extras.get("ikram") or [])
    net = base - min(base, sum(float(k.get("fiyat") or 0) * float(k.get("adet") or 0)
                               for i, k in enumerate(lines) if i in treats))
    net -= min(net, round(min(float(extras.get("iskontoYuzde") or 0), 100) * net / 100, 2)
               + float(extras.get("iskontoTl") or 0))
    net -= min(net, float(extras.get("puan") or extras.get("sadakat") or 0))
    net += round(min(float(extras.get("servisYuzde") or 0), 30) * net / 100, 2)
    net += min(int(extras.get("kuverKisi") or 0), 200) * float(extras.get("kuverFiyat") or 0)
    net = round(net + float(extras.get("bahsis") or 0), 2)
    parts = body.get("odemeler") or []
    paid = sum(float(p.get("tutar") or 0) for p in parts) if parts else None
    if paid is not None and paid + 0.009 < net:
        raise Problem("ödeme eksik (%.2f / %.2f TL)" % (paid, net))
    method = " + ".join(dict.fromkeys(str(p.get("sekil")) for p in parts)) if parts else str(need(extras, "sekil"))
    account = store.insert("hesaplar", {"firma_kod": f, "masa": row.get("masa"), "siparisler": [r["id"] for r in rows],
                                        "odemeler": parts or [{"sekil": method, "tutar": round(net, 2)}],
                                        "ekler": extras, "toplam": round(net, 2), "kapanis": now_ms(),
                                        "kasaNo": register_of(store, user)})
    for r in rows:
        share = float(r.get("toplam") or 0) / base * net if base else net / len(rows)
        record_payment(r, method, share, account["kasaNo"], account["id"] if len(rows) > 1 else None)
    return {"tamam": True, "toplam": round(net, 2), "hesap": account["id"], "siparisler": [r["id"] for r in rows]}


@rpc()
def musteri_puani(store, user, body):
    """The payment panel's loyalty look-up for a phone and an order's lines ({urunId, adet}): 10 % of
    what the customer's earlier orders were paid, less the puan their payments used, at most the lines' cost."""
    f, key = firm_of(body), phone_key(need(body, "telefon"))
    paid = [r for r in store.rows("siparisler", firma_kod=f) if key and phone_key(r.get("telefon")) == key
            and r.get("durum") != "iptal" and float(r.get("odenen") or 0) > 0]
    ids = {r["id"] for r in paid}
    used = sum(float((a.get("ekler") or {}).get("puan") or 0) for a in store.rows("hesaplar", firma_kod=f)
               if ids & set(a["siparisler"]))
    prices = {p["id"]: float(p.get("fiyat") or 0) for p in store.rows("urunler", firma_kod=f)}
    cost = sum(prices.get(int(l.get("urunId") or 0), 0) * float(l.get("adet") or 0) for l in body.get("kalemler") or [])
    earned = sum(float(r["odenen"]) for r in paid) / 10
    return {"puan": round(max(0.0, min(earned - used, cost)), 2)}


@rpc("siparis", "kasa")
def siparis_odeme_al(store, user, body):
    """Records the payment method: a new payment, or on a paid order a change of its method."""
    row, method = order_row(store, body), str(need(body, "sekil"))
    if row.get("odendi"):
        row["odeme"] = method
        for account in store.rows("hesaplar", firma_kod=firm_of(body)):
            if row["id"] in account["siparisler"] and len(account["siparisler"]) == 1:
                account["odemeler"] = [{"sekil": method, "tutar": account["toplam"]}]
        store.touch()
    else:
        record_payment(row, method, float(row.get("toplam") or 0), register_of(store, user))
        store.touch()
    return {"tamam": True, "odeme": method}


@rpc("siparis", "masa", "kasa")
def siparis_odeme_geri_al(store, user, body):
    """Takes a recorded payment back: the order, or every order of the table account it closed,
    is open again and the account is dropped."""
    row, f = order_row(store, body), firm_of(body)
    if not row.get("odendi"):
        raise Problem("Bu siparişin ödemesi alınmamış")
    accounts = [a for a in store.rows("hesaplar", firma_kod=f) if row["id"] in a["siparisler"]]
    ids = set(accounts[-1]["siparisler"]) if accounts else {row["id"]}
    for other in store.rows("siparisler", firma_kod=f):
        if other["id"] in ids:
            other.update(durum="yeni", odendi=None, odenen=0, odemeHesap=None)
    if accounts:
        store.tables["hesaplar"].remove(accounts[-1])
    store.touch()
    return {"tamam": True, "siparisler": sorted(ids)}


@rpc()
def kapanan_hesaplar(store, user, body):
    """The history screen's closed table accounts (the "hesaplar" that payments write), newest
    first, 50 a page ("sayfa"), with totals by payment method and the count of deleted orders."""
    f, page = firm_of(body), int(body.get("sayfa") or 0)
    accounts = [a for a in store.rows("hesaplar", firma_kod=f) if a.get("masa") not in (None, "")]
    orders = {r["id"]: r for r in store.rows("siparisler", firma_kod=f)}
    tables = {str(t["id"]): t for t in store.rows("masalar", firma_kod=f)}
    methods = {}
    for account in accounts:
        for part in account["odemeler"]:
            entry = methods.setdefault(part["sekil"], {"odeme": part["sekil"], "toplam": 0.0, "adet": 0})
            entry["toplam"] = round(entry["toplam"] + float(part.get("tutar") or 0), 2)
            entry["adet"] += 1
    bills = []
    for account in sorted(accounts, key=lambda a: a["kapanis"], reverse=True)[page * 50:page * 50 + 50]:
        paid = [orders[i] for i in account["siparisler"] if i in orders]
        table = tables.get(str(account["masa"]), {})
        bills.append({"kapanis": account["kapanis"], "acilis": min(o.get("zaman") or account["kapanis"] for o in paid),
                      "masa": table.get("ad", account["masa"]), "alan": table.get("alan"),
                      "kalemler": [k for o in paid for k in o.get("kalemler") or []], "toplam": account["toplam"],
                      "odeme": " + ".join(dict.fromkeys(p["sekil"] for p in account["odemeler"]))})
    return {"adet": len(accounts), "toplam": round(sum(a["toplam"] for a in accounts), 2),
            "odemeler": list(methods.values()), "liste": bills,
            "iptal": sum(1 for o in orders.values() if o.get("durum") == "iptal")}


@rpc("siparis")
def siparis_odeme_sekli(store, user, body):
    """The method the courier takes at the door for a package order, kept in the order's odeme."""
    row, method = order_row(store, body), str(need(body, "odeme"))
    if state_of(row) != "pakette" or row.get("durum") in CLOSED:
        raise Problem("Kapıda ödeme yalnız açık paket siparişinde seçilir")
    row["odeme"] = method
    store.touch()
    return {"tamam": True, "odeme": method}


@rpc("siparis", "masa")
def siparis_teslim_edildi(store, user, body):
    """A Gel-Al or counter order was handed to the customer (or a package delivered): it is closed.
    An unpaid order that names its method (the panel's quick "Num" payment) is paid at hand-over."""
    row = order_row(store, body)
    if row.get("durum") in CLOSED or state_of(row) in ("bekliyor", "reddedildi"):
        raise Problem("Bu sipariş açık değil")
    if row.get("kaynak") == "elle" and not row.get("kalemler") and row.get("odeme") and not row.get("odendi"):
        record_payment(row, row["odeme"], float(row.get("toplam") or 0), register_of(store, user))
    row.update(durum="teslim_edildi", teslimZamani=now_ms())
    store.touch()
    return {"tamam": True}


@rpc("siparis")
def siparis_alim_gir(store, user, body):
    """The panel's "↩ Alım": a pickup job (tur alim) for the courier, who collects alimAciklama at the
    customer's address and brings it in; it is listed as a package order."""
    f = firm_of(body)
    customer = body.get("musteri") or {}
    what, address = str(body.get("alimAciklama") or "").strip(), str(customer.get("adres") or "").strip()
    if not what or not address:
        raise Problem("Alınacaklar ve adres gerekli")
    row = store.insert("siparisler", {
        "firma_kod": f, "masa": None, "tur": "alim", "durum": "yeni", "kalemler": [], "toplam": 0,
        "musteri": customer.get("ad") or None, "telefon": customer.get("telefon") or None, "adres": address,
        "alimPlatformu": body.get("alimPlatformu") or None, "alimAciklama": what, "kaynak": "elle",
        "teslim_ucreti": 0, "ek_ucret": 0, "olusturma": now_iso(), "odenen": 0, "zaman": now_ms()})
    return {"siparis": row}


def table_bill(store, f, table):
    """A table's unpaid lines, each with its order (siparis) and place in it (sira), for paying by items."""
    orders = sorted([o for o in store.rows("siparisler", firma_kod=f) if str(o.get("masa")) == str(table)
                     and o.get("tur") == "masa" and not o.get("odendi")
                     and o.get("durum") not in CLOSED + ("bekliyor", "reddedildi")], key=lambda o: o["id"])
    lines = [dict(line, siparis=o["id"], sira=i) for o in orders for i, line in enumerate(o.get("kalemler") or [])]
    return {"masa": int(table) if str(table).isdigit() else table, "kalemler": lines,
            "toplam": round(sum(l["fiyat"] * l["adet"] for l in lines), 2)}


@rpc()
def masa_acik_hesap(store, user, body):
    return table_bill(store, firm_of(body), need(body, "masa"))


@rpc("siparis", "masa", "kasa")
def masa_kalem_odeme(store, user, body):
    """Pays chosen lines of a table's bill ({siparis, sira, adet}) with one method: an order paid whole
    is closed; the chosen pieces of any other become a paid order of their own; answers the bill left."""
    f, method = firm_of(body), str(need(body, "sekil"))
    chosen = {}
    for pick in need(body, "kalemler"):
        chosen.setdefault(int(pick["siparis"]), {})[int(pick["sira"])] = int(pick["adet"])
    table = None
    for order_id, picks in chosen.items():
        row = next((o for o in store.rows("siparisler", firma_kod=f) if o["id"] == order_id), None)
        if row is None or row.get("odendi") or row.get("durum") in CLOSED:
            raise Problem("Sipariş açık değil")
        lines, table = row.get("kalemler") or [], row.get("masa")
        if any(not 0 <= i < len(lines) or not 0 < n <= lines[i]["adet"] for i, n in picks.items()):
            raise Problem("Kalem ya da adet hesapta yok")
        if all(picks.get(i) == line["adet"] for i, line in enumerate(lines)):
            record_payment(row, method, float(row.get("toplam") or 0) - float(row.get("odenen") or 0), register_of(store, user))
            continue
        paid = [dict(lines[i], adet=n) for i, n in sorted(picks.items())]
        for i, n in picks.items():
            lines[i]["adet"] -= n
        row["kalemler"] = [line for line in lines if line["adet"] > 0]
        amount = round(sum(l["fiyat"] * l["adet"] for l in paid), 2)
        row["toplam"] = round(float(row.get("toplam") or 0) - amount, 2)
        part = store.insert("siparisler", {k: row.get(k) for k in ("firma_kod", "masa", "tur", "kaynak", "musteri")})
        part.update(durum="yeni", kalemler=paid, toplam=amount, teslim_ucreti=0, ek_ucret=0, olusturma=now_iso(),
                    zaman=now_ms(), odenen=0)
        record_payment(part, method, amount, register_of(store, user))
    store.touch()
    return table_bill(store, f, table)


@rpc("siparis")
def platform_siparis_gir(store, user, body):
    """A delivery platform's order as its connection hands it in: lines priced by the platform, the
    customer's address; listed with the platform's badge (kaynak platform)."""
    f, platform = firm_of(body), str(need(body, "platform"))
    lines = [{"ad": str(l["ad"]), "adet": float(l["adet"]), "fiyat": float(l["fiyat"])} for l in need(body, "kalemler")]
    customer = body.get("musteri") or {}
    row = store.insert("siparisler", {
        "firma_kod": f, "masa": None, "tur": "dis", "durum": "yeni", "kalemler": lines, "platform": platform,
        "toplam": round(sum(l["fiyat"] * l["adet"] for l in lines), 2), "musteri": customer.get("ad"),
        "telefon": customer.get("telefon"), "adres": customer.get("adres"), "odeme": body.get("odeme"),
        "kaynak": "platform", "teslim_ucreti": 0, "ek_ucret": 0, "olusturma": now_iso(), "odenen": 0, "zaman": now_ms()})
    return {"siparis": row}


def waiting_row(store, body):
    row = order_row(store, body)
    if row.get("durum") != "bekliyor":
        raise Problem("Sipariş onay beklemiyor")
    return row


@rpc("siparis")
def siparis_onayla(store, user, body):
    """Approves an incoming order with the lines and address edited on its card: a delivery becomes a
    package, a Gel-Al order is prepared, a pickup order sends a courier (tur alim stays)."""
    from rpc_kasa import priced_lines
    row = waiting_row(store, body)
    f = firm_of(body)
    address = (body.get("adres") or "").strip()
    if not body.get("gelal") and not address:
        raise Problem("Adres gerekli")
    if "kalemler" in body:
        lines = priced_lines(store, f, body["kalemler"])
        if not lines:
            raise Problem("Sepet boş")
        row["kalemler"] = lines
        row["toplam"] = round(sum(l["fiyat"] * l["adet"] for l in lines)
                              + float(row.get("teslim_ucreti") or 0) + float(row.get("ek_ucret") or 0), 2)
    if row.get("tur") != "alim":
        row["tur"] = "gelal" if body.get("gelal") else "dis"
    row.update(durum="yeni", adres=address or None, onaylayan=user["id"])
    store.touch()
    return panel_order(store, f, row)


def learned(store, f):
    return {r["ifade"]: r["urun"] for r in store.rows("yz_eslesmeler", firma_kod=f)}


@rpc()
def yz_eslesme_ogren(store, user, body):
    """Learns that the customer's words mean a product; later free-text orders match them."""
    f, phrase = firm_of(body), counted(need(body, "ifade"))[1]
    product = int(need(body, "urun"))
    for row in store.rows("yz_eslesmeler", firma_kod=f, ifade=phrase):
        row["urun"] = product
        return {"tamam": True}
    store.insert("yz_eslesmeler", {"firma_kod": f, "ifade": phrase, "urun": product})
    return {"tamam": True}


NUMBERS = {"bir": 1, "iki": 2, "üç": 3, "dört": 4, "beş": 5, "altı": 6, "yedi": 7, "sekiz": 8, "dokuz": 9, "on": 10}


def counted(part):
    """A part of an order's text as (count, the words in lower case): a leading count is digits or a number word."""
    words = str(part).lower().split()
    if words and (words[0].isdigit() or words[0] in NUMBERS):
        return (int(words[0]) if words[0].isdigit() else NUMBERS[words[0]]), " ".join(words[1:])
    return 1, " ".join(words)


@rpc("siparis")
def siparis_yz_coz(store, user, body):
    """Reads a free-text order into cart lines: each comma, "ve" or line-separated part is an optional
    count (digits or a number word) and words matched to a product by a learned phrase or by the
    product's name; parts that match nothing are kept for the card as eslesmeyen."""
    import re
    from rpc_kasa import products_of
    row = waiting_row(store, body)
    f = firm_of(body)
    text = str(row.get("metin") or "").strip()
    if not text:
        raise Problem("Siparişte çözülecek metin yok")
    products = [p for p in products_of(store, f) if p.get("aktif") is not False]
    phrases = learned(store, f)
    lines, unmatched = [], []
    for part in [p.strip() for p in re.split(r",|\n|;| ve ", text) if p.strip()]:
        count, phrase = counted(part)
        product = next((p for p in products if p["id"] == phrases.get(phrase)), None) or next(
            (p for p in products if p["ad"].lower() in phrase or phrase and phrase in p["ad"].lower()), None)
        if product is None:
            unmatched.append(part)
        else:
            lines.append({"urunId": product["id"], "ad": product["ad"], "fiyat": product.get("fiyat"),
                          "adet": max(1, min(99, count)), "ifade": part})
    row.update(kalemler=lines, eslesmeyen=unmatched, yzCozdu=True)
    store.touch()
    return panel_order(store, f, row)
