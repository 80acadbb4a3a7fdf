#!/usr/bin/env python3
"""Stand-in for the app's backend, whose real server can't be had here.

A small HTTP server on this machine, kept in memory: it signs users up and in (Bearer tokens),
runs the server functions the app calls by name (POST /rest/v1/rpc/<name>, JSON body), stores what
they write in tables, and answers table reads (GET /rest/v1/<table>?col=eq.value&order=col.desc&
limit=n&select=a,b). Errors come back as {code, message} with status 400, as the app expects.

Usage: python3 stubs/server.py [--port N]   (port 0 takes a free one; the port is printed first)
"""
import argparse
import datetime
import json
import secrets
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit


class Problem(Exception):
    """A refusal that the caller sees as the message of a server error."""


class Store:
    def __init__(self):
        self.lock = threading.Lock()
        self.users = {}     # login (e-mail or phone) -> {id, email, phone, password}
        self.tokens = {}    # access token -> user
        self.tables = {}    # table name -> list of rows

    def insert(self, table, row):
        row = dict(row, id=len(self.tables.setdefault(table, [])) + 1)
        self.tables[table].append(row)
        return row


def now_iso():
    return datetime.datetime.now(datetime.timezone.utc).isoformat(timespec="milliseconds")


def need(body, key):
    value = body.get(key)
    if value is None or value == "":
        raise Problem("Eksik alan: " + key)
    return value


# Server functions by name: (store, user, body) -> reply.
def gelen_arama_kaydet(store, user, body):
    store.insert("gelen_aramalar", {"firma_kod": str(need(body, "f")), "numara": str(need(body, "numara")),
                                    "zaman": now_iso(), "kaydeden": user["id"]})
    return {"tamam": True}


FUNCTIONS = {
    "gelen_arama_kaydet": gelen_arama_kaydet,
}

OPERATORS = {
    "eq": lambda a, b: str(a) == b, "neq": lambda a, b: str(a) != b,
    "gt": lambda a, b: a is not None and str(a) > b, "gte": lambda a, b: a is not None and str(a) >= b,
    "lt": lambda a, b: a is not None and str(a) < b, "lte": lambda a, b: a is not None and str(a) <= b,
}


def select_rows(rows, query):
    """PostgREST-style filters, order, limit and select over a table's rows."""
    order, limit, columns = None, None, None
    for key, value in query:
        if key == "order":
            order = value
        elif key == "limit":
            limit = int(value)
        elif key == "select":
            columns = None if value == "*" else value.split(",")
        else:
            op, _, operand = value.partition(".")
            if op not in OPERATORS:
                raise Problem("Bilinmeyen süzgeç: " + value)
            rows = [r for r in rows if OPERATORS[op](r.get(key), operand)]
    if order:
        column, _, direction = order.partition(".")
        rows = sorted(rows, key=lambda r: (r.get(column) is None, str(r.get(column))), reverse=direction == "desc")
    if limit is not None:
        rows = rows[:limit]
    if columns:
        rows = [{c: r.get(c) for c in columns} for r in rows]
    return rows


class Handler(BaseHTTPRequestHandler):
    store = Store()

    def reply(self, status, value):
        data = json.dumps(value).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def user(self):
        header = self.headers.get("Authorization", "")
        user = self.store.tokens.get(header[len("Bearer "):]) if header.startswith("Bearer ") else None
        if user is None:
            raise PermissionError()
        return user

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        value = json.loads(self.rfile.read(length) or b"{}")
        if not isinstance(value, dict):
            raise Problem("Gövde bir JSON nesnesi olmalı")
        return value

    def handle_request(self, method):
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        query = parse_qsl(url.query)
        try:
            with self.store.lock:
                if method == "POST" and parts[:2] == ["auth", "v1"]:
                    return self.reply(200, self.auth(parts[2:], dict(query), self.body()))
                if parts[:2] != ["rest", "v1"] or len(parts) < 3:
                    return self.reply(404, {"code": "PGRST000", "message": "Yol yok: " + url.path})
                user = self.user()
                if method == "POST" and parts[2] == "rpc" and len(parts) == 4:
                    function = FUNCTIONS.get(parts[3])
                    if function is None:
                        return self.reply(404, {"code": "PGRST202", "message": "İşlev yok: " + parts[3]})
                    return self.reply(200, function(self.store, user, self.body()))
                if method == "GET" and len(parts) == 3:
                    return self.reply(200, select_rows(self.store.tables.get(parts[2], []), query))
                return self.reply(405, {"code": "PGRST000", "message": "Desteklenmeyen istek"})
        except PermissionError:
            self.reply(401, {"code": "PGRST301", "message": "Permission denied: oturum yok"})
        except Problem as problem:
            self.reply(400, {"code": "P0001", "message": str(problem)})
        except (ValueError, KeyError) as error:
            self.reply(400, {"code": "PGRST100", "message": "Hatalı istek: %s" % error})

    def auth(self, path, query, body):
        login = body.get("email") or body.get("phone")
        if not login or not body.get("password"):
            raise Problem("E-posta ya da telefon ve şifre gerekli")
        if path == ["signup"]:
            if login in self.store.users:
                raise Problem("Bu hesap zaten var")
            self.store.users[login] = {"id": str(uuid.uuid4()), "email": body.get("email"),
                                       "phone": body.get("phone"), "password": body["password"]}
        elif path != ["token"] or query.get("grant_type") != "password":
            raise Problem("Desteklenmeyen giriş")
        user = self.store.users.get(login)
        if user is None or user["password"] != body["password"]:
            raise Problem("Giriş bilgileri hatalı")
        token = secrets.token_hex(16)
        self.store.tokens[token] = user
        return {"access_token": token, "token_type": "bearer",
                "user": {k: user[k] for k in ("id", "email", "phone")}}

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8787)
    server = ThreadingHTTPServer(("127.0.0.1", parser.parse_args().port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
