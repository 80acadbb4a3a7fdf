"""Server functions of the security-devices screen (GuvenlikActivity): the user's devices and what the
main device does with the others; and of the import screen (AktarimActivity): the firm's past imports
(the "aktarimlar" rows that ice_aktar in rpc_asistan writes) and taking one back.

Devices are the rows of "cihazlar" that cihaz_giris (rpc_panel) makes, one per user and device id:
{sahip, cihaz, ad, tur, sir, ana, onayli, kullanimlar, ozellikler, eklenme}. The names of the device
actions (onayla, sil) are the screen's; the recovered code passes them through without spelling them.
"""
import datetime

from server import rpc, need, Problem, now_iso, firm_of
from rpc_panel import device_of, role_in, set_usages, KULLANIMLAR

# How many approved devices a user may have; the device list's title shows it.
CIHAZ_SINIRI = 5


def epoch_ms(iso):
    try:
        return int(datetime.datetime.fromisoformat(str(iso)).timestamp() * 1000)
    except ValueError:
        return None


@rpc()
def cihazlarim(store, user, body):
    """The user's devices, this one marked "bu"; "buAna" tells whether this is the main device."""
    cihaz, mine = device_of(store, user, body)
    names = {k["kod"]: k["ad"] for k in KULLANIMLAR}
    devices = []
    for row in store.rows("cihazlar", sahip=user["id"]):
        devices.append({"cihaz": row["cihaz"], "ad": row["ad"], "bu": row["cihaz"] == cihaz,
                        "durum": "ana" if row["ana"] else "onayli" if row["onayli"] else "bekliyor",
                        "kullanimlar": row["kullanimlar"], "ozellikler": row["ozellikler"], "kasaNo": row.get("kasaNo"),
                        "kullanimAd": ", ".join(names.get(k, k) for k in row["kullanimlar"]) or None,
                        "sonGorulme": row.get("sonGorulme") or epoch_ms(row["eklenme"])})
    return {"cihazlar": devices, "buAna": bool(mine and mine["ana"]), "sinir": CIHAZ_SINIRI}


@rpc()
def cihaz_islemi(store, user, body):
    """The main device ("benim") approves or removes another device ("hedef") of the same user, or
    sets an approved one's register number ("kasaNo"); an approved device takes over as the main one ("ana")."""
    _, mine = device_of(store, user, {"cihaz": body.get("benim")})
    if body.get("islem") == "ana" and mine is not None and mine["onayli"] and str(body.get("hedef")) == mine["cihaz"]:
        # "ana" (the action's name is mine): an approved device, after its user signed in again,
        # makes itself the main one.
        for row in store.rows("cihazlar", sahip=user["id"]):
            row["ana"] = row is mine
        store.touch()
        return {"tamam": True, "islem": "ana"}
    if body.get("islem") == "kasaNo":
        # "kasaNo" (the action's name is mine): the register number (1-9) of an approved device's
        # till; 0 ("Kasa değil") clears it.
        target = managed_device(store, user, body)
        kasa = int(body.get("kasaNo") or 0)
        if not 0 <= kasa <= 9:
            raise Problem("CIHAZ: Kasa no 1-9 arası olmalı.")
        target["kasaNo"] = kasa or None
        store.touch()
        return {"tamam": True, "islem": "kasaNo", "kasaNo": target["kasaNo"]}
    if mine is None or not mine["ana"]:
        raise Problem("CIHAZ: Bunu yalnız ana cihaz yapabilir.")
    target = next(iter(store.rows("cihazlar", sahip=user["id"], cihaz=str(need(body, "hedef")))), None)
    if target is None:
        raise Problem("CIHAZ: Cihaz bulunamadı.")
    islem = need(body, "islem")
    if islem == "onayla":
        if not target["onayli"] and sum(r["onayli"] for r in store.rows("cihazlar", sahip=user["id"])) >= CIHAZ_SINIRI:
            raise Problem("CIHAZ: Cihaz sınırı dolu; önce bir cihazı kaldırın.")
        target["onayli"] = True
    elif islem == "sil":
        if target is mine:
            raise Problem("CIHAZ: Ana cihaz kaldırılamaz.")
        store.tables["cihazlar"].remove(target)
    else:
        raise Problem("CIHAZ: Bilinmeyen işlem: %s" % islem)
    store.touch()
    return {"tamam": True, "islem": islem}


def managed_device(store, user, body):
    """The other device ("hedef") that the main device ("benim") changes; refused from any other device."""
    _, mine = device_of(store, user, {"cihaz": body.get("benim")})
    if mine is None or not mine["ana"]:
        raise Problem("CIHAZ: Bunu yalnız ana cihaz yapabilir.")
    target = next(iter(store.rows("cihazlar", sahip=user["id"], cihaz=str(need(body, "hedef")))), None)
    if target is None or not target["onayli"]:
        raise Problem("CIHAZ: Cihaz bulunamadı ya da onaylanmadı.")
    return target


@rpc()
def cihaz_ozellik_kaydet(store, user, body):
    """The buttons a device shows: only the choices that differ from the defaults are sent and kept."""
    target = managed_device(store, user, body)
    ozellikler = need(body, "ozellikler")
    if not isinstance(ozellikler, dict):
        raise Problem("CIHAZ: Geçersiz düğme seçimi.")
    target["ozellikler"] = ozellikler
    store.touch()
    return {"tamam": True, "ozellikler": ozellikler}


@rpc()
def cihaz_kullanim_degistir(store, user, body):
    """The screens a device is used as, within each screen's device limit."""
    return set_usages(store, user, managed_device(store, user, body), body)


def imported_rows(store, f, aktarim):
    """Every (table, row) that an import added: its rows carry the import's id, whatever the table."""
    return [(table, r) for table, rows in store.tables.items() for r in rows
            if r.get("aktarim") == aktarim and r.get("firma_kod") == f and table != "aktarimlar"]


@rpc()
def aktarimlarim(store, user, body):
    """The firm's imports, newest first, with how many of their rows are still in place."""
    f = firm_of(body)
    role_in(store, user, f)
    rows = sorted(store.rows("aktarimlar", firma_kod=f), key=lambda r: r["id"], reverse=True)
    return {"aktarimlar": [dict(r, satir=len(imported_rows(store, f, r["id"]))) for r in rows]}


@rpc()
def aktarim_geri_al(store, user, body):
    """Takes an import back: the rows it added go, the import stays listed as taken back."""
    f = firm_of(body)
    role_in(store, user, f)
    record = next(iter(store.rows("aktarimlar", firma_kod=f, id=int(need(body, "aktarim")))), None)
    if record is None:
        raise Problem("Aktarım bulunamadı.")
    if record.get("geriAlindi"):
        raise Problem("Bu aktarım zaten geri alındı.")
    removed = imported_rows(store, f, record["id"])
    for table, row in removed:
        store.tables[table].remove(row)
    record["geriAlindi"] = now_iso()
    store.touch()
    return {"tamam": True, "silinen": len(removed)}
