"""Server functions of the profile screen (company devices: depot or waiter screens of a firm), the
machine registry, the vehicles with their entries, and the guide's feature suggestions.

Company devices are rows of "sirket_cihazlari" {id, firma_kod, ad, tur (depo|garson), anonim, aktif,
cihazAdi (the paired device, none until a code is used), eklenme}.
"""
import secrets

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


# Machines: rows of "makineler" {id, firma_kod, ad, marka, model, seriNo, konum, not, eklenme, silindi}.
MAKINE_ALANLARI = ("ad", "marka", "model", "seriNo", "konum", "not")


def makine_of(store, f, body):
    row = next(iter(store.rows("makineler", firma_kod=f, id=int(need(body, "id")), silindi=False)), None)
    if row is None:
        raise Problem("Makine bulunamadı.")
    return row


@rpc()
def makinelerim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"makineler": sorted(store.rows("makineler", firma_kod=f, silindi=False), key=lambda r: r["ad"].lower())}


@rpc()
def makine_detay(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"makine": makine_of(store, f, body)}


@rpc()
def makine_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    values = {k: str(body.get(k) or "").strip() for k in MAKINE_ALANLARI}
    if not values["ad"]:
        raise Problem("Makine adı boş olamaz.")
    if body.get("id") is not None:
        row = makine_of(store, f, body)
        row.update(values)
        store.touch()
    else:
        row = store.insert("makineler", dict(values, firma_kod=f, silindi=False, eklenme=now_iso()))
    return {"makine": row}


@rpc()
def makine_sil(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = makine_of(store, f, body)
    # Kept flagged, as the device-side store keeps a deleted machine ("silindi").
    row["silindi"] = True
    store.touch()
    return {"silindi": True, "id": row["id"]}


# Vehicles: rows of "araclar" {id, firma_kod, plaka, ad, km, eklenme}; their entries rows of "arac_kayitlari"
# {id, firma_kod, arac, tur (km|yakit|ceza|hgs), km, litre, tutar, tuketim, fis, tarih}. A fuel entry's
# consumption is its litres over the km since the previous fuel entry; a cost goes to "giderler".
ARAC_TURLERI = {"km": "Km", "yakit": "Yakıt", "ceza": "Ceza", "hgs": "HGS"}


def amount(value, label, tag=""):
    """A number typed with a comma or a dot, none when empty; tag prefixes the refusal ("ARAC: ")."""
    raw = str(value if value is not None else "").strip().replace(",", ".")
    if not raw:
        return None
    try:
        number = float(raw)
    except ValueError:
        raise Problem("%s%s sayı olmalı." % (tag, label))
    if number < 0:
        raise Problem("%s%s eksi olamaz." % (tag, label))
    return int(number) if number.is_integer() else number


def number(body, key, label):
    return amount(body.get(key), label)


def arac_of(store, f, body):
    row = next(iter(store.rows("araclar", firma_kod=f, id=int(need(body, "arac")))), None)
    if row is None:
        raise Problem("Araç bulunamadı.")
    return row


@rpc()
def arac_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    plaka = str(body.get("plaka") or "").strip().upper()
    if not plaka:
        raise Problem("Plaka boş olamaz.")
    if store.rows("araclar", firma_kod=f, plaka=plaka):
        raise Problem("Bu plakada bir araç zaten var.")
    km = number(body, "km", "Km") or 0
    row = store.insert("araclar", {"firma_kod": f, "plaka": plaka, "ad": str(body.get("ad") or "").strip(), "km": km,
                                   "eklenme": now_iso()})
    return {"arac": row}


@rpc()
def araclarim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"araclar": sorted(store.rows("araclar", firma_kod=f), key=lambda r: r["plaka"])}


