"""Server functions of the manager-code gate that covers the panel (AccessCodeGate): whether this user
must enter today's code in a firm, opening the gate with the code, and asking for access without one.

The code is the firm's code of the day that mudur_gun_kodum (rpc_panel) hands out. A firm's patron
never needs it; a manager does. A code-less access request is a row of "kodsuz_istekler"
{firma_kod, sahip, gun, durum, zaman}; it waits ("bekliyor") until the firm's centre lets it in
("onaylandi"), which the app itself never does, so no function here approves one.
"""
import datetime
import re

from server import rpc, need, Problem, now_iso, firm_of
from rpc_panel import role_in, mudur_gun_kodum


def today(store, user, f):
    return mudur_gun_kodum(store, user, {"f": f})["gun"]


def request_of(store, user, f):
    """This user's code-less access request in the firm for today, or None."""
    gun = today(store, user, f)
    return next(iter(store.rows("kodsuz_istekler", firma_kod=f, sahip=user["id"], gun=gun)), None)


@rpc()
def kod_kapisi(store, user, body):
    """{gerekli}: whether the gate covers this user's screens in the firm; "istek" is the state of a
    code-less request made today. An approved request lets the user in without the code."""
    f = firm_of(body)
    rol = role_in(store, user, f)
    istek = request_of(store, user, f) if rol == "mudur" else None
    durum = istek["durum"] if istek else None
    return {"gerekli": rol == "mudur" and durum != "onaylandi", "istek": durum}


@rpc()
def kod_kapisi_ac(store, user, body):
    """Opens the gate with today's code; the code may be typed with spaces ("123 456")."""
    f = firm_of(body)
    role_in(store, user, f)
    kod = re.sub(r"\D", "", str(body.get("kod") or ""))
    if not kod:
        raise Problem("Kodu yazın.")  # the gate shows the message as it comes
    if kod != mudur_gun_kodum(store, user, {"f": f})["kod"]:
        raise Problem("Kod yanlış. Bugünün kodunu yazın.")
    return {"tamam": True}


@rpc()
def kodsuz_erisim_iste(store, user, body):
    """Asks the firm's centre to let this manager in without the code today; asking again keeps the
    first request."""
    f = firm_of(body)
    if role_in(store, user, f) != "mudur":
        raise Problem("KOD: Bu işletmede kod gerekmiyor.")
    istek = request_of(store, user, f)
    if istek is None:
        istek = store.insert("kodsuz_istekler", {"firma_kod": f, "sahip": user["id"], "gun": today(store, user, f),
                                                 "durum": "bekliyor", "zaman": now_iso()})
    zaman = datetime.datetime.fromisoformat(istek["zaman"])
    return {"tamam": True, "durum": istek["durum"], "zaman": int(zaman.timestamp() * 1000)}


# The drawer's notes (Formats.fillSummary, NoteActionListener). The code names no functions for them,
# so these plain names were chosen. A note is a row of "patron_notlari" {firma_kod, metin, tarih,
# yapildi, zaman}; its numeric id is what the note's dialog acts on.

def note_of(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    notu = next(iter(store.rows("patron_notlari", firma_kod=f, id=int(need(body, "id")))), None)
    if notu is None:
        raise Problem("NOT: Not bulunamadı.")
    return notu


def note_text(body):
    metin = str(body.get("metin") or "").strip()
    if not metin:
        raise Problem("NOT: Notu yazın.")
    return metin


@rpc()
def notlar(store, user, body):
    """The firm's notes not yet done, in the order they were written."""
    f = firm_of(body)
    role_in(store, user, f)
    return [n for n in store.rows("patron_notlari", firma_kod=f) if not n["yapildi"]]


@rpc()
def not_ekle(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return store.insert("patron_notlari", {"firma_kod": f, "metin": note_text(body), "tarih": body.get("tarih") or None,
                                           "yapildi": False, "zaman": now_iso()})


@rpc()
def not_yapildi(store, user, body):
    notu = note_of(store, user, body)
    notu["yapildi"] = True
    store.touch()
    return notu


@rpc()
def not_duzenle(store, user, body):
    notu = note_of(store, user, body)
    notu["metin"] = note_text(body)
    store.touch()
    return notu


@rpc()
def not_sil(store, user, body):
    notu = note_of(store, user, body)
    store.tables["patron_notlari"].remove(notu)
    store.touch()
    return {"tamam": True}
