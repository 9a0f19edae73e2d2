#!/usr/bin/env bash
# Copies the work tree (without target/ and .git) to a scratch folder, recomputes the exclusion list there and runs
# the tests, so that a check does not disturb work in progress. Usage: build/snapshot-test.sh DIR [mvn args...]
set -eu
src=$(cd "$(dirname "$0")/.." && pwd); dst=$1; shift
rm -rf "$dst" && mkdir -p "$dst"
(cd "$src" && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dst" && tar xf -)
cd "$dst"
mvn -B -q generate-sources 2>&1 | grep -v 'libpng\|^.\[0m' || true
python3 build/update-excludes.py | tail -1
mvn -B test "$@" 2>&1 | tail -40
