#!/usr/bin/env bash
# Runs the given test classes (one build at a time) and prints the results and failures.
# Usage: bash build/test.sh 'ActivationTest,LoginTest'
cd "$(dirname "$0")/.."
exec 9>/tmp/flion-build.lock; flock 9
bash build/android.sh http://127.0.0.1:8765/ true 2>&1 | grep -E 'error' | head -50
mvn -o -B -ntp test -Dexec.skip=true -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false > /tmp/flion-test.log 2>&1; rc=$?
grep -E '^\[ERROR\] (e: )?file:|^e: |error:|Tests run:|FAIL|<<<|expected|timed out|Exception|^\s+at welratec' /tmp/flion-test.log \
  | sed 's|file:///work/main/||' | head -150
echo "exit code $rc (full log /tmp/flion-test.log; test output in target/surefire-reports)"
