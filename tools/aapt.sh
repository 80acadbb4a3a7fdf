#!/usr/bin/env bash
# Build step (maven generate-sources): unpacks the classes of the AARs that Maven copied to target/aar
# (Maven puts no AAR on a class path), then has Debian's aapt make com.esnavia.isletme.R, the R of
# each AAR that carries resources, and the binary resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r" "$t/aar-test-classes"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/aar-test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    # Main libraries join the app's classes; test-only ones go on the test class path.
    if [ -e "$t/aar/main/$name.aar" ]; then dest="$t/classes"; else dest="$t/aar-test-classes"; fi
    [ -e "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    if [ "$dest" = "$t/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml "${res[@]}" "${extra[@]}" -I "$framework" -F "$t/resources.ap_"
base=$(pwd)
cat > "$t/aar-test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=com.esnavia.isletme
PROPS
