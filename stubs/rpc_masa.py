"""The tables screen's server functions (MasalarActivity, MasaPlaniActivity, RezerveActivity, MutfakActivity).

They read and write the order till's tables (rpc_kasa.py): masalar {id, firma_kod, ad, alan, kisi?, grup?, qr?},
siparisler (a table's open "masa" orders are its account), rezervasyonlar; and their own: masa_alanlari
{id, firma_kod, ad, tur (masa/raf), gen, yuk} (the plan's areas), masa_cizimleri {id, firma_kod, alan, ...}
(drawings on the plan), masa_cagrilari {id, firma_kod, masa, tur (garson/hesap), zaman, durum}, terminaller
{id, firma_kod, ad, tur (garson/depo), kod} and raf_kalemleri {id, firma_kod, raf, urun_id, ad, miktar, birim, kritik}.
Times go out as epoch milliseconds, as the screens format them.
"""
import datetime
import secrets

from server import rpc, need, Problem, firm_of, now_ms
from rpc_kasa import CLOSED, priced_lines, table_of

DEFAULT_AREA = "Salon"


def ms_of(value):
    if isinstance(value, (int, float)):
        return int(value)
    try:
        return int(datetime.datetime.fromisoformat(str(value).replace("Z", "+00:00")).timestamp() * 1000)
    except ValueError:
        return 0


def day_start_ms():
    today = datetime.datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)
    return int(today.timestamp() * 1000)


def open_orders(store, f, table_id):
    """The table's open orders, oldest first: together they are its account."""
    return sorted([o for o in store.rows("siparisler", firma_kod=f) if str(o.get("masa")) == str(table_id)
                   and o.get("tur") == "masa" and o.get("durum") not in CLOSED + ("bekliyor", "reddedildi")],
                  key=lambda o: o["id"])


def account_of(store, f, table_id):
    orders = open_orders(store, f, table_id)
    if not orders:
        return None
    return {"id": orders[0]["id"], "kalemler": [line for o in orders for line in o.get("kalemler") or []],
            "toplam": round(sum(float(o.get("toplam") or 0) - float(o.get("odenen") or 0) for o in orders), 2),
            "acilis": ms_of(orders[0].get("olusturma")), "siparisler": [o["id"] for o in orders]}


def reservation_out(r):
    return {"id": r["id"], "masa": r.get("masa"), "ad": r.get("ad"), "telefon": r.get("telefon"),
            "kisi": r.get("kisi"), "zaman": ms_of(r.get("zaman")), "sureDk": r.get("sure_dk") or 90,
            "notu": r.get("notu"), "durum": r.get("durum"), "adisyonNo": str(r.get("adisyon_no") or r["id"])}


def reservations_of(store, f, table_id=None, days=14):
    """Waiting or arrived reservations from the start of today for the given days, by time."""
    start = day_start_ms()
    rows = [r for r in store.rows("rezervasyonlar", firma_kod=f) if r.get("durum") in ("bekliyor", "geldi")
            and (table_id is None or str(r.get("masa")) == str(table_id))
            and start <= ms_of(r.get("zaman")) < start + days * 86400000]
    return [reservation_out(r) for r in sorted(rows, key=lambda r: ms_of(r.get("zaman")))]


def areas_of(store, f):
    """The plan's areas in order (declared ones first, then those only tables name) and their kinds."""
    names, kinds = [], {}
    for area in store.rows("masa_alanlari", firma_kod=f):
        names.append(area["ad"])
        kinds[area["ad"]] = area.get("tur") or "masa"
    for table in store.rows("masalar", firma_kod=f):
        name = table.get("alan") or DEFAULT_AREA
        if name not in names:
            names.append(name)
    return names, kinds


def plan_of(store, f):
    names, kinds = areas_of(store, f)
    tables = []
    for table in store.rows("masalar", firma_kod=f):
        if not table.get("qr"):
            table["qr"] = secrets.token_hex(6)  # the QR menu's key of the table, made once
        tables.append({"id": table["id"], "ad": table["ad"], "alan": table.get("alan") or DEFAULT_AREA,
                       "kisi": table.get("kisi") or 4, "grup": table.get("grup"), "qr": table["qr"],
                       "x": table.get("x"), "y": table.get("y"),
                       "hesap": account_of(store, f, table["id"]), "rezervasyonlar": reservations_of(store, f, table["id"])})
    start = day_start_ms()
    closed = [h for h in store.rows("hesaplar", firma_kod=f) if h.get("masa") not in (None, "")
              and int(h.get("kapanis") or 0) >= start]
    alanlar = [dict(a, tur=a.get("tur") or "masa") for a in store.rows("masa_alanlari", firma_kod=f)]
    return {"alanlar": names, "alanTurleri": kinds, "alanBilgileri": alanlar, "masalar": tables,
            "cizimler": store.rows("masa_cizimleri", firma_kod=f),
            "bugun": {"kapanan": len(closed), "ciro": round(sum(float(h.get("toplam") or 0) for h in closed), 2)},
            "rezervasyonBugun": len(reservations_of(store, f, days=1))}


