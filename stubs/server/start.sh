#!/usr/bin/env bash
# Starts the local stand-in of the app's servers (stubs/server): PostgreSQL from Debian, then one Node program
# with parse-server (/parse) and the app's REST API (/api ...), which loads seed.json. Runs as root; a second run
# while the server answers does nothing. Log: stubs/server/server.log. Port: $PORT (1337).
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-1337}"
DB="${DB_NAME:-galsatro}"

answers() { curl -sf -o /dev/null "http://127.0.0.1:$PORT/parse/health"; }
if answers; then echo "server already answers on port $PORT"; exit 0; fi

command -v node >/dev/null || { apt-get update && apt-get install -y nodejs; }
command -v npm >/dev/null || { apt-get update && apt-get install -y npm; }
command -v pg_ctlcluster >/dev/null || { apt-get update && apt-get install -y postgresql; }
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

cluster=$(pg_lsclusters -h | awk 'NR==1 {print $1" "$2}')
[ -n "$cluster" ] || { pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main; cluster=$(pg_lsclusters -h | awk 'NR==1 {print $1" "$2}'); }
pg_lsclusters -h | awk 'NR==1 {print $4}' | grep -q online || pg_ctlcluster $cluster start
psql_() { su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\""; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='$DB'")" = 1 ] || psql_ "CREATE ROLE $DB LOGIN PASSWORD '$DB'"
# Each start seeds a fresh database, so every run begins from the same data.
su postgres -c "dropdb --if-exists $DB" && su postgres -c "createdb -O $DB $DB"

export PORT DATABASE_URL="${DATABASE_URL:-postgres://$DB:$DB@127.0.0.1:$(pg_lsclusters -h | awk 'NR==1 {print $3}')/$DB}"
nohup node server.js >> server.log 2>&1 &
echo $! > server.pid
for _ in $(seq 1 90); do
  if answers; then echo "server answers on http://localhost:$PORT (pid $(cat server.pid), log $(pwd)/server.log)"; exit 0; fi
  kill -0 "$(cat server.pid)" 2>/dev/null || break
  sleep 1
done
echo "server did not start; see $(pwd)/server.log" >&2
tail -20 server.log >&2
exit 1
