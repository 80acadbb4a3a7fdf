"""The staff screens' server functions (CalisanlarActivity, MesaiPlaniActivity, HaftalikMesaiActivity, MuhasebeActivity).

Tables: calisanlar {id, firma_kod, adSoyad, telefon, tur, bolum, calisma (sigortali/esnaf), iseBaslama,
sigortaBaslangic, program {gun: {bas, bit}}, ucret?, ucretTuru?, ayrilma?, ayrilmaNedeni?};
calisan_turleri {id, firma_kod, tur, bolum} (the types the firm added). Worked shifts are the courier tree's
(firmalar/<f>/kuryeler/<telefon>/mesaiGecmisi/<id> {baslangic, bitis}), as rpc_havuz.py reads them.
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
    raise Problem("çalışan bulunamadı")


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
        raise Problem("bölüm salon ya da mutfak olmalı")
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
        raise Problem("çalışan bilgisi eksik")
    fields = {k: v for k, v in c.items() if k not in ("id", "firma_kod")}
    if isinstance(fields.get("ucret"), str):
        # The staff form sends the wage as typed; a cleared field leaves no wage.
        fields["ucret"] = float(fields["ucret"].replace(",", ".")) if fields["ucret"].strip() else None
    if c.get("id") is not None:
        row = staff_row(store, f, c["id"])
        row.update(fields)
    else:
        if not str(c.get("adSoyad") or "").strip() or not str(c.get("telefon") or "").strip():
            raise Problem("ad soyad ve telefon gerekli")
        row = store.insert("calisanlar", dict(fields, firma_kod=f))
    if row.get("calisma") not in (None, "sigortali", "esnaf"):
        raise Problem("çalışma şekli sigortali ya da esnaf olmalı")
    if row.get("ucret") is not None and float(row["ucret"]) < 0:
        raise Problem("ücret eksi olamaz")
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
        raise Problem("bu çalışan zaten ayrıldı")
    row["ayrilma"] = datetime.date.today().isoformat()
    row["ayrilmaNedeni"] = str(body.get("neden") or "")
    courier = store.node(["firmalar", f, "kuryeler", str(row.get("telefon"))])
    if isinstance(courier, dict):
        # The same person as a courier: the open shift part gets its end and the courier goes off shift.
        now_ms = int(datetime.datetime.now().timestamp() * 1000)
        for part in (courier.get("mesaiGecmisi") or {}).values():
            if isinstance(part, dict) and part.get("baslangic") and not part.get("bitis"):
                part["bitis"] = now_ms
        courier["mesaideMi"] = False
    store.touch()
    return staff_summary(store, f)


# ----- shift plan (MesaiPlaniActivity, HaftalikMesaiActivity) -----
# An employee's weekly program is {gün adı: {bas: "HH:MM", bit: "HH:MM"}}; mesai_ayarlari {firma_kod, bas, bit}
# holds the firm's usual hour range; kurye_talepleri {id, firma_kod, gun, bas, bit, adet, durum, zaman}.
GUNLER = ("Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar")


def usual_hours(store, f):
    rows = store.rows("mesai_ayarlari", firma_kod=f)
    return (rows[0]["bas"], rows[0]["bit"]) if rows else (9, 17)


def minutes_of(text):
    try:
        hours, minutes = str(text).split(":")
        value = int(hours) * 60 + int(minutes)
    except ValueError:
        raise Problem("saat SS:DD olmalı: " + str(text))
    if not 0 <= value <= 24 * 60:
        raise Problem("saat 00:00 ile 24:00 arasında olmalı")
    return value


def checked_program(program):
    if not isinstance(program, dict):
        raise Problem("program eksik")
    for day, hours in program.items():
        if day not in GUNLER:
            raise Problem("bilinmeyen gün: " + str(day))
        if not isinstance(hours, dict) or minutes_of(hours.get("bas")) >= minutes_of(hours.get("bit")):
            raise Problem(day + " için başlangıç bitişten önce olmalı")
    return {day: {"bas": h["bas"], "bit": h["bit"]} for day, h in program.items()}


@rpc()
def mesai_plani(store, user, body):
    """The current employees (not left) with their programs, and the firm's usual hour range."""
    f = firm_of(body)
    bas, bit = usual_hours(store, f)
    people = [{"key": str(r["id"]), "ad": r.get("adSoyad"), "tur": r.get("tur"), "telefon": r.get("telefon"),
               "program": r.get("program") or {}} for r in store.rows("calisanlar", firma_kod=f) if not r.get("ayrilma")]
    return {"kisiler": people, "gunler": list(GUNLER), "bas": bas, "bit": bit}


@rpc("calisanlar")
def mesai_varsayilan_kaydet(store, user, body):
    f = firm_of(body)
    bas, bit = int(need(body, "bas")), int(need(body, "bit"))
    if not 0 <= bas < bit <= 24:
        raise Problem("başlangıç bitişten önce olmalı")
    for row in store.rows("mesai_ayarlari", firma_kod=f):
        store.tables["mesai_ayarlari"].remove(row)
    store.insert("mesai_ayarlari", {"firma_kod": f, "bas": bas, "bit": bit})
    return {"bas": bas, "bit": bit}


@rpc("calisanlar")
def mesai_programi_kaydet(store, user, body):
    """Replaces one employee's weekly program; a courier with the same phone gets it in the tree too."""
    f = firm_of(body)
    row = staff_row(store, f, need(body, "kisi"))
    if row.get("ayrilma"):
        raise Problem("ayrılan çalışana mesai yazılmaz")
    row["program"] = checked_program(body.get("program"))
    if row.get("telefon") and store.node(["firmalar", f, "kuryeler", row["telefon"]]) is not None:
        store.put(["firmalar", f, "kuryeler", row["telefon"], "mesaiProgrami"], dict(row["program"]) or None)
    store.touch()
    return {"kisi": str(row["id"]), "program": row["program"]}


@rpc("kurye")
def kurye_talebi_gonder(store, user, body):
    """A request for couriers for a day and hour range, waiting for the courier firm's answer."""
    f = firm_of(body)
    day = need(body, "gun")
    if day not in GUNLER:
        raise Problem("bilinmeyen gün: " + str(day))
    bas, bit = int(need(body, "bas")), int(need(body, "bit"))
    count = int(body.get("adet") or 1)
    if count < 1 or not 0 <= bas < bit <= 24:
        raise Problem("kurye sayısı ve saat aralığı geçerli olmalı")
    row = store.insert("kurye_talepleri", {"firma_kod": f, "gun": day, "bas": bas, "bit": bit, "adet": count,
                                          "durum": "bekliyor", "zaman": now_iso()})
    return {"talep": {k: v for k, v in row.items() if k != "firma_kod"}}


@rpc("calisanlar")
def mesai_gunu_kaydet(store, user, body):
    """One day of a person's week (HaftalikMesaiActivity): both times set it, both empty make it a day off.
    Written through mesai_programi_kaydet, so the plan and the courier's program show it; the reply is empty."""
    f = firm_of(body)
    row = staff_row(store, f, need(body, "kisi"))
    day = need(body, "gun")
    program = dict(row.get("program") or {})
    if not body.get("bas") and not body.get("bit"):
        program.pop(day, None)
    else:
        program[day] = {"bas": need(body, "bas"), "bit": need(body, "bit")}
    mesai_programi_kaydet(store, user, {"f": f, "kisi": row["id"], "program": program})
    return None
