"""Server functions of the owner's panel (PatronActivity) and of login: the businesses a user
manages, the business profile and open sections that build the drawer, the firm's level, the
daily manager code, this user's devices (approval, permissions, screen choice) and the push token.

Firms are the tree's firmalar/<f> records that sign-up writes ({ad, patron, telefon}); the profile
type and settings are what the settings screen stores there (profil, ayarlar), the sections are
firmalar/<f>/bolumler/<bolum> (true when open) and managers firmalar/<f>/mudurler/<uid>.
Devices are rows of "cihazlar", one per user and device id.
"""
import datetime
import secrets

from server import rpc, need, Problem, now_iso, firm_of, CHECKS

# The sections a firm can open, with their names; the drawer shows a route of a section only while it is open.
BOLUMLER = {"siparisler": "Siparişler", "masa": "Masalar", "urunler": "Ürünler", "whatsapp": "WhatsApp",
            "calisanlar": "Çalışanlar", "stok": "Stok", "muhasebe": "Muhasebe", "araclar": "Araçlar",
            "makineler": "Makineler", "kiralama": "Kiralama"}

# The list each section's screens load, whose refusal they strip: refused ("BOLUM: …") while the section is closed.
BOLUM_ISLEVLERI = {"siparislerim": "siparisler", "masa_plani_oku": "masa",
                   "urun_listesi": "urunler", "whatsapp_siparis_hazirla": "whatsapp",
                   "calisanlar_listesi": "calisanlar", "stok_listesi": "stok", "muhasebe_ozet": "muhasebe",
                   "araclarim": "araclar", "makinelerim": "makineler", "kiralamalarim": "kiralama"}


def section_check(store, name, body):
    bolum = BOLUM_ISLEVLERI.get(name)
    if bolum and store.node(["firmalar", str(body.get("f") or body.get("firma")), "bolumler", bolum]) is not True:
        raise Problem("BOLUM: %s bölümü kapalı." % BOLUMLER[bolum])


CHECKS.append(section_check)

# The restricted routes (ekler) the backend grants by business type: a courier company runs its own
# courier pool (kurye_firmasi_kurumu), so it gets the pools screen; restaurants and markets, whose
# packages the pools are for (HavuzEkleActivity's hint), get it to join one.
EKLER = {t: ["/panel/havuzlar"] for t in ("kurye_firma", "restoran", "market")}

# The uses a branch device can take for itself, and how many devices may take each.
KULLANIMLAR = [{"kod": "kasa", "ad": "Kasa"}, {"kod": "garson", "ad": "Garson (sipariş)"},
               {"kod": "mutfak", "ad": "Mutfak ekranı"}, {"kod": "kurye", "ad": "Kurye dağıtımı"}]
KULLANIM_SINIRI = 2

# The firm's level by the orders it has taken.
SEVIYELER = [(1000, "Altın"), (100, "Gümüş"), (10, "Bronz"), (0, "Yeni")]


def role_in(store, user, f):
    """"patron" or "mudur" for a firm the user runs; refused for any other firm. The firm's shared
    account (the shared-network login: its login is the firm code, its basvurular row a patron's of
    that firm) acts as the patron."""
    firma = store.node(["firmalar", f])
    if not isinstance(firma, dict):
        raise Problem("Firma bulunamadı")
    if firma.get("patron") == user["id"]:
        return "patron"
    if user.get("phone") == f and any(isinstance(b, dict) and b.get("uid") == user["id"] and b.get("rol") == "patron"
                                      and b.get("firmaKodu") == f for b in (store.node(["basvurular"]) or {}).values()):
        return "patron"
    if (firma.get("mudurler") or {}).get(user["id"]):
        return "mudur"
    raise Problem("Bu işletmede yetkiniz yok")


@rpc()
def yonettigim_isletmeler(store, user, body):
    firms = store.node(["firmalar"]) or {}
    out = []
    for kod, firma in firms.items():
        if isinstance(firma, dict):
            if firma.get("patron") == user["id"]:
                out.append({"kod": kod, "ad": firma.get("ad"), "rol": "patron"})
            elif (firma.get("mudurler") or {}).get(user["id"]):
                out.append({"kod": kod, "ad": firma.get("ad"), "rol": "mudur"})
    return out


@rpc()
def isletme_profilim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    firma = store.node(["firmalar", f])
    ayarlar = firma.get("ayarlar") or {}
    # The firm record with its code (what the performance header reads), and the drawer's keys.
    ekler = list(dict.fromkeys((ayarlar.get("ekler") or []) + EKLER.get(firma.get("profil"), [])))
    profil = dict(firma, kod=f, profil=firma.get("profil"), gizli=ayarlar.get("gizli") or [],
                  ekler=ekler, adlar=ayarlar.get("adlar") or {})
    if ayarlar.get("kameralar"):
        profil["kameralar"] = ayarlar["kameralar"]
    if "kurye" in ayarlar:
        profil["kurye"] = ayarlar["kurye"]
    baglanti = next((b for b in (firma.get("baglantilar") or {}).values() if isinstance(b, dict)
                     and b.get("durum") == "bagli"), None)
    if baglanti is not None:
        profil["cevaplar"] = {"baglanti": {"durum": "pos"}}
    return profil


