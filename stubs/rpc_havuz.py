"""Pool regions, performance and the daily log (HavuzBolgeleriActivity, PerformansActivity,
GunlukLogActivity and the pool, map and courier screens they open).

Pools ("kurum"): table "kurumlar" {id, firma_kod, ad, teslimKm, teslimCizgi}, regions in
"havuz_bolgeleri" {kurum, ad, tur, cizgi}, border requests in "sinir_talepleri". Courier events
("kurye_olaylari"), weekly notes ("kurye_hafta_notlari") and reviews ("firma_degerlendirmeleri")
feed the performance screen. Every change made here also writes a line to "firma_islem_gunlugu",
which firma_islem_gunlugu_oku reads back for the daily log."""
import datetime
import math

from server import rpc, need, Problem, now_iso, firm_of


def when(value):
    """An ISO text (with Z or an offset) as an aware datetime."""
    return datetime.datetime.fromisoformat(str(value).replace("Z", "+00:00"))


def log_line(store, f, bolum, islem, mesaj):
    """One line of the firm's daily log; islem is ekle, degistir or sil."""
    store.insert("firma_islem_gunlugu", {"firma_kod": str(f), "zaman": now_iso(), "bolum": bolum,
                                         "islem": islem, "mesaj": mesaj})


@rpc()
def firma_islem_gunlugu_oku(store, user, body):
    """The firm's log lines from baslangic to bitis (ISO, inclusive), oldest first."""
    f = firm_of(body)
    start, end = when(need(body, "baslangic")), when(need(body, "bitis"))
    rows = [r for r in store.rows("firma_islem_gunlugu", firma_kod=f) if start <= when(r["zaman"]) <= end]
    return [{k: r[k] for k in ("zaman", "bolum", "islem", "mesaj")} for r in sorted(rows, key=lambda r: r["zaman"])]


# ----- performance -----

def firm_name(store, f):
    firm = store.node(["firmalar", str(f)])
    return firm.get("ad") if isinstance(firm, dict) and firm.get("ad") else str(f)


def since_days(rows, days):
    limit = datetime.datetime.now(datetime.timezone.utc) - datetime.timedelta(days=days)
    return [r for r in rows if when(r["zaman"]) >= limit]


@rpc()
def kurye_firmayi_degerlendir(store, user, body):
    """A courier's review of a firm (from the courier's app): puan 1..5 and an optional comment."""
    f = firm_of(body)
    score = int(need(body, "puan"))
    if not 1 <= score <= 5:
        raise Problem("puan 1 ile 5 arasında olmalı")
    row = store.insert("firma_degerlendirmeleri", {"firma_kod": f, "kuryeAd": str(need(body, "kuryeAd")),
                                                   "puan": score, "yorum": str(body.get("yorum") or ""), "zaman": now_iso()})
    return {"degerlendirme": row}


@rpc()
def firma_degerlendirmeleri_oku(store, user, body):
    """The firm's courier reviews, newest first."""
    rows = store.rows("firma_degerlendirmeleri", firma_kod=firm_of(body))
    return [{k: r[k] for k in ("kuryeAd", "puan", "yorum", "zaman")} for r in sorted(rows, key=lambda r: r["zaman"], reverse=True)]


@rpc()
def firma_performanslari(store, user, body):
    """Each named firm's average review score (1..5) and review count."""
    result = []
    for kod in body.get("kodlar") or []:
        scores = [r["puan"] for r in store.rows("firma_degerlendirmeleri", firma_kod=str(kod))]
        result.append({"kod": str(kod), "ad": firm_name(store, kod), "adet": len(scores),
                       "puan": round(sum(scores) / len(scores), 1) if scores else 0})
    return result


EVENT_KINDS = ("mesai", "paket", "donus", "gelmedi", "red", "zamaninda", "ek_mesai")


@rpc()
def kurye_olayi_kaydet(store, user, body):
    """A courier event (from the courier's app): late to shift/package/return with minutes, no-show,
    refused package, on-time delivery, or overtime minutes."""
    kind = need(body, "tur")
    if kind not in EVENT_KINDS:
        raise Problem("bilinmeyen olay " + str(kind))
    row = store.insert("kurye_olaylari", {"firma_kod": firm_of(body), "tel": str(need(body, "tel")), "tur": kind,
                                          "dakika": int(body.get("dakika") or 0), "zaman": now_iso()})
    return {"olay": row}


