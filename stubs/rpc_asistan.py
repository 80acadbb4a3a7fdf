"""The assistant screen's server functions (AsistanActivity) and a stand-in for the "yz-asistan" edge function.

No AI provider can be had here: yz-asistan answers from what the firm has stored (its orders, products,
suggestions, rules and provider setting) and from the words of the message sent, never with a fixed reply.
Tables: yz_oneriler {id, firma_kod, tur, veri, gerekce, olusturma, durum}; yz_kayitlari {id, kod, zaman, soru,
araclar, soru_gizlenen, arac_gizlenen, maliyet, kanal}; yz_sohbetler {firma_kod, mesajlar}; yz_otomatik {firma_kod,
seviye, acik, baslangic, bitis, talimat, siklik, sonOzet, islemler}; yz_istekler {id, firma_kod, metin, durum,
adminNotu, olusturma}; yz_kurallar {id, firma_kod, metin, kaynak}; yz_saglayicilar {firma_kod, saglayici, ortak,
model, adres, anahtar, durum, sonHata}; yz_paylasim {firma_kod, tutarlar, hakedis, gelistirme}.
Times in islemler are epoch ms (the card formats them); table times are ISO text.
yz-asistan bodies: {firma} the status, {firma, mesajlar, ekler} a chat reply {cevap, soru, soruGizlenen, araclar,
ac (sections the answer opens)}, {saglayiciDene: firm} a check of the stored provider ({tamam} or {hata}),
{firma, degerEslestir: {alanlar, hedefler}} -> {eslesme: {alan: {deger: hedef or None}}}.
Names the code implies but does not spell (the buttons' calls): otomatik_geri_al, yz_istek_gonder, yz_istek_vazgec,
yz_kural_sil; yz_oneri_olustur is the assistant's own proposal write, which tests use to seed suggestions.
"""
import datetime
import re

from server import rpc, need, Problem, now_iso, firm_of, now_ms

# The shared models the firm can use without a key of its own; "kendi" names the catalogue entry of the
# same model on the firm's own account.
ORTAKLAR = [
    {"kod": "hizli", "ad": "Hızlı model", "sirket": "OpenRouter", "esnavia": True, "giris": 0, "cikis": 0,
     "kendi": "openrouter", "model": "hizli-1", "kendiModel": "hizli-1"},
    {"kod": "guclu", "ad": "Güçlü model", "sirket": "OpenRouter", "esnavia": True, "giris": 0.4, "cikis": 1.6,
     "kendi": "openrouter", "model": "guclu-1", "kendiModel": "guclu-1"},
]
KATALOG = [{"kod": "openrouter", "ad": "OpenRouter"}, {"kod": "ozel", "ad": "Özel adres"}]
AYLIK_HAK = 5.0  # USD a month on the shared account
FREQUENCIES = ("yogun", "normal", "tasarruflu")
SECTION_WORDS = [("site", ("site",)), ("kendi_site", ("kendi site",)), ("baglantilar", ("bağlantı", "baglanti")),
                 ("bolumler", ("bölüm", "bolum")), ("kurallar", ("kural",)), ("kayit", ("gönderim", "kayıt")),
                 ("paylasim", ("paylaş", "paylas")), ("otomatik", ("otomatik",)), ("istekler", ("ekip", "istek"))]


def one(store, table, f, **defaults):
    """The firm's single row of a settings table, made with the defaults on first use."""
    rows = store.rows(table, firma_kod=f)
    return rows[0] if rows else store.insert(table, dict(defaults, firma_kod=f))


def user_firm(store, user, body):
    """The firm a call names, else the one whose patron the caller is (calls that send no "f")."""
    code = body.get("f") or body.get("firma")
    if not code:
        firms = store.node(["firmalar"]) or {}
        code = next((k for k, v in firms.items() if isinstance(v, dict) and v.get("patron") == user["id"]), None)
    if not code:
        raise Problem("firma bulunamadı")
    return str(code)


def mask(text):
    """Hides phone numbers, e-mail addresses and IBANs, as the gate does before a model sees a question."""
    hidden = 0
    for pattern in (r"TR\d{2}[\d ]{10,30}", r"[\w.+-]+@[\w-]+\.[\w.]+", r"\+?\d[\d ]{8,14}\d"):
        text, n = re.subn(pattern, "[gizli]", text)
        hidden += n
    return text, hidden


