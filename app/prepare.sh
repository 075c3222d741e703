#!/usr/bin/env bash
# Before the app compiles: copies the files that sources.txt names into target/src-included (the
# build compiles just those), links the app's res/ with every AAR's res/ through Debian's aapt into
# target/resources.ap_ and the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); target=${1:-$app/target}; list=${2:-$app/sources.txt}
libs=$root/android-libs/target/aar
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$target/src-included" && mkdir -p "$target/src-included"
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  [ -f "$root/src/main/java/$line" ] || { echo "sources.txt names a missing file: $line" >&2; exit 1; }
  mkdir -p "$target/src-included/$(dirname "$line")"
  cp "$root/src/main/java/$line" "$target/src-included/$line"
done < "$list"

res=(-S "$root/src/main/res"); packages=()
for d in "$libs"/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r" "$target/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.melneno.app
EOT