def week_of(moment=None):
    year, week, _ = (moment or datetime.datetime.now()).isocalendar()
    return "%d-%02d" % (year, week)


def courier_score(store, tel):
    """The score note's rule, in tenths of a point (100 = 10,0): events at every firm count."""
    events = since_days(store.rows("kurye_olaylari", tel=tel), 90)
    penalty = sum(min(0.003 * e["dakika"], 0.5) for e in events if e["tur"] in ("mesai", "paket", "donus"))
    penalty += 0.5 * sum(1 for e in events if e["tur"] == "gelmedi") + 0.1 * sum(1 for e in events if e["tur"] == "red")
    bonus = 0.001 * sum(1 for e in events if e["tur"] == "zamaninda")
    bonus += 0.0005 * sum(e["dakika"] for e in events if e["tur"] == "ek_mesai")
    notes = [r["not"] for r in since_days(store.rows("kurye_hafta_notlari", tel=tel), 90)]
    score = (10 - penalty + bonus) * (1 + (sum(notes) / len(notes) if notes else 0) / 100)
    return int(round(max(0.0, min(10.0, score)) * 10))


def lateness(store, tel, kind):
    events = [e for e in since_days(store.rows("kurye_olaylari", tel=tel), 90) if e["tur"] == kind]
    return {"adet": len(events), "dakika": sum(e["dakika"] for e in events)}


@rpc()
def kurye_performanslari(store, user, body):
    """The firm's own (kuryeler) and side (yanKuryeler) couriers with score, lateness and this week's note."""
    if body.get("sahip") != "firma":
        raise Problem("yalnız firma kuryeleri okunur")
    f = str(need(body, "kod"))
    result = []
    for node, kind in (("kuryeler", "ana"), ("yanKuryeler", "yan")):
        couriers = store.node(["firmalar", f, node])
        for tel, courier in (couriers.items() if isinstance(couriers, dict) else []):
            courier = courier if isinstance(courier, dict) else {}
            note = [r["not"] for r in store.rows("kurye_hafta_notlari", firma_kod=f, tel=tel, hafta=week_of())]
            result.append({"tel": tel, "ad": courier.get("ad") or tel, "tur": kind, "kuryeNo": courier.get("kuryeNo") or "",
                           "puan": courier_score(store, tel), "mesaiGec": lateness(store, tel, "mesai"),
                           "paketGec": lateness(store, tel, "paket"), "donusGec": lateness(store, tel, "donus"),
                           "haftaNotu": note[0] if note else None})
    return result


@rpc()
def kurye_hafta_notu_yaz(store, user, body):
    """This week's note (-5..+5) of the firm for one of its couriers; 0 deletes it."""
    f, tel = firm_of(body), str(need(body, "tel"))
    note = int(body.get("not") or 0)
    if not -5 <= note <= 5:
        raise Problem("not -5 ile +5 arasında olmalı")
    if not any(isinstance(store.node(["firmalar", f, n, tel]), dict) for n in ("kuryeler", "yanKuryeler")):
        raise Problem("kurye bu firmada değil")
    rows = store.tables.setdefault("kurye_hafta_notlari", [])
    rows[:] = [r for r in rows if not (r["firma_kod"] == f and r["tel"] == tel and r["hafta"] == week_of())]
    if note:
        store.insert("kurye_hafta_notlari", {"firma_kod": f, "tel": tel, "hafta": week_of(), "not": note, "zaman": now_iso()})
    else:
        store.touch()
    log_line(store, f, "Kuryeler", "sil" if note == 0 else "degistir",
             "%s için haftalık not: %s" % (tel, "silindi" if note == 0 else "%+d" % note))
    return {"tamam": True, "not": note}


