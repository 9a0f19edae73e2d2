#!/usr/bin/env bash
# Compiles the whole first commit (ignoring build/excluded.txt) plus stubs/src and the aapt R classes with javac,
# into a private output folder, and prints every error. Needs one `mvn -B generate-sources` first (AARs, R).
# Usage: build/check.sh [extra javac source files or folders...]   -> errors in target/check-$$/errors.txt
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d target/check-XXXX)
cp=$(cat target/aar/compile-jars.txt)
for a in $(tr ':' ' ' < target/aar/main-aars.txt); do
  d=target/aar/x/$(basename "$a" .aar)
  [ -f "$d/classes.jar" ] && cp="$cp:$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && cp="$cp:$j"; done
done
find src/main/java stubs/src target/generated-sources/aapt "$@" -name '*.java' > "$out/files.txt" 2>/dev/null
javac -J-Xmx3g -encoding UTF-8 --release 17 -nowarn -Xlint:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -proc:none -implicit:none \
  -cp "$cp" -sourcepath "" -d "$out/classes" @"$out/files.txt" > "$out/errors.txt" 2>&1
n=$(grep -c ': error:' "$out/errors.txt")
files=$(grep ': error:' "$out/errors.txt" | cut -d: -f1 | sort -u | wc -l)
echo "$n errors in $files files; full list: $out/errors.txt"
rm -rf "$out/classes"