@rpc()
def masa_plani_oku(store, user, body):
    """The plan: areas and their kinds, tables with their open account and the next 14 days' reservations,
    today's closed table accounts and reservations."""
    return plan_of(store, firm_of(body))


@rpc()
def masa_gecikenler(store, user, body):
    """Tables whose open orders are not ready past the prep time: [{masa, adet, dk}] (dk the oldest's delay)."""
    f = firm_of(body)
    settings = store.rows("hazirlik_ayarlari", firma_kod=f)
    due_ms = (settings[0]["taban_dk"] if settings else 15) * 60000
    late = {}
    for table in store.rows("masalar", firma_kod=f):
        for order in open_orders(store, f, table["id"]):
            over = now_ms() - ms_of(order.get("zaman") or order.get("olusturma")) - due_ms
            if not order.get("hazirZamani") and over > 0:
                item = late.setdefault(table["id"], {"masa": table["id"], "adet": 0, "dk": 0})
                item["adet"] += 1
                item["dk"] = max(item["dk"], over // 60000)
    return list(late.values())


@rpc("masa")
def masa_cagir(store, user, body):
    """A customer's call from the table's QR menu: the waiter (garson) or the bill (hesap)."""
    f = firm_of(body)
    table = table_of(store, f, need(body, "masa"))
    kind = body.get("tur") or "garson"
    if kind not in ("garson", "hesap"):
        raise Problem("Çağrı türü garson ya da hesap olmalı")
    if any(c["tur"] == kind for c in store.rows("masa_cagrilari", firma_kod=f, masa=table["id"], durum="acik")):
        return {"tamam": True}
    return {"cagri": store.insert("masa_cagrilari", {"firma_kod": f, "masa": table["id"], "tur": kind,
                                                     "zaman": now_ms(), "durum": "acik"})}


@rpc()
def masa_cagrilarim(store, user, body):
    """The open waiter and bill calls, oldest first."""
    return sorted(store.rows("masa_cagrilari", firma_kod=firm_of(body), durum="acik"), key=lambda c: c["zaman"])


@rpc("masa")
def masa_cagrisi_kapat(store, user, body):
    """Answers the table's open calls."""
    f = firm_of(body)
    calls = store.rows("masa_cagrilari", firma_kod=f, masa=int(need(body, "masa")), durum="acik")
    if not calls:
        raise Problem("Bu masada açık çağrı yok")
    for call in calls:
        call.update(durum="kapandi", kapanis=now_ms())
    store.touch()
    return {"tamam": True, "kapanan": len(calls)}


@rpc("siparis", "masa")
def masa_siparisi(store, user, body):
    """Sends a table's new lines to the kitchen: a new open order of the table, priced from the catalogue."""
    f = firm_of(body)
    table = table_of(store, f, need(body, "masa"))
    lines = priced_lines(store, f, body.get("kalemler") or [])
    if not lines:
        raise Problem("Sepet boş")
    order = store.insert("siparisler", {
        "firma_kod": f, "masa": table["id"], "tur": "masa", "durum": "yeni", "kalemler": lines,
        "toplam": round(sum(l["fiyat"] * l["adet"] for l in lines), 2), "kaynak": "masa", "olusturma":
        datetime.datetime.now(datetime.timezone.utc).isoformat(timespec="milliseconds"), "odenen": 0,
        "teslim_ucreti": 0, "ek_ucret": 0, "zaman": now_ms()})
    return dict(plan_of(store, f), siparis=order["id"])


@rpc("siparis", "masa")
def masa_kalem_cikar(store, user, body):
    """Removes a line already sent from a table's account: sira counts the account's lines in the order
    the plan lists them; an order left without lines is cancelled."""
    f = firm_of(body)
    first = next((o for o in store.rows("siparisler", firma_kod=f) if o["id"] == int(need(body, "hesap"))), None)
    if first is None or first.get("durum") in CLOSED:
        raise Problem("Hesap açık değil")
    index = int(need(body, "sira"))
    for order in open_orders(store, f, first.get("masa")):
        lines = order.get("kalemler") or []
        if index < len(lines):
            line = lines.pop(index)
            order["toplam"] = round(float(order.get("toplam") or 0) - line["fiyat"] * line["adet"], 2)
            if not lines:
                order["durum"] = "iptal"
            store.touch()
            return dict(plan_of(store, f), cikan=line)
        index -= len(lines)
    raise Problem("Kalem bulunamadı")


@rpc("masa")
def rezervasyon_durumu(store, user, body):
    """Marks a reservation as arrived (geldi), a no-show (gelmedi) or cancelled (iptal)."""
    f = firm_of(body)
    state = str(need(body, "durum"))
    if state not in ("geldi", "gelmedi", "iptal"):
        raise Problem("Bilinmeyen rezervasyon durumu")
    row = next((r for r in store.rows("rezervasyonlar", firma_kod=f) if r["id"] == int(need(body, "id"))), None)
    if row is None:
        raise Problem("Rezervasyon bulunamadı")
    row["durum"] = state
    store.touch()
    return dict(plan_of(store, f), rezervasyon=reservation_out(row))


@rpc("masa")
def rezervasyon_tasi(store, user, body):
    """Moves a waiting reservation to another time (ISO); its table must be free then."""
    f = firm_of(body)
    row = next((r for r in store.rows("rezervasyonlar", firma_kod=f) if r["id"] == int(need(body, "id"))), None)
    if row is None or row.get("durum") != "bekliyor":
        raise Problem("Rezervasyon bulunamadı")
    start = datetime.datetime.fromisoformat(str(need(body, "zaman")).replace("Z", "+00:00"))
    if start <= datetime.datetime.now(datetime.timezone.utc):
        raise Problem("Rezerve saati ileri bir saat olmalı")
    end = start + datetime.timedelta(minutes=row["sure_dk"])
    for other in store.rows("rezervasyonlar", firma_kod=f, masa=row["masa"], durum="bekliyor"):
        other_start = datetime.datetime.fromisoformat(other["zaman"])
        if other is not row and other_start < end and start < other_start + datetime.timedelta(minutes=other["sure_dk"]):
            raise Problem("Masa bu saatte rezerve (%s)" % other["ad"])
    row["zaman"] = start.isoformat()
    store.touch()
    return {"rezervasyon": reservation_out(row)}


@rpc()
def rezerve_listesi(store, user, body):
    """The waiting reservations of the coming days (gun, default 14): masaId and the table's name in masa,
    the pre-order as text in onSiparis, as the orders panel and the reservations screen read them."""
    f = firm_of(body)
    names = {t["id"]: t["ad"] for t in store.rows("masalar", firma_kod=f)}
    result = []
    for r in reservations_of(store, f, days=int(body.get("gun") or 14)):
        if r["durum"] != "bekliyor":
            continue
        row = next(x for x in store.rows("rezervasyonlar", firma_kod=f) if x["id"] == r["id"])
        lines = row.get("kalemler") or []
        result.append(dict(r, masaId=r["masa"], masa=names.get(r["masa"], r["masa"]), siparisId=row.get("siparis"),
                           onSiparis=", ".join("%d× %s" % (l["adet"], l["ad"]) for l in lines) or None))
    return result


@rpc("masa")
def rafa_yerlestir(store, user, body):
    """The depot terminal's "Rafa yerleştir": puts an amount of a product on a shelf (a table of a raf area)."""
    f = firm_of(body)
    shelf = table_of(store, f, need(body, "raf"))
    amount = float(need(body, "miktar"))
    name = str(need(body, "ad"))
    row = next((r for r in store.rows("raf_kalemleri", firma_kod=f, raf=shelf["id"]) if r["ad"] == name), None)
    if row is None:
        row = store.insert("raf_kalemleri", {"firma_kod": f, "raf": shelf["id"], "ad": name, "miktar": 0,
                                             "birim": body.get("birim") or "adet", "kritik": body.get("kritik")})
    row["miktar"] = round(row["miktar"] + amount, 3)
    if row["miktar"] <= 0:
        store.tables["raf_kalemleri"].remove(row)
    store.touch()
    return {"kalem": row}


@rpc()
def raf_icerigi(store, user, body):
    """What lies on a shelf; azaldi marks an amount at or under its critical level."""
    f = firm_of(body)
    shelf = table_of(store, f, need(body, "raf"))
    items = [{"ad": r["ad"], "miktar": r["miktar"], "birim": r.get("birim"),
              "azaldi": r.get("kritik") is not None and r["miktar"] <= float(r["kritik"])}
             for r in store.rows("raf_kalemleri", firma_kod=f, raf=shelf["id"])]
    return {"raf": shelf["ad"], "kalemler": sorted(items, key=lambda i: i["ad"])}


@rpc()
def mutfak_siparisleri(store, user, body):
    """The kitchen's orders of today not yet paid or delivered (cancelled ones too), with hazir (ms) once
    ready and the table's name in masa."""
    f = firm_of(body)
    names = {t["id"]: t["ad"] for t in store.rows("masalar", firma_kod=f)}
    start = day_start_ms()
    result = []
    for order in store.rows("siparisler", firma_kod=f):
        when = order.get("zaman") or ms_of(order.get("olusturma"))
        if order.get("durum") in ("rezerve", "bekliyor", "reddedildi", "kapandi", "teslim_edildi") or when < start:
            continue
        result.append({"id": order["id"], "masa": names.get(order.get("masa")), "tur": order.get("tur"),
                       "zaman": when, "kalemler": order.get("kalemler") or [], "notu": order.get("notu"),
                       "durum": order.get("durum"), "hazir": order.get("hazirZamani")})
    return result


def add_terminal(store, body, kind):
    f = firm_of(body)
    name = str(need(body, "ad")).strip()
    if any(t["ad"] == name for t in store.rows("terminaller", firma_kod=f, tur=kind)):
        raise Problem("MASA: Bu adla bir terminal var")
    row = store.insert("terminaller", {"firma_kod": f, "ad": name, "tur": kind,
                                       "kod": "".join(secrets.choice("0123456789") for _ in range(6))})
    return {"terminal": row, "terminaller": store.rows("terminaller", firma_kod=f, tur=kind)}


@rpc()
def el_terminali_ekle(store, user, body):
    """Adds a waiter's handheld terminal; its six-digit code pairs the device."""
    return add_terminal(store, body, "garson")


@rpc()
def depo_terminali_ekle(store, user, body):
    """Adds a depot terminal (shelf placing); its six-digit code pairs the device."""
    return add_terminal(store, body, "depo")


@rpc("masa")
def masa_alan_boyutu(store, user, body):
    """Sets an area's size in centimetres (gen × yuk); an area the plan only named is declared."""
    f = firm_of(body)
    name = str(need(body, "ad"))
    width, height = int(need(body, "gen")), int(need(body, "yuk"))
    if width <= 0 or height <= 0:
        raise Problem("MASA: Alan ölçüleri sıfırdan büyük olmalı")
    area = next((a for a in store.rows("masa_alanlari", firma_kod=f) if a["ad"] == name), None)
    if area is None:
        area = store.insert("masa_alanlari", {"firma_kod": f, "ad": name, "tur": body.get("tur") or "masa"})
    area.update(gen=width, yuk=height)
    store.touch()
    return {"alan": area}


@rpc("masa")
def masa_cizim_sil(store, user, body):
    """Deletes a drawing of the plan (the id comes under the key the screen names it)."""
    f = firm_of(body)
    key = next(iter(body.keys() - {"f", "firma"}), None)
    # The screen's key is a blank string, so only a missing key means no drawing.
    drawing = next((d for d in store.rows("masa_cizimleri", firma_kod=f) if key is not None and d["id"] == int(body[key])), None)
    if drawing is None:
        raise Problem("MASA: Çizim bulunamadı")
    store.tables["masa_cizimleri"].remove(drawing)
    store.touch()
    return {"tamam": True}


def remove_terminal(store, body, kind):
    f = firm_of(body)
    row = next((t for t in store.rows("terminaller", firma_kod=f, tur=kind) if t["id"] == int(need(body, "id"))), None)
    if row is None:
        raise Problem("MASA: Terminal bulunamadı")
    store.tables["terminaller"].remove(row)
    store.touch()
    return {"kaldirilan": row, "terminaller": store.rows("terminaller", firma_kod=f, tur=kind)}


@rpc()
def el_terminali_kaldir(store, user, body):
    """Removes a waiter's handheld terminal: its code pairs no device any more."""
    return remove_terminal(store, body, "garson")


@rpc()
def depo_terminali_kaldir(store, user, body):
    """Removes a depot terminal: its code pairs no device any more."""
    return remove_terminal(store, body, "depo")
