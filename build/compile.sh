#!/bin/bash
# Compiles src/main/java: Kotlin (with the Kotlin Android Extensions plugin, on JDK 17) then Java (on the
# JDK that runs Maven), into target/classes, leaving out the files that pom.xml's build.excludes lists.
# Called by pom.xml in the compile phase: compile.sh <basedir> <compile class path> <excludes>
set -e
base="$1"; cp="$2"; t="$base/target"; src="$base/src/main/java"
jdk17=$(ls -d /usr/lib/jvm/java-17-openjdk* 2>/dev/null | head -1)
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
kver=1.7.22; kdir="$repo/org/jetbrains/kotlin"
# android-all carries Kotlin module metadata that Kotlin 1.7 rejects: give kotlinc a copy without it
kcp=""
IFS=: read -ra parts <<< "$cp"
for p in "${parts[@]}"; do
  case "$p" in
    */android-all-*.jar)
      s="$t/android-all-for-kotlinc.jar"
      if [ ! -f "$s" ]; then cp "$p" "$s"; zip -qd "$s" 'META-INF/*.kotlin_module' 'kotlin/*' >/dev/null || true; fi
      p="$s";;
    */kotlin-stdlib-*.jar) p="$kdir/kotlin-stdlib/$kver/kotlin-stdlib-$kver.jar";; # the compiler's own stdlib
  esac
  kcp="$kcp:$p"
done
kcp="${kcp#:}"
# an entry excludes a file or folder; an entry starting with ! brings one file of an excluded folder back
ex=(-false); in=(-false)
for e in $3; do
  case "$e" in
    !*) in+=(-o -path "$src/${e#!}");;
    *) ex+=(-o -path "$src/$e" -o -path "$src/$e/*");;
  esac
done
find "$src" -name '*.kt' \( -not \( "${ex[@]}" \) -o \( "${in[@]}" \) \) > "$t/kotlin-sources.txt"
find "$src" -name '*.java' \( -not \( "${ex[@]}" \) -o \( "${in[@]}" \) \) > "$t/java-sources.txt"
find "$t/generated-sources/r" -name '*.java' >> "$t/java-sources.txt"
# stand-ins for outside services (see README): compiled with the app
if [ -d "$base/stubs/android" ]; then
  find "$base/stubs/android" -name '*.kt' >> "$t/kotlin-sources.txt"
  find "$base/stubs/android" -name '*.java' >> "$t/java-sources.txt"
fi
if [ -s "$t/kotlin-sources.txt" ]; then
  kcpc="$kdir/kotlin-compiler-embeddable/$kver/kotlin-compiler-embeddable-$kver.jar"
  for d in kotlin-stdlib/$kver/kotlin-stdlib-$kver kotlin-script-runtime/$kver/kotlin-script-runtime-$kver \
           kotlin-reflect/1.6.10/kotlin-reflect-1.6.10 kotlin-daemon-embeddable/$kver/kotlin-daemon-embeddable-$kver; do
    kcpc="$kcpc:$kdir/$d.jar"
  done
  kcpc="$kcpc:$repo/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$repo/org/jetbrains/annotations/13.0/annotations-13.0.jar"
  { echo "-jdk-home $jdk17 -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn -Xnullability-annotations=@android.annotation:warn"
    echo "-d $t/kotlin-classes -cp $t/classes:$kcp"
    echo "-Xplugin=$kdir/kotlin-android-extensions/$kver/kotlin-android-extensions-$kver.jar"
    echo "-P plugin:org.jetbrains.kotlin.android:package=com.app.europeantour.europeantour"
    echo "-P \"plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res\""
    cat "$t/kotlin-sources.txt"; cat "$t/java-sources.txt"; } > "$t/kotlinc.args"
  rm -rf "$t/kotlin-classes"
  "$jdk17/bin/java" -Xmx3g -cp "$kcpc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$t/kotlinc.args"
fi
javac -nowarn -encoding UTF-8 --release 17 -proc:none -d "$t/classes" -cp "$t/kotlin-classes:$t/classes:$cp" "@$t/java-sources.txt" 2>&1 \
  | { grep -v '^Note:' || true; }; test "${PIPESTATUS[0]}" = 0
# Kotlin compiles into its own folder (target/classes also holds the AARs' classes, which kotlinc would
# take for stale output of this module); its classes join the rest here
[ -d "$t/kotlin-classes" ] && cp -r "$t/kotlin-classes/." "$t/classes/"
true