@rpc()
def cok_satanlar(store, user, body):
    """Products by quantity sold from ilk to son (local dates, inclusive), from the firm's orders
    that were not cancelled or refused."""
    f = firm_of(body)
    first, last = datetime.date.fromisoformat(need(body, "ilk")), datetime.date.fromisoformat(need(body, "son"))
    totals = {}
    for order in store.rows("siparisler", firma_kod=f):
        if order.get("durum") in ("iptal", "reddedildi"):
            continue
        created = order.get("olusturma")
        day = (when(created).astimezone() if isinstance(created, str) else
               datetime.datetime.fromtimestamp((created or 0) / 1000)).date()
        if not first <= day <= last:
            continue
        for line in order.get("kalemler") or []:
            name = line.get("ad") or line.get("urun") or "?"
            count = float(line.get("adet") or 1)
            item = totals.setdefault(name, {"ad": name, "adet": 0, "tutar": 0.0})
            item["adet"] += count
            item["tutar"] = round(item["tutar"] + count * float(line.get("fiyat") or 0), 2)
    return sorted(totals.values(), key=lambda i: (-i["adet"], -i["tutar"], i["ad"]))


# ----- a courier's detail -----

def courier_node(store, f, tel):
    for node in ("kuryeler", "yanKuryeler"):
        if isinstance(store.node(["firmalar", f, node, tel]), dict):
            return node
    raise Problem("kurye bu firmada değil")


def courier_photo(store, tel):
    """The ID photo (base64) that the courier saved under kullanicilar/<uid>/sabit, the uid being the
    one its sign-up wrote to basvurular/<tel>; None when there is none."""
    uid = (store.node(["basvurular", tel]) or {}).get("uid")
    fixed = store.node(["kullanicilar", str(uid), "sabit"]) if uid else None
    return fixed.get("kimlikGorselBase64") if isinstance(fixed, dict) else None


def courier_at(store, f, tel):
    """The courier as firm f knows it: ("ana"|"yan", its node) or ("basvuru", its application)."""
    for node, kind in (("kuryeler", "ana"), ("yanKuryeler", "yan")):
        courier = store.node(["firmalar", f, node, tel])
        if isinstance(courier, dict):
            return kind, courier
    application = store.node(["basvurular", tel])
    if isinstance(application, dict) and str(application.get("firmaKodu")) == f:
        return "basvuru", {"ad": application.get("adSoyad")}
    raise Problem("kurye bu firmada değil")


@rpc()
def kurye_profili(store, user, body):
    """A courier's profile for the courier screen: name, own (ana), side (yan) or applicant, score,
    work type, whether an ID photo is on file (kurye_gorseli), and for a side courier the firm it
    comes from (kaynakFirma) and whether this firm has blocked that one."""
    f, tel = firm_of(body), str(need(body, "tel"))
    kind, courier = courier_at(store, f, tel)
    profile = {"tel": tel, "ad": courier.get("ad") or tel, "tur": kind, "kuryeNo": courier.get("kuryeNo") or "",
               "puan": courier_score(store, tel), "calisma": (courier.get("calisma") or {}).get("tur"),
               "gorsel": courier_photo(store, tel) is not None}
    source = courier.get("kaynakFirma")
    if kind == "yan" and source:
        blocks = (store.node(["firmalar", f, "kuryeEngelleri"]) or {}).values()
        profile.update(kaynakFirma=str(source), kaynakFirmaAd=firm_name(store, source),
                       engelli=any(str(e.get("numara")) == str(source) for e in blocks if isinstance(e, dict)))
    return profile


@rpc()
def kurye_gorseli(store, user, body):
    """The ID photo (base64) of a courier of one of the caller's firms, or of an applicant to one;
    None when there is none. The call names no firm, so the caller's firms are tried."""
    tel = str(need(body, "tel"))
    firms = store.node(["firmalar"]) or {}
    for f, firm in firms.items():
        if isinstance(firm, dict) and firm.get("patron") == user["id"]:
            try:
                courier_at(store, str(f), tel)
            except Problem:
                continue
            return courier_photo(store, tel)
    raise Problem("kurye bu firmada değil")


@rpc()
def kurye_calisma_sekli(store, user, body):
    """The courier's work type at the firm ({tur: sigortali|esnaf, sigortaBaslangic}), {} when unset."""
    f, tel = firm_of(body), str(need(body, "tel"))
    return store.node(["firmalar", f, courier_node(store, f, tel), tel, "calisma"]) or {}


