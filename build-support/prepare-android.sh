#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes into
# target/classes (seen by kotlinc, javac and surefire), compiles src/main/res with every AAR's res/
# through Debian's aapt into R.java (target/generated-sources/r) and target/resources.ap_, and
# writes the test_config.properties through which Robolectric finds the apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt and $FRAMEWORK are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/assets" "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  # Library assets (e.g. MaterialDateTimePicker's fonts) go into the resource apk.
  [ -d "$dir/assets" ] && mkdir -p "$T/assets" && cp -r "$dir/assets/." "$T/assets/"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
  # The support library's res/ clashes with AndroidX's attribute formats: its packages get their
  # R from the AndroidX table through --extra-packages alone.
  case "$name" in
    com.android.support.*) ;;
    *) if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.renmetro.xpaylife' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -A "$T/assets" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" | { grep -v "^nothing matches overlay file" || true; }

# The checked-in src/main/java/androidx/cardview/R.java (another build's ids) stays out of the
# compile under that same path: the R generated here for androidx.cardview is compiled on its own.
mkdir -p "$T/cardview-r"
mv "$T/generated-sources/r/androidx/cardview/R.java" "$T/cardview-r/R.java"
javac -nowarn -d "$T/classes" "$T/cardview-r/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.renmetro.xpaylife
android_merged_assets=$T/assets
EOF
