#!/bin/sh
# Unpacks the aars that copy-dependencies put in target/aars, adds their classes to target/classes,
# and has aapt build R and target/resources.ap_ from the app's and the aars' resources.
# Usage: tools/aapt.sh <target dir> <framework-res.apk>
set -e
mkdir -p "$1"
t=$(cd "$1" && pwd)
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=''
pkgs=''
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "$a"); fi
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$2" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "${pkgs#:}"
# Robolectric finds the manifest and the resources through this file on the test classpath.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dravinor.sticker\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