@rpc()
def kurye_calisma_sekli_yaz(store, user, body):
    f, tel, kind = firm_of(body), str(need(body, "tel")), need(body, "tur")
    if kind not in ("sigortali", "esnaf"):
        raise Problem("çalışma şekli sigortali ya da esnaf olmalı")
    path = ["firmalar", f, courier_node(store, f, tel), tel, "calisma"]
    work = dict(store.node(path) or {}, tur=kind)
    if body.get("sigortaBaslangic"):
        work["sigortaBaslangic"] = str(datetime.date.fromisoformat(body["sigortaBaslangic"]))
    store.put(path, work)
    store.touch()
    log_line(store, f, "Kuryeler", "degistir", "%s çalışma şekli: %s" % (tel, "Sigortalı" if kind == "sigortali" else "Esnaf"))
    return work


# ----- pools, regions and border requests -----

def my_firm(store, user, f=None):
    """The firm the caller runs: f when given and theirs, else the one whose patron they are."""
    firms = store.node(["firmalar"]) or {}
    mine = [k for k, v in firms.items() if isinstance(v, dict) and v.get("patron") == user["id"]]
    if f is not None:
        if str(f) not in mine:
            raise Problem("bu firma sizin değil")
        return str(f)
    if not mine:
        raise Problem("firmanız yok")
    return mine[0]


def pool_of(store, user, kurum):
    """The pool named by id, refused unless the caller's firm runs it."""
    pool = next((k for k in store.tables.get("kurumlar", []) if str(k["id"]) == str(kurum)), None)
    if pool is None:
        raise Problem("havuz bulunamadı")
    my_firm(store, user, pool["firma_kod"])
    return pool


def outline(value):
    """A region's outline: at least three {lat, lng} points with numbers in range."""
    if not isinstance(value, list) or len(value) < 3:
        raise Problem("alan en az üç noktadan oluşmalı")
    points = []
    for p in value:
        lat, lng = (p.get("lat"), p.get("lng")) if isinstance(p, dict) else (None, None)
        if not isinstance(lat, (int, float)) or not isinstance(lng, (int, float)) or abs(lat) > 90 or abs(lng) > 180:
            raise Problem("geçersiz nokta")
        points.append({"lat": float(lat), "lng": float(lng)})
    return points


def area_km2(points):
    """The shoelace area on a plane scaled at the mean latitude, as the regions screen shows it."""
    k = math.cos(math.radians(sum(p["lat"] for p in points) / len(points))) * 111.32
    s = sum(points[i - 1]["lng"] * k * points[i]["lat"] * 110.57 - points[i]["lng"] * k * points[i - 1]["lat"] * 110.57
            for i in range(len(points)))
    return abs(s) / 2


def pool_reply(store, pool):
    regions = [{"id": r["id"], "ad": r["ad"], "tur": r["tur"], "cizgi": r["cizgi"], "alanKm2": round(area_km2(r["cizgi"]), 3)}
               for r in store.rows("havuz_bolgeleri", kurum=pool["id"])]
    return {"id": str(pool["id"]), "ad": pool["ad"], "firma": pool["firma_kod"], "bolgeler": regions,
            "teslimKm": pool.get("teslimKm"), "teslimCizgi": pool.get("teslimCizgi")}


@rpc()
def kurye_firmasi_kurumu(store, user, body):
    """The firm's own courier pool with its regions and delivery limits (null when it has none);
    olustur makes it when missing."""
    f = my_firm(store, user, firm_of(body))
    pool = next(iter(store.rows("kurumlar", firma_kod=f)), None)
    if pool is None:
        if not body.get("olustur"):
            return None
        pool = store.insert("kurumlar", {"firma_kod": f, "ad": firm_name(store, f) + " havuzu",
                                         "teslimKm": None, "teslimCizgi": None})
        log_line(store, f, "Havuzlar", "ekle", "\"%s\" kuruldu" % pool["ad"])
    return pool_reply(store, pool)