@rpc()
def bolumlerim(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    acik = store.node(["firmalar", f, "bolumler"]) or {}
    return [{"bolum": b, "ad": ad, "acik": acik.get(b) is True} for b, ad in BOLUMLER.items()]


@rpc()
def firma_seviyem(store, user, body):
    # The drawer names the firm under a key the recovered code left blank; any one key is the code.
    f = str(body.get("f") or body.get("firma") or next(iter(body.values()), None) or need(body, "f"))
    role_in(store, user, f)
    count = len(store.rows("siparisler", firma_kod=f))
    ad = next(name for least, name in SEVIYELER if count >= least)
    return {"ad": ad, "siparis": count}


@rpc()
def mudur_gun_kodum(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    today = datetime.datetime.now(datetime.timezone(datetime.timedelta(hours=3))).date().isoformat()
    row = next(iter(store.rows("gun_kodlari", firma_kod=f, gun=today)), None)
    if row is None:
        row = store.insert("gun_kodlari", {"firma_kod": f, "gun": today, "kod": "%06d" % secrets.randbelow(10 ** 6)})
    return {"kod": row["kod"], "firmaAdi": store.node(["firmalar", f, "ad"]), "gun": today}


def device_of(store, user, body):
    cihaz = str(body.get("cihaz") if body.get("cihaz") is not None else need(body, "cihaz"))
    return cihaz, next(iter(store.rows("cihazlar", sahip=user["id"], cihaz=cihaz)), None)


@rpc()
def cihaz_giris(store, user, body):
    """Registers this device for the user: the first one becomes the main device, any later one
    waits until the main device approves it. A known device must send the secret it was given."""
    cihaz, row = device_of(store, user, body)
    mine = store.rows("cihazlar", sahip=user["id"])
    reply = {}
    if row is None:
        ana = not mine
        row = store.insert("cihazlar", {"sahip": user["id"], "cihaz": cihaz, "ad": body.get("ad") or cihaz,
                                        "tur": body.get("tur"), "sir": secrets.token_hex(16), "ana": ana,
                                        "onayli": ana, "kullanimlar": [], "ozellikler": {}, "eklenme": now_iso()})
        reply["sir"] = row["sir"]
    elif row["sir"] != body.get("sir"):
        raise Problem("CIHAZ: Bu cihaz kimliği başka bir cihaza ait. Çıkış yapıp yeniden giriş yapın.")
    store.devices[user["token"]] = row
    main = next((r for r in store.rows("cihazlar", sahip=user["id"]) if r["ana"]), row)
    reply.update(onayli=row["onayli"], bekliyor=not row["onayli"], ana=row["ana"], anaCihaz=main["ad"],
                 kullanimlar=row["kullanimlar"])
    return reply


@rpc()
def cihaz_yetkim(store, user, body):
    cihaz, row = device_of(store, user, body)
    firms = yonettigim_isletmeler(store, user, body)
    # The panel asks this alongside cihaz_giris: a user's first device is the main one it will make.
    ilk = row is None and not store.rows("cihazlar", sahip=user["id"])
    yetki = {"ana": bool(row and row["ana"]) or ilk, "onayli": bool(row and row["onayli"]) or ilk,
             "mudur": bool(firms) and all(f["rol"] == "mudur" for f in firms)}
    if row is not None:
        yetki.update(ad=row["ad"], kullanimlar=row["kullanimlar"], ozellikler=row["ozellikler"])
    return yetki


@rpc()
def cihaz_ekran_secenekleri(store, user, body):
    cihaz, row = device_of(store, user, body)
    if row is None or not row["onayli"]:
        raise Problem("CIHAZ: Bu cihaz henüz onaylanmadı.")
    others = [r for r in store.rows("cihazlar", sahip=user["id"]) if r is not row]
    return {"ekranlar": [dict(k, dolu=sum(k["kod"] in r["kullanimlar"] for r in others), sinir=KULLANIM_SINIRI,
                              secili=k["kod"] in row["kullanimlar"]) for k in KULLANIMLAR]}


@rpc()
def cihaz_kullanim_sec(store, user, body):
    cihaz, row = device_of(store, user, body)
    if row is None or not row["onayli"]:
        raise Problem("CIHAZ: Bu cihaz henüz onaylanmadı.")
    return set_usages(store, user, row, body)


def set_usages(store, user, row, body):
    """Sets the screens a device is used as (kullanimlar), within each screen's device limit."""
    secim = [str(k) for k in need(body, "kullanimlar")]
    others = [r for r in store.rows("cihazlar", sahip=user["id"]) if r is not row]
    for kod in secim:
        if kod not in [k["kod"] for k in KULLANIMLAR]:
            raise Problem("CIHAZ: Bilinmeyen ekran: %s" % kod)
        if sum(kod in r["kullanimlar"] for r in others) >= KULLANIM_SINIRI:
            raise Problem("CIHAZ: %s ekranı dolu." % kod)
    row["kullanimlar"] = secim
    store.touch()
    return {"tamam": True, "kullanimlar": secim}


@rpc()
def bildirim_jetonu_kaydet(store, user, body):
    """Keeps the device's push token for the firm, one row per user and device."""
    f = firm_of(body)
    role_in(store, user, f)
    jeton = str(need(body, "jeton"))
    cihaz = str(body.get("cihaz") or "")
    row = next(iter(store.rows("bildirim_jetonlari", sahip=user["id"], cihaz=cihaz)), None)
    if row is None:
        row = store.insert("bildirim_jetonlari", {"sahip": user["id"], "cihaz": cihaz})
    row.update(firma_kod=f, jeton=jeton, zaman=now_iso())
    store.touch()
    return {"tamam": True}
