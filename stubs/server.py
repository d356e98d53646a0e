"""Stand-in for the app's web server (the PHP paths that Constants names), which can't be had here.

It answers the paths the app calls with the JSON the app reads, from the database the app ships
(src/main/assets/futureplanner.db): quesAnsQuery.php ({"qas": [...]}), majorsQuery1.php to
majorsQuery5.php (the majors of each score band) and allMajorsQuery.php ({"majors": [...]}).
Start: python3 stubs/server.py [port]   (on 127.0.0.1, port 8080 when none is given)
"""
import json
import os
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

DB = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "futureplanner.db")
# The score bands of MajorsActivity.
BANDS = {"majorsQuery1.php": (8, 17), "majorsQuery2.php": (18, 24), "majorsQuery3.php": (25, 34),
         "majorsQuery4.php": (35, 40), "majorsQuery5.php": (41, 50)}


def rows(sql, args=()):
    db = sqlite3.connect(DB)
    db.row_factory = sqlite3.Row
    try:
        return [dict(row) for row in db.execute(sql, args)]
    finally:
        db.close()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = self.path.split("?")[0].rsplit("/", 1)[-1]
        if name == "quesAnsQuery.php":
            body = {"qas": rows("SELECT q, a, b, c, d, e, s_a, s_b, s_c, s_d, s_e FROM QAs ORDER BY id_qa")}
        elif name == "allMajorsQuery.php":
            body = {"majors": rows("SELECT id_m, name, score FROM Majors ORDER BY id_m")}
        elif name in BANDS:
            body = {"majors": rows("SELECT id_m, name, score FROM Majors WHERE score BETWEEN ? AND ? ORDER BY id_m",
                                   BANDS[name])}
        else:
            self.send_error(404)
            return
        data = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
