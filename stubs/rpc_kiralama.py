"""Server functions of the rental screen ("Kiralama"): rental customers, rentals of the firm's vehicles (the
"araclar" rows of the vehicles screen) with their price, the hand-over report and its signature photos,
fines and tolls of the vehicle passed on to the rental, and the damage noted when the vehicle comes back.

Customers are rows of "kiralama_musterileri" {id, firma_kod, ad, telefon, eklenme}. Rentals are rows of
"kiralamalar" {id, firma_kod, arac, plaka, musteri, musteriAd, bas, bit (yyyy-MM-dd), gun, gunluk, tutar,
durum (rezerve|kirada|iade), teslim {km, yakit, not, zaman}, imza [storage paths in bucket "kiralama"],
ekler [{kayit, tur, tutar}], hasarlar [{aciklama, tutar}], iade {km, zaman}, toplam}.
"""
import datetime

from server import rpc, need, Problem, now_iso, firm_of
from rpc_panel import role_in
from rpc_profil import amount


def day(body, key, label):
    try:
        return datetime.date.fromisoformat(str(need(body, key)).strip())
    except ValueError:
        raise Problem("%s tarihi yyyy-aa-gg olmalı." % label)


def rental_of(store, f, body):
    row = next(iter(store.rows("kiralamalar", firma_kod=f, id=int(need(body, "id")))), None)
    if row is None:
        raise Problem("Kiralama bulunamadı.")
    return row


def total(row):
    return row["tutar"] + sum(e["tutar"] for e in row["ekler"]) + sum(h["tutar"] for h in row["hasarlar"])


@rpc()
def kiralamalarim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    return {"kiralamalar": sorted(store.rows("kiralamalar", firma_kod=f), key=lambda r: -r["id"]),
            "araclar": sorted(store.rows("araclar", firma_kod=f), key=lambda r: r["plaka"]),
            "musteriler": sorted(store.rows("kiralama_musterileri", firma_kod=f), key=lambda r: r["ad"].lower())}


