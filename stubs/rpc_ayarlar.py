"""Server functions of the settings screen (AyarlarActivity): the business type and profiles, the
firm's settings, the sales channels, the connections to other systems and the account.

What is stored lives in the tree under firmalar/<f> (profil, profiller, ayarlar, kanalSecimi,
baglantilar), so the screens that use a setting read back what these functions wrote.
"""
import hashlib
import secrets

from server import rpc, need, Problem, now_iso

# The business types a firm can be; "diger" is offered for the type only, never as an extra profile.
IS_TURLERI = [
    {"profil": "restoran", "ad": "Restoran"},
    {"profil": "kafe", "ad": "Kafe"},
    {"profil": "bufe", "ad": "Büfe"},
    {"profil": "market", "ad": "Market"},
    {"profil": "firin", "ad": "Fırın / pastane"},
    {"profil": "kurye_firma", "ad": "Kurye firması"},
    {"profil": "kiralama", "ad": "Kiralama"},
    {"profil": "diger", "ad": "Diğer"},
]

# The sales channels a firm can open, and what each level of the choice opens.
KANALLAR = ["site", "urunler", "whatsapp", "api", "webhook"]
SEVIYELER = {"bagimsiz": KANALLAR, "platforma_bagli": ["api", "webhook"]}

# The systems a firm can connect, with the keys each needs (the first is the one shown once connected).
BAGLANTI_TURLERI = [
    {"tur": "whatsapp", "ad": "WhatsApp Business",
     "alanlar": [{"anahtar": "numara", "etiket": "Telefon numarası"}, {"anahtar": "anahtar", "etiket": "Erişim anahtarı"}]},
    {"tur": "yemeksepeti", "ad": "Yemeksepeti",
     "alanlar": [{"anahtar": "numara", "etiket": "Restoran no"}, {"anahtar": "anahtar", "etiket": "API anahtarı"}]},
    {"tur": "trendyol", "ad": "Trendyol Yemek",
     "alanlar": [{"anahtar": "numara", "etiket": "Satıcı no"}, {"anahtar": "anahtar", "etiket": "API anahtarı"},
                 {"anahtar": "sifre", "etiket": "API şifresi"}]},
    {"tur": "getir", "ad": "Getir Yemek",
     "alanlar": [{"anahtar": "numara", "etiket": "Restoran no"}, {"anahtar": "anahtar", "etiket": "API anahtarı"}]},
]


def my_firm(store, user, body):
    """The firm a call acts on: "f"/"firma" in the body, else the firm whose patron the caller is."""
    code = body.get("f") or body.get("firma")
    if not code:
        firms = store.node(["firmalar"]) or {}
        code = next((k for k, v in firms.items() if isinstance(v, dict) and v.get("patron") == user["id"]), None)
    if not code or not isinstance(store.node(["firmalar", str(code)]), dict):
        raise Problem("Firma bulunamadı")
    return str(code)


def tur_adi(profil):
    return next((t["ad"] for t in IS_TURLERI if t["profil"] == profil), None)


def acik_kanallar(secim):
    seviye = secim.get("seviye") or "ozel"
    if seviye in SEVIYELER:
        return {k: k in SEVIYELER[seviye] for k in KANALLAR}
    ozel = secim.get("ozel") or {}
    return {k: ozel.get(k) is True for k in KANALLAR}


def kanal_durumu(store, f):
    secim = store.node(["firmalar", f, "kanalSecimi"]) or {}
    return {"seviye": secim.get("seviye") or "ozel", "kanallar": acik_kanallar(secim),
            "platformlar": secim.get("platformlar") or []}


def ayarlar(store, f):
    firma = store.node(["firmalar", f])
    profil = firma.get("profil")
    hepsi = dict(firma.get("ayarlar") or {})
    hepsi.update(kanal_durumu(store, f), profil=profil, profilAd=tur_adi(profil),
                 profiller=list((firma.get("profiller") or {}).values()), paketDuzeni=firma.get("paketDuzeni"),
                 bakiye=firma.get("bakiye") or 0, referansNo=referans_no(store, f))
    return hepsi


@rpc()
def is_profilleri(store, user, body):
    return IS_TURLERI


