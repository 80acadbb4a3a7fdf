"""Server functions of the profile screen (company devices: depot or waiter screens of a firm).

Company devices are rows of "sirket_cihazlari" {id, firma_kod, ad, tur (depo|garson), anonim, aktif,
cihazAdi (the paired device, none until a code is used), eklenme}.
"""
from server import rpc, need, Problem, now_iso, firm_of
from rpc_panel import role_in

TURLER = ("depo", "garson")


@rpc()
def sirket_cihazi_ekle(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    ad = str(body.get("ad") or "").strip()
    if not ad:
        raise Problem("CIHAZ: Cihaz adı boş olamaz.")
    tur = body.get("tur")
    if tur not in TURLER:
        raise Problem("CIHAZ: Bilinmeyen cihaz türü.")
    if any(r["ad"] == ad for r in store.rows("sirket_cihazlari", firma_kod=f)):
        raise Problem("CIHAZ: Bu adla bir cihaz zaten var.")
    row = store.insert("sirket_cihazlari", {"firma_kod": f, "ad": ad, "tur": tur, "anonim": bool(body.get("anonim", True)),
                                            "aktif": True, "cihazAdi": None, "eklenme": now_iso()})
    return {"cihaz": row}


@rpc()
def sirket_cihazlarim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"cihazlar": store.rows("sirket_cihazlari", firma_kod=f)}
