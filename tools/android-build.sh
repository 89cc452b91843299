#!/usr/bin/env bash
# Android part of the Maven build (no Android Gradle plugin here). Run by the pom in phase
# generate-sources, after maven-dependency-plugin copied every AAR dependency to
# target/aars/<scope>/<groupId>.<artifactId>.aar. It
#   1. unpacks each AAR into target/aars/<scope>/<groupId>.<artifactId>/,
#   2. unpacks the AARs' classes.jar (and libs/*.jar) into target/classes, or target/test-classes
#      for test-scope AARs, because Maven puts no AAR on a class path,
#   3. compiles src/main/res plus the res/ of every AAR with Debian's aapt into
#      target/android/resources.ap_, with R.java for the app and every library package in
#      target/generated-sources/r, and copies the manifest to target/android/AndroidManifest.xml,
#   4. writes target/test-classes/com/android/tools/test_config.properties so that Robolectric
#      uses these binary resources.
# Usage: android-build.sh BASEDIR BUILDDIR APP_PACKAGE [EXTRA_R_PACKAGES (a:b:c)]
# APP_PACKAGE is the package of the app's R class; the manifest's package is the application id.
set -euo pipefail
basedir=$1
build=$2
app_package=$3
extra_packages=${4:-}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "android-build.sh: needs $aapt and $framework: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# unzip if the machine has it, else the JDK's jar tool (always there next to Maven's java).
extract() { # extract ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1")
  fi
}

classes=$build/classes
test_classes=$build/test-classes
out=$build/android
gen=$build/generated-sources/r
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out" "$classes" "$test_classes"

# 1 + 2
lib_dirs=()
for scope_dir in "$build"/aars/*/; do
  scope=$(basename "$scope_dir")
  for aar in "$scope_dir"*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    extract "$aar" "$dir"
    dest=$classes
    [ "$scope" = test ] && dest=$test_classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$dest"
    done
    [ "$scope" = test ] || lib_dirs+=("$dir")
  done
done

# 3. The app's res/ comes first: with several -S, the first definition of a resource wins and
# the later directories are overlays (--auto-add-overlay lets them add new resources).
res_args=(-S "$basedir/src/main/res")
packages=()
[ -n "$extra_packages" ] && packages+=("$extra_packages")
for dir in "${lib_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # A library whose R.txt lists resources has code that reads its own R class: generate it.
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)")
  fi
done
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")
extra_arg=()
[ ${#packages[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

cp "$basedir/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
"$aapt" package -f -m --auto-add-overlay \
  -M "$out/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" --custom-package "$app_package" \
  "${extra_arg[@]}" \
  -F "$out/resources.ap_"

# 4. Robolectric 4.18.1 reads exactly these three keys.
mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_package
PROPS
