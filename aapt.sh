#!/bin/sh
# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# 1. unpack the AARs that maven-dependency-plugin copied to target/aar/<scope>/
# 2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#    target/classes (target/test-classes for test-scoped AARs such as androidx.test:monitor)
# 3. aapt: R.java for the app and for every library package, plus the resource apk target/komlayetiq.ap_
set -eu
t=$(pwd)/target
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf "$t/aar-x" "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
res=""; pkgs=""
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$t/aar-x/$(basename "$aar" .aar)
  x "$aar" "$d"
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$dest"; done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -0 mp3 -0 mp4 \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J "$t/generated-sources/r" -F "$t/komlayetiq.ap_"
