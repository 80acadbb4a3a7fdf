"""The web storefront's draft (SiteActivity): sections, list entries, options, theme, comparison prices.

Tree: firmalar/<f>/siteTaslak {tema{logo, ...}, koyu, bolumler[str], kayitlar[{id, bolum, baslik}], telefonGizli}.
Products come from stubs/rpc_kasa.py's urunler table; a comparison price is its column karsilastirmaFiyati.
"""
from server import rpc, need, Problem, firm_of


def draft(store, f):
    site = store.node(["firmalar", f, "siteTaslak"])
    return site if isinstance(site, dict) else {}


def merge(base, change):
    """Nested maps merge key by key; any other value (lists too) replaces what was there."""
    out = dict(base)
    for k, v in change.items():
        out[k] = merge(out.get(k) or {}, v) if isinstance(v, dict) and isinstance(out.get(k) or {}, dict) else v
    return out


def save(store, f, site):
    store.put(["firmalar", f, "siteTaslak"], site)
    store.touch()
    return site


@rpc()
def firma_sitesi_oku(store, user, body):
    """The draft and the firm's products with their comparison prices (the screen's load)."""
    f = firm_of(body)
    products = [{k: p.get(k) for k in ("id", "ad", "fiyat", "aktif", "karsilastirmaFiyati")}
                for p in store.rows("urunler", firma_kod=f)]
    return {"site": draft(store, f), "urunler": products}


@rpc()
def firma_sitesi_taslak_duzenle(store, user, body):
    """Merges icerik into the draft (photo paths under tema, the dark theme, the section list)."""
    f, change = firm_of(body), need(body, "icerik")
    if not isinstance(change, dict):
        raise Problem("icerik bir nesne olmalı")
    return {"site": save(store, f, merge(draft(store, f), change))}


@rpc()
def site_telefon_gizle(store, user, body):
    f = firm_of(body)
    return {"site": save(store, f, dict(draft(store, f), telefonGizli=bool(body.get("gizli"))))}


@rpc()
def site_kaydi_kaldir(store, user, body):
    """Removes the entry id from the draft's list yol (kayitlar)."""
    f, path, key = firm_of(body), need(body, "yol"), need(body, "id")
    site = draft(store, f)
    entries = site.get(path)
    if not isinstance(entries, list) or not any(str(e.get("id")) == str(key) for e in entries):
        raise Problem("kayıt bulunamadı")
    return {"site": save(store, f, dict(site, **{path: [e for e in entries if str(e.get("id")) != str(key)]}))}


@rpc()
def site_karsilastirma_fiyati(store, user, body):
    """Sets (or with fiyat null removes) a product's comparison price shown on the site."""
    f, price = firm_of(body), body.get("fiyat")
    rows = store.rows("urunler", firma_kod=f, id=int(need(body, "urun")))
    if not rows:
        raise Problem("ürün bulunamadı")
    if price is not None and float(price) <= 0:
        raise Problem("fiyat sıfırdan büyük olmalı")
    rows[0]["karsilastirmaFiyati"] = None if price is None else float(price)
    store.touch()
    return {"urun": rows[0]["id"], "karsilastirmaFiyati": rows[0]["karsilastirmaFiyati"]}
