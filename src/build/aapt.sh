#!/bin/bash
# generate-sources: unpack the AARs listed by dependency:build-classpath, put their classes into
# target/classes (on javac's and surefire's classpath), and run aapt over app + AAR resources.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target; res=(); pkgs=(); mkdir -p $T/aar $T/classes $T/generated-sources/r
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (f=$(realpath "$1"); cd "$2" && jar xf "$f"); fi; }
IFS=: read -ra aars <<< "$(cat $T/aars.txt)"
for aar in "${aars[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unz "$aar" "$d"
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" $T/classes; fi
  done
done
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}"
  -I /usr/share/android-framework-res/framework-res.apk
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
  -J $T/generated-sources/r -F $T/resources.ap_)
echo "${cmd[*]}"
"${cmd[@]}"
