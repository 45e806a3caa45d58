#!/usr/bin/env bash
# Builds the Android resources the way the Android build would, with Debian's aapt:
# unpacks every AAR in target/aar, puts its classes on the class path (target/classes, the test
# AARs in target/test-classes), merges the assets, generates R for the app and for every AAR
# package, packs target/resources.ap_ and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
    echo "aapt or $framework is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aar-unpacked" "$target/merged-assets" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/merged-assets" "$target/generated-sources/r" \
    "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    case "$name" in monitor-*|espresso-idling-resource-*) classes=$target/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
cp -r src/main/assets/. "$target/merged-assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A "$target/merged-assets" -I "$framework" \
    -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/merged-assets
android_resource_apk=$target/resources.ap_
android_custom_package=lanmetix.apps.blueinc.pruefungsapp
PROPS
