"""Partner firms (FirmalarActivity, "/panel/ortak-havuz") and couriers shared between firms
(FirmaKuryeActivity).

A firm's partners are the other firms its user runs (patron or manager): between them stock, vehicles
and staff move ("profil" in the app's words) and couriers are shared. Suppliers ("cari") are rows of
"cariler" {id, firma_kod, ad, telefon, eposta, site, firma (a firm on the platform, else None), sonSiparis};
a stock item (rpc_urun's raf_kalemleri) names its supplier in "tedarikci". A product request from a partner
lands in the partner's siparisler (kaynak "tedarik") and in the asker's satin_almalar (rpc_stok.py).
Shared couriers: rows of "kurye_paylasimlari" {id, veren, alan, tel, ad, baslangic, bitis, durum} with
the courier written under the taking firm's firmalar/<alan>/yanKuryeler/<tel>; price offers are rows of
"kurye_fiyat_onerileri" {id, paylasim, oneren, benVeren, duzen, zaman}; a firm's courier share terms are
firmalar/<f>/kuryePayi and kuryePayiEsnaf. Times are epoch milliseconds.

The names ortak_firmalar, ortak_firma_detay, tedarikci_ekle, tedarikci_sil, tedarikci_siparisi, firma_kurye_durumu and
kurye_paylasimlari are this stand-in's: the screens' own reads are not in the recovered code.
"""
import datetime

from server import rpc, need, Problem, firm_of, now_ms
from rpc_panel import role_in
from rpc_urun import add_movement, item_of
from rpc_havuz import outline


def firm_name(store, f):
    return (store.node(["firmalar", f]) or {}).get("ad") or f


def partners(store, user, f):
    """The other firms the caller runs, by name."""
    firms = store.node(["firmalar"]) or {}
    out = []
    for kod, firma in firms.items():
        if kod != f and isinstance(firma, dict) and (firma.get("patron") == user["id"] or (firma.get("mudurler") or {}).get(user["id"])):
            out.append({"kod": kod, "ad": firma.get("ad") or kod})
    return sorted(out, key=lambda p: str(p["ad"]).casefold())


def both(store, user, body):
    """The caller's firm f and partner h, refused unless the caller runs both."""
    f = firm_of(body)
    role_in(store, user, f)
    h = str(need(body, "h"))
    if h == f or not any(p["kod"] == h for p in partners(store, user, f)):
        raise Problem("Bu firma ortak firmalarınız arasında değil")
    return f, h


def cari_of(store, f, cari_id):
    row = next((r for r in store.rows("cariler", firma_kod=f) if str(r["id"]) == str(cari_id)), None)
    if row is None:
        raise Problem("Tedarikçi bulunamadı")
    return row


def cari_out(store, row):
    out = {k: v for k, v in row.items() if k != "firma_kod"}
    out["kalem"] = len([s for s in store.rows("raf_kalemleri", firma_kod=row["firma_kod"]) if s.get("tedarikci") == row["id"]])
    return out


# ----- partner firms and suppliers -----

