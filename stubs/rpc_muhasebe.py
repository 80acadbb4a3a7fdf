"""The accounting screen's server functions (MuhasebeActivity): shifts and earnings for a date range,
takings by payment method, the e-documents with their attachments.

Nothing here is stored twice: employees are rpc_calisan.py's "calisanlar" rows (ucret, ucretTuru written
by calisan_kaydet), their weekly plan is the row's program, worked shifts are the courier tree's
firmalar/<f>/kuryeler/<telefon>/mesaiGecmisi parts {baslangic, bitis} (ms), takings are the "siparisler"
rows, e-documents the "e_belgeler" rows that e_belge_taslak_olustur (rpc_kasa.py) writes. Own table:
muhasebe_ekleri {id, firma_kod, tur, kayit, ad, yol, zaman}; an e-document's PDF is the stored file
e-belgeler/<f>/<id>.pdf.
"""
import calendar
import datetime

from server import rpc, need, Problem, firm_of, now_iso, now_ms

GUNLER = ("Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar")
# The e-documents carry only their VAT-inclusive total; the VAT is read out at the restaurant rate.
KDV_ORANI = 10


def date_range(body):
    try:
        start = datetime.date.fromisoformat(str(need(body, "bas")))
        end = datetime.date.fromisoformat(str(need(body, "bit")))
    except ValueError:
        raise Problem("tarih YYYY-AA-GG olmalı")
    if start > end:
        raise Problem("başlangıç bitişten sonra olamaz")
    return start, end


def ms_of_day(day):
    return int(datetime.datetime.combine(day, datetime.time.min).timestamp() * 1000)


def planned_ms(day, text):
    hours, minutes = str(text).split(":")
    return ms_of_day(day) + (int(hours) * 60 + int(minutes)) * 60000


