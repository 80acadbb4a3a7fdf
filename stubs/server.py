#!/usr/bin/env python3
"""Stand-in for the app's backend, whose real server can't be had here.

A small HTTP server on this machine, kept in memory: it signs users up and in (Bearer tokens),
runs the server functions the app calls by name (POST /rest/v1/rpc/<name>, JSON body), stores what
they write in tables, and answers table reads (GET /rest/v1/<table>?col=eq.value&order=col.desc&
limit=n&select=a,b). Errors come back as {code, message} with status 400, as the app expects.
Beside those: the tree database (GET /tree/<path>?alan=&bas=&son=&esit=&surum=, POST /tree with
{path: value}), live-update topics (GET /canli/<firm>?konular=a,b&surum=n, a long poll), file
storage (/storage/v1/object/...) and edge functions (POST /functions/v1/<name>). The functions of
each area live in stubs/rpc_*.py, which register themselves with @rpc.

Usage: python3 stubs/server.py [--port N]   (port 0 takes a free one; the port is printed first)
"""
import argparse
import datetime
import glob
import importlib
import json
import os
import secrets
import sys
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit


sys.modules.setdefault("server", sys.modules[__name__])  # rpc_*.py modules import this file as "server"


class Problem(Exception):
    """A refusal that the caller sees as the message of a server error."""


class Store:
    def __init__(self):
        self.lock = threading.Lock()
        self.users = {}     # login (e-mail or phone) -> {id, email, phone, password}
        self.tokens = {}    # access token -> user
        self.devices = {}   # access token -> the device row ("cihazlar") its cihaz_giris signed in
        self.tables = {}    # table name -> list of rows
        self.tree = {}      # the tree database, nested dicts
        self.files = {}     # "bucket/path" -> (content type, bytes)
        self.version = 0    # raised by every change; long polls wait for it
        self.topics = {}    # (firm, topic) -> version of its last change
        self.held = {}      # (firm, topic) -> live polls held now (a screen's subscription has begun)
        self.changed = threading.Condition(self.lock)

    def insert(self, table, row):
        row = dict(row, id=max([r["id"] for r in self.tables.get(table, [])] or [0]) + 1)
        self.tables.setdefault(table, []).append(row)
        self.touch()
        return row

    def rows(self, table, **match):
        """The table's rows whose columns equal the given values."""
        return [r for r in self.tables.get(table, []) if all(r.get(k) == v for k, v in match.items())]

    def touch(self, firm=None, *topics):
        """Records a change (and which firm topics it touches) and wakes the long polls."""
        for watcher in WATCHERS:
            watcher(self)
        self.version += 1
        for topic in topics:
            self.topics[(str(firm), topic)] = self.version
        self.changed.notify_all()

    def node(self, path):
        value = self.tree
        for key in path:
            value = value.get(key) if isinstance(value, dict) else None
        return value

    def put(self, path, value):
        """Sets the node at path (a list of keys); None deletes it and any parent it leaves empty."""
        if not path:
            self.tree = value if isinstance(value, dict) else {}
            return
        parents, node = [], self.tree
        for key in path[:-1]:
            parents.append((node, key))
            node = node.setdefault(key, {}) if value is not None else node.get(key)
            if not isinstance(node, dict):
                if value is None:
                    return
                parents[-1][0][key] = node = {}
        if value is None:
            node.pop(path[-1], None)
            for parent, key in reversed(parents):
                if parent.get(key) == {}:
                    del parent[key]
        else:
            node[path[-1]] = value


def now_iso():
    return datetime.datetime.now(datetime.timezone.utc).isoformat(timespec="milliseconds")


def now_ms():
    return int(datetime.datetime.now(datetime.timezone.utc).timestamp() * 1000)


def need(body, key):
    value = body.get(key)
    if value is None or value == "":
        raise Problem("Eksik alan: " + key)
    return value


def firm_of(body):
    """The firm code that a call names ("f" or "firma")."""
    return str(body.get("f") or need(body, "firma"))


# Server functions by name: (store, user, body) -> reply; EDGE holds the edge functions.
FUNCTIONS = {}
EDGE = {}
DUPLICATES = []  # names that two modules define; the first one loaded stays
# Functions (store) -> None run on every change before the long polls wake: they keep data that
# one area derives from another's (e.g. the tree's courier pool from the package orders) in step.
WATCHERS = []
# Functions (store, name, body) -> None run before every server function: they refuse a call
# with Problem (e.g. a call of a section the firm has closed).
CHECKS = []


