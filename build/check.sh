#!/usr/bin/env bash
# Compiles the tree (one build at a time) and prints aapt's and the compilers' errors.
# A failing aapt step is reported, and the compile goes on with the last R classes.
# Usage: bash build/check.sh [grep pattern to keep only matching error lines]
cd "$(dirname "$0")/.."
exec 9>/tmp/flion-build.lock; flock 9
bash build/android.sh http://127.0.0.1:8765/ true 2>&1 | grep -E 'error' | head -50
mvn -o -q -B test-compile -Dexec.skip=true > /tmp/flion-check.log 2>&1; rc=$?
grep -E '^\[ERROR\] (e: )?file:|^e: |error:|ERROR\] /|BUILD FAILURE|Exception' /tmp/flion-check.log \
  | sed 's|file:///work/main/||' | grep -E "${1:-.}" | head -400
echo "exit code $rc (full log /tmp/flion-check.log)"