def shifts_of(store, f, row, start, end):
    """The employee's worked shifts that began in the range, measured against the day's plan."""
    courier = store.node(["firmalar", f, "kuryeler", str(row.get("telefon"))])
    parts = (courier.get("mesaiGecmisi") or {}).values() if isinstance(courier, dict) else []
    low, high = ms_of_day(start), ms_of_day(end + datetime.timedelta(days=1))
    program = row.get("program") or {}
    shifts = []
    for part in sorted((p for p in parts if isinstance(p, dict) and low <= (p.get("baslangic") or 0) < high),
                       key=lambda p: p["baslangic"]):
        began, ended = part["baslangic"], part.get("bitis")
        day = datetime.datetime.fromtimestamp(began / 1000).date()
        plan = program.get(GUNLER[day.weekday()])
        late = extra = 0
        if isinstance(plan, dict):
            late = max(0, (began - planned_ms(day, plan["bas"])) // 60000)
            if ended:
                extra = max(0, (ended - planned_ms(day, plan["bit"])) // 60000)
        shifts.append({"baslangic": began, "bitis": ended, "dk": max(0, ((ended or now_ms()) - began) // 60000),
                       "gecDk": late, "ekDk": extra})
    return shifts


def earned(row, minutes, start, end):
    """Hourly pay for the worked minutes; a monthly wage for each employed day up to today, a day
    being its month's share."""
    wage = float(row.get("ucret") or 0)
    if row.get("ucretTuru") == "saatlik":
        return round(minutes / 60 * wage, 2)
    first = max(start, datetime.date.fromisoformat(row["iseBaslama"]) if row.get("iseBaslama") else start)
    last = min(end, datetime.date.today(), datetime.date.fromisoformat(row["ayrilma"]) if row.get("ayrilma") else end)
    total, day = 0.0, first
    while day <= last:
        total += wage / calendar.monthrange(day.year, day.month)[1]
        day += datetime.timedelta(days=1)
    return round(total, 2)


@rpc()
def muhasebe_mesai(store, user, body):
    """Per employee of the section (every section without one) who worked in the range: the shifts
    and their totals, late and extra minutes, and the pay earned."""
    f = firm_of(body)
    start, end = date_range(body)
    section = body.get("bolum")
    if section not in (None, "salon", "mutfak"):
        raise Problem("bölüm salon ya da mutfak olmalı")
    people = []
    for row in store.rows("calisanlar", firma_kod=f):
        if section and (row.get("bolum") or "salon") != section:
            continue
        if (row.get("ayrilma") and row["ayrilma"] < start.isoformat()) or (row.get("iseBaslama") or "") > end.isoformat():
            continue
        shifts = shifts_of(store, f, row, start, end)
        minutes = sum(s["dk"] for s in shifts)
        people.append({"id": row["id"], "no": row["id"], "adSoyad": row.get("adSoyad"), "tur": row.get("tur"),
                       "bolum": row.get("bolum") or "salon", "ucret": row.get("ucret"), "ucretTuru": row.get("ucretTuru"),
                       "mesai": len(shifts), "dk": minutes, "gec": len([s for s in shifts if s["gecDk"] > 0]),
                       "gecDk": sum(s["gecDk"] for s in shifts), "ekDk": sum(s["ekDk"] for s in shifts),
                       "hakedis": earned(row, minutes, start, end), "mesailer": shifts})
    return people


def pdf_key(f, row_id):
    return "e-belgeler/%s/%s.pdf" % (f, row_id)


def ms_of_iso(text):
    return int(datetime.datetime.fromisoformat(str(text)).timestamp() * 1000)


def document_out(store, f, row):
    total = float(row.get("toplam") or 0)
    out = {k: v for k, v in row.items() if k != "firma_kod"}
    out.update(olusturma=ms_of_iso(row["olusturma"]), pdf=pdf_key(f, row["id"]) in store.files,
               kdv=row["kdv"] if row.get("kdv") is not None else round(total * KDV_ORANI / (100 + KDV_ORANI), 2),
               ekler=[{"ad": e["ad"], "yol": e["yol"]} for e in store.rows("muhasebe_ekleri", firma_kod=f, tur="e_belge", kayit=str(row["id"]))])
    return out


@rpc()
def muhasebe_ozet(store, user, body):
    """The range's takings (orders not cancelled, by payment method) and its e-documents, newest first."""
    f = firm_of(body)
    start, end = date_range(body)
    low, high = ms_of_day(start), ms_of_day(end + datetime.timedelta(days=1))
    live = [r for r in store.rows("siparisler", firma_kod=f)
            if low <= (r.get("zaman") or 0) < high and r.get("durum") not in ("iptal", "reddedildi")]
    methods = {}
    for r in live:
        if r.get("odeme"):
            entry = methods.setdefault(r["odeme"], {"ad": r["odeme"], "net": 0.0, "adet": 0})
            entry["net"] = round(entry["net"] + float(r.get("toplam") or 0), 2)
            entry["adet"] += 1
    documents = [document_out(store, f, r) for r in store.rows("e_belgeler", firma_kod=f)
                 if low <= ms_of_iso(r["olusturma"]) < high]
    return {"ciro": round(sum(float(r.get("toplam") or 0) for r in live), 2),
            "odemeler": sorted(methods.values(), key=lambda m: -m["net"]),
            "belgeler": sorted(documents, key=lambda d: -d["id"])}


def document_row(store, f, body):
    row = next((r for r in store.rows("e_belgeler", firma_kod=f) if str(r["id"]) == str(need(body, "id"))), None)
    if row is None:
        raise Problem("belge bulunamadı")
    return row


@rpc()
def e_belge_gonder(store, user, body):
    """Sends a queued document at once: it gets its number and its PDF."""
    f = firm_of(body)
    row = document_row(store, f, body)
    if row.get("durum") != "kuyrukta":
        raise Problem("yalnız kuyruktaki belge gönderilir")
    year = datetime.date.today().year
    row.update(durum="gonderildi", gonderim=now_iso(), belgeNo="DNM%d%09d" % (year, row["id"]))
    text = "%s %s %.2f TL" % (row["belgeNo"], row.get("tur"), float(row.get("toplam") or 0))
    store.files[pdf_key(f, row["id"])] = ("application/pdf", (
        "%%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
        "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R>>endobj\n"
        "4 0 obj<</Length %d>>stream\nBT /F1 10 Tf 10 50 Td (%s) Tj ET\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%%%EOF\n"
        % (len(text) + 30, text)).encode("latin-1", "replace"))
    store.touch()
    return {"belge": document_out(store, f, row)}


@rpc()
def e_belge_iptal(store, user, body):
    """A document not sent yet is cancelled at once; a sent e-Arşiv/e-Adisyon gets a cancel request.
    A sent e-Fatura can't be cancelled (the buyer's side holds it)."""
    f = firm_of(body)
    row = document_row(store, f, body)
    status = row.get("durum")
    if status in ("iptal", "reddedildi") or row.get("iptalIstegi"):
        raise Problem("belge zaten iptal edildi ya da iptal ediliyor")
    if row.get("tur") == "e_fatura" and status in ("gonderildi", "onaylandi"):
        raise Problem("gönderilen e-Fatura iptal edilemez")
    if status in ("taslak", "kuyrukta"):
        row.update(durum="iptal", iptalNedeni=str(body.get("neden") or ""))
    else:
        row["iptalIstegi"] = {"neden": str(body.get("neden") or ""), "zaman": now_iso()}
    store.touch()
    return {"belge": document_out(store, f, row)}


@rpc()
def muhasebe_ek_kaydet(store, user, body):
    """Links an uploaded file (its storage key, "bucket/path") to a record; only the firm's own files."""
    f = firm_of(body)
    kind, record = str(need(body, "tur")), str(need(body, "kayit"))
    path = str(need(body, "yol"))
    if kind != "e_belge":
        raise Problem("bilinmeyen kayıt türü: " + kind)
    document_row(store, f, {"id": record})
    if not path.startswith("muhasebe-ekleri/%s/" % f) or path not in store.files:
        raise Problem("dosya bulunamadı")
    row = store.insert("muhasebe_ekleri", {"firma_kod": f, "tur": kind, "kayit": record,
                                          "ad": str(body.get("ad") or path.rsplit("/", 1)[-1]), "yol": path,
                                          "zaman": now_iso()})
    return {"ek": {k: v for k, v in row.items() if k != "firma_kod"},
            "ekler": [{"ad": e["ad"], "yol": e["yol"]} for e in store.rows("muhasebe_ekleri", firma_kod=f, tur=kind, kayit=record)]}