@rpc()
def isletme_ayarlarim(store, user, body):
    return ayarlar(store, my_firm(store, user, body))


@rpc()
def isletme_ayarlari_kaydet(store, user, body):
    f = my_firm(store, user, body)
    degerler = {k: v for k, v in body.items() if k not in ("f", "firma")}
    if not degerler:
        raise Problem("Kaydedilecek ayar yok")
    for key, value in degerler.items():
        if isinstance(value, (int, float)) and not isinstance(value, bool) and value < 0:
            raise Problem("%s eksi olamaz" % key)
    if "bonusModu" in degerler:
        # The bonus is paid to the IBAN, so an open bonus needs a Turkish IBAN (TR and 24 digits).
        if degerler["bonusModu"] not in ("kapali", "acik"):
            raise Problem("Bilinmeyen bonus modu")
        iban = "".join(str(degerler.get("iban") or "").split()).upper()
        if degerler["bonusModu"] != "kapali" and not (iban.startswith("TR") and iban[2:].isdigit() and len(iban) == 26):
            raise Problem("IBAN TR ile başlayan 26 karakter olmalı")
        degerler["iban"] = iban or None
    kayitli = dict(store.node(["firmalar", f, "ayarlar"]) or {})
    kayitli.update(degerler)
    store.put(["firmalar", f, "ayarlar"], {k: v for k, v in kayitli.items() if v is not None})
    store.touch()
    return ayarlar(store, f)


@rpc()
def isletme_turu_ayarla(store, user, body):
    f = my_firm(store, user, body)
    profil = need(body, "profil")
    if tur_adi(profil) is None:
        raise Problem("Bilinmeyen iş türü: %s" % profil)
    store.put(["firmalar", f, "profil"], profil)
    store.touch()
    return {"profil": profil, "ad": tur_adi(profil)}


@rpc()
def isletme_profili_ekle(store, user, body):
    f = my_firm(store, user, body)
    profil = need(body, "profil")
    if tur_adi(profil) is None or profil == "diger":
        raise Problem("Bu tür profil olarak eklenemez: %s" % profil)
    kod = secrets.token_hex(4)
    ad = (body.get("ad") or "").strip() or tur_adi(profil)
    store.put(["firmalar", f, "profiller", kod], {"kod": kod, "profil": profil, "ad": ad,
                                                  "kurye": body.get("kurye") is not False, "zaman": now_iso()})
    store.touch()
    return ayarlar(store, f)["profiller"]


@rpc()
def isletme_profili_sil(store, user, body):
    f = my_firm(store, user, body)
    kod = str(need(body, "kod"))
    if store.node(["firmalar", f, "profiller", kod]) is None:
        raise Problem("Profil bulunamadı")
    store.put(["firmalar", f, "profiller", kod], None)
    store.touch()
    return ayarlar(store, f)["profiller"]


@rpc()
def kanallarim(store, user, body):
    return kanal_durumu(store, my_firm(store, user, body))


@rpc()
def kanal_secimi_kaydet(store, user, body):
    f = my_firm(store, user, body)
    seviye = need(body, "seviye")
    if seviye not in ("bagimsiz", "platforma_bagli", "ozel"):
        raise Problem("Bilinmeyen seviye: %s" % seviye)
    ozel = body.get("ozel") or {}
    bilinmeyen = [k for k in ozel if k not in KANALLAR]
    if bilinmeyen:
        raise Problem("Bilinmeyen kanal: %s" % ", ".join(bilinmeyen))
    store.put(["firmalar", f, "kanalSecimi"], {"seviye": seviye, "ozel": {k: ozel[k] is True for k in ozel},
                                                "platformlar": body.get("platformlar") or [],
                                                "notlar": body.get("notlar") or "", "kaynak": body.get("kaynak") or "form",
                                                "zaman": now_iso()})
    store.touch()
    return kanal_durumu(store, f)


def baglanti_turu(tur):
    tanim = next((t for t in BAGLANTI_TURLERI if t["tur"] == tur), None)
    if tanim is None:
        raise Problem("Bilinmeyen bağlantı: %s" % tur)
    return tanim


