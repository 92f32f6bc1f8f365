#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin, generate-sources) in the project dir.
# Arg 1: extra R packages of the app besides its manifest package, ':'-separated (may be empty).
# In:  target/aars.txt = the AAR files in Maven's dependency order (dependency:build-classpath).
# Out: each AAR unpacked in target/aars/, its classes.jar + libs/*.jar extracted into target/classes,
#      R.java for the app and every AAR package that has resources in target/generated-sources/r, the resource apk
#      target/resources.ap_ (res + assets of app, stubs and AARs), and Robolectric's
#      test-classes/com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target manifest=$PWD/src/main/AndroidManifest.xml
res=(-S src/main/res) pkgs=${1:-}
[ ! -d stubs/res ] || res+=(-S stubs/res)
[ ! -d src/main/assets ] || res+=(-A src/main/assets)
list=$(< "$t/aars.txt"); IFS=: read -ra aars <<< "$list"
for aar in "${aars[@]}"; do
  d=$t/aars/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$t/classes"; done
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  [ ! -d "$d/assets" ] || res+=(-A "$d/assets")
  [[ -f $d/R.txt && ! -s $d/R.txt ]] || pkgs+=:$(sed -n '/\(^\|[[:space:]]\)package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" "${res[@]}" --extra-packages "${pkgs#:}"
# the app ships its own Manifest class (permission names): keep that copy only
for m in $(cd "$t/generated-sources/r" && find . -name Manifest.java); do [ ! -f "src/main/java/$m" ] || rm "$t/generated-sources/r/$m"; done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$manifest" "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
