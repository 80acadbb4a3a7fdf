"""The kitchen side of an order in the orders panel's detail dialog (SiparislerActivity): moving an order to
a table, the package-packed mark, and the counter's reply to a kitchen warning.

They update the "siparisler" rows that siparis_gir (rpc_kasa.py) writes and siparislerim (rpc_siparis.py)
answers: masa/tur/masasiz, paketHazir and mutfakCevaplar [{metin, zaman}], the replies under the kitchen's
mutfakUyarilari [{zaman, nedenler, kalemler, cozuldu?}] (which the kitchen's own panel writes on the row; no
screen of this app raises one). Times are ms.
"""
from server import rpc, need, Problem, firm_of
from rpc_kasa import CLOSED, table_of
from rpc_siparis import order_row, state_of, now_ms


def open_row(store, body):
    """The named order while it is still in the kitchen's hands (not closed, cancelled or awaiting approval)."""
    row = order_row(store, body)
    if row.get("durum") in CLOSED or state_of(row) in ("bekliyor", "reddedildi", "iptal"):
        raise Problem("SIPARIS: Bu sipariş açık değil")
    return row


@rpc("siparis", "masa")
def siparis_masa_degistir(store, user, body):
    """Seats an order at a table: a table order moves to another one, an order taken without a table
    ("Masa seçilmedi") gets one. Either way it becomes part of that table's account."""
    row = open_row(store, body)
    if row.get("odendi"):
        raise Problem("SIPARIS: ödemesi alınmış sipariş taşınamaz")
    table = table_of(store, firm_of(body), need(body, "masa"))
    if row.get("tur") == "masa" and str(row.get("masa")) == str(table["id"]):
        raise Problem("SIPARIS: Sipariş zaten bu masada")
    row.update(masa=table["id"], tur="masa", masasiz=False)
    store.touch()
    return {"tamam": True, "masa": table["ad"]}


@rpc("siparis")
def siparis_paketlendi(store, user, body):
    """A ready package order is packed: the courier may take it. A courier already holding the delivery
    sees it as ready on the tree (canliTeslimatlar/<id>/hazir, as the package screen marks it)."""
    row = open_row(store, body)
    if state_of(row) != "pakette":
        raise Problem("SIPARIS: Bu bir paket siparişi değil")
    if not row.get("hazirZamani"):
        raise Problem("SIPARIS: Sipariş henüz hazır değil")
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
        raise Problem("SIPARIS: Mutfağa bir not yazın")
    if not row.get("mutfakUyarilari"):
        raise Problem("SIPARIS: Bu siparişte mutfak uyarısı yok")
    row.setdefault("mutfakCevaplar", []).append({"metin": text, "zaman": now_ms()})
    store.touch()
    return {"tamam": True}