def baglanti_listesi(store, f):
    """Each connectable system with its state; the stored keys themselves are never sent back."""
    kayitlar = store.node(["firmalar", f, "baglantilar"]) or {}
    liste = []
    for tanim in BAGLANTI_TURLERI:
        kayit = kayitlar.get(tanim["tur"]) or {}
        degerler = kayit.get("degerler") or {}
        liste.append(dict(tanim, kayitli=bool(degerler), dolu=sorted(degerler),
                          durum=kayit.get("durum") or ("kayitli" if degerler else "yok"), numara=kayit.get("numara")))
    return liste


@rpc()
def baglantilarim(store, user, body):
    return baglanti_listesi(store, my_firm(store, user, body))


@rpc()
def baglanti_kaydet(store, user, body):
    f = my_firm(store, user, body)
    tanim = baglanti_turu(need(body, "tur"))
    yeni = body.get("degerler") or {}
    anahtarlar = [a["anahtar"] for a in tanim["alanlar"]]
    if not yeni:
        raise Problem("En az bir alan doldurun")
    yabanci = [k for k in yeni if k not in anahtarlar]
    if yabanci:
        raise Problem("Bu bağlantıda olmayan alan: %s" % ", ".join(yabanci))
    yol = ["firmalar", f, "baglantilar", tanim["tur"]]
    degerler = dict((store.node(yol) or {}).get("degerler") or {})
    degerler.update({k: str(v).strip() for k, v in yeni.items() if str(v).strip()})
    # New keys must be tried again before the connection counts as connected.
    store.put(yol, {"degerler": degerler, "durum": "kayitli", "zaman": now_iso()})
    store.touch()
    return baglanti_listesi(store, f)


@rpc()
def baglanti_dene(store, user, body):
    """Tries a saved connection: connected when every key it needs is stored."""
    f = my_firm(store, user, body)
    tanim = baglanti_turu(need(body, "tur"))
    yol = ["firmalar", f, "baglantilar", tanim["tur"]]
    kayit = store.node(yol)
    if not kayit:
        return {"durum": "hata", "hata": "Önce anahtarları kaydedin."}
    degerler = kayit.get("degerler") or {}
    eksik = [a["etiket"] for a in tanim["alanlar"] if not degerler.get(a["anahtar"])]
    if eksik:
        store.put(yol + ["durum"], "hata")
        store.touch()
        return {"durum": "hata", "hata": "Bağlanamadı: eksik " + ", ".join(eksik) + "."}
    numara = degerler[tanim["alanlar"][0]["anahtar"]]
    store.put(yol + ["durum"], "bagli")
    store.put(yol + ["numara"], numara)
    store.touch()
    return {"durum": "bagli", "numara": numara, "ad": store.node(["firmalar", f, "ad"])}


@rpc()
def baglanti_sil(store, user, body):
    f = my_firm(store, user, body)
    tanim = baglanti_turu(need(body, "tur"))
    if store.node(["firmalar", f, "baglantilar", tanim["tur"]]) is None:
        raise Problem("Bu bağlantı kayıtlı değil")
    store.put(["firmalar", f, "baglantilar", tanim["tur"]], None)
    store.touch()
    return baglanti_listesi(store, f)


@rpc()
def hesabimi_sil(store, user, body):
    if store.rows("hesap_silme_talepleri", kullanici=user["id"], durum="bekliyor"):
        raise Problem("Silme talebiniz zaten alındı")
    aciklama = body.get("aciklama")
    store.insert("hesap_silme_talepleri", {"kullanici": user["id"], "aciklama": aciklama[:500] if aciklama else None,
                                           "durum": "bekliyor", "zaman": now_iso()})
    return {"tamam": True}


def ayar_yaz(store, f, key, value):
    store.put(["firmalar", f, "ayarlar", key], value)
    store.touch()


@rpc()
def paket_ilani_ozel_ayarla(store, user, body):
    f = my_firm(store, user, body)
    acik = body.get("acik")
    if not isinstance(acik, bool):
        raise Problem("acik açık/kapalı olmalı")
    ayar_yaz(store, f, "paketIlaniOzel", acik)
    return {"acik": acik}


