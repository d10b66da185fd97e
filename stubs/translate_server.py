# A small stand-in for the online translation service the app calls, so the
# app and its tests can run on this machine.  It translates word by word
# using the app's own dictionary (src/main/assets/dicc.db) and answers
#   GET /translate?sl=en&tl=ur&q=good+book
# with a JSON array like [[["اچھا","good"],["کتاب","book"]]].
# Usage: python3 stubs/translate_server.py [--host 127.0.0.1] [--port 8090] [--db PATH]
import argparse
import json
import os
import signal
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DEFAULT_DB = os.path.join(os.path.dirname(os.path.abspath(__file__)),
                          "..", "src", "main", "assets", "dicc.db")
PUNCT = ".,!?;:\"'()[]{}«»؟،؛"

# (source, target) -> list of (table, source column, target column), in priority order
SOURCES = {
    ("en", "ar"): [("newt2", "english", "arabic")],
    ("en", "ur"): [("newt2", "english", "urdu")],
    ("ar", "en"): [("newt2", "arabic", "english"), ("urduengtab", "arabic", "english")],
    ("ur", "en"): [("newt2", "urdu", "english"), ("urduengtab", "urdu", "english")],
    ("ar", "ur"): [("dic", "arabic", "urdu"), ("newt2", "arabic", "urdu")],
    ("ur", "ar"): [("urduengtab", "urdu", "arabic"), ("newt2", "urdu", "arabic")],
}


def load_maps(db_path):
    """Build one {word: meaning} map per language pair; first non-empty meaning wins."""
    conn = sqlite3.connect("file:%s?mode=ro" % os.path.abspath(db_path), uri=True)
    maps = {}
    try:
        for pair, tables in SOURCES.items():
            m = maps[pair] = {}
            for table, src, dst in tables:
                for key, val in conn.execute("SELECT %s, %s FROM %s" % (src, dst, table)):
                    key, val = (key or "").strip(), (val or "").strip()
                    if pair[0] == "en":
                        key = key.lower()
                    if key and val and key not in m:
                        m[key] = val
    finally:
        conn.close()
    return maps


def translate(maps, sl, tl, text):
    segments = []
    for word in text.split():
        if sl == tl:
            segments.append([word, word])
            continue
        key = word.strip(PUNCT) or word
        if sl == "en":
            key = key.lower()
        segments.append([maps.get((sl, tl), {}).get(key, word), word])
    return [segments]


class Handler(BaseHTTPRequestHandler):
    maps = {}

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path != "/translate":
            self.send_error(404)
            return
        params = parse_qs(url.query, keep_blank_values=True)  # '+' becomes a space
        get = lambda name: params.get(name, [""])[0]
        result = translate(self.maps, get("sl").lower(), get("tl").lower(), get("q"))
        body = json.dumps(result, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def on_signal(signum, frame):
    raise KeyboardInterrupt


def main():
    parser = argparse.ArgumentParser(description="Word-by-word stand-in translation server")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8090)
    parser.add_argument("--db", default=DEFAULT_DB)
    args = parser.parse_args()
    if not os.path.exists(args.db):
        sys.exit("dictionary not found: %s" % args.db)
    Handler.maps = load_maps(args.db)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, on_signal)
    print("listening on http://%s:%d" % (args.host, server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
