#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path and makes R and the resource table with Debian's aapt.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=()
pkgs=(com.huawei.petalpaycheckoutsdk)
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  dest=$T/classes
  [ "$(basename "$d")" = androidx.test.monitor ] && dest=$T/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  [ "$dest" = "$T/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# The app's assets; the Petal Pay pages in urls.json are on the backend's port (first argument).
rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
sed -i "s/\${backend.port}/${1:-18081}/g" "$T/assets/urls.json"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -A "$T/assets" -F "$T/resources.ap_" --extra-packages "$extra"

# Native stand-ins (stubs/native), built for this machine; surefire's java.library.path finds them.
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$T/native"
for src in stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/lib$(basename "$src" .c).so" "$src"
done
