#!/bin/bash
# Unpacks each AAR that Maven copied to target/aar (its classes into target/classes, so they are on
# the compile and test class paths) and runs Debian's aapt once over the app's and every AAR's res/,
# which writes R.java for every package and the resource table that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: a jar with nothing outside META-INF
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" --custom-package com.evrevo.tweetypro \
  -I /usr/share/android-framework-res/framework-res.apk \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J $T/generated-sources/r -F $T/resources.ap_
