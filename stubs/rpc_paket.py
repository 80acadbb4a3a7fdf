"""The package screen's server side (PaketYonetimActivity, TumPaketGecmisiActivity).

The orders screen sends a delivery order to the courier pool by making it a package order (tur
"dis"/"alim", listed there as "havuzda"; rpc_kasa.py siparis_gir, rpc_siparis.py siparis_onayla).
The package screen reads the pool from the tree, firmalar/<f>/havuz/<id>, and writes courier
assignments (…/kuryeler/<tel>/atananPaketler/<id>, …/canliTeslimatlar/<id>) and the history
(…/paketGecmisi/<id>) there itself. sync_pool keeps both sides in step on every change: an open
package order enters the pool once, a cancelled one leaves it, and the order shows what became of
its package (paketDurum yolda while a courier has it; delivered in the history closes it as
teslim_edildi).
"""

from server import rpc, Problem, WATCHERS, now_ms


def pool_entry(row):
    """The pool record of a package order, in the keys the package screen reads."""
    return {k: v for k, v in {
        "adisyonNo": str(row["id"]), "siparisNo": row["id"], "musteriAdi": row.get("musteri"),
        "telefon": row.get("telefon"), "adres": row.get("adres"), "aciklama": row.get("notu"),
        "urunler": row.get("kalemler") or [], "genelToplam": row.get("toplam"), "platform": row.get("platform"),
        "odemeTuru": row.get("odeme"), "zaman": row.get("zaman") or now_ms()}.items() if v is not None}


def sync_pool(store):
    from rpc_siparis import state_of
    for row in store.tables.get("siparisler", []):
        state = state_of(row)
        if state not in ("pakette", "iptal"):
            continue
        firm, key = ["firmalar", str(row["firma_kod"])], str(row["id"])
        live = store.node(firm + ["canliTeslimatlar", key])
        pooled = store.node(firm + ["havuz", key])
        done = store.node(firm + ["paketGecmisi", key])
        if state == "iptal" or row.get("durum") == "teslim_edildi":
            # cancelled, or handed over from the orders screen: off the pool unless a courier has it
            if pooled is not None and live is None:
                store.put(firm + ["havuz", key], None)
            continue
        if not row.get("havuzaGitti"):
            row["havuzaGitti"] = True
            store.put(firm + ["havuz", key], pool_entry(row))
            continue
        if isinstance(done, dict) and done.get("durum") == "teslimEdildi":
            row.update(durum="teslim_edildi", teslimZamani=done.get("teslimZamani") or now_ms())
        elif live is not None:
            row["paketDurum"] = "yolda"
        elif row.get("paketDurum") == "yolda":
            row["paketDurum"] = None


WATCHERS.append(sync_pool)


def callers_firms(store, user, body):
    """The firm the call names, else every firm the caller runs as patron."""
    firms = store.node(["firmalar"]) or {}
    named = body.get("f") or body.get("firma")
    mine = [k for k, v in firms.items() if isinstance(v, dict) and v.get("patron") == user["id"]]
    if named is not None:
        if str(named) not in mine:
            raise Problem("bu firma sizin değil")
        return [str(named)]
    if not mine:
        raise Problem("firmanız yok")
    return mine


@rpc()
def platform_reddetme_durumu(store, user, body):
    """The platform orders of the caller's firms that the platform rejected (order ids as the
    pool keys them), for the package screen to check an order before it shows it."""
    firms = callers_firms(store, user, body)
    return {"reddedilenler": [str(r["id"]) for f in firms for r in store.rows("siparisler", firma_kod=f)
                              if r.get("kaynak") == "platform" and r.get("durum") == "reddedildi"]}
