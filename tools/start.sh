#!/usr/bin/env bash
# Starts the stand-in server in its own process, then the app from its launcher intent under
# Robolectric (src/test/java/.../StartApp.java), which prints the activity it reaches and the
# texts on screen.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${NCOVI_SERVER_PORT:-8080}
mvn -B -q test-compile
cp=$(mvn -B -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout)
java -cp "target/classes:$cp" standin.server.ApiServer "$port" &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dncovi.api.url="http://127.0.0.1:$port"