@rpc()
def isletme_kurye_ayarla(store, user, body):
    f = my_firm(store, user, body)
    acik = body.get("acik")
    if not isinstance(acik, bool):
        raise Problem("acik açık/kapalı olmalı")
    ayar_yaz(store, f, "kurye", acik)
    return {"kurye": acik}


# Courier pay schemes: the type and the amounts each type needs (the rest are optional).
HAKEDIS_TURLERI = {"saatlikPaketKm": ["saatlikUcret", "paketBasiUcret"], "sadecePaketBasi": ["paketBasiUcret"],
                   "aylikPaketBasi": ["sifirlamaGunu", "paketBasiUcret"]}
HAKEDIS_ALANLARI = {"saatlikUcret", "paketBasiUcret", "kmBasinaPaket", "sifirlamaGunu", "maas"}


@rpc()
def hakedis_duzeni_kaydet(store, user, body):
    """Saves a pay scheme (esnaf or insured couriers); the old one goes to the history, so work
    done before keeps its old price."""
    f = my_firm(store, user, body)
    duzen = body.get("duzen") or {}
    tur = duzen.get("tur")
    if tur not in HAKEDIS_TURLERI:
        raise Problem("Bir hakediş türü seçin")
    eksik = [k for k in HAKEDIS_TURLERI[tur] if not isinstance(duzen.get(k), (int, float))]
    if eksik:
        raise Problem("Eksik alan: " + ", ".join(eksik))
    for key in HAKEDIS_ALANLARI:
        value = duzen.get(key)
        if value is not None and (not isinstance(value, (int, float)) or value < 0):
            raise Problem("%s eksi ya da yazı olamaz" % key)
    gun = duzen.get("sifirlamaGunu")
    if gun is not None and not 1 <= gun <= 31:
        raise Problem("Sıfırlama günü 1-31 olmalı")
    esnaf = body.get("esnaf") is True
    dugum = "hakedisDuzeniEsnaf" if esnaf else "hakedisDuzeni"
    yeni = {k: duzen[k] for k in HAKEDIS_ALANLARI if isinstance(duzen.get(k), (int, float))}
    yeni.update(tur=tur, iptalDahil=duzen.get("iptalDahil") is True, baslangic=now_iso())
    eski = store.node(["firmalar", f, dugum])
    if eski:
        store.insert("hakedis_duzeni_gecmisi", dict(eski, firma_kod=f, esnaf=esnaf, bitis=yeni["baslangic"]))
    store.put(["firmalar", f, dugum], yeni)
    store.touch()
    return yeni


@rpc()
def hakedis_duzeni_gecmisi_oku(store, user, body):
    f = my_firm(store, user, body)
    return sorted(store.rows("hakedis_duzeni_gecmisi", firma_kod=f), key=lambda r: r["id"], reverse=True)


@rpc()
def odeme_takvimi_oku(store, user, body):
    """The courier payment calendars by group (esnaf, sigortali) as the firm stored them."""
    f = my_firm(store, user, body)
    return store.node(["firmalar", f, "odemeTakvimi"]) or {}


@rpc()
def odeme_takvimi_kaydet(store, user, body):
    f = my_firm(store, user, body)
    grup = need(body, "grup")
    if grup not in ("esnaf", "sigortali"):
        raise Problem("Bilinmeyen kurye grubu: %s" % grup)
    periyot = need(body, "periyot")
    sinir = {"haftalik": ("odemeGunu", 7), "aylik": ("ayGunu", 28)}.get(periyot)
    if sinir is None:
        raise Problem("Bilinmeyen periyot: %s" % periyot)
    gun = body.get(sinir[0])
    if not isinstance(gun, int) or not 1 <= gun <= sinir[1]:
        raise Problem("Ödeme günü 1-%d olmalı" % sinir[1])
    takvim = {k: body[k] for k in ("odemeGunu", "ayGunu", "bolumGunu", "odemeGunu2") if isinstance(body.get(k), int)}
    takvim["periyot"] = periyot
    store.put(["firmalar", f, "odemeTakvimi", grup], takvim)
    store.touch()
    return takvim


def api_acik(store, f):
    if not kanal_durumu(store, f)["kanallar"].get("api"):
        raise Problem("Önce Paket API satış kanalını açın")


