#!/bin/sh
# Starts a program of the project: ./run.sh <main class> [args]
# Run `mvn -B verify` (or `mvn -B -DskipTests package`) first. The working directory is kept, so
# relative paths a program reads (stylesheet/stylesheet.css, ../src/java) are relative to it.
[ $# -ge 1 ] || { echo "usage: $0 <main class> [args]" >&2; exit 2; }
ROOT=$(cd "$(dirname "$0")" && pwd)
M2=${M2_REPO:-$HOME/.m2/repository}
NATIVE=$ROOT/002_javaqx/target/native
CP=$ROOT/002_javaqx/target/classes:$ROOT/003_javaqx/target/classes:$ROOT/001_textui/target/classes
CP=$CP:$M2/junit/junit/3.8.2/junit-3.8.2.jar:$M2/log4j/log4j/1.2.17/log4j-1.2.17.jar
LD_LIBRARY_PATH=$NATIVE${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH}
export LD_LIBRARY_PATH
exec java -Djava.library.path="$NATIVE" -cp "$CP" "$@"
