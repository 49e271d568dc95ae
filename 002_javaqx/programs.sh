#!/bin/sh
# Makes the folder of TestGUI's programs, target/programs (run by the Maven build in package):
# one jar a program, each with its Main-Class and a Class-Path to the library's jar and its
# dependencies beside it, and stylesheet/ for Example 7. CodeBrowser started there browses
# ../src/native and ../src/java, copied to target/src.
# Usage: programs.sh <jar tool> <library jar>
set -e
cd "$(dirname "$0")"
JAR=$1
OUT=target/programs
mkdir -p $OUT target/src
cp "$2" $OUT/javaqx.jar
cp -r stylesheet $OUT/
rm -rf target/src/native target/src/java
cp -r src/main/native target/src/native
cp -r src/main/java target/src/java
while read NAME MAIN; do
    printf 'Main-Class: yu.ac.bg.etf.javaqx.%s\nClass-Path: javaqx.jar textui-1.0.jar junit-3.8.2.jar log4j-1.2.17.jar\n' "$MAIN" > target/$NAME.mf
    "$JAR" --create --file $OUT/$NAME.jar --manifest target/$NAME.mf
done <<PROGRAMS
example1-helloworld demo.qsvs.qswing.HelloWorld
example2-actionlistener examples.Example2ActionListener
example3-customcomponent demo.qsvs.qswing.CustomComponent
example4-container examples.Example4Container
example5-borderlayout examples.Example5BorderLayout
example6-graphics examples.Example6Graphics
example7-stylesheet examples.Example7StyleSheet
example8-model examples.Example8Model
example9-threads examples.Example9Threads
demo-qnotepad demo.qnotepad.QNotepad
demo-qopengl demo.qopengl.QOpenGLDemo
demo-qswingset demo.qswingset.Main
codebrowser demo.codebrowser.CodeBrowser
PROGRAMS