@rpc()
def api_anahtarlarim(store, user, body):
    f = my_firm(store, user, body)
    return [{k: r[k] for k in ("id", "ad", "onek", "olusturma")} for r in store.rows("api_anahtarlari", firma_kod=f)]


@rpc()
def api_anahtari_olustur(store, user, body):
    """A new key for the firm's POS program: only its hash is kept, the key itself is returned once."""
    f = my_firm(store, user, body)
    api_acik(store, f)
    ad = str(need(body, "ad")).strip()
    if not ad:
        raise Problem("Eksik alan: ad")
    anahtar = "pk_" + secrets.token_urlsafe(24)
    row = store.insert("api_anahtarlari", {"firma_kod": f, "ad": ad, "onek": anahtar[:7], "olusturma": now_iso(),
                                           "ozet": hashlib.sha256(anahtar.encode()).hexdigest()})
    return {"id": row["id"], "ad": ad, "anahtar": anahtar}


@rpc()
def api_anahtari_sil(store, user, body):
    f = my_firm(store, user, body)
    rows = store.rows("api_anahtarlari", firma_kod=f, id=need(body, "id"))
    if not rows:
        raise Problem("Anahtar bulunamadı")
    store.tables["api_anahtarlari"].remove(rows[0])
    store.touch()
    return {"tamam": True}


def engel_listesi(store, f):
    return sorted((store.node(["firmalar", f, "kuryeEngelleri"]) or {}).values(), key=lambda e: e["id"])


def other_firm(store, f, body):
    """Another firm than f, by the firm number in the body: (number, its node)."""
    numara = str(need(body, "numara")).strip()
    hedef = store.node(["firmalar", numara])
    if numara == f or not isinstance(hedef, dict):
        raise Problem("Bu numarada başka bir işletme yok")
    return numara, hedef


@rpc()
def firma_kurye_engellerim(store, user, body):
    return engel_listesi(store, my_firm(store, user, body))


@rpc()
def firma_kurye_engelle(store, user, body):
    """Blocks a courier firm by its firm number: its couriers get no more of this firm's packages."""
    f = my_firm(store, user, body)
    numara, hedef = other_firm(store, f, body)
    if any(e["numara"] == numara for e in engel_listesi(store, f)):
        raise Problem("Bu işletme zaten engelli")
    kayit = {"id": max([e["id"] for e in engel_listesi(store, f)] or [0]) + 1, "numara": numara,
             "ad": hedef.get("ad"), "zaman": now_iso()}
    store.put(["firmalar", f, "kuryeEngelleri", str(kayit["id"])], kayit)
    store.touch()
    return kayit


@rpc()
def firma_kurye_engeli_kaldir(store, user, body):
    f = str(body.get("sahip") or my_firm(store, user, body))
    my_firm(store, user, {"f": f})
    engel = str(int(need(body, "engel")))
    if store.node(["firmalar", f, "kuryeEngelleri", engel]) is None:
        raise Problem("Engel bulunamadı")
    store.put(["firmalar", f, "kuryeEngelleri", engel], None)
    store.touch()
    return engel_listesi(store, f)


@rpc()
def kuponlarim(store, user, body):
    f = my_firm(store, user, body)
    return sorted(store.rows("kuponlar", firma_kod=f), key=lambda k: k["id"])


@rpc()
def kupon_ekle(store, user, body):
    """A coupon code: a percent discount or a gift product of the firm's menu (table urunler)."""
    f = my_firm(store, user, body)
    kod = str(need(body, "kod")).strip().upper()
    if store.rows("kuponlar", firma_kod=f, kod=kod):
        raise Problem("Bu kodla bir kupon var")
    indirim, hediye = body.get("indirim"), body.get("hediye")
    if hediye is not None:
        urun = next(iter(store.rows("urunler", firma_kod=f, id=hediye)), None)
        if urun is None:
            raise Problem("Hediye ürün bulunamadı")
        return store.insert("kuponlar", {"firma_kod": f, "kod": kod, "hediye": hediye, "hediyeAd": urun.get("ad"),
                                         "indirim": None, "kullanim": 0, "acik": True, "zaman": now_iso()})
    if not isinstance(indirim, (int, float)) or not 0 < indirim <= 100:
        raise Problem("İndirim 1-100 arası olmalı ya da bir hediye seçin")
    return store.insert("kuponlar", {"firma_kod": f, "kod": kod, "indirim": indirim, "hediye": None, "kullanim": 0,
                                     "acik": True, "zaman": now_iso()})