@rpc()
def araci_havuzu_bolge_yaz(store, user, body):
    """Adds a region (bolge null) or saves an existing one's name, outline and type."""
    pool = pool_of(store, user, need(body, "kurum"))
    name = str(need(body, "ad")).strip()
    kind = body.get("tur") or "cizim"
    if kind not in ("cizim", "ilce"):
        raise Problem("bölge türü cizim ya da ilce olmalı")
    points = outline(body.get("cizgi"))
    if body.get("bolge") is None:
        row = store.insert("havuz_bolgeleri", {"kurum": pool["id"], "ad": name, "tur": kind, "cizgi": points})
        log_line(store, pool["firma_kod"], "Havuz bölgeleri", "ekle", "\"%s\" bölgesi eklendi" % name)
    else:
        row = next((r for r in store.rows("havuz_bolgeleri", kurum=pool["id"]) if r["id"] == int(body["bolge"])), None)
        if row is None:
            raise Problem("bölge bulunamadı")
        old = row["ad"]
        row.update(ad=name, tur=kind, cizgi=points)
        store.touch()
        log_line(store, pool["firma_kod"], "Havuz bölgeleri", "degistir", "\"%s\" bölgesi kaydedildi" % old +
                 ("" if old == name else " (yeni adı \"%s\")" % name))
    return {"bolge": row}


@rpc()
def araci_havuzu_bolge_sil(store, user, body):
    pool = pool_of(store, user, need(body, "kurum"))
    rows = store.tables.get("havuz_bolgeleri", [])
    row = next((r for r in rows if r["kurum"] == pool["id"] and r["id"] == int(need(body, "bolge"))), None)
    if row is None:
        raise Problem("bölge bulunamadı")
    rows.remove(row)
    store.touch()
    log_line(store, pool["firma_kod"], "Havuz bölgeleri", "sil", "\"%s\" bölgesi silindi" % row["ad"])
    return {"tamam": True}


@rpc()
def araci_havuzu_teslim_yaz(store, user, body):
    """The delivery limit: teslimKm (a margin around the regions) and/or teslimCizgi (a drawn area);
    each key given is set, null clears it."""
    pool = pool_of(store, user, need(body, "kurum"))
    if "teslimKm" in body:
        km = body["teslimKm"]
        if km is not None and (not isinstance(km, (int, float)) or km <= 0):
            raise Problem("km 0'dan büyük olmalı")
        pool["teslimKm"] = km
    if "teslimCizgi" in body:
        pool["teslimCizgi"] = None if body["teslimCizgi"] is None else outline(body["teslimCizgi"])
    store.touch()
    log_line(store, pool["firma_kod"], "Havuz bölgeleri", "degistir", "Teslim sınırı: " +
             (", ".join(filter(None, ["%g km" % pool["teslimKm"] if pool.get("teslimKm") else None,
                                      "çizilen alan" if pool.get("teslimCizgi") else None])) or "sınırsız"))
    return pool_reply(store, pool)


@rpc()
def ortak_havuz_sinir_talep(store, user, body):
    """A member (or candidate) firm asks pool h to cover the drawn area, with an optional note."""
    f = my_firm(store, user, body.get("f"))
    pool = next((k for k in store.tables.get("kurumlar", []) if str(k["id"]) == str(need(body, "h"))), None)
    if pool is None:
        raise Problem("havuz bulunamadı")
    row = store.insert("sinir_talepleri", {"havuz": pool["id"], "firma_kod": f, "firmaAd": firm_name(store, f),
                                           "cizgi": outline(body.get("cizgi")), "notu": body.get("notu") or None,
                                           "zaman": int(datetime.datetime.now().timestamp() * 1000), "durum": "bekliyor"})
    return {"talep": row}


@rpc()
def ortak_havuz_sinir_talepleri_listesi(store, user, body):
    pool = pool_of(store, user, need(body, "h"))
    return [{k: r[k] for k in ("id", "firmaAd", "zaman", "notu", "cizgi")}
            for r in store.rows("sinir_talepleri", havuz=pool["id"], durum="bekliyor")]


def inside(p, ring):
    result = False
    for i in range(len(ring)):
        a, b = ring[i], ring[i - 1]
        if (a["lat"] > p["lat"]) != (b["lat"] > p["lat"]) and \
                p["lng"] < (b["lng"] - a["lng"]) * (p["lat"] - a["lat"]) / (b["lat"] - a["lat"]) + a["lng"]:
            result = not result
    return result


def hull(points):
    """The convex hull (monotone chain) of the points, counter-clockwise."""
    pts = sorted({(p["lng"], p["lat"]) for p in points})
    if len(pts) < 3:
        return [{"lat": y, "lng": x} for x, y in pts]

    def half(seq):
        out = []
        for p in seq:
            while len(out) >= 2 and (out[-1][0] - out[-2][0]) * (p[1] - out[-2][1]) - (out[-1][1] - out[-2][1]) * (p[0] - out[-2][0]) <= 0:
                out.pop()
            out.append(p)
        return out[:-1]
    return [{"lat": y, "lng": x} for x, y in half(pts) + half(reversed(pts))]


