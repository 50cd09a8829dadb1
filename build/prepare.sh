#!/usr/bin/env bash
# Run by Maven (generate-sources): stages the sources, puts the AARs' classes on the class path
# and compiles res/ with Debian's aapt into R.java and target/resources.ap_ (Robolectric loads it).
#   $1  framework-res.apk to compile against
#   $2  files kept out of the build, relative to src/main/java, separated by white space
set -euo pipefail
cd "$(dirname "$0")/.."
framework="$1"
left_out="${2:-}"
target=target
src="$target/app-src"

rm -rf "$src"
mkdir -p "$src" "$target/classes" "$target/test-classes"
cp -r src/main/java/. "$src"
[ -d stubs ] && cp -r stubs/. "$src"
for f in $left_out; do rm -f "$src/$f"; done

# Each AAR is unpacked beside itself; its classes.jar goes beside the compiled classes (the test
# AARs' beside the test classes).
unpack() { mkdir -p "$2" && (cd "$2" && jar xf "$1" && rm -f META-INF/MANIFEST.MF); }
for dir in aar aar-test; do
  classes="$target/classes"; [ "$dir" = aar-test ] && classes="$target/test-classes"
  for a in "$target/$dir"/*.aar; do
    [ -e "$a" ] || continue
    rm -rf "${a%.aar}"; unpack "$PWD/$a" "${a%.aar}"
    [ -f "${a%.aar}/classes.jar" ] && unpack "$PWD/${a%.aar}/classes.jar" "$classes"
  done
done

# Debian's aapt predates the <id name="..."/> form that some AARs use.
grep -rl '<id name=' "$target"/aar/*/res/values* 2>/dev/null | xargs -r sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g'

# aapt: the app's res first, then every AAR's res; one R class per AAR package.
res_args=(-S src/main/res)
packages=()
for d in "$target"/aar/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ -s "${d}R.txt" ] && packages+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$src" --extra-packages "$extra" -F "$target/resources.ap_"
