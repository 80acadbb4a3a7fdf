"""The staff screens' server functions (CalisanlarActivity, MesaiPlaniActivity, HaftalikMesaiActivity, MuhasebeActivity).

Tables: calisanlar {id, firma_kod, adSoyad, telefon, tur, bolum, calisma (sigortali/esnaf), iseBaslama,
sigortaBaslangic, program {gun: {bas, bit}}, ucret?, ucretTuru?, ayrilma?, ayrilmaNedeni?};
calisan_turleri {id, firma_kod, tur, bolum} (the types the firm added);
mesailer {id, firma_kod, calisan, bas, bit} (worked shifts, ISO times; bit None while the shift is open).
"""
import datetime

from server import rpc, need, Problem, firm_of, now_iso

BOLUMLER = ("salon", "mutfak")


def staff_out(row):
    return {k: v for k, v in row.items() if k != "firma_kod"}


def type_names(store, f):
    """The firm's types: those it added, then any that only an employee names."""
    names = [t["tur"] for t in store.rows("calisan_turleri", firma_kod=f)]
    for row in store.rows("calisanlar", firma_kod=f):
        if row.get("tur") and row["tur"] not in names:
            names.append(row["tur"])
    return names


def staff_summary(store, f):
    """What the staff screen shows: every employee (those who left too) and the known types."""
    return {"calisanlar": [staff_out(r) for r in store.rows("calisanlar", firma_kod=f)],
            "turler": type_names(store, f)}


def staff_row(store, f, staff_id):
    for row in store.rows("calisanlar", firma_kod=f):
        if str(row["id"]) == str(staff_id):
            return row
    raise Problem("CALISAN: çalışan bulunamadı")


@rpc()
def calisanlar_listesi(store, user, body):
    return staff_summary(store, firm_of(body))


@rpc("calisanlar")
def calisan_turu_ayarla(store, user, body):
    """Adds a type (or moves it to another section); the reply is the screen's new summary."""
    f = firm_of(body)
    tur = str(need(body, "tur")).strip()
    bolum = body.get("bolum") or "salon"
    if bolum not in BOLUMLER:
        raise Problem("CALISAN: bölüm salon ya da mutfak olmalı")
    rows = [t for t in store.rows("calisan_turleri", firma_kod=f) if t["tur"] == tur]
    if rows:
        rows[0]["bolum"] = bolum
    else:
        store.insert("calisan_turleri", {"firma_kod": f, "tur": tur, "bolum": bolum})
    return staff_summary(store, f)


@rpc("calisanlar")
def calisan_kaydet(store, user, body):
    """Adds an employee (no id) or updates one (the given fields replace the stored ones)."""
    f = firm_of(body)
    c = body.get("c")
    if not isinstance(c, dict):
        raise Problem("CALISAN: çalışan bilgisi eksik")
    fields = {k: v for k, v in c.items() if k not in ("id", "firma_kod")}
    if c.get("id") is not None:
        row = staff_row(store, f, c["id"])
        row.update(fields)
    else:
        if not str(c.get("adSoyad") or "").strip() or not str(c.get("telefon") or "").strip():
            raise Problem("CALISAN: ad soyad ve telefon gerekli")
        row = store.insert("calisanlar", dict(fields, firma_kod=f))
    if row.get("calisma") not in (None, "sigortali", "esnaf"):
        raise Problem("CALISAN: çalışma şekli sigortali ya da esnaf olmalı")
    if row.get("ucret") is not None and float(row["ucret"]) < 0:
        raise Problem("CALISAN: ücret eksi olamaz")
    kinds = {t["tur"]: t["bolum"] for t in store.rows("calisan_turleri", firma_kod=f)}
    if row.get("tur") in kinds:
        row["bolum"] = kinds[row["tur"]]
    store.touch()
    return dict(staff_summary(store, f), calisan=staff_out(row))


@rpc("calisanlar")
def calisan_ayrildi(store, user, body):
    """Marks an employee as left today with the reason, and closes the shift left open."""
    f = firm_of(body)
    row = staff_row(store, f, need(body, "id"))
    if row.get("ayrilma"):
        raise Problem("CALISAN: bu çalışan zaten ayrıldı")
    row["ayrilma"] = datetime.date.today().isoformat()
    row["ayrilmaNedeni"] = str(body.get("neden") or "")
    for shift in store.rows("mesailer", firma_kod=f, calisan=row["id"], bit=None):
        shift["bit"] = now_iso()
    store.touch()
    return staff_summary(store, f)