@rpc()
def kupon_sil(store, user, body):
    """Deletes an unused coupon; a used one is closed instead, so past orders keep it."""
    f = my_firm(store, user, body)
    kupon = next(iter(store.rows("kuponlar", firma_kod=f, id=need(body, "id"))), None)
    if kupon is None:
        raise Problem("Kupon bulunamadı")
    if kupon["kullanim"] > 0:
        kupon["acik"] = False
    else:
        store.tables["kuponlar"].remove(kupon)
    store.touch()
    return {"tamam": True}


@rpc()
def paket_ilani_odeyen_ayarla(store, user, body):
    f = my_firm(store, user, body)
    odeyen = need(body, "odeyen")
    if odeyen not in ("isletme", "kurye"):
        raise Problem("Ödeyen işletme ya da kurye olmalı")
    ayar_yaz(store, f, "paketIlaniOdeyen", odeyen)
    return {"odeyen": odeyen}


# The courier selection modes of a listed package and the minutes applicants may be collected for
# (the minute list the screen offers).
SECIM_MODLARI = ("ilk", "secim")
SECIM_SURELERI = (1, 2, 3, 5, 10, 15, 20, 30)


@rpc()
def paket_ilani_secim_modu_yaz(store, user, body):
    f = my_firm(store, user, body)
    mod = need(body, "mod")
    if mod not in SECIM_MODLARI:
        raise Problem("Bilinmeyen seçim modu: %s" % mod)
    sure = body.get("sure_dk")
    if isinstance(sure, bool) or sure not in SECIM_SURELERI:
        raise Problem("Süre %s dakikadan biri olmalı" % "/".join(str(s) for s in SECIM_SURELERI))
    ayar_yaz(store, f, "paketIlaniSecimModu", mod)
    ayar_yaz(store, f, "paketIlaniSecimSureDk", int(sure))
    return {"mod": mod, "sure_dk": int(sure)}


@rpc()
def kurye_nakit_teslim_al(store, user, body):
    """Cash the firm took over from one of its couriers, kept under firmalar/<f>/nakitTeslimleri/<id>."""
    f = my_firm(store, user, {"f": body.get("k") or body.get("f")})
    tel = str(need(body, "t"))
    if not any(isinstance(store.node(["firmalar", f, n, tel]), dict) for n in ("kuryeler", "yanKuryeler")):
        raise Problem("Bu numarada kuryeniz yok")
    tutar = body.get("tutar")
    if isinstance(tutar, bool) or not isinstance(tutar, (int, float)) or tutar <= 0:
        raise Problem("Teslim alınan tutarı girin")
    kayitlar = store.node(["firmalar", f, "nakitTeslimleri"]) or {}
    kayit = {"id": max([int(k) for k in kayitlar] or [0]) + 1, "kuryeTel": tel, "tutar": round(float(tutar), 2),
             "notu": str(body.get("notu") or ""), "kaydeden": user["id"], "zaman": now_iso()}
    store.put(["firmalar", f, "nakitTeslimleri", str(kayit["id"])], kayit)
    store.touch()
    return kayit


# ----- the current-account payment (cari), the referrer, the balance -----
# firmalar/<f>/cari {durum: basvuru|kapali, tur: aylik|haftalik, kesim, odeme, unvan, vkn, zaman}; the
# texts the form shows are made from it. The names firma_cari_durumu, firma_cari_basvur, referans_kaydet
# and bakiye_bildir are this stand-in's: the recovered code names no call for these reads and saves.

