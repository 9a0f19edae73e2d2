#!/usr/bin/env bash
# Starts the app for a person: the server stand-in (stubs/server) on 127.0.0.1, then the launcher activity under
# Robolectric with typed commands (src/test/java/.../host/AppConsole.java). See README, "Run the app".
# An argument names a data file for the stand-in (README, "Server stand-in"); each start begins from it.
# --customer-display first: the device is a terminal with a customer screen (README, "Run the app").
set -euo pipefail
display=false
if [ "${1:-}" = --customer-display ]; then display=true; shift; fi
data=${1:+$(realpath "$1")}
cd "$(dirname "$0")/.."
bash build/setup.sh
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.excludeTypes=aar -Dmdep.outputFile=target/test-cp.txt >&2 </dev/null
cp="target/test-classes:target/classes:$(cat target/test-cp.txt)"
port=${PORT:-$((20000 + RANDOM % 20000))}
props=()
if [ -d stubs/server ]; then
  [ -z "$data" ] || { cp "$data" target/server-data.json; data=target/server-data.json; }
  bash stubs/server/run.sh "$port" $data > target/server.log 2>&1 </dev/null &
  server=$!
  trap 'kill $server 2>/dev/null || true' EXIT
  for _ in $(seq 1 100); do (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
  props+=("-Dservicehour.server=http://127.0.0.1:$port")
fi
# the app's reachability check resolves google.com: build/hosts answers it, the machine has no DNS;
# java.io opened: BitmapFactory.decodeFile (the print queue's saved bills) closes through Robolectric's FileDescriptor interceptor
java -Xmx4g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=build/hosts --add-opens java.base/java.io=ALL-UNNAMED -Dservicehour.customerDisplay=$display "${props[@]}" \
  -cp "$cp" org.junit.runner.JUnitCore vn.valbetia.servicehour.host.AppConsole
