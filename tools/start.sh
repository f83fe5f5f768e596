#!/usr/bin/env bash
# Starts the stand-in servers (the app's REST server and the identity-verification server) in
# their own processes, then the app from its launcher intent under
# Robolectric (src/test/java/.../StartApp.java), which prints the activity it reaches and the
# texts on screen.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${NCOVI_SERVER_PORT:-8080}
ekyc_port=${EKYC_SERVER_PORT:-8088}
mvn -B -q test-compile
cp=$(mvn -B -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout)
java -cp "target/classes:$cp" standin.server.ApiServer "$port" &
server=$!
java -cp "target/classes:$cp" standin.ekyc.EkycServer "$ekyc_port" &
ekyc=$!
trap 'kill $server $ekyc' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dncovi.api.url="http://127.0.0.1:$port" -Dekyc.server="http://127.0.0.1:$ekyc_port"
