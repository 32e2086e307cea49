#!/usr/bin/env bash
# Compiles the app's manifest, res/ and assets/ with the AARs' res/ (unpacked by aars/) into
# target/resources.ap_ (read by Robolectric) and R.java for the app and each library package.
set -euo pipefail
out=target
gen=$out/generated-sources/r
mkdir -p "$gen" "$out"
args=() pkgs=()
for d in aars/target/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx.fragment's R is the project's own stand-in (stubs/androidx/fragment/R.java).
  [ -d "$d/res" ] && [ -n "$pkg" ] && [ "$pkg" != androidx.fragment ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