def provider(store, f):
    return one(store, "yz_saglayicilar", f, saglayici="ortak", ortak="hizli", durum="denenmedi")


def ready(store, f):
    p = provider(store, f)
    if p["saglayici"] == "ortak":
        return any(o["kod"] == p.get("ortak") for o in ORTAKLAR)
    return bool(p.get("anahtar")) and p.get("durum") != "hatali"


def spent_this_month(store, f):
    month = now_iso()[:7]
    return sum(float(r.get("maliyet") or 0) for r in store.rows("yz_kayitlari", kod=f)
               if str(r.get("zaman", "")).startswith(month))


def today(row_time):
    return str(row_time or "").startswith(now_iso()[:10])


def suggestion(store, f, number):
    row = next((r for r in store.rows("yz_oneriler", firma_kod=f) if str(r["id"]) == str(number)), None)
    if row is None:
        raise Problem("YZ: öneri bulunamadı")
    if row["durum"] != "bekliyor":
        raise Problem("YZ: bu öneri zaten karara bağlandı")
    return row


def decide(row, karar):
    row["durum"] = karar
    row["karar_zamani"] = now_iso()


def chat(store, f, messages, attachments):
    """The stand-in's answer to the last message: it reads the stored data the words point at."""
    if not ready(store, f):
        raise Problem("YZ: yapay zekâ bağlantısı çalışmıyor; Yapay zekâ seçimi'nden bağlanın.")
    last = next((m for m in reversed(messages) if m.get("rol") == "kullanici"), None)
    if last is None or not str(last.get("metin") or "").strip():
        raise Problem("YZ: soru boş")
    question, hidden = mask(str(last["metin"]))
    words = question.lower()
    tools, parts, opened = [], [], []
    if "sipariş" in words or "siparis" in words:
        orders = [r for r in store.rows("siparisler", firma_kod=f) if today(r.get("olusturma"))]
        total = sum(float(r.get("toplam") or 0) for r in orders)
        result = "%d sipariş, %.2f TL" % (len(orders), total)
        tools.append({"arac": "siparisleri_oku", "girdi": {"gun": now_iso()[:10]}, "sonuc": result})
        parts.append("Bugün %s." % result)
    if "öneri" in words or "oneri" in words:
        waiting = store.rows("yz_oneriler", firma_kod=f, durum="bekliyor")
        tools.append({"arac": "onerileri_oku", "girdi": {}, "sonuc": "%d bekleyen" % len(waiting)})
        parts.append("Onayınızı bekleyen %d öneri var." % len(waiting))
    if "kural" in words and "kaydet" in words:
        rule = re.sub(r"(?i)\W*(bunu )?kural olarak kaydet\W*", "", question).strip() or question
        store.insert("yz_kurallar", {"firma_kod": f, "metin": rule, "kaynak": "yz"})
        parts.append("Şu kuralı kaydettim: \"%s\"." % rule)
    if ("ekip" in words or "istek" in words) and not store.rows("yz_istekler", firma_kod=f, metin=question):
        store.insert("yz_istekler", {"firma_kod": f, "metin": question, "durum": "taslak", "olusturma": now_iso()})
        parts.append("Ekibe gidecek bir istek taslağı yazdım; göndermeden önce düzeltebilirsiniz.")
    for key, keys in SECTION_WORDS:
        if any(k in words for k in keys):
            opened.append(key)
    for ek in attachments:
        data = str(ek.get("veri") or "")
        if ek.get("tur") == "metin":
            lines = [l for l in data.splitlines() if l.strip()]
            parts.append("%s: %d satır; ilk satır \"%s\"." % (ek.get("ad"), len(lines), lines[0][:60] if lines else ""))
        else:
            parts.append("%s: %d KB %s aldım." % (ek.get("ad"), len(data) * 3 // 4 // 1024, ek.get("tur")))
    if not parts:
        parts.append("\"%s\" için kayıtlarınızda doğrudan bir bilgi bulamadım. İşletmenizde %d ürün, %d sipariş ve "
                     "%d kural kayıtlı." % (question[:80], len(store.rows("urunler", firma_kod=f)),
                                             len(store.rows("siparisler", firma_kod=f)), len(store.rows("yz_kurallar", firma_kod=f))))
    answer = " ".join(parts)
    cost = round((len(question) + len(answer)) * 0.00002, 5)
    store.insert("yz_kayitlari", {"kod": f, "zaman": now_iso(), "soru": question, "araclar": tools, "soru_gizlenen": hidden,
                                  "arac_gizlenen": 0, "maliyet": cost, "kanal": "uygulama"})
    return {"cevap": answer, "soru": question, "soruGizlenen": hidden, "araclar": tools, "ac": opened}


def try_provider(store, f):
    """Checks the stored provider setting as far as can be done without the provider: a key of a
    plausible length, and for "ozel" an https address."""
    p = provider(store, f)
    if p["saglayici"] == "ortak":
        return {"tamam": True}
    problem = None
    if len(str(p.get("anahtar") or "")) < 20:
        problem = "Anahtar geçersiz görünüyor (çok kısa)."
    elif p["saglayici"] == "ozel" and not str(p.get("adres") or "").startswith("https://"):
        problem = "Adres https:// ile başlamalı."
    p["durum"], p["sonHata"] = ("hatali", problem) if problem else ("bagli", None)
    store.touch(f, "yz")
    return {"hata": problem} if problem else {"tamam": True}


def match_values(body):
    """degerEslestir: pairs each value found in the import with the target whose text is closest."""
    def norm(s):
        return re.sub(r"[^a-z0-9]", "", str(s).lower().replace("ı", "i").replace("ş", "s").replace("ç", "c")
                      .replace("ğ", "g").replace("ö", "o").replace("ü", "u"))
    targets = body.get("hedefler") or {}
    result = {}
    for field, values in (body.get("alanlar") or {}).items():
        choices = targets.get("platform" if "platform" in field.lower() else "odemeTuru") or []
        pairs = {}
        for value in values or []:
            best = next((t for t in choices if norm(t) == norm(value)), None) or \
                next((t for t in choices if norm(t) and (norm(t) in norm(value) or norm(value) in norm(t))), None)
            pairs[value] = best
        result[field] = pairs
    return {"eslesme": result}


@rpc(edge=True)
def yz_asistan(store, user, body):
    if "saglayiciDene" in body:
        return try_provider(store, str(body["saglayiciDene"]))
    f = firm_of(body)
    if "degerEslestir" in body:
        return match_values(body["degerEslestir"])
    if "mesajlar" in body:
        return chat(store, f, body.get("mesajlar") or [], body.get("ekler") or [])
    share = one(store, "yz_paylasim", f, tutarlar=False, hakedis=False, gelistirme=True)
    return {"hazir": ready(store, f), "saglayici": provider(store, f)["saglayici"],
            "paylasim": {k: share[k] for k in ("tutarlar", "hakedis", "gelistirme")}}


@rpc()
def yz_sohbetim(store, user, body):
    rows = store.rows("yz_sohbetler", firma_kod=firm_of(body))
    return rows[0]["mesajlar"] if rows else []


@rpc()
def yz_sohbet_yaz(store, user, body):
    messages = body.get("mesajlar")
    if not isinstance(messages, list) or any(not isinstance(m, dict) or "rol" not in m for m in messages):
        raise Problem("mesajlar bir liste olmalı")
    one(store, "yz_sohbetler", firm_of(body), mesajlar=[])["mesajlar"] = messages[-60:]
    return {"tamam": True, "adet": len(messages[-60:])}


@rpc()
def isletme_profillerim(store, user, body):
    firms = store.node(["firmalar"]) or {}
    return [{"kod": k, "ad": v.get("ad")} for k, v in sorted(firms.items())
            if isinstance(v, dict) and v.get("patron") == user["id"]]


def auto_state(store, f):
    state = one(store, "yz_otomatik", f, seviye="kapali", acik=False, baslangic=None, bitis=None, talimat=None,
                siklik="normal", sonOzet=None, islemler=[])
    if state["acik"] and state["bitis"] and state["bitis"] <= now_ms():
        state.update(acik=False, seviye="kapali")
        state["islemler"].append({"id": len(state["islemler"]) + 1, "zaman": state["bitis"], "tur": "bitti",
                                  "aciklama": "Süre doldu"})
    return state


def log_action(state, tur, aciklama, **extra):
    state["islemler"].append(dict(extra, id=len(state["islemler"]) + 1, zaman=now_ms(), tur=tur, aciklama=aciklama))


def run_auto(store, f, state):
    """What the assistant does by itself while it has full control: it carries out the pending courier
    messages (each one can be taken back) and writes a summary of the firm's day."""
    if not state["acik"] or state["seviye"] == "yari":
        return
    for row in store.rows("yz_oneriler", firma_kod=f, tur="kuryeye_mesaj", durum="bekliyor"):
        veri = row.get("veri") or {}
        group = "yanKuryeler" if veri.get("tur") == "yan" else "kuryeler"
        path = ["firmalar", f, group, str(veri.get("tel")), "mesaj"]
        store.put(path, {"metin": veri.get("metin"), "aktif": True, "zaman": now_ms()})
        decide(row, "onaylandi")
        log_action(state, "kuryeye_mesaj", "Kurye No %s: %s" % (veri.get("kuryeNo"), veri.get("metin")),
                   geriAlinabilir=True, yol="/".join(path), oneri=row["id"])
    orders = [r for r in store.rows("siparisler", firma_kod=f) if today(r.get("olusturma"))]
    state["sonOzet"] = "Bugün %d sipariş; %d öneri bekliyor." % (
        len(orders), len(store.rows("yz_oneriler", firma_kod=f, durum="bekliyor")))


@rpc()
def otomatik_durumum(store, user, body):
    f = user_firm(store, user, body)
    state = auto_state(store, f)
    run_auto(store, f, state)
    return {k: v for k, v in state.items() if k not in ("id", "firma_kod")}


@rpc("yz")
def otomatik_seviye(store, user, body):
    f, level = firm_of(body), need(body, "seviye")
    if level not in ("kapali", "yari", "tam"):
        raise Problem("YZ: bilinmeyen seviye")
    state = auto_state(store, f)
    was_open = state["acik"]
    state.update(seviye=level, acik=level != "kapali", bitis=None if level != "kapali" else state["bitis"])
    if state["acik"] and not was_open:
        state["baslangic"] = now_ms()
        log_action(state, "basladi", "Seviye: " + level)
    elif was_open and not state["acik"]:
        log_action(state, "bitti", "Kapatıldı")
    return {"tamam": True, "seviye": level}


@rpc("yz")
def otomatik_ayarla(store, user, body):
    f = firm_of(body)
    state = auto_state(store, f)
    if body.get("acik") is True:
        hours = float(need(body, "saat"))
        if not 0 < hours <= 24:
            raise Problem("süre 1 ile 24 saat arasında olmalı")
        state.update(acik=True, seviye="tam" if state["seviye"] == "kapali" else state["seviye"], baslangic=now_ms(),
                     bitis=now_ms() + int(hours * 3600000), talimat=(body.get("talimat") or "").strip() or None)
        log_action(state, "basladi", "%g saat" % hours)
    elif state["acik"]:
        state.update(acik=False, seviye="kapali", bitis=None)
        log_action(state, "bitti", "Elle durduruldu")
    return {"tamam": True, "acik": state["acik"]}


@rpc("yz")
def otomatik_siklik(store, user, body):
    value = need(body, "siklik")
    if value not in FREQUENCIES:
        raise Problem("bilinmeyen sıklık")
    auto_state(store, firm_of(body))["siklik"] = value
    return {"tamam": True, "siklik": value}


@rpc("yz")
def otomatik_geri_al(store, user, body):
    state = auto_state(store, firm_of(body))
    item = next((i for i in state["islemler"] if str(i["id"]) == str(need(body, "islem"))), None)
    if item is None or not item.get("geriAlinabilir") or item.get("geriAlindi"):
        raise Problem("YZ: bu işlem geri alınamaz")
    store.put([p for p in item["yol"].split("/")], None)
    item["geriAlindi"] = now_ms()
    return {"tamam": True}


@rpc()
def yz_gunluk_kayitlarim(store, user, body):
    f, channel = firm_of(body), body.get("kanal")
    entries = [{"zaman": r["zaman"], "kanal": r.get("kanal"), "tur": "soru", "aciklama": r.get("soru")}
               for r in store.rows("yz_kayitlari", kod=f) if today(r.get("zaman"))]
    midnight = datetime.datetime.now(datetime.timezone.utc).replace(hour=0, minute=0, second=0, microsecond=0)
    entries += [{"zaman": datetime.datetime.fromtimestamp(i["zaman"] / 1000, datetime.timezone.utc).isoformat(),
                 "kanal": "otomatik", "tur": i["tur"], "aciklama": i.get("aciklama")}
                for i in auto_state(store, f)["islemler"] if i["zaman"] >= midnight.timestamp() * 1000]
    counts = {}
    for e in entries:
        counts[e["kanal"]] = counts.get(e["kanal"], 0) + 1
    shown = sorted((e for e in entries if not channel or e["kanal"] == channel), key=lambda e: e["zaman"], reverse=True)
    return {"kayitlar": shown, "kanallar": counts}


@rpc()
def yz_token_durumum(store, user, body):
    f = user_firm(store, user, body)
    if provider(store, f)["saglayici"] != "ortak":
        return {"kendi": True}
    used = round(spent_this_month(store, f), 4)
    return {"kendi": False, "hak": AYLIK_HAK, "kullanilan": used, "kalan": round(AYLIK_HAK - used, 4)}


@rpc()
def yz_saglayici_durumu(store, user, body):
    f = firm_of(body)
    p = provider(store, f)
    used = spent_this_month(store, f)
    return {"saglayici": p["saglayici"], "ortak": p.get("ortak"), "model": p.get("model"), "adres": p.get("adres"),
            "durum": p.get("durum"), "sonHata": p.get("sonHata"), "katalog": KATALOG, "ortaklar": ORTAKLAR,
            "bakiye": {"tahsilat": False, "buAyUsd": used, "kalanUsd": AYLIK_HAK - used}, "genelDurdu": False}


@rpc("yz")
def yz_saglayici_ayarla(store, user, body):
    f, kind = firm_of(body), need(body, "saglayici")
    p = provider(store, f)
    if kind == "ortak":
        code = body.get("model") or body.get("ortak") or "hizli"
        if not any(o["kod"] == code for o in ORTAKLAR):
            raise Problem("bilinmeyen model")
        p.update(saglayici="ortak", ortak=code, model=None, adres=None, anahtar=None, durum="denenmedi", sonHata=None)
        return {"tamam": True}
    if kind not in [k["kod"] for k in KATALOG]:
        raise Problem("bilinmeyen sağlayıcı")
    key = str(body.get("anahtar") or "").strip()
    if not key and p["saglayici"] == kind:
        key = p.get("anahtar")  # a model change keeps the stored key
    if not key:
        raise Problem("anahtar gerekli")
    if kind == "ozel" and not str(body.get("adres") or "").startswith("https://"):
        raise Problem("adres https:// ile başlamalı")
    p.update(saglayici=kind, model=body.get("model"), adres=body.get("adres"), anahtar=key, durum="denenmedi", sonHata=None)
    return {"tamam": True}


@rpc()
def yz_isteklerim(store, user, body):
    rows = store.rows("yz_istekler", firma_kod=firm_of(body))
    return [{k: r.get(k) for k in ("id", "metin", "durum", "adminNotu", "olusturma")} for r in reversed(rows)]


@rpc("yz")
def yz_istek_gonder(store, user, body):
    """A request to the platform team: a new one, or a draft ("id") sent with its edited text."""
    f, text = firm_of(body), str(need(body, "metin")).strip()
    if not text:
        raise Problem("ISTEK: istek boş olamaz")
    if len(text) > 1000:
        raise Problem("ISTEK: istek en çok 1000 karakter olabilir")
    if body.get("id") is not None:
        row = next((r for r in store.rows("yz_istekler", firma_kod=f) if str(r["id"]) == str(body["id"])), None)
        if row is None or row["durum"] != "taslak":
            raise Problem("ISTEK: taslak bulunamadı")
        row.update(metin=text, durum="yeni", olusturma=now_iso())
    else:
        row = store.insert("yz_istekler", {"firma_kod": f, "metin": text, "durum": "yeni", "olusturma": now_iso()})
    return {"tamam": True, "istek": row["id"]}


@rpc("yz")
def yz_istek_vazgec(store, user, body):
    f = firm_of(body)
    rows = store.tables.get("yz_istekler", [])
    row = next((r for r in rows if r["firma_kod"] == f and str(r["id"]) == str(need(body, "id"))), None)
    if row is None or row["durum"] != "taslak":
        raise Problem("ISTEK: taslak bulunamadı")
    rows.remove(row)
    return yz_isteklerim(store, user, body)


@rpc()
def yz_firma_kurallari(store, user, body):
    return [{k: r[k] for k in ("id", "metin", "kaynak")} for r in store.rows("yz_kurallar", firma_kod=firm_of(body))]


@rpc()
def yz_kural_sil(store, user, body):
    f, rows = firm_of(body), store.tables.get("yz_kurallar", [])
    row = next((r for r in rows if r["firma_kod"] == f and str(r["id"]) == str(need(body, "id"))), None)
    if row is None:
        raise Problem("YZ: kural bulunamadı")
    rows.remove(row)
    return {"tamam": True}


@rpc()
def yz_paylasim_ayarla(store, user, body):
    share = one(store, "yz_paylasim", firm_of(body), tutarlar=False, hakedis=False, gelistirme=True)
    share.update(tutarlar=bool(body.get("tutar_paylas")), hakedis=bool(body.get("hakedis_paylas")))
    return {"tamam": True, "tutarlar": share["tutarlar"], "hakedis": share["hakedis"]}


@rpc()
def yz_gelistirme_paylasimi(store, user, body):
    share = one(store, "yz_paylasim", firm_of(body), tutarlar=False, hakedis=False, gelistirme=True)
    share["gelistirme"] = bool(body.get("acik"))
    return {"tamam": True, "gelistirme": share["gelistirme"]}


@rpc()
def kendi_sitem(store, user, body):
    site = store.node(["firmalar", firm_of(body), "kendiSite"])
    return site if isinstance(site, dict) else {}


@rpc("yz")
def yz_oneri_olustur(store, user, body):
    """The assistant's proposal write (what its tool does on the server): one pending suggestion."""
    f, tur = firm_of(body), need(body, "tur")
    veri = body.get("veri") or {}
    if not isinstance(veri, dict):
        raise Problem("veri bir nesne olmalı")
    row = store.insert("yz_oneriler", {"firma_kod": f, "tur": tur, "veri": veri, "gerekce": body.get("gerekce"),
                                       "olusturma": now_iso().replace("+00:00", "Z"), "durum": "bekliyor"})
    return {"oneri": row["id"]}


@rpc()
def yz_oneri_karari(store, user, body):
    karar = need(body, "karar")
    if karar not in ("onaylandi", "reddedildi"):
        raise Problem("YZ: karar onaylandi ya da reddedildi olmalı")
    number = need(body, "oneri")
    row = next((r for r in store.tables.get("yz_oneriler", []) if str(r["id"]) == str(number)), None)
    firm = store.node(["firmalar", str(row["firma_kod"])]) if row else None
    if row is None or not isinstance(firm, dict) or firm.get("patron") != user["id"]:
        raise Problem("YZ: öneri bulunamadı")
    decide(suggestion(store, row["firma_kod"], number), karar)
    return {"tamam": True, "durum": karar}


@rpc("masa")
def masa_plani_uygula(store, user, body):
    f = firm_of(body)
    row = suggestion(store, f, need(body, "oneri"))
    veri = row.get("veri") or {}
    area = veri.get("alan") or "Salon"
    if veri.get("temizle") is True:
        store.tables["masalar"] = [t for t in store.tables.get("masalar", []) if not (t["firma_kod"] == f and t.get("alan") == area)]
    added = [store.insert("masalar", {"firma_kod": f, "ad": str(t.get("ad")), "alan": area, "kisi": t.get("kisi")})["id"]
             for t in veri.get("masalar") or []]
    decide(row, "onaylandi")
    return {"tamam": True, "masalar": added}


@rpc()
def gider_oneri_uygula(store, user, body):
    f = firm_of(body)
    row = suggestion(store, f, need(body, "oneri"))
    veri = row.get("veri") or {}
    amount = float(veri.get("tutar") or 0)
    if amount <= 0:
        raise Problem("MUHASEBE: tutar sıfırdan büyük olmalı")
    expense = store.insert("giderler", {"firma_kod": f, "kategori": veri.get("kategori"), "tutar": amount,
                                        "tarih": veri.get("tarih") or now_iso()[:10], "aciklama": veri.get("aciklama"),
                                        "kaynak": "yz", "oneri": row["id"]})
    decide(row, "onaylandi")
    return {"tamam": True, "gider": expense["id"]}


@rpc()
def yogunluk_ayari_uygula(store, user, body):
    f = firm_of(body)
    row = suggestion(store, f, need(body, "oneri"))
    veri = row.get("veri") or {}
    section = need(veri, "bolum")
    setting = dict(store.node(["firmalar", f, "yogunluk", section]) or {})
    for key in ("kapasite", "enAz", "carpanlar"):
        if key in veri:
            setting[key] = veri[key]
    store.put(["firmalar", f, "yogunluk", section], setting)
    decide(row, "onaylandi")
    return {"tamam": True}


@rpc("siparis")
def sikayet_karari(store, user, body):
    """Sends what was missing as a free order, from the complaint the suggestion carries."""
    f, number = firm_of(body), need(body, "sikayet")
    row = next((r for r in store.rows("yz_oneriler", firma_kod=f, tur="sikayet", durum="bekliyor")
                if str((r.get("veri") or {}).get("sikayet")) == str(number)), None)
    if row is None:
        raise Problem("SIKAYET: şikâyet bulunamadı")
    veri = row["veri"]
    lines = [{"ad": name.strip(), "adet": 1, "fiyat": 0} for name in str(veri.get("urunler") or "").split(",") if name.strip()]
    if body.get("eksik_gonder") is not True or not lines:
        raise Problem("SIKAYET: gönderilecek ürün yok")
    order = store.insert("siparisler", {"firma_kod": f, "masa": None, "tur": "dis", "durum": "yeni", "kalemler": lines,
                                        "toplam": 0, "musteri": veri.get("musteri"), "telefon": veri.get("telefon"),
                                        "kaynak": "sikayet", "ucretsiz": True, "olusturma": now_iso(), "odenen": 0,
                                        "zaman": now_ms(), "sikayet": number})
    decide(row, "onaylandi")
    return {"tamam": True, "siparis": order["id"]}


@rpc()
def ice_aktar(store, user, body):
    """Adds the rows of an import to the target table; the import is recorded so it can be taken back."""
    f, kind = firm_of(body), need(body, "tur")
    rows = body.get("satirlar")
    if not isinstance(rows, list) or not rows:
        raise Problem("satır yok")
    table = {"urunler": "urunler", "paketler": "paket_gecmisi", "dukkanlar": "dukkanlar"}.get(kind, "masa_hesaplari")
    record = store.insert("aktarimlar", {"firma_kod": f, "tur": kind, "dosya": body.get("dosya"), "zaman": now_iso()})
    for r in rows:
        store.insert(table, dict(r, firma_kod=f, aktarim=record["id"]))
    return {"tamam": True, "aktarim": record["id"], "eklenen": len(rows)}


@rpc(edge=True)
def baglanti(store, user, body):
    """baglanti?dissite=uygula: applies an approved dis_site suggestion to the firm's product list."""
    f = firm_of(body)
    row = suggestion(store, f, need(body, "oneri"))
    results = []
    for change in (row.get("veri") or {}).get("degisiklikler") or []:
        product = next((p for p in store.rows("urunler", firma_kod=f) if p.get("ad") == change.get("ad")), None)
        op = change.get("islem")
        if op == "ekle":
            store.insert("urunler", {"firma_kod": f, "ad": change.get("ad"), "fiyat": change.get("fiyat"), "aktif": True})
        elif product is None:
            results.append({"ad": change.get("ad"), "tamam": False, "hata": "sitede yok"})
            continue
        elif op == "fiyat":
            product["fiyat"] = change.get("fiyat")
        elif op == "indirim":
            product["indirimliFiyat"] = change.get("indirimliFiyat")
        elif op == "indirim_kaldir":
            product.pop("indirimliFiyat", None)
        else:
            product["aktif"] = False
        results.append({"ad": change.get("ad"), "tamam": True})
    decide(row, "onaylandi")
    store.touch()
    return {"sonuc": results}
