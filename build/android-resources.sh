#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support AARs, puts their classes on the
# class paths, generates R and the resources apk with aapt, and writes Robolectric's test config.
set -euo pipefail
FRAMEWORK_RES="$1"
T="$PWD/target"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
unpack() { # $1 = folder of AARs, $2 = where their classes go
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: the jar holds nothing but META-INF (support-v4 is only a group of others)
      [ -e "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  done
  return 0
}
unpack main "$T/classes"
unpack test "$T/test-classes"
res=() pkgs=()
for dir in "$T"/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.brinovio.copatelmexapp
PROPS