@rpc()
def kiralama_musterileri(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    q = str(body.get("q") or "").strip().lower()
    rows = [r for r in store.rows("kiralama_musterileri", firma_kod=f) if q in r["ad"].lower() or q in r["telefon"]]
    return sorted(rows, key=lambda r: r["ad"].lower())


@rpc()
def kiralama_musteri_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    ad = str(body.get("ad") or "").strip()
    if not ad:
        raise Problem("Müşteri adı boş olamaz.")
    telefon = "".join(c for c in str(body.get("telefon") or "") if c.isdigit())
    if telefon and store.rows("kiralama_musterileri", firma_kod=f, telefon=telefon):
        raise Problem("Bu telefonla bir müşteri zaten var.")
    return store.insert("kiralama_musterileri", {"firma_kod": f, "ad": ad, "telefon": telefon, "eklenme": now_iso()})["id"]


@rpc()
def kiralama_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    arac = next(iter(store.rows("araclar", firma_kod=f, id=int(need(body, "arac")))), None)
    if arac is None:
        raise Problem("Araç bulunamadı.")
    musteri = next(iter(store.rows("kiralama_musterileri", firma_kod=f, id=int(need(body, "musteri")))), None)
    if musteri is None:
        raise Problem("Müşteri bulunamadı.")
    bas, bit = day(body, "bas", "Başlangıç"), day(body, "bit", "Bitiş")
    if bit < bas:
        raise Problem("Bitiş, başlangıçtan önce olamaz.")
    gunluk = amount(body.get("gunluk"), "Günlük fiyat")
    if not gunluk:
        raise Problem("Günlük fiyat girin.")
    for other in store.rows("kiralamalar", firma_kod=f, arac=arac["id"]):
        if other["durum"] != "iade" and other["bas"] <= bit.isoformat() and bas.isoformat() <= other["bit"]:
            raise Problem("Araç %s - %s arasında kirada." % (other["bas"], other["bit"]))
    gun = max(1, (bit - bas).days)
    row = store.insert("kiralamalar", {"firma_kod": f, "arac": arac["id"], "plaka": arac["plaka"], "musteri": musteri["id"],
                                       "musteriAd": musteri["ad"], "bas": bas.isoformat(), "bit": bit.isoformat(),
                                       "gun": gun, "gunluk": gunluk, "tutar": gun * gunluk, "durum": "rezerve",
                                       "teslim": None, "imza": [], "ekler": [], "hasarlar": [], "iade": None})
    row["toplam"] = total(row)
    return row["id"]


@rpc()
def kiralama_fiyat_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    if row["durum"] == "iade":
        raise Problem("Kapanmış kiralamanın fiyatı değişmez.")
    gunluk = amount(body.get("gunluk"), "Günlük fiyat")
    if not gunluk:
        raise Problem("Günlük fiyat girin.")
    row.update(gunluk=gunluk, tutar=row["gun"] * gunluk)
    row["toplam"] = total(row)
    store.touch()
    return {"kiralama": row}


@rpc()
def kiralama_teslim_et(store, user, body):
    """The hand-over report: km and fuel as the customer takes the vehicle; the rental is then on."""
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    if row["durum"] != "rezerve":
        raise Problem("Bu kiralama zaten teslim edildi.")
    km = amount(body.get("km"), "Km")
    if km is None:
        raise Problem("Teslim km'si girin.")
    arac = next(iter(store.rows("araclar", firma_kod=f, id=row["arac"])), None)
    if arac is not None and km < arac["km"]:
        raise Problem("Km, aracın son km'sinden (%g) az olamaz." % arac["km"])
    row["teslim"] = {"km": km, "yakit": str(body.get("yakit") or "").strip(), "not": str(body.get("not") or "").strip(),
                     "zaman": now_iso()}
    row["durum"] = "kirada"
    if arac is not None:
        arac["km"] = km
    store.touch()
    return {"kiralama": row}


@rpc()
def kiralama_dosya_kaydet(store, user, body):
    """Links photos already stored in bucket "kiralama" to the rental under their kind (tur, the signature: imza)."""
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    if need(body, "tur") != "imza":
        raise Problem("Bilinmeyen dosya türü.")
    yollar = [str(y) for y in need(body, "yollar")]
    prefix = "%s/%s/" % (f, row["id"])
    for yol in yollar:
        if not yol.startswith(prefix) or "kiralama/" + yol not in store.files:
            raise Problem("Dosya yüklenmemiş: " + yol)
    row["imza"] = row["imza"] + yollar
    store.touch()
    return {"kiralama": row}


@rpc()
def kiralama_arac_kayitlari(store, user, body):
    """The entries of the rented vehicle (km, fuel, fine, toll), as the vehicles screen stored them."""
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    return store.rows("arac_kayitlari", firma_kod=f, arac=row["arac"])


@rpc()
def kiralama_ek_ucret_ekle(store, user, body):
    """Passes one fine or toll entry of the vehicle on to the rental that had the vehicle on its day."""
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    kayit = next(iter(store.rows("arac_kayitlari", firma_kod=f, arac=row["arac"], id=int(need(body, "kayit")))), None)
    if kayit is None or kayit["tur"] not in ("ceza", "hgs"):
        raise Problem("Ceza / HGS kaydı bulunamadı.")
    if any(e["kayit"] == kayit["id"] for r in store.rows("kiralamalar", firma_kod=f) for e in r["ekler"]):
        raise Problem("Bu kayıt zaten yansıtıldı.")
    if row["durum"] == "rezerve" or not row["bas"] <= kayit["tarih"] <= (row["iade"] or {}).get("zaman", row["bit"])[:10]:
        raise Problem("Araç %s tarihinde kirada değil." % kayit["tarih"])
    row["ekler"] = row["ekler"] + [{"kayit": kayit["id"], "tur": kayit["tur"], "tutar": kayit["tutar"]}]
    row["toplam"] = total(row)
    store.touch()
    return {"kiralama": row}


@rpc()
def kiralama_iade_al(store, user, body):
    """The vehicle comes back: km and the damage found, each with what it costs the customer."""
    f = firm_of(body)
    role_in(store, user, f)
    row = rental_of(store, f, body)
    if row["durum"] != "kirada":
        raise Problem("Araç kirada değil.")
    km = amount(body.get("km"), "Km")
    if km is None:
        raise Problem("İade km'si girin.")
    if km < row["teslim"]["km"]:
        raise Problem("Km, teslim km'sinden (%g) az olamaz." % row["teslim"]["km"])
    hasarlar = []
    for item in body.get("hasarlar") or []:
        aciklama = str(item.get("aciklama") or "").strip()
        tutar = amount(item.get("tutar"), "Hasar tutarı") or 0
        if not aciklama:
            raise Problem("Hasar açıklaması boş olamaz.")
        hasarlar.append({"aciklama": aciklama, "tutar": tutar})
    row.update(durum="iade", hasarlar=hasarlar, iade={"km": km, "zaman": now_iso()})
    row["toplam"] = total(row)
    arac = next(iter(store.rows("araclar", firma_kod=f, id=row["arac"])), None)
    if arac is not None and km > arac["km"]:
        arac["km"] = km
    store.touch()
    return {"kiralama": row}


# Vehicle requests from the vehicles screen ("Araçlar") to a firm that rents vehicles: rows of "arac_talepleri"
# {id, firma_kod (the asking firm), hedef, firmaAdi (the rental firm's name), not, durum, tarih}.
@rpc()
def kiralama_firmalari(store, user, body):
    """The other firms whose Kiralama section is open, as the request's choice names them."""
    f = firm_of(body)
    role_in(store, user, f)
    firms = store.node(["firmalar"]) or {}
    out = [{"firmaKodu": kod, "firmaAdi": firma.get("ad") or kod} for kod, firma in firms.items()
           if kod != f and isinstance(firma, dict) and (firma.get("bolumler") or {}).get("kiralama") is True]
    return {"firmalar": sorted(out, key=lambda r: str(r["firmaAdi"]).casefold())}


@rpc()
def arac_talebi_gonder(store, user, body):
    f = firm_of(body)
    firma = next((r for r in kiralama_firmalari(store, user, body)["firmalar"] if r["firmaKodu"] == str(need(body, "hedef"))), None)
    if firma is None:
        raise Problem("Bu firma araç kiralamıyor.")
    metin = str(body.get("not") or "").strip()
    if not metin:
        raise Problem("Ne gerektiğini yazın (ör. 2 gün, 1 kamyonet).")
    row = store.insert("arac_talepleri", {"firma_kod": f, "hedef": firma["firmaKodu"], "firmaAdi": firma["firmaAdi"],
                                          "not": metin, "durum": "bekliyor", "tarih": now_iso()})
    return {"talep": row}
