#!/bin/bash
# Unpacks the Android libraries (AARs) that Maven copied to <target>/aars: their classes go to the
# output folder, their resources are merged with the app's by Debian's aapt, which writes R.
set -e
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$root/src/main/res")
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.unpacked" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
        touch "$dir/.unpacked"
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A "$root/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.transition:android.support.coordinatorlayout:com.slideshow.resources
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=photo.tovideo.editor.music.collage
PROPS
