"""The kitchen side of an order in the orders panel's detail dialog (SiparislerActivity): moving an order to
a table, the package-packed mark, and the counter's reply to a kitchen warning.

They update the "siparisler" rows that siparis_gir (rpc_kasa.py) writes and siparislerim (rpc_siparis.py)
answers: masa/tur/masasiz, paketHazir and mutfakCevaplar [{metin, zaman}], the replies under the kitchen's
mutfakUyarilari [{zaman, nedenler, kalemler, cozuldu?}] (which the kitchen's own panel writes on the row; no
screen of this app raises one). Times are ms.

The warning's stock buttons: mutfak_stok_kontrol writes mutfakStok [{ad, stok, miktar, birim}] (the stock items
the warned lines use that hold enough for this order) and mutfakStoklu (the warned lines use stock items at all);
mutfak_stok_siparis orders what they lack as purchase entries (rpc_stok's satin_almalar). Both names are this
stand-in's: the app's own handler body was not recovered.
"""
from server import rpc, need, Problem, firm_of
from rpc_kasa import CLOSED, table_of
from rpc_panel import role_in
from rpc_siparis import order_row, state_of, now_ms


def open_row(store, body):
    """The named order while it is still in the kitchen's hands (not closed, cancelled or awaiting approval)."""
    row = order_row(store, body)
    if row.get("durum") in CLOSED or state_of(row) in ("bekliyor", "reddedildi", "iptal"):
        raise Problem("Bu sipariş açık değil")
    return row


@rpc("siparis", "masa")
def siparis_masa_degistir(store, user, body):
    """Seats an order at a table: a table order moves to another one, an order taken without a table
    ("Masa seçilmedi") gets one. Either way it becomes part of that table's account."""
    row = open_row(store, body)
    if row.get("odendi"):
        raise Problem("ödemesi alınmış sipariş taşınamaz")
    table = table_of(store, firm_of(body), need(body, "masa"))
    if row.get("tur") == "masa" and str(row.get("masa")) == str(table["id"]):
        raise Problem("Sipariş zaten bu masada")
    row.update(masa=table["id"], tur="masa", masasiz=False)
    store.touch()
    return {"tamam": True, "masa": table["ad"]}


@rpc("siparis")
def siparis_paketlendi(store, user, body):
    """A ready package order is packed: the courier may take it. A courier already holding the delivery
    sees it as ready on the tree (canliTeslimatlar/<id>/hazir, as the package screen marks it)."""
    row = open_row(store, body)
    if state_of(row) != "pakette":
        raise Problem("Bu bir paket siparişi değil")
    if not row.get("hazirZamani"):
        raise Problem("Sipariş henüz hazır değil")
    row["paketHazir"] = True
    live = ["firmalar", str(row["firma_kod"]), "canliTeslimatlar", str(row["id"])]
    if store.node(live) is not None:
        store.put(live + ["hazir"], True)
    store.touch()
    return {"tamam": True}


@rpc("siparis")
def mutfak_cevap(store, user, body):
    """The counter's reply to a kitchen warning (e.g. "Depodan gönderiyorum"), shown under it."""
    row = open_row(store, body)
    text = str(body.get("metin") or "").strip()
    if not text:
        raise Problem("Mutfağa bir not yazın")
    if not row.get("mutfakUyarilari"):
        raise Problem("Bu siparişte mutfak uyarısı yok")
    row.setdefault("mutfakCevaplar", []).append({"metin": text, "zaman": now_ms()})
    store.touch()
    return {"tamam": True}


def warned_names(row):
    """The line names of the order's open kitchen warnings (kalemler: names, or maps with ad)."""
    names = []
    for warning in row.get("mutfakUyarilari") or []:
        if isinstance(warning, dict) and warning.get("cozuldu") is None:
            for item in warning.get("kalemler") or []:
                name = item.get("ad") if isinstance(item, dict) else item
                if name and str(name) not in names:
                    names.append(str(name))
    return names


def stock_needs(store, row):
    """The stock items the warned lines use, each with what this order needs of it: the product's recipe
    amount (stok_recetesi) per unit ordered, or one a unit for an item sold under its own name."""
    f = row["firma_kod"]
    items = {s["id"]: s for s in store.rows("raf_kalemleri", firma_kod=f)}
    needs = {}
    for name in warned_names(row):
        key = name.casefold()
        count = sum(float(l.get("adet") or 0) for l in row.get("kalemler") or []
                    if str(l.get("ad")).casefold() == key) or 1
        products = {p["id"] for p in store.rows("urunler", firma_kod=f) if str(p["ad"]).casefold() == key}
        uses = [(r["stok"], float(r["miktar"])) for r in store.rows("stok_receteleri", firma_kod=f) if r["urun"] in products]
        # an item the product's recipe already uses is not counted a second time for its name
        uses += [(s["id"], 1.0) for s in items.values() if str(s["ad"]).casefold() == key and s["id"] not in {u for u, _ in uses}]
        for item_id, amount in uses:
            needs[item_id] = needs.get(item_id, 0) + count * amount
    return [(items[i], round(n, 3)) for i, n in needs.items() if i in items]


@rpc("siparis")
def mutfak_stok_kontrol(store, user, body):
    """Checks the warned lines against the firm's stock and records on the order what is in stock."""
    row = open_row(store, body)
    if not warned_names(row):
        raise Problem("Mutfak uyarısında kalem yok")
    needs = stock_needs(store, row)
    # The dialog reads each item's name under a key that its source leaves empty, so it comes under that key
    # as well as under "ad".
    row["mutfakStok"] = [{"": s["ad"], "ad": s["ad"], "stok": s["id"], "miktar": s["miktar"], "birim": s.get("birim")}
                         for s, n in needs if float(s["miktar"]) >= n]
    row["mutfakStoklu"] = bool(needs)
    store.touch()
    return {"stokta": row["mutfakStok"], "eksik": [{"ad": s["ad"], "miktar": round(n - float(s["miktar"]), 3),
                                                    "birim": s.get("birim")} for s, n in needs if float(s["miktar"]) < n]}


@rpc("siparis", "stok")
def mutfak_stok_siparis(store, user, body):
    """"Sipariş et": what the warned lines lack is ordered, one purchase entry for each item supplier (cari,
    else none named). As firma_urun_talebi's entries, it raises no stock until the goods are entered."""
    row = open_row(store, body)
    f = row["firma_kod"]
    role_in(store, user, f)
    if row.get("mutfakSiparis"):
        raise Problem("Bu siparişin eksikleri zaten sipariş edildi")
    short = [(s, n) for s, n in stock_needs(store, row) if float(s["miktar"]) < n]
    if not short:
        raise Problem("Eksik stok yok")
    lines, by_supplier = [], {}
    for s, n in short:
        lines.append({"stok": s["id"], "ad": s["ad"], "birim": s.get("birim") or "adet", "miktar": round(n - float(s["miktar"]), 3)})
        by_supplier.setdefault(s.get("tedarikci"), []).append(lines[-1])
    suppliers = {c["id"]: c["ad"] for c in store.rows("cariler", firma_kod=f)}
    row["mutfakSiparis"] = [store.insert("satin_almalar", {"firma_kod": f, "tedarikci": suppliers.get(cari), "tutar": None,
                                                           "kalemler": part, "musteriSiparisi": row["id"], "zaman": now_ms()})["id"]
                            for cari, part in by_supplier.items()]
    store.touch()
    return {"kalemler": lines}