@rpc()
def ortak_havuz_sinir_talebi_yanitla(store, user, body):
    """Accepts or rejects a pending border request. On acceptance the area joins region "bolge"
    (their joint outline: the convex hull of both) or becomes a new region; corners that fall inside
    the pool's other regions are cut off the result."""
    pool = pool_of(store, user, need(body, "h"))
    request = next((r for r in store.rows("sinir_talepleri", havuz=pool["id"]) if r["id"] == int(need(body, "talep"))), None)
    if request is None or request["durum"] != "bekliyor":
        raise Problem("bekleyen istek bulunamadı")
    if not body.get("kabul"):
        request["durum"] = "reddedildi"
        store.touch()
        log_line(store, pool["firma_kod"], "Havuz bölgeleri", "sil", "%s sınır isteği reddedildi" % request["firmaAd"])
        return {"tamam": True}
    regions = store.rows("havuz_bolgeleri", kurum=pool["id"])
    target = next((r for r in regions if body.get("bolge") is not None and r["id"] == int(body["bolge"])), None)
    if body.get("bolge") is not None and target is None:
        raise Problem("bölge bulunamadı")
    joined = hull(request["cizgi"] + (target["cizgi"] if target else []))
    others = [r for r in regions if r is not target]
    kept = [p for p in joined if not any(inside(p, r["cizgi"]) for r in others)]
    points = kept if len(kept) >= 3 else joined
    if target is None:
        target = store.insert("havuz_bolgeleri", {"kurum": pool["id"], "ad": request["firmaAd"], "tur": "cizim", "cizgi": points})
    else:
        target["cizgi"] = points
    request["durum"] = "kabul"
    store.touch()
    log_line(store, pool["firma_kod"], "Havuz bölgeleri", "degistir",
             "%s sınır isteği \"%s\" bölgesine eklendi" % (request["firmaAd"], target["ad"]))
    return {"bolge": target, "kesildi": len(points) < len(joined)}


def digits(text):
    return "".join(c for c in str(text or "") if c.isdigit())


@rpc()
def kurye_gun_hakedisi(store, user, body):
    """One local day of a courier's work at the firm: the packages picked up that day
    (paketGecmisi, by alinmaZamani; cancelled ones only when the scheme counts them), the shift
    minutes (mesaiGecmisi parts), and the pay from the scheme for the courier's work type."""
    f, tel = firm_of(body), str(need(body, "tel"))
    node = courier_node(store, f, tel)
    day = datetime.date.fromisoformat(need(body, "gun"))
    start = datetime.datetime.combine(day, datetime.time.min).timestamp() * 1000
    end = start + 86400000
    courier = store.node(["firmalar", f, node, tel]) or {}
    esnaf = (courier.get("calisma") or {}).get("tur") == "esnaf"
    scheme = store.node(["firmalar", f, "hakedisDuzeniEsnaf" if esnaf else "hakedisDuzeni"])
    packages = [p for p in (store.node(["firmalar", f, "paketGecmisi"]) or {}).values()
                if isinstance(p, dict) and digits(p.get("kuryeTel")) == digits(tel)
                and start <= (p.get("alinmaZamani") or 0) < end
                and (not p.get("iptalEdildi") or (scheme or {}).get("iptalDahil"))]
    now = datetime.datetime.now().timestamp() * 1000
    minutes = 0
    for part in (courier.get("mesaiGecmisi") or {}).values():
        if isinstance(part, dict) and part.get("baslangic"):
            overlap = min(part.get("bitis") or now, end) - max(part["baslangic"], start)
            minutes += max(0, int(overlap // 60000))
    pay = 0.0
    if scheme:
        pay = len(packages) * float(scheme.get("paketBasiUcret") or 0)
        if scheme.get("tur") == "saatlikPaketKm":
            pay += minutes / 60 * float(scheme.get("saatlikUcret") or 0)
    return {"gun": str(day), "paket": len(packages), "mesaiDk": minutes, "tutar": round(pay, 2),
            "duzen": scheme.get("tur") if scheme else None}