@rpc()
def arac_detay(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    arac = arac_of(store, f, body)
    return {"arac": arac, "kayitlar": store.rows("arac_kayitlari", firma_kod=f, arac=arac["id"])}


@rpc()
def arac_kaydi_ekle(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    arac = arac_of(store, f, body)
    tur = body.get("tur")
    if tur not in ARAC_TURLERI:
        raise Problem("Bilinmeyen kayıt türü.")
    km = number(body, "km", "Km")
    if km is None:
        raise Problem("Km boş olamaz.")
    if km < arac["km"]:
        raise Problem("Km, son km'den (%g) az olamaz." % arac["km"])
    tutar = number(body, "tutar", "Tutar") or 0
    litre = number(body, "litre", "Litre") if tur == "yakit" else None
    if tur == "yakit" and not litre:
        raise Problem("Litre boş olamaz.")
    tuketim = None
    if tur == "yakit":
        onceki = [r for r in store.rows("arac_kayitlari", firma_kod=f, arac=arac["id"], tur="yakit")]
        if onceki and km > onceki[-1]["km"]:
            tuketim = round(litre / (km - onceki[-1]["km"]) * 100, 1)
    row = store.insert("arac_kayitlari", {"firma_kod": f, "arac": arac["id"], "tur": tur, "km": km, "litre": litre,
                                          "tutar": tutar, "tuketim": tuketim, "fis": body.get("fis"),
                                          "tarih": now_iso()[:10]})
    arac["km"] = km
    if tutar > 0 and tur != "km":
        store.insert("giderler", {"firma_kod": f, "kategori": "Araç", "tutar": tutar, "tarih": row["tarih"],
                                  "aciklama": "%s %s" % (arac["plaka"], ARAC_TURLERI[tur]), "kaynak": "arac",
                                  "arac_kaydi": row["id"]})
    store.touch()
    return {"kayit": row, "tuketim": tuketim}


# Feature suggestions: rows of "ozellik_onerileri" {id, firma_kod, kullanici, metin, ekranlar, durum, tarih};
# a suggestion waits ("bekliyor") until it is read, and only a waiting one can be withdrawn.
@rpc()
def ozellik_oner(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    metin = str(body.get("metin") or "").strip()
    if not metin:
        raise Problem("Önerinizi yazın.")
    row = store.insert("ozellik_onerileri", {"firma_kod": f, "kullanici": user["id"], "metin": metin,
                                             "ekranlar": [str(e) for e in body.get("ekranlar") or []],
                                             "durum": "bekliyor", "tarih": now_iso()[:10]})
    return {"oneri": row}


@rpc()
def ozellik_onerilerim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    rows = [r for r in store.rows("ozellik_onerileri", firma_kod=f, kullanici=user["id"]) if r["durum"] != "geri_alindi"]
    return {"oneriler": sorted(rows, key=lambda r: -r["id"])}


@rpc()
def ozellik_onerisini_geri_al(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = next(iter(store.rows("ozellik_onerileri", firma_kod=f, kullanici=user["id"], id=int(need(body, "oneri")))), None)
    if row is None or row["durum"] != "bekliyor":
        raise Problem("Bu öneri geri alınamaz.")
    row["durum"] = "geri_alindi"
    store.touch()
    return {"tamam": True}


def sirket_cihazi_of(store, f, body):
    row = next(iter(store.rows("sirket_cihazlari", firma_kod=f, id=int(need(body, "id")))), None)
    if row is None:
        raise Problem("CIHAZ: Cihaz bulunamadı.")
    return row


@rpc()
def sirket_cihazi_kod(store, user, body):
    """A fresh pairing code; a device already paired gives its place to the one that enters it."""
    f = firm_of(body)
    role_in(store, user, f)
    row = sirket_cihazi_of(store, f, body)
    row["kod"] = "%06d" % secrets.randbelow(1000000)
    row["cihazAdi"] = None
    store.touch()
    return {"kod": row["kod"]}


@rpc()
def sirket_cihazi_guncelle(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = sirket_cihazi_of(store, f, body)
    for key in ("aktif", "anonim"):
        if key in body:
            row[key] = bool(body[key])
    store.touch()
    return {"cihaz": row}


@rpc()
def sirket_cihazi_sil(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = sirket_cihazi_of(store, f, body)
    store.tables["sirket_cihazlari"].remove(row)
    store.touch()
    return {"silindi": True}


# The firm's documents: the keys the platform asks for (ProfilActivity.DOCUMENT_LABELS names them), each
# uploaded to storage under belgeler/<f>/ and recorded as a row of "firma_belgeleri" {id, firma_kod, belge,
# yol, tarih}; the newest row of a key is its document.
BELGELER = ["vergi_levhasi", "imza_sirkuleri", "isyeri_ruhsati", "kimlik"]


@rpc()
def belgelerim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"gerekli": BELGELER, "yuklenen": sorted({r["belge"] for r in store.rows("firma_belgeleri", firma_kod=f)})}


@rpc()
def belge_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    belge = need(body, "belge")
    if belge not in BELGELER:
        raise Problem("Bilinmeyen belge.")
    yol = str(need(body, "yol"))
    if not yol.startswith("belgeler/%s/" % f) or yol not in store.files:
        raise Problem("Belge yüklenmemiş.")
    return {"belge": store.insert("firma_belgeleri", {"firma_kod": f, "belge": belge, "yol": yol, "tarih": now_iso()})}
