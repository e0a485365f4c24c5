#!/usr/bin/env bash
# Starts Image Stripper: builds if needed, starts the stand-in server of stubs/ and opens
# the MIDlet obbeZa.EngineMidlet in MicroEmulator's phone window, its HTTP going through the stand-in.
set -e
cd "$(dirname "$0")"
PORT=${STUB_PORT:-8089}
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
CP=target/classes:$(cat target/classpath.txt)
java -cp "$CP" stubs.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT" -cp "$CP" org.microemu.app.Main --usesystemclassloader obbeZa.EngineMidlet "$@"
