"""The order till's server functions: the catalogue, tables, orders, reservations and the customer record.

Tables: urunler {id, firma_kod, ad, fiyat, kategori, aktif, icerikler[{ad, miktar, tur, secenekler[{ad, fiyat}]}],
ekstralar[{ad, fiyat}], gorsel}; masalar {id, firma_kod, ad, alan}; siparisler {id, firma_kod, masa, tur,
durum, kalemler[{ad, adet, fiyat, urun_id, urunId, secim?, ekstra?}], toplam, musteri, telefon, adres, olusturma,
odenen, zaman (ms), ...}; rezervasyonlar {id, firma_kod, masa, ad, telefon, kisi, zaman, sure_dk, notu, kalemler, durum};
musteriler {id, firma_kod, telefon, telefon_anahtari, ad, adres, notu}; e_belgeler {id, firma_kod, kaynak, kaynak_id,
alici, tur, toplam, durum}. Order lines carry the product id twice: urun_id for the server modules, urunId as the
app's screens read lines (the orders screen hands them back to the till for editing).
"""
import datetime

from server import rpc, need, Problem, now_iso, firm_of

CLOSED = ("kapandi", "iptal", "teslim_edildi")


def phone_key(phone):
    """Digits only, the last ten, as the till compares phones (CustomerFields.normalizePhone)."""
    digits = "".join(c for c in str(phone or "") if c.isdigit())
    return digits[-10:]


def products_of(store, f):
    return store.rows("urunler", firma_kod=f)


def priced_lines(store, f, lines):
    """The order lines from the till's {urunId, adet, secim?, ekstra?}, priced from the stored products."""
    if not isinstance(lines, list):
        raise Problem("kalemler bir liste olmalı")
    result = []
    for line in lines:
        product = next((p for p in products_of(store, f) if p["id"] == int(line.get("urunId") or 0)), None)
        if product is None or product.get("aktif") is False:
            raise Problem("Ürün bulunamadı: %s" % line.get("urunId"))
        count = int(line.get("adet") or 0)
        if not 1 <= count <= 99:
            raise Problem("Adet 1 ile 99 arasında olmalı")
        price = float(product.get("fiyat") or 0)
        chosen = line.get("secim") or {}
        for option in product.get("icerikler") or []:
            value = next((v for v in option.get("secenekler") or [] if v["ad"] == chosen.get(option["ad"])), None)
            # a plain ingredient prices only bol / az / yok, as the till computes its line total
            if value and (option.get("tur") or value["ad"] in ("az", "bol", "yok")):
                price += float(value.get("fiyat") or 0)
        extras = [e for e in product.get("ekstralar") or [] if e["ad"] in (line.get("ekstra") or [])]
        price += sum(float(e.get("fiyat") or 0) for e in extras)
        row = {"ad": product["ad"], "adet": count, "fiyat": round(price, 2), "urun_id": product["id"],
               "urunId": product["id"]}
        if chosen:
            row["secim"] = chosen
        if extras:
            row["ekstra"] = [e["ad"] for e in extras]
        result.append(row)
    return result


def table_of(store, f, masa):
    table = next((t for t in store.rows("masalar", firma_kod=f) if t["id"] == int(masa)), None)
    if table is None:
        raise Problem("Masa bulunamadı")
    return table


def save_customer(store, f, old_phone, phone, name, address, note):
    """Creates or updates the firm's customer record found by the old (or the new) phone."""
    if not phone_key(phone):
        raise Problem("Telefon gerekli")
    keys = {phone_key(old_phone), phone_key(phone)} - {""}
    row = next((c for c in store.rows("musteriler", firma_kod=f) if c["telefon_anahtari"] in keys), None)
    values = {"telefon": phone, "telefon_anahtari": phone_key(phone), "ad": name or None,
              "adres": address or None, "notu": note or None}
    if row is None:
        return store.insert("musteriler", dict(values, firma_kod=f))
    row.update({k: v for k, v in values.items() if v is not None or k == "adres"})
    store.touch()
    return row


@rpc()
def urun_kaydet(store, user, body):
    """Adds a product to the firm's catalogue (the products screen's save)."""
    f = firm_of(body)
    price = body.get("fiyat")
    if price is not None and float(price) < 0:
        raise Problem("Fiyat sıfır ya da daha büyük olmalı")
    row = store.insert("urunler", {"firma_kod": f, "ad": str(need(body, "ad")), "fiyat": price,
                                   "kategori": body.get("kategori"), "aktif": body.get("aktif", True),
                                   "icerikler": body.get("icerikler") or [], "ekstralar": body.get("ekstralar") or [],
                                   "gorsel": body.get("gorsel")})
    return {"urun": row}


