#!/usr/bin/env bash
# Build step for the Android parts that Maven doesn't know: extracts the classes of the AARs that
# copy-dependencies put in $T/aars (androidx.* test AARs to the test class path), runs Debian's aapt over the
# app's res and the AARs' res (R classes and the resource apk), and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar" "$T/generated-sources/r"
res=() pkgs=(org.torvitia.clients.provans)
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    case $n in androidx.*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    touch "$d/.done"
  fi
  case $n in androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
for d in "$T"/aar/*/assets; do [[ $d != */androidx.* ]] && [ -n "$(ls -A "$d")" ] && assets+=(-A "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --custom-package org.torvitia.clients --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# R classes are compiled here, once per change, rather than handed to kotlinc as 17 large sources
rs=$(find "$T/generated-sources/r" -name R.java | sort)
sum=$(cat $rs /dev/null | md5sum)
if [ -n "$rs" ] && [ "$sum" != "$(cat "$T/r.md5" 2>/dev/null)" ]; then
  javac --release 8 -nowarn -d "$T/classes" $rs
  echo "$sum" > "$T/r.md5"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=org.torvitia.clients
P
