#!/usr/bin/env python3
# Stand-in for the fax server's notification sender (the CAPIsuite-side script that tells the
# client about faxes/calls and asks it for a fax number). Sends one line "TTTT:SSS: text"
# (type Good/Warn/Info.., subtype snd del ini res fai suc fwa fem fan fbr vem ign vwa van vbr num)
# to the client's port and prints what comes back (the number answer), until EOF or 70 s.
# Usage: notify.py "Good:suc: Fax an 0301234 gesendet" [host=localhost] [port=50000]
import socket, sys
if len(sys.argv) < 2:
    sys.exit("usage: notify.py MESSAGE [HOST] [PORT]")
msg, host = sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else "localhost"
port = int(sys.argv[3]) if len(sys.argv) > 3 else 50000
try:
    s = socket.create_connection((host, port), timeout=10)
except OSError as e:
    sys.exit(f"notify.py: cannot connect to {host}:{port}: {e}")
with s:
    s.sendall((msg.rstrip("\n") + "\n").encode("utf-8"))
    s.settimeout(70)
    try:
        while True:
            data = s.recv(4096)
            if not data:
                break
            sys.stdout.write(data.decode("utf-8", "replace")); sys.stdout.flush()
    except socket.timeout:
        print("notify.py: no more data after 70 s", file=sys.stderr)
