#!/bin/bash
# Stand-in for the fax server (Linux + CAPIsuite): SSH/SFTP login user and the CAPIsuite spool
# folders with sample faxes/calls. Run as root; safe to run again.
# Env: FAXUSER (anna), FAXPASS (faxpass), SSHPORT (22).
set -e
U=${FAXUSER:-anna}; P=${FAXPASS:-faxpass}; PORT=${SSHPORT:-22}
D=$(cd "$(dirname "$0")" && pwd); CONF=$D/sshd_config; PIDF=/run/faxserver-sshd.pid
S=/var/spool/capisuite; R=$S/users/$U/received; Q=$S/users/$U/sendq
need=; [ -x /usr/sbin/sshd ] || need="openssh-server"; command -v sox >/dev/null || need="$need sox"
if [ -n "$need" ]; then apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends $need; fi
id "$U" >/dev/null 2>&1 || useradd -m -s /bin/bash "$U"
echo "$U:$P" | chpasswd
grep -qw faxserver /etc/hosts || echo "127.0.0.1 faxserver" >> /etc/hosts
mkdir -p "$R" "$Q" $S/done $S/failed
sff() { printf 'Sfff\x01\x00\x00\x00\x01\x00\x14\x00\x00\x00\x00\x00\x00\x00\x00\x00' > "$1"; }
sent() { # file dialstring tries
  sff "$1.sff"; printf '%s\n' "filename=\"$1.sff\"" "dialstring=\"$2\"" "starttime=\"Sat Aug  1 10:20:00 2026\"" \
  "tries=\"$3\"" "user=\"$U\"" "addressee=\"$U@localhost\"" "subject=\"Testfax $2\"" "ip=\"127.0.0.1\"" "port=\"50000\"" > "$1.txt"; }
recv() { # file from cause
  printf '%s\n' "filename=\"$1\"" "call_from=\"$2\"" "call_to=\"5551\"" "time=\"Sat Aug  1 10:15:00 2026\"" "cause=\"$3\"" > "${1%.*}.txt"; }
sff $R/fax-1.sff; recv $R/fax-1.sff 0301234 0x3490/0x0000
sox -n -r 8000 -c 1 -e a-law -b 8 -t raw $R/voice-2.tmp synth 2 sine 440
perl -e 'local $/; $_=<STDIN>; print pack("b*", unpack("B*", $_))' < $R/voice-2.tmp > $R/voice-2.la; rm -f $R/voice-2.tmp
recv $R/voice-2.la 0309876 0x3490/0x0000
sent $Q/fax-3 0301111 0; sent $S/done/$U-fax-4 0302222 1; sent $S/failed/$U-fax-5 0303333 10
chown -R "$U:$U" $S/users/$U; chmod 755 $S $S/users $S/done $S/failed; chmod 644 $S/done/* $S/failed/*
mkdir -p /run/sshd; chmod 755 /run/sshd
[ -f /etc/ssh/ssh_host_rsa_key ] || ssh-keygen -q -t rsa -b 3072 -N '' -f /etc/ssh/ssh_host_rsa_key
pid=$(cat $PIDF 2>/dev/null || true)
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null && grep -q "$CONF" /proc/$pid/cmdline 2>/dev/null; then
  echo "sshd already running (pid $pid)"
else
  /usr/sbin/sshd -f "$CONF" -o Port=$PORT
fi
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
(exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null || { echo "sshd not listening on 127.0.0.1:$PORT" >&2; exit 1; }
echo "Fax server stand-in up: ssh 127.0.0.1:$PORT (host alias faxserver), user=$U password=$P"
