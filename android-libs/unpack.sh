#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/libs: every classes.jar (and plain jar)
# goes into target/classes, so this module's jar holds them all; each AAR's res/ and manifest go
# to target/aar/<name>/ for aapt. Debian's aapt 1 reads neither attributes newer than API 29 nor
# <id name="x"/>, so those are rewritten in the copies.
set -euo pipefail
target=$1
uz() { unzip -qqo "$@" >/dev/null 2>&1 || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }; }
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for f in "$target"/libs/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.jar) uz "$f" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class' -d "$target/classes" ;;
    *.aar)
      dir="$target/aar/$name"; mkdir -p "$dir"
      unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
      if [ -f "$dir/classes.jar" ]; then uz "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class' -d "$target/classes"; fi
      for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then uz "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class' -d "$target/classes"; fi; done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#\s+android:lStar="[^"]*"##g' \
          -e 's#<item name="android:lStar">[^<]*</item>##g' \
          -e 's#<attr name="android:lStar"\s*/>##g'
        # resource folders for API levels aapt 1 doesn't know
        for d in "$dir"/res/*-v3[0-9]*; do if [ -d "$d" ]; then rm -rf "$d"; fi; done
      fi ;;
  esac
done
