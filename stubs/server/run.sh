#!/bin/sh
# Server stand-in for the app's backend (see stubs/server/src/stubserver/StubServer.java).
# Usage: stubs/server/run.sh <port> [data.json]   -- compiles with javac and serves on 127.0.0.1:<port>.
set -e
here=$(cd "$(dirname "$0")" && pwd)
port=${1:?usage: run.sh <port> [data.json]}
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar"
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
out="$here/../../target/stubserver-classes"
mkdir -p "$out"
javac -encoding UTF-8 -d "$out" -cp "$gson" "$here"/src/stubserver/*.java
shift
exec java -cp "$out:$gson" -Dstubserver.log=true -Dstubserver.key="$here/keys/login_rsa_private.pem" stubserver.StubServer "$port" "$@"
