#!/usr/bin/env bash
# Puts each AAR's classes on the class path (unpacked into target/classes) and compiles the app's
# resources with the AARs' resources through Debian's aapt, writing R for the app and each library
# package, and the resource package that Robolectric reads (named in test_config.properties).
set -euo pipefail
t=$1; base=$(cd "$(dirname "$0")/.." && pwd)
gen=$t/generated-sources/r; cfg=$t/test-classes/com/android/tools
mkdir -p "$t/classes" "$gen" "$cfg"
res=(); pkgs=()
for f in $(find "$t/aars" -name '*.aar' | sort); do  # each AAR unpacked beside itself, groupId kept in the path
  aar=${f%.aar}; [ "$aar" -nt "$f" ] || { rm -rf "$aar"; unzip -qo "$f" -d "$aar"; }
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$t/classes"
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$t/resources.ap_" --extra-packages "$extra"
rm -f "$gen/com/telbevo/probus/Manifest.java"  # src/main/java holds it
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.telbevo.probus
P