def rpc(*topics, edge=False):
    """Registers a function under its own name; a call that succeeds tells the firm's topics."""
    def register(function):
        def call(store, user, body):
            for check in CHECKS:
                check(store, function.__name__, body)
            reply = function(store, user, body)
            if topics:
                store.touch(body.get("f") or body.get("firma"), *topics)
            return reply
        table, name = (EDGE, function.__name__.replace("_", "-")) if edge else (FUNCTIONS, function.__name__)
        if name in table:
            DUPLICATES.append(name)
        table.setdefault(name, call)
        return function
    return register


@rpc()
def gelen_arama_kaydet(store, user, body):
    store.insert("gelen_aramalar", {"firma_kod": str(need(body, "f")), "numara": str(need(body, "numara")),
                                    "zaman": now_iso(), "kaydeden": user["id"]})
    return {"tamam": True}


def tree_query(value, query):
    """The four filters of a tree read: order children by field "alan", then keep those from
    "bas" to "son", or equal to "esit" (values are JSON). Keys stand in when no field is named."""
    if not isinstance(value, dict) or not any(k in query for k in ("alan", "bas", "son", "esit")):
        return value
    field = query.get("alan")

    def of(item):
        key, child = item
        if field is None:
            return key
        for part in field.split("/"):
            child = child.get(part) if isinstance(child, dict) else None
        return child

    def rank(v):
        return (0,) if v is None else (1, v) if isinstance(v, bool) else (2, v) if isinstance(v, (int, float)) \
            else (3, v) if isinstance(v, str) else (4, json.dumps(v))

    items = sorted(value.items(), key=lambda item: (rank(of(item)), item[0]))
    for kind, keep in (("bas", lambda a, b: a >= b), ("son", lambda a, b: a <= b), ("esit", lambda a, b: a == b)):
        if kind in query:
            bound = rank(json.loads(query[kind]))
            items = [item for item in items if keep(rank(of(item)), bound)]
    return dict(items)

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
        token = header[len("Bearer "):] if header.startswith("Bearer ") else None
        user = self.store.tokens.get(token)
        if user is None:
            raise PermissionError()
        return dict(user, token=token)  # the session's token names its device (Store.devices)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        value = json.loads(self.rfile.read(length) or b"{}")
        if not isinstance(value, dict):
            raise Problem("Gövde bir JSON nesnesi olmalı")
        return value

    def wait(self, since, ready):
        """Holds a long poll (lock held) until ready() or 8 s pass; since=None answers at once."""
        if since is not None:
            self.store.changed.wait_for(lambda: self.store.version > since and ready(), timeout=8)

    def handle_request(self, method):
        url = urlsplit(self.path)
        parts = [p for p in url.path.split("/") if p]
        query = parse_qsl(url.query)
        store = self.store
        try:
            with store.lock:
                if method == "POST" and parts[:2] == ["auth", "v1"]:
                    return self.reply(200, self.auth(parts[2:], dict(query), self.body()))
                if parts[:4] == ["storage", "v1", "object", "public"] and method == "GET":
                    return self.file("/".join(parts[4:]))
                # Signed out, only a pushed record under hataLog is taken (the login screen's problem report).
                anonymous = method == "POST" and parts == ["tree"] and not self.headers.get("Authorization")
                user = None if anonymous else self.user()
                if parts[:1] == ["tree"]:
                    if method == "POST":
                        values = self.body()
                        if anonymous and any([p for p in path.split("/") if p][:-1] != ["hataLog"] for path in values):
                            raise PermissionError()
                        for path, value in values.items():
                            store.put([p for p in path.split("/") if p], value)
                        store.touch()
                        return self.reply(200, {"tamam": True})
                    args = dict(query)
                    since = int(args["surum"]) if "surum" in args else None
                    start = json.dumps(tree_query(store.node(parts[1:]), args), sort_keys=True)
                    self.wait(since, lambda: json.dumps(tree_query(store.node(parts[1:]), args), sort_keys=True) != start)
                    return self.reply(200, {"surum": store.version, "deger": tree_query(store.node(parts[1:]), args)})
                if parts[:1] == ["canli"] and len(parts) == 2:
                    args = dict(query)
                    topics = [(parts[1], t) for t in args.get("konular", "").split(",")]
                    since = int(args["surum"]) if "surum" in args else None
                    held = since is not None
                    for t in topics:
                        store.held[t] = store.held.get(t, 0) + held
                    self.wait(since, lambda: max(store.topics.get(t, 0) for t in topics) > since)
                    for t in topics:
                        store.held[t] -= held
                    return self.reply(200, {"surum": max(store.topics.get(t, 0) for t in topics),
                                            "bekleyen": max(store.held.get(t, 0) for t in topics)})
                if parts[:3] == ["storage", "v1", "object"]:
                    return self.storage(method, parts[3:])
                if method == "POST" and parts[:2] == ["functions", "v1"] and len(parts) == 3:
                    function = EDGE.get(parts[2])
                    if function is None:
                        return self.reply(404, {"code": "404", "message": "İşlev yok: " + parts[2]})
                    return self.reply(200, function(store, user, self.body()))
                if parts[:2] != ["rest", "v1"] or len(parts) < 3:
                    return self.reply(404, {"code": "PGRST000", "message": "Yol yok: " + url.path})
                if method == "POST" and parts[2] == "rpc" and len(parts) == 4:
                    function = FUNCTIONS.get(parts[3])
                    if function is None:
                        return self.reply(404, {"code": "PGRST202", "message": "İşlev yok: " + parts[3]})
                    return self.reply(200, function(store, user, self.body()))
                if method == "GET" and len(parts) == 3:
                    return self.reply(200, select_rows(store.tables.get(parts[2], []), query))
                if method == "PATCH" and len(parts) == 3:
                    rows = select_rows(store.tables.get(parts[2], []), [q for q in query if q[0] != "select"])
                    changes = self.body()
                    for row in store.tables.get(parts[2], []):
                        if any(row is r or row.get("id") == r.get("id") for r in rows):
                            row.update(changes)
                    store.touch()
                    return self.reply(200, select_rows(store.tables.get(parts[2], []), query))
                return self.reply(405, {"code": "PGRST000", "message": "Desteklenmeyen istek"})
        except PermissionError:
            self.reply(401, {"code": "PGRST301", "message": "Permission denied: oturum yok"})
        except Problem as problem:
            self.reply(400, {"code": "P0001", "message": str(problem)})
        except (ValueError, KeyError) as error:
            self.reply(400, {"code": "PGRST100", "message": "Hatalı istek: %s" % error})

    def storage(self, method, parts):
        """Files by "bucket/path": POST or PUT stores the body, DELETE removes it, GET reads it,
        and POST sign/<bucket>/<path> answers the signed address that GETs it without a token."""
        if parts[:1] == ["sign"] and method == "POST":
            key = "/".join(parts[1:])
            if key not in self.store.files:
                return self.reply(404, {"statusCode": "404", "error": "not_found", "message": "Dosya yok"})
            return self.reply(200, {"signedURL": "/storage/v1/object/public/" + key})
        key = "/".join(parts)
        if method in ("POST", "PUT"):
            length = int(self.headers.get("Content-Length") or 0)
            self.store.files[key] = (self.headers.get("Content-Type", "application/octet-stream"), self.rfile.read(length))
            return self.reply(200, {"Key": key})
        if method == "DELETE":
            self.store.files.pop(key, None)
            return self.reply(200, {"tamam": True})
        return self.file(key)

    def file(self, key):
        if key not in self.store.files:
            return self.reply(404, {"message": "Dosya yok"})
        kind, data = self.store.files[key]
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def auth(self, path, query, body):
        if path == ["hesap"] and body.get("is") == "sifre_sifirla":
            # A reset request is kept for a known account; the answer is the same either way.
            login = str(body.get("eposta") or body.get("girdi") or "")
            # A phone is matched by its digits, the form sign-up and login send.
            phone = "".join(c for c in login if c.isdigit())
            user = self.store.users.get(login) or next((u for u in self.store.users.values() if u["phone"] == phone), None)
            if user is not None:
                self.store.insert("sifre_sifirlama", {"kullanici": user["id"], "girdi": login, "zaman": now_iso()})
            return {"tamam": True}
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

    def do_PUT(self):
        self.handle_request("PUT")

    def do_PATCH(self):
        self.handle_request("PATCH")

    def do_DELETE(self):
        self.handle_request("DELETE")

    def log_message(self, *args):
        pass


def main():
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    for module in sorted(glob.glob(os.path.join(sys.path[0], "rpc_*.py"))):
        importlib.import_module(os.path.basename(module)[:-3])
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8787)
    server = ThreadingHTTPServer(("127.0.0.1", parser.parse_args().port), Handler)
    print(server.server_address[1], flush=True)
    for name in DUPLICATES:
        print("uyarı: işlev iki kez tanımlı, ilki kalır: " + name, file=sys.stderr, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
