#!/usr/bin/env bash
# The start: builds the app, starts the backend stand-in (stubs/backend) as a process on this
# machine, runs the app from SplashActivity under Robolectric against it and prints the screen that
# shows with its visible texts.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
java -cp "target/classes:$(cat target/classpath.txt)" xpaybackend.BackendServer "$PORT" > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 100); do
  (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q surefire:test -Dtest=AppStart -Dxpaylife.baseUrl="http://127.0.0.1:$PORT/api/" 2>&1 \
  | grep -vE '^(WARNING|\[(main|Thread-|RxCached|arch_disk)|\s+at |java\.lang\.IllegalStateException: Default FirebaseApp)'
