#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml):
#   android-build.sh <basedir> <build-dir> <aapt> <framework-res.apk>
# Needs: maven-dependency-plugin:copy-dependencies has put the AARs in <build-dir>/aar/{main,test}/*.aar
# Does:  1. unpacks each AAR next to itself, its classes.jar (+ libs/*.jar) into target/classes (main)
#           or target/test-classes (test scope)
#        2. aapt: src/main/res + every AAR's res/ -> target/resources.ap_ and R.java for the app
#           package and for each AAR package that has an R.txt -> target/generated-sources/r
#        3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=$1; out=$2; aapt=$3; fw=$4
aar=$out/aar
gen=$out/generated-sources/r
apk=$out/resources.ap_

command -v "$aapt" >/dev/null || { echo "android-build.sh: '$aapt' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-build.sh: $fw missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"

# 1. AAR classes onto the class paths (jar is the JDK's, always there)
extract() { # <dir-with-aars> <dest>
  [ -d "$1" ] || return 0
  local a d j
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a"); fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract "$aar/main" "$out/classes"
extract "$aar/test" "$out/test-classes"

# 2. aapt. First -S wins on a clash, so the app's res goes first; --auto-add-overlay lets the
#    later -S dirs add resources. R.java for every AAR package with a non-empty R.txt.
args=(-S "$base/src/main/res")
pkgs=()
while IFS= read -r m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)"); fi
done < <(find "$aar/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${pkgs[*]:-}")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$tmp" -F "$apk"
# replace an R.java only when it changed, so that javac's stale check isn't tripped on every build
(cd "$tmp" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; fi
done

# 3. Robolectric's build-system API (read by RobolectricTestRunner from the class path)
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
echo "android-build.sh: $apk; R.java for $pkg${extra:+:$extra}"
