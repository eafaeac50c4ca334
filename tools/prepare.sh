#!/bin/sh
# Prepares the build (generate-sources): puts the AARs' classes on the class path, makes the R classes with
# Debian's aapt (final ids), and links into target/src the files of src/main/java that are not on the exclude list.
# Arguments: target directory, extra R packages (colon-separated), the exclude list (paths under src/main/java;
# a path ending in / is a folder).
set -e
target=$1; rpackages=$2; excludes=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"
resdirs=""; aarpackages=""
for scope in main test; do
  [ -d "$target/aars/$scope" ] || continue
  out="$target/classes"; [ $scope = test ] && out="$target/test-classes"
  for aar in "$target"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
      for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
      # aapt v1 takes ids only as <item type="id">
      [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    fi
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      resdirs="$resdirs -S $dir/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && aarpackages="$aarpackages:$pkg"
    fi
  done
done
assetdirs=""; [ -d "$base/src/main/assets" ] && assetdirs="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resdirs $assetdirs \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$rpackages$aarpackages" \
  -J "$target/generated-sources/r" -F "$target/app-resources.ap_"
# the sources that join the build
rm -rf "$target/src"; mkdir -p "$target/src"
cd "$base/src/main/java"
printf '%s\n' $excludes > "$target/excludes.txt"
find . \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | awk -v list="$target/excludes.txt" '
  BEGIN { while ((getline line < list) > 0) if (line != "") ex[line] = 1 }
  { for (e in ex) if ($0 == e || (substr(e, length(e)) == "/" && index($0, e) == 1)) next; print }' \
  | xargs cp -l --parents -t "$target/src"
