#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aars, expands their classes into
# <target>/classes, and runs aapt over the app's and the AARs' resources: R.java (package
# com.solranex and each support AAR's package) goes to <target>/generated-sources/r, the resource table to
# <target>/resources.ap_, and Robolectric's test_config.properties points at them.
set -euo pipefail
target=${1:-target}
project=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
        fi
    fi
    # androidx AARs (androidx.core for flexbox, Robolectric's androidx.test) bring classes only:
    # their resources repeat the support library's with other formats.
    if [[ "$name" != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$project/src/main/AndroidManifest.xml" \
    -S "$project/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    --custom-package com.solranex \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_custom_package=com.solranex
PROPS