def cari_metinleri(cari):
    tur = cari.get("tur") or "aylik"
    kesim = cari.get("kesim") or (7 if tur == "haftalik" else 30)
    odeme = cari.get("odeme") or 5
    donem = ("her haftanın %d. günü" if tur == "haftalik" else "her ayın %d. günü") % kesim
    return {"taahhut": "Kurye hakedişleri %s kesilir; kesimden sonraki %d gün içinde ödenir." % (donem, odeme),
            "kurye": "Hakedişim %s kesilir ve %d gün içinde %s tarafından ödenir." % (donem, odeme, cari.get("unvan") or "işletme")}


@rpc()
def firma_cari_durumu(store, user, body):
    cari = dict(store.node(["firmalar", my_firm(store, user, body), "cari"]) or {"durum": "yok"})
    cari["metinler"] = cari_metinleri(cari)
    return cari


@rpc()
def firma_cari_basvur(store, user, body):
    f = my_firm(store, user, body)
    tur = need(body, "tur")
    if tur not in ("aylik", "haftalik"):
        raise Problem("Bilinmeyen dönem: %s" % tur)
    kesim, odeme = body.get("kesim"), body.get("odeme")
    if not isinstance(kesim, int) or isinstance(kesim, bool) or not 1 <= kesim <= (7 if tur == "haftalik" else 31):
        raise Problem("Hesap kesimi haftalıkta 1-7, aylıkta 1-31 olmalı")
    if not isinstance(odeme, int) or isinstance(odeme, bool) or odeme < 1:
        raise Problem("Ödeme günü girin")
    cari = {"durum": "basvuru", "tur": tur, "kesim": kesim, "odeme": odeme, "unvan": str(need(body, "unvan")).strip(),
            "vkn": str(need(body, "vkn")).strip(), "zaman": now_iso()}
    store.put(["firmalar", f, "cari"], cari)
    store.touch()
    return firma_cari_durumu(store, user, {"f": f})


@rpc()
def firma_cari_kapat(store, user, body):
    f = my_firm(store, user, body)
    cari = store.node(["firmalar", f, "cari"])
    if not isinstance(cari, dict) or cari.get("durum") == "kapali":
        raise Problem("Açık cari ödeme yok")
    store.put(["firmalar", f, "cari", "durum"], "kapali")
    store.touch()
    return firma_cari_durumu(store, user, {"f": f})


def referans_no(store, f):
    """The firm's own reference number, made once: the text the firm writes on its bank transfers."""
    no = store.node(["firmalar", f, "referansNo"])
    if not no:
        no = "R" + secrets.token_hex(3).upper()
        store.put(["firmalar", f, "referansNo"], no)
    return no


@rpc()
def referans_kaydet(store, user, body):
    """The firm that referred this one, by its firm number; set once."""
    f = my_firm(store, user, body)
    numara, hedef = other_firm(store, f, body)
    if store.node(["firmalar", f, "referans"]) is not None:
        raise Problem("Referans zaten kayıtlı")
    store.put(["firmalar", f, "referans"], {"firma": numara, "ad": hedef.get("ad"), "zaman": now_iso()})
    store.touch()
    return store.node(["firmalar", f, "referans"])


@rpc()
def firma_listesine_ekle(store, user, body):
    """Adds a firm, by number, to the firm list under firmalar/<f>/firmaListesi/<numara>."""
    f = my_firm(store, user, body)
    numara, hedef = other_firm(store, f, body)
    if store.node(["firmalar", f, "firmaListesi", numara]) is not None:
        raise Problem("Bu firma listenizde zaten var")
    store.put(["firmalar", f, "firmaListesi", numara], {"firma": numara, "ad": hedef.get("ad"), "zaman": now_iso()})
    store.touch()
    return list((store.node(["firmalar", f, "firmaListesi"]) or {}).values())


@rpc()
def bakiye_bildir(store, user, body):
    """A bank transfer the firm reports; the balance grows only once its receipt is checked."""
    f = my_firm(store, user, body)
    tutar = body.get("tutar")
    if isinstance(tutar, bool) or not isinstance(tutar, (int, float)) or tutar <= 0:
        raise Problem("Gönderdiğiniz tutarı girin")
    return store.insert("bakiye_bildirimleri", {"firma_kod": f, "tutar": round(float(tutar), 2),
                                                "referansNo": referans_no(store, f), "durum": "bekliyor", "zaman": now_iso()})
