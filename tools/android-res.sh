#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources, after maven-dependency-plugin copied
# every AAR to $BUILD_DIR/aars/<scope>/):
#   1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (test-scope AARs into
#      target/test-classes), since Maven puts no AAR on a class path;
#   2. links the app's res, every library's res and the app's assets with Debian's aapt against
#      framework-res.apk into target/resources.ap_ and R.java for the app and each library package;
#   3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: installing Debian packages aapt android-framework-res" >&2
  apt-get update -qq >&2
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >&2
fi

UNPACKED=$BUILD_DIR/aar-unpacked
GEN=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_
rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"

unpack_classes() { # jar dest-dir: a jar's classes without its META-INF
  rm -rf "$UNPACKED/.tmp"
  unzip -qo "$1" -d "$UNPACKED/.tmp"
  rm -rf "$UNPACKED/.tmp/META-INF"
  cp -a "$UNPACKED/.tmp/." "$2/"
}

res_args=()
packages=()
shopt -s nullglob
for scope_dir in "$BUILD_DIR"/aars/*/; do
  out=$BUILD_DIR/classes
  [ "$(basename "$scope_dir")" = test ] && out=$BUILD_DIR/test-classes
  for aar in "$scope_dir"*.aar; do
    dir=$UNPACKED/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack_classes "$jar" "$out"; done
    [ "$out" = "$BUILD_DIR/classes" ] || continue
    # a library with a non-empty R.txt reads its own R class
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  done
done

# With several -S, aapt takes the first definition of a resource, so the app's res comes first.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" -J "$GEN" -F "$APK" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"

mkdir -p "$BUILD_DIR/test-classes/com/android/tools"
cat > "$BUILD_DIR/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
