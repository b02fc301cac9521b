#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes into target/classes, merges the app's manifest with
# theirs, and links all resources with Debian's aapt into R.java files and target/app.ap_, which
# Robolectric reads. $1 is the class path of the manifest merger.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar/unpacked
rm -rf "$out" && mkdir -p "$out" target/classes target/generated-sources/r
libs=() res=() pkgs=()
for aar in target/aar/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
  done
  libs+=("$dir/AndroidManifest.xml")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
java -cp "$1" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
  --libs "$(IFS=:; echo "${libs[*]}")" --placeholder applicationId=com.elroto.ajiraportalclient \
  --out target/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M target/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
mkdir -p target/test-classes/com/android/tools
echo "android_resource_apk=$PWD/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