@rpc()
def firma_urunleri(store, user, body):
    """The catalogue grouped by category: [{kategori, urunler[...]}], in the order first seen."""
    groups = {}
    for product in products_of(store, firm_of(body)):
        groups.setdefault(product.get("kategori"), []).append(
            {k: product.get(k) for k in ("id", "ad", "fiyat", "aktif", "icerikler", "ekstralar", "gorsel")})
    return [{"kategori": k, "urunler": v} for k, v in groups.items()]


@rpc("masa")
def masa_ekle(store, user, body):
    """Adds a table to the firm's plan."""
    f = firm_of(body)
    name = str(need(body, "ad")).strip()
    if any(t["ad"] == name for t in store.rows("masalar", firma_kod=f)):
        raise Problem("MASA: Bu adla bir masa var")
    return {"masa": store.insert("masalar", {"firma_kod": f, "ad": name, "alan": body.get("alan")})}


@rpc()
def masalarim(store, user, body):
    """The firm's tables; hesap is the open account ({toplam, siparis}) of the table's open orders, else null."""
    f = firm_of(body)
    result = []
    for table in store.rows("masalar", firma_kod=f):
        orders = [o for o in store.rows("siparisler", firma_kod=f, masa=table["id"]) if o["durum"] not in CLOSED]
        account = {"toplam": round(sum(o["toplam"] - o.get("odenen", 0) for o in orders), 2),
                   "siparis": len(orders)} if orders else None
        result.append({"id": table["id"], "ad": table["ad"], "alan": table.get("alan"), "hesap": account})
    return {"masalar": result}


@rpc("siparis", "masa")
def siparis_gir(store, user, body):
    """Records a till order: to a table, for delivery (an address) or Gel-Al, priced from the catalogue."""
    f = firm_of(body)
    fee = float(body.get("teslim_ucreti") or 0)
    extra = float(body.get("ek_ucret") or 0)
    if fee < 0 or extra < 0:
        raise Problem("Ücret sıfır ya da daha büyük olmalı")
    lines = priced_lines(store, f, body.get("kalemler") or [])
    if not lines and extra <= 0:
        raise Problem("Sepet boş")
    customer = body.get("musteri") or {}
    masa = body.get("masa")
    if masa is not None:
        table_of(store, f, masa)
    address = (customer.get("adres") or "").strip()
    # "kasa" stays the till sales' own kind (rpc_ozet.py); an order with no table, address or Gel-Al is "masasiz"
    kind = "masa" if masa is not None else "gelal" if body.get("gelal") else "dis" if address else "masasiz"
    if kind == "dis" and customer.get("telefon") and not customer.get("kayitsiz"):
        known = next((c for c in store.rows("musteriler", firma_kod=f)
                      if c["telefon_anahtari"] == phone_key(customer["telefon"])), None)
        # a new customer is recorded; a known one changes only through musteri_kaydet
        if known is None:
            save_customer(store, f, None, customer["telefon"], customer.get("ad"), address, None)
    total = round(sum(l["fiyat"] * l["adet"] for l in lines) + fee + extra, 2)
    row = store.insert("siparisler", {
        "firma_kod": f, "masa": masa, "tur": kind, "durum": "yeni", "kalemler": lines, "toplam": total,
        "musteri": customer.get("ad"), "telefon": customer.get("telefon"), "adres": address or None,
        "notu": customer.get("not") or None, "odeme": body.get("odeme"), "kaynak": body.get("kaynak") or "elle",
        "yz": bool(body.get("yz")), "teslim_ucreti": fee, "ek_ucret": extra, "olusturma": now_iso(), "odenen": 0,
        "zaman": int(datetime.datetime.now(datetime.timezone.utc).timestamp() * 1000)})
    return {"siparis": row}


@rpc("siparis")
def siparis_zamanla(store, user, body):
    """Puts a recorded package order off to its reserved time (ISO), for the reservations list."""
    f = firm_of(body)
    order = next((o for o in store.rows("siparisler", firma_kod=f) if o["id"] == int(need(body, "siparis"))), None)
    if order is None:
        raise Problem("SIPARIS: Sipariş bulunamadı")
    when = datetime.datetime.fromisoformat(str(need(body, "zaman")).replace("Z", "+00:00"))
    if when <= datetime.datetime.now(datetime.timezone.utc):
        raise Problem("SIPARIS: Rezerve saati ileri bir saat olmalı")
    order.update(durum="rezerve", rezerve_zaman=when.isoformat())
    return {"siparis": order}


@rpc("siparis", "masa")
def siparis_kalemleri_degistir(store, user, body):
    """Replaces an open order's lines and computes its total again."""
    f = firm_of(body)
    order = next((o for o in store.rows("siparisler", firma_kod=f) if o["id"] == int(need(body, "siparis"))), None)
    if order is None:
        raise Problem("SIPARIS: Sipariş bulunamadı")
    if order["durum"] in CLOSED:
        raise Problem("SIPARIS: Kapanmış sipariş değiştirilemez")
    lines = priced_lines(store, f, body.get("kalemler") or [])
    if not lines:
        raise Problem("SIPARIS: En az bir ürün kalmalı")
    order["kalemler"] = lines
    order["toplam"] = round(sum(l["fiyat"] * l["adet"] for l in lines) + order.get("teslim_ucreti", 0)
                            + order.get("ek_ucret", 0), 2)
    return {"siparis": order}


