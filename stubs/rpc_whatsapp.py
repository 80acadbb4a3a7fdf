"""The WhatsApp order screen's server function (WhatsAppActivity): reading a pasted order text.

whatsapp_siparis_hazirla stands in for the assistant that reads the text: it gets only the text (no
customer data) and the firm's products from rpc_kasa's urunler table, and answers the lines it
could match {urunId, ad, fiyat, adet, ifade} and the phrases it could not (eslesmeyen). The order
itself is saved with siparis_gir (rpc_kasa.py) into the siparisler rows the orders panel lists.
"""
import re

from server import rpc, need, Problem, firm_of

TURKISH = str.maketrans("çğıöşüâîû", "cgiosuaiu")


def norm(text):
    return re.sub(r"[^a-z0-9 ]", " ", str(text).lower().translate(TURKISH)).split()


def best_product(words, products):
    """The product whose name is the phrase, else the longest name inside the phrase, else one whose name holds it."""
    phrase = " ".join(words)
    named = [(" ".join(norm(p["ad"])), p) for p in products]
    exact = [p for name, p in named if name == phrase]
    if exact:
        return exact[0]
    inside = sorted(((name, p) for name, p in named if name and re.search(r"\b%s\b" % re.escape(name), phrase)),
                    key=lambda item: -len(item[0]))
    if inside:
        return inside[0][1]
    if len(phrase) >= 3:
        holding = [p for name, p in named if re.search(r"\b%s" % re.escape(phrase), name)]
        if len(holding) == 1:
            return holding[0]
    return None


@rpc()
def whatsapp_siparis_hazirla(store, user, body):
    f, text = firm_of(body), str(need(body, "metin")).strip()
    if len(text) > 2000:
        raise Problem("Sipariş yazısı en çok 2000 karakter olabilir")
    products = [p for p in store.rows("urunler", firma_kod=f) if p.get("aktif") is not False]
    lines, unmatched = [], []
    # one phrase a line, or between commas and "ve"; a number before or after it is the count
    for phrase in re.split(r"[\n,;+]+|\s+ve\s+", text):
        phrase = phrase.strip(" .-*")
        words = norm(phrase)
        if not words:
            continue
        count = 1
        if re.fullmatch(r"\d+x?", words[0]):
            count, words = int(words[0].rstrip("x")), words[1:]
        elif re.fullmatch(r"x?\d+", words[-1]):
            count, words = int(words[-1].lstrip("x")), words[:-1]
        words = [w for w in words if w not in ("x", "adet", "tane", "porsiyon")]
        product = best_product(words, products) if words else None
        if product is None or not 1 <= count <= 99:
            unmatched.append(phrase)
            continue
        lines.append({"urunId": product["id"], "ad": product["ad"], "fiyat": product.get("fiyat"), "adet": count,
                      "ifade": phrase})
    return {"kalemler": lines, "eslesmeyen": unmatched}