@rpc()
def ortak_firmalar(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    cariler = sorted(store.rows("cariler", firma_kod=f), key=lambda r: str(r["ad"]).casefold())
    return {"firmalar": partners(store, user, f), "cariler": [cari_out(store, r) for r in cariler]}


@rpc()
def ortak_firma_detay(store, user, body):
    """What can move between f and partner h: f's stock, h's products, vehicles and staff (bende:
    someone with that phone already works at f)."""
    f, h = both(store, user, body)
    phones = {r.get("telefon") for r in store.rows("calisanlar", firma_kod=f) if not r.get("ayrilma")}
    return {"kod": h, "ad": firm_name(store, h), "tedarikci": bool(store.rows("cariler", firma_kod=f, firma=h)),
            "stoklar": [{k: s.get(k) for k in ("id", "ad", "miktar", "birim")} for s in store.rows("raf_kalemleri", firma_kod=f)],
            "urunler": [{k: p.get(k) for k in ("id", "ad", "fiyat")} for p in store.rows("urunler", firma_kod=h)],
            "araclar": [{k: a.get(k) for k in ("id", "plaka", "ad")} for a in store.rows("araclar", firma_kod=h)],
            "calisanlar": [{"id": c["id"], "adSoyad": c.get("adSoyad"), "telefon": c.get("telefon"),
                            "bende": c.get("telefon") in phones}
                           for c in store.rows("calisanlar", firma_kod=h) if not c.get("ayrilma")]}


@rpc("stok")
def profil_stok_aktar(store, user, body):
    """Moves amounts of f's stock items to h: the item of the same name there (made when missing) grows."""
    f, h = both(store, user, body)
    lines = [(item_of(store, f, line.get("stokId")), float(line.get("miktar") or 0)) for line in need(body, "kalemler")]
    lines = [(row, amount) for row, amount in lines if amount > 0]
    if not lines:
        raise Problem("Aktarılacak miktar yazın")
    for row, amount in lines:
        if amount > float(row["miktar"]):
            raise Problem("%s için stokta %g %s var" % (row["ad"], float(row["miktar"]), row.get("birim") or ""))
    for row, amount in lines:
        add_movement(store, f, row, -amount, "aktarim")
        there = next((r for r in store.rows("raf_kalemleri", firma_kod=h) if str(r["ad"]).casefold() == str(row["ad"]).casefold()), None)
        if there is None:
            there = store.insert("raf_kalemleri", {"firma_kod": h, "ad": row["ad"], "birim": row.get("birim"), "miktar": 0,
                                                   "raf": None, "kritik": None})
        add_movement(store, h, there, amount, "aktarim")
    store.touch(h, "stok")
    return {"aktarilan": len(lines)}


@rpc()
def profil_arac_al(store, user, body):
    f, h = both(store, user, body)
    row = next((a for a in store.rows("araclar", firma_kod=h) if str(a["id"]) == str(need(body, "arac"))), None)
    if row is None:
        raise Problem("Araç bulunamadı.")
    if store.rows("araclar", firma_kod=f, plaka=row["plaka"]):
        raise Problem("Bu plakada bir araç zaten var.")
    row["firma_kod"] = f
    store.touch()
    return {"arac": row}


@rpc("calisanlar")
def profil_calisan_gorevlendir(store, user, body):
    """Adds h's employees to f's staff (gorevliFirma h); someone already at f is refused."""
    f, h = both(store, user, body)
    ids = [str(i) for i in need(body, "idler")]
    rows = [r for r in store.rows("calisanlar", firma_kod=h) if str(r["id"]) in ids and not r.get("ayrilma")]
    if len(rows) != len(ids):
        raise Problem("çalışan bulunamadı")
    phones = {r.get("telefon") for r in store.rows("calisanlar", firma_kod=f) if not r.get("ayrilma")}
    if any(r.get("telefon") in phones for r in rows):
        raise Problem("çalışan zaten listenizde")
    added = [store.insert("calisanlar", dict({k: v for k, v in r.items() if k not in ("id", "firma_kod")},
                                             firma_kod=f, gorevliFirma=h)) for r in rows]
    return {"calisanlar": [{k: v for k, v in r.items() if k != "firma_kod"} for r in added]}


@rpc("siparis")
def firma_urun_talebi(store, user, body):
    """f asks h for h's products: an order waiting for approval at h, a purchase entry at f."""
    f, h = both(store, user, body)
    products = {p["id"]: p for p in store.rows("urunler", firma_kod=h)}
    lines = []
    for line in need(body, "kalemler"):
        product, count = products.get(int(line.get("urunId") or 0)), float(line.get("adet") or 0)
        if product is None:
            raise Problem("Ürün bulunamadı")
        if count > 0:
            lines.append({"urun": product["id"], "ad": product["ad"], "adet": count, "fiyat": float(product.get("fiyat") or 0)})
    if not lines:
        raise Problem("Adet yazın")
    total = round(sum(l["adet"] * l["fiyat"] for l in lines), 2)
    order = store.insert("siparisler", {
        "firma_kod": h, "masa": None, "tur": "gelal", "durum": "bekliyor", "kalemler": lines, "toplam": total,
        "musteri": firm_name(store, f), "kaynak": "tedarik", "isteyenFirma": f, "teslim_ucreti": 0, "ek_ucret": 0,
        "olusturma": datetime.datetime.now(datetime.timezone.utc).isoformat(), "odenen": 0, "zaman": now_ms()})
    store.insert("satin_almalar", {"firma_kod": f, "tedarikci": firm_name(store, h), "tutar": total, "siparis": order["id"],
                                   "kalemler": [{"stok": None, "ad": l["ad"], "birim": "adet", "miktar": l["adet"]} for l in lines],
                                   "zaman": now_ms()})
    store.touch(h, "siparis")
    return {"siparis": order["id"], "toplam": total}


@rpc()
def tedarikci_ekle(store, user, body):
    """A supplier by name; with firma (a partner's code, the detail's "Tedarikçi yap") one on the platform."""
    f = firm_of(body)
    role_in(store, user, f)
    name = str(need(body, "ad")).strip()
    firma = None
    if body.get("firma") is not None:
        f, firma = both(store, user, dict(body, h=body["firma"]))
    if store.rows("cariler", firma_kod=f, ad=name):
        raise Problem("Bu adla bir tedarikçi var")
    row = store.insert("cariler", {"firma_kod": f, "ad": name, "telefon": str(body.get("telefon") or "").strip() or None,
                                   "eposta": str(body.get("eposta") or "").strip() or None, "site": None, "firma": firma,
                                   "sonSiparis": None})
    return cari_out(store, row)


@rpc()
def tedarikci_sil(store, user, body):
    """Deletes a supplier; its stock items keep no supplier."""
    f = firm_of(body)
    role_in(store, user, f)
    row = cari_of(store, f, need(body, "id"))
    for item in store.rows("raf_kalemleri", firma_kod=f):
        if item.get("tedarikci") == row["id"]:
            item["tedarikci"] = None
    store.tables["cariler"].remove(row)
    store.touch(f, "stok")
    return {"silindi": row["id"]}


@rpc()
def tedarikci_site_kaydet(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    row = cari_of(store, f, need(body, "id"))
    row["site"] = str(body.get("site") or "").strip() or None
    store.touch()
    return cari_out(store, row)


@rpc()
def stok_tedarikci_ata(store, user, body):
    f = firm_of(body)
    role_in(store, user, f)
    cari = cari_of(store, f, need(body, "cari"))
    rows = [item_of(store, f, i) for i in need(body, "stoklar")]
    for row in rows:
        row["tedarikci"] = cari["id"]
    store.touch(f, "stok")
    return {"bagli": len(rows)}


@rpc()
def tedarikci_siparisi(store, user, body):
    """The order text for a supplier: its items at or under their critical level, each up to twice
    that level. A supplier that is a firm on the platform gets it as an order waiting for approval."""
    f = firm_of(body)
    role_in(store, user, f)
    cari = cari_of(store, f, need(body, "cari"))
    items = [s for s in store.rows("raf_kalemleri", firma_kod=f) if s.get("tedarikci") == cari["id"]]
    if not items:
        raise Problem("Bu tedarikçiye bağlı kalem yok")
    low = [s for s in items if s.get("kritik") is not None and float(s["miktar"]) <= float(s["kritik"])]
    if not low:
        raise Problem("Eksilen kalem yok")
    lines = [{"ad": s["ad"], "miktar": round(2 * float(s["kritik"]) - float(s["miktar"]), 3), "birim": s.get("birim") or "adet"}
             for s in low]
    text = "Merhaba, %s siparişi:\n" % firm_name(store, f) + "\n".join("- %s: %g %s" % (l["ad"], l["miktar"], l["birim"]) for l in lines)
    kanal = "platform" if cari.get("firma") else "mesaj"
    if kanal == "platform":
        store.insert("siparisler", {
            "firma_kod": cari["firma"], "masa": None, "tur": "gelal", "durum": "bekliyor", "toplam": 0, "notu": text,
            "kalemler": [{"ad": l["ad"], "adet": l["miktar"], "fiyat": 0} for l in lines], "musteri": firm_name(store, f),
            "kaynak": "tedarik", "isteyenFirma": f, "teslim_ucreti": 0, "ek_ucret": 0, "odenen": 0, "zaman": now_ms(),
            "olusturma": datetime.datetime.now(datetime.timezone.utc).isoformat()})
        store.touch(cari["firma"], "siparis")
    cari["sonSiparis"] = now_ms()
    store.touch()
    return {"metin": text, "telefon": cari.get("telefon"), "kanal": kanal}


# ----- couriers shared between firms -----

def open_shares(store, f):
    """The open shares f gives or takes; one whose end (bitis) has passed is over."""
    return [r for r in store.tables.get("kurye_paylasimlari", [])
            if r["durum"] == "acik" and f in (r["veren"], r["alan"]) and (r.get("bitis") is None or r["bitis"] > now_ms())]


def today_start():
    return datetime.datetime.combine(datetime.date.today(), datetime.time()).timestamp() * 1000


@rpc()
def firma_kurye_durumu(store, user, body):
    """The firm's own couriers (state, last location), today's deliveries and live packages, the
    partners it can send couriers to, and its share terms."""
    f = firm_of(body)
    role_in(store, user, f)
    firm = store.node(["firmalar", f]) or {}
    couriers = []
    for tel, c in sorted((firm.get("kuryeler") or {}).items()):
        c = c if isinstance(c, dict) else {}
        konum = c.get("konum") if isinstance(c.get("konum"), dict) else {}
        couriers.append({"tel": tel, "ad": c.get("ad"), "mesaide": bool(c.get("mesaideMi")), "molada": c.get("durum") == "mola",
                         "lat": konum.get("lat"), "lng": konum.get("lng"), "zaman": konum.get("zaman")})
    mine = {c["tel"] for c in couriers}
    done = [p for p in (firm.get("paketGecmisi") or {}).values() if isinstance(p, dict) and p.get("kuryeTel") in mine
            and p.get("durum") == "teslimEdildi" and (p.get("teslimZamani") or 0) >= today_start()]
    live = [dict(p, kuryeTel=p.get("kuryeTel")) for p in (firm.get("canliTeslimatlar") or {}).values()
            if isinstance(p, dict) and p.get("kuryeTel") in mine]
    return {"kuryeler": couriers, "bugun": {"teslim": len(done), "gec": len([p for p in done if p.get("gecikti")])},
            "paketler": live, "hedefler": partners(store, user, f),
            "duzen": firm.get("kuryePayi"), "esnafDuzen": firm.get("kuryePayiEsnaf")}


@rpc()
def kurye_paylasimlari(store, user, body):
    """The firm's open shares: giden (its courier at a partner) and gelen (a partner's courier here),
    each with the latest price offer."""
    f = firm_of(body)
    role_in(store, user, f)
    out = []
    for r in open_shares(store, f):
        other = r["alan"] if r["veren"] == f else r["veren"]
        offers = [o for o in store.rows("kurye_fiyat_onerileri", paylasim=r["id"])]
        out.append({"paylasim": r["id"], "yon": "giden" if r["veren"] == f else "gelen", "tel": r["tel"], "ad": r["ad"],
                    "firma": other, "firmaAd": firm_name(store, other), "bitis": r.get("bitis"),
                    "teklif": offers[-1] if offers else None})
    return out


@rpc("kurye")
def kuryeleri_ortak_kullan(store, user, body):
    """Shares the firm's couriers with each partner: they join the partner's side couriers. With
    bitis (epoch ms, the screen's end-day picker) the shares end then, the open ones included."""
    f = firm_of(body)
    role_in(store, user, f)
    phones = [str(t) for t in need(body, "teller")]
    bitis = body.get("bitis")
    if bitis is not None and (not isinstance(bitis, (int, float)) or bitis <= now_ms()):
        raise Problem("bitiş ileri bir tarih olmalı")
    own = (store.node(["firmalar", f, "kuryeler"]) or {})
    if any(t not in own for t in phones):
        raise Problem("kurye bu firmada değil")
    targets = partners(store, user, f)
    if not targets:
        raise Problem("kurye paylaşılacak ortak firma yok")
    shared = 0
    for tel in phones:
        for p in targets:
            current = [r for r in open_shares(store, f) if r["tel"] == tel and r["alan"] == p["kod"]]
            if current:
                if bitis is not None:
                    current[0]["bitis"] = bitis
                continue
            name = (own.get(tel) or {}).get("ad") if isinstance(own.get(tel), dict) else None
            row = store.insert("kurye_paylasimlari", {"veren": f, "alan": p["kod"], "tel": tel, "ad": name or tel,
                                                      "baslangic": now_ms(), "bitis": bitis, "durum": "acik"})
            store.put(["firmalar", p["kod"], "yanKuryeler", tel], {"ad": name or tel, "kaynakFirma": f, "paylasim": row["id"]})
            shared += 1
    store.touch()
    return {"paylasilan": shared}


@rpc("kurye")
def kurye_paylasim_bitir(store, user, body):
    """Ends an open share (either side may): the courier leaves the partner's side couriers."""
    f = firm_of(body)
    role_in(store, user, f)
    row = next((r for r in open_shares(store, f) if str(r["id"]) == str(need(body, ""))), None)
    if row is None:
        raise Problem("Paylaşım bulunamadı")
    row.update(durum="bitti", bitis=now_ms())
    store.put(["firmalar", row["alan"], "yanKuryeler", row["tel"]], None)
    store.touch()
    return {"tamam": True}


def terms(value):
    """A share's terms as the screen's form writes them: a payment period and non-negative fees."""
    if not isinstance(value, dict):
        raise Problem("düzen eksik")
    period = str(value.get("odeme") or "")
    kind, _, day = period.partition(":")
    if kind not in ("haftalik", "aylik") or not day.isdigit() or not 1 <= int(day) <= (7 if kind == "haftalik" else 28):
        raise Problem("ödeme günü seçin")
    for key in ("paketBasiUcret", "saatlikUcret"):
        if not isinstance(value.get(key, 0), (int, float)) or value.get(key, 0) < 0:
            raise Problem("ücretler sıfır ya da daha büyük olmalı")
    return value


@rpc()
def firma_kurye_payi_kaydet(store, user, body):
    """The terms the firm gives its shared couriers (esnaf: those working as tradesmen)."""
    f = firm_of(body)
    role_in(store, user, f)
    if str(need(body, "h")) != f:
        raise Problem("yalnız kendi düzeniniz kaydedilir")
    duzen = terms(body.get("duzen"))
    store.put(["firmalar", f, "kuryePayiEsnaf" if body.get("esnaf") else "kuryePayi"], duzen)
    store.touch()
    return duzen


@rpc()
def firma_kurye_fiyat_oner(store, user, body):
    """A price offer for a share (kurye: the share's id), from the giving side (ben_veren) or the taking one."""
    f = firm_of(body)
    role_in(store, user, f)
    if str(need(body, "h")) != f:
        raise Problem("öneri kendi firmanız adına yapılır")
    row = next((r for r in open_shares(store, f) if str(r["id"]) == str(body.get("kurye"))), None)
    if row is None:
        raise Problem("Paylaşım bulunamadı")
    if bool(body.get("ben_veren")) != (row["veren"] == f):
        raise Problem("öneren taraf yanlış")
    offer = store.insert("kurye_fiyat_onerileri", {"paylasim": row["id"], "oneren": f, "benVeren": row["veren"] == f,
                                                   "duzen": terms(body.get("duzen")), "zaman": now_ms()})
    return {"teklif": offer}


# ----- the shared pool part of the screen (ScreenState) -----
# A firm's shared pools: the pool it runs (rpc_havuz's kurumlar row) and those whose owner accepted a
# border request of it (sinir_talepleri, durum "kabul") or whose invitation it accepted. Invitations are
# rows of "havuz_davetleri" {id, kurum, firma_kod (the invited firm), zaman, durum: bekliyor, kabul,
# reddedildi}; a firm's view preference per pool is firmalar/<f>/havuzGorunum/<pool id>, its work area
# (one for all pools) firmalar/<f>/calismaAlani. ortak_havuz_durumu and ortak_havuz_davet_et are this stand-in's
# names: the screen's read and the invite's call name are not in the recovered code.

VIEWS = ("tum", "alanim")


def member_pools(store, f):
    """The pools f runs or was accepted into, oldest first."""
    joined = {r["havuz"] for r in store.rows("sinir_talepleri", firma_kod=f, durum="kabul")}
    joined |= {d["kurum"] for d in store.rows("havuz_davetleri", firma_kod=f, durum="kabul")}
    return [k for k in store.tables.get("kurumlar", []) if k["firma_kod"] == f or k["id"] in joined]


def pool_members(store, pool):
    codes = [pool["firma_kod"]] + [r["firma_kod"] for r in store.rows("sinir_talepleri", havuz=pool["id"], durum="kabul")]
    codes += [d["firma_kod"] for d in store.rows("havuz_davetleri", kurum=pool["id"], durum="kabul")]
    return [{"kod": c, "ad": firm_name(store, c)} for c in dict.fromkeys(codes)]


@rpc()
def ortak_havuz_durumu(store, user, body):
    """The firm's pools with their members and pending invitations, its own pending border requests
    (giden), the invitations it got (gelen) and its work area."""
    f = firm_of(body)
    role_in(store, user, f)
    views = store.node(["firmalar", f, "havuzGorunum"]) or {}
    pools = []
    for pool in member_pools(store, f):
        own = pool["firma_kod"] == f
        pools.append({"id": str(pool["id"]), "ad": pool["ad"], "firma": pool["firma_kod"], "sahibi": own,
                      "gorunum": views.get(str(pool["id"])) or "tum", "uyeler": pool_members(store, pool),
                      "davetler": [{"id": d["id"], "kod": d["firma_kod"], "ad": firm_name(store, d["firma_kod"])}
                                   for d in store.rows("havuz_davetleri", kurum=pool["id"], durum="bekliyor")] if own else []})
    by_id = {k["id"]: k for k in store.tables.get("kurumlar", [])}
    out = [{"id": r["id"], "havuz": str(r["havuz"]), "havuzAd": by_id[r["havuz"]]["ad"], "zaman": r["zaman"], "notu": r.get("notu")}
           for r in store.rows("sinir_talepleri", firma_kod=f, durum="bekliyor") if r["havuz"] in by_id]
    got = [{"id": d["id"], "havuz": str(d["kurum"]), "havuzAd": by_id[d["kurum"]]["ad"],
            "firmaAd": firm_name(store, by_id[d["kurum"]]["firma_kod"])}
           for d in store.rows("havuz_davetleri", firma_kod=f, durum="bekliyor") if d["kurum"] in by_id]
    return {"havuzlar": pools, "giden": out, "gelen": got, "calismaAlani": store.node(["firmalar", f, "calismaAlani"])}


@rpc()
def ortak_havuz_daveti_yanitla(store, user, body):
    """Answers what is pending between the firm and pool "" (the pool's id, under the blank key the
    screen sends it with): kabul accepts the pool's invitation; without it the invitation is rejected
    and the firm's own pending border request to the pool withdrawn (the screen's "Geri al")."""
    f = firm_of(body)
    role_in(store, user, f)
    h = str(need(body, ""))
    invites = [d for d in store.rows("havuz_davetleri", firma_kod=f, durum="bekliyor") if str(d["kurum"]) == h]
    if body.get("kabul"):
        if not invites:
            raise Problem("bekleyen davet bulunamadı")
        asked = []
    else:
        asked = [r for r in store.rows("sinir_talepleri", firma_kod=f, durum="bekliyor") if str(r["havuz"]) == h]
        if not invites and not asked:
            raise Problem("bekleyen davet ya da istek bulunamadı")
    for d in invites:
        d["durum"] = "kabul" if body.get("kabul") else "reddedildi"
    for r in asked:
        r["durum"] = "geri_alindi"
    store.touch()
    return {"h": h, "kabul": bool(body.get("kabul"))}


@rpc()
def firma_calisma_alani_kaydet(store, user, body):
    """The firm's work area: AyarlarActivity sends the outline under cizgi (JSON null clears it), the
    pool screen (ActionTask2 2) under the blank key ""."""
    f = firm_of(body)
    role_in(store, user, f)
    if "cizgi" in body:
        value = body["cizgi"]
    elif "" in body:
        value = body[""]
    else:
        raise Problem("Eksik alan: cizgi")
    area = None if value is None else outline(value)
    store.put(["firmalar", f, "calismaAlani"], area)
    store.touch()
    return {"calismaAlani": area}


@rpc()
def ortak_havuz_davet_et(store, user, body):
    """The pool's owner invites the firm with number kod to pool h."""
    f = firm_of(body)
    role_in(store, user, f)
    pool = next((k for k in store.tables.get("kurumlar", []) if str(k["id"]) == str(need(body, "h"))), None)
    if pool is None or pool["firma_kod"] != f:
        raise Problem("yalnız kendi havuzunuza davet edersiniz")
    kod = str(need(body, "kod")).strip()
    if not isinstance(store.node(["firmalar", kod]), dict):
        raise Problem("%s numaralı firma yok" % kod)
    if any(m["kod"] == kod for m in pool_members(store, pool)):
        raise Problem("%s zaten havuzda" % firm_name(store, kod))
    if store.rows("havuz_davetleri", kurum=pool["id"], firma_kod=kod, durum="bekliyor"):
        raise Problem("%s firmasına davet zaten gönderildi" % firm_name(store, kod))
    row = store.insert("havuz_davetleri", {"kurum": pool["id"], "firma_kod": kod, "zaman": now_ms(), "durum": "bekliyor"})
    return {"davet": row}


@rpc()
def ortak_havuz_gorunum_kaydet(store, user, body):
    """The firm's view of pool h (tum: the whole pool, alanim: its work area), for a pool it is in."""
    f = firm_of(body)
    role_in(store, user, f)
    h = str(need(body, "h"))
    if not any(str(k["id"]) == h for k in member_pools(store, f)):
        raise Problem("bu havuzda değilsiniz")
    view = need(body, "gorunum")
    if view not in VIEWS:
        raise Problem("görünüm tum ya da alanim olmalı")
    store.put(["firmalar", f, "havuzGorunum", h], view)
    store.touch()
    return {"h": h, "gorunum": view}
