#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path,
# compiles src/main/res with Debian's aapt into the R classes and target/resources.ap_, and builds
# the stand-in of the native library native-lib for this machine.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
mkdir -p "$classes" "$target/gen" "$target/native"

res=()
pkgs=(io.kyc.scan.sdk lib.ekyc.face.sdk org.kyc.id.sdk)
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$base/stubs/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$base/src/main/assets" -J "$target/gen" --extra-packages "$extra" -0 tflite -F "$target/resources.ap_"

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$target/native/libnative-lib.so" "$base/stubs/native/native-lib.c"
