#!/usr/bin/env bash
# exec-maven-plugin, generate-sources. args: basedir target framework-res.apk extra-R-pkgs(a:b)
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK_RES=$3; EXTRA_PKGS=${4:-}
OUT=$TARGET/aapt; GEN=$TARGET/generated-sources/r
for k in aar aar-test; do    # unzip target/<k>-files/*.aar -> target/<k>/<group.artifact-version>/
  rm -rf "$TARGET/$k"; mkdir -p "$TARGET/$k"
  for f in "$TARGET/$k-files"/*.aar; do [ -e "$f" ] && unzip -qo "$f" -d "$TARGET/$k/$(basename "$f" .aar)"; done
done
unpack_classes() {  # classes.jar + libs/*.jar of each AAR in $1 -> class dir $2 (later ones overwrite)
  find "$1" -maxdepth 3 \( -path '*/classes.jar' -o -path '*/libs/*.jar' \) -print0 | sort -z |
    while IFS= read -r -d '' j; do unzip -qo "$j" -d "$2"; done
}
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$OUT"
unpack_classes "$TARGET/aar" "$TARGET/classes"           # javac + surefire see target/classes
unpack_classes "$TARGET/aar-test" "$TARGET/test-classes" # androidx.test monitor etc. for Robolectric
RES_ARGS=(); PKGS=($(echo "$EXTRA_PKGS" | tr ':' ' '))
for d in $(ls -d "$TARGET/aar"/*/ | sort); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.va.sunsetphotoframe' | paste -sd: -)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for a in "$TARGET/aar"/*/assets "$BASE/src/main/assets"; do if [ -d "$a" ]; then cp -r "$a"/. "$OUT/assets"/; fi; done
ASSET_ARGS=(); if [ -n "$(ls -A "$OUT/assets")" ]; then ASSET_ARGS=(-A "$OUT/assets"); fi
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"   # hand-merged manifest
rm -rf "$GEN"; mkdir -p "$GEN"
# app res first (wins); AAR res dirs become overlays via --auto-add-overlay
aapt package -f -m --auto-add-overlay -M "$OUT/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" -J "$GEN" -F "$OUT/resources.ap_"
echo "aapt: R.java for com.va.sunsetphotoframe + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