@rpc("siparis", "masa")
def rezerve_masa(store, user, body):
    """Reserves a table for a time and length, with an optional pre-order; overlapping reservations are refused."""
    f = firm_of(body)
    table = table_of(store, f, need(body, "masa"))
    name = str(need(body, "ad")).strip()
    start = datetime.datetime.fromisoformat(str(need(body, "zaman")).replace("Z", "+00:00"))
    minutes = int(body.get("sure_dk") or 90)
    if start <= datetime.datetime.now(datetime.timezone.utc):
        raise Problem("Rezerve saati ileri bir saat olmalı")
    if int(body.get("kisi") or 0) < 1:
        raise Problem("Kişi sayısı en az 1 olmalı")
    end = start + datetime.timedelta(minutes=minutes)
    for other in store.rows("rezervasyonlar", firma_kod=f, masa=table["id"], durum="bekliyor"):
        other_start = datetime.datetime.fromisoformat(other["zaman"])
        if other_start < end and start < other_start + datetime.timedelta(minutes=other["sure_dk"]):
            raise Problem("%s bu saatte rezerve (%s)" % (table["ad"], other["ad"]))
    lines = priced_lines(store, f, body.get("kalemler") or [])
    row = store.insert("rezervasyonlar", {
        "firma_kod": f, "masa": table["id"], "ad": name, "telefon": body.get("telefon"),
        "kisi": int(body["kisi"]), "zaman": start.isoformat(), "sure_dk": minutes, "notu": body.get("notu"),
        "kalemler": lines or None, "toplam": round(sum(l["fiyat"] * l["adet"] for l in lines), 2),
        "durum": "bekliyor", "olusturma": now_iso()})
    return {"rezervasyon": row}


@rpc()
def musteri_ara(store, user, body):
    """The firm's customer records whose name or phone holds the text (at least two characters)."""
    text = str(body.get("q") or "").strip().lower()
    if len(text) < 2:
        return {"musteriler": []}
    found = [c for c in store.rows("musteriler", firma_kod=firm_of(body))
             if text in str(c.get("ad") or "").lower() or (phone_key(text) and phone_key(text) in c["telefon_anahtari"])]
    return {"musteriler": [{k: c.get(k) for k in ("telefon", "ad", "adres", "notu")} for c in found[:10]]}


@rpc()
def musteri_kaydet(store, user, body):
    """Saves the customer record found by its old phone with the typed phone, name and address."""
    f = firm_of(body)
    row = save_customer(store, f, body.get("eski_telefon"), need(body, "telefon"), body.get("ad"),
                        body.get("adres"), body.get("notu"))
    return {"musteri": {k: row.get(k) for k in ("telefon", "ad", "adres", "notu")}}


@rpc("siparis")
def e_belge_taslak_olustur(store, user, body):
    """An e-document draft for an order, a till sale or a table account, to a person or a company."""
    f = firm_of(body)
    source, source_id = str(need(body, "kaynak")), int(need(body, "kaynak_id"))
    table = "hesaplar" if source == "hesap" else "siparisler"
    record = next((r for r in store.rows(table, firma_kod=f) if r["id"] == source_id), None)
    if record is None:
        raise Problem("BELGE: Kayıt bulunamadı")
    if any(d["kaynak"] == source and d["kaynak_id"] == source_id for d in store.rows("e_belgeler", firma_kod=f)):
        raise Problem("BELGE: Bu kaydın belgesi zaten var")
    buyer = body.get("alici") or {}
    if buyer.get("tur") == "kurumsal":
        if not (str(buyer.get("vkn") or "").isdigit() and len(str(buyer["vkn"])) == 10) or not buyer.get("unvan"):
            raise Problem("BELGE: Kurumsal alıcıda 10 haneli VKN ve unvan gerekli")
        kind = "e_fatura"
    else:
        tckn = str(buyer.get("tckn") or "") or "11111111111"
        if not (tckn.isdigit() and len(tckn) == 11):
            raise Problem("BELGE: TCKN 11 hane olmalı")
        buyer = dict(buyer, tckn=tckn)
        kind = "e_arsiv"
    row = store.insert("e_belgeler", {"firma_kod": f, "kaynak": source, "kaynak_id": source_id, "alici": buyer,
                                      "tur": body.get("tur") or kind, "toplam": record.get("toplam"),
                                      "durum": "taslak", "olusturma": now_iso()})
    row["no"] = "TSL%06d" % row["id"]
    return {"belge": row}
